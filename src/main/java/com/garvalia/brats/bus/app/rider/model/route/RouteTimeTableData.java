package com.garvalia.brats.bus.app.rider.model.route;

import java.util.List;

/**
 * Represent the API response object detail - time tables data
 */
public class RouteTimeTableData {
    /**
     *  Zone ID
     */
    String zoneId;

    /**
     *  First bus stop of the outbound direction
     */
    String outboundFirstBusStop;

    /**
     *  First bus stop of the inbound direction
     */
    String inboundFirstBusStop;

    /**
     * List of time tables
     */
    List<RouteTimeTable> timeTables;

    /**
     * Leaves every field null, including the time table list.
     */
    public RouteTimeTableData() {
    }

    /**
     * Keeps the caller's list itself. Nothing checks the two first-stop strings against the time
     * tables.
     */
    public RouteTimeTableData(final String zoneId,
                              final String outboundFirstBusStop,
                              final String inboundFirstBusStop,
                              final List<RouteTimeTable> timeTables) {
        this.zoneId = zoneId;
        this.outboundFirstBusStop = outboundFirstBusStop;
        this.inboundFirstBusStop = inboundFirstBusStop;
        this.timeTables = timeTables;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getOutboundFirstBusStop() {
        return outboundFirstBusStop;
    }

    public String getInboundFirstBusStop() {
        return inboundFirstBusStop;
    }

    /**
     * Returns the stored list, so changes made through it alter this object.
     */
    public List<RouteTimeTable> getTimeTables() {
        return timeTables;
    }
}
