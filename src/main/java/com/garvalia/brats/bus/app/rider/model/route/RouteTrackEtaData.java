package com.garvalia.brats.bus.app.rider.model.route;

import java.util.List;

/**
 * Represent the API response object detail - a list of bus stops for
 *         a route
 */
public class RouteTrackEtaData {
    /**
     * Holds the caller's list by reference. It is null after the no-arg constructor.
     */
    private List<RouteTrackBusStop> busStops;

    public RouteTrackEtaData() {
    }

    public RouteTrackEtaData(List<RouteTrackBusStop> busStops) {
        this.busStops = busStops;
    }

    public List<RouteTrackBusStop> getBusStops() {
        return busStops;
    }
}
