package com.garvalia.brats.bus.app.rider.model.route;

import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;

/**
 * Represent the API response object detail - bus stop
 */
public class RouteTrackBusStop {

    /**
     * Bus stop code
     */
    String number;

    /**
     * Bus stop name
     */
    String name;

    /**
     * Distance away from the bus stop
     */
    int distanceAway;

    /**
     * ETA to the bus stop in seconds
     */
    long etaInSeconds;

    /**
     * ETA to the bus stop as text
     */
    String etaInText;

    /**
     * Status of the bus
     */
    Vehicle2BusStopStatus status;

    /**
     * Is the nearest bus stop
     */
    boolean nearest = false;

    /**
     * Leaves the strings and status null, the numbers zero and nearest false.
     */
    public RouteTrackBusStop() {
    }

    /**
     * Does not set nearest, so it stays false until update or setNearest.
     */
    public RouteTrackBusStop(final String number,
                             final String name,
                             final int distanceAway,
                             final long etaInSeconds,
                             final String etaInText,
                             final Vehicle2BusStopStatus status) {
        this.number = number;
        this.name = name;
        this.distanceAway = distanceAway;
        this.etaInSeconds = etaInSeconds;
        this.etaInText = etaInText;
        this.status = status;
    }

    /**
     * Update the current bus stop info
     * @param busStop bus stop instance
     * @param nearest is the bus stop the nearest one
     */
    public void update(final RouteTrackBusStop busStop, final boolean nearest) {
        // Copies every value into this instance, so existing references see the new data. A null
        // busStop throws NullPointerException.
        this.number = busStop.getNumber();
        this.name = busStop.getName();
        this.distanceAway = busStop.getDistanceAway();
        this.etaInSeconds = busStop.getEtaInSeconds();
        this.etaInText = busStop.getEtaInText();
        // nearest comes from the argument, never from busStop.
        this.nearest = nearest;
        // Reads status from the field directly rather than through getStatus; both give the same
        // value.
        this.status = busStop.status;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getDistanceAway() {
        return distanceAway;
    }

    public long getEtaInSeconds() {
        return etaInSeconds;
    }

    public String getEtaInText() {
        return etaInText;
    }

    public Vehicle2BusStopStatus getStatus() {
        return status;
    }

    public boolean isNearest() {
        return nearest;
    }

    public void setNearest(final boolean nearest) {
        this.nearest = nearest;
    }
}
