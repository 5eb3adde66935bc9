package com.garvalia.brats.bus.app.rider.model.route;

import java.util.List;

/**
 * Represent the API response object detail - a time table
 */
public class RouteTimeTable {
    /**
     * The days of operation
     */
    String operationDays;

    /**
     * Time table for inbound
     */
    List<String> inboundDepartureTimes;

    /**
     * Time table for outbound
     */
    List<String> outboundDepartureTimes;

    /**
     * Leaves every field null, so the getters return null rather than empty lists.
     */
    public RouteTimeTable() {
    }

    /**
     * Keeps the caller's lists by reference, so later changes to them show through the getters.
     */
    public RouteTimeTable(final String operationDays,
                          final List<String> inboundDepartureTimes,
                          final List<String> outboundDepartureTimes) {
        this.operationDays = operationDays;
        this.inboundDepartureTimes = inboundDepartureTimes;
        this.outboundDepartureTimes = outboundDepartureTimes;
    }

    public String getOperationDays() {
        return operationDays;
    }

    public List<String> getInboundDepartureTimes() {
        return inboundDepartureTimes;
    }

    public List<String> getOutboundDepartureTimes() {
        return outboundDepartureTimes;
    }
}
