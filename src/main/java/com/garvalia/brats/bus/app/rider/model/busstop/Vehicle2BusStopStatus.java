package com.garvalia.brats.bus.app.rider.model.busstop;

/**
 * Vehicle status to bus stop types used to describe the vehicle location compared to a bus stop
 *
 */
public enum Vehicle2BusStopStatus {
    /**
     * ordinal() and compareTo follow this order, MOVING first and PASSED last. Renaming changes
     * valueOf().
     */
    MOVING, ARRIVING, ARRIVED, PASSED
}
