/*
 * Vehicle fullness levels in quarter steps, plus unknown and overloaded.
 */
package com.garvalia.brats.bus.app.rider.model.vehicle;

public enum VehicleCapacityLevel {

    UNKNOWN, QUARTER_FULL, HALF_FULL, THREE_QUARTER_FULL, FULL, OVERLOADED
}
