package com.garvalia.brats.bus.app.rider.model.route;

import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;

import java.util.List;

/**
 * Object to store all the routes and bus stops found to be near the device current GPS
 *
 */
public class NearMeData {
    /**
     * List of bus stops found near
     */
    private List<BusStop> busStops;
    /**
     * List of routes found near
     */
    private List<NearbyRoute> routes;

    /**
     * Unlike NearbyRoute, leaves both lists null rather than empty, so they must be checked before
     * iterating.
     */
    public NearMeData() {

    }

    /**
     * NearMeData constructor
     * @param busStops List of bus stops
     * @param routes List of routes
     */
    public NearMeData(List<BusStop> busStops, List<NearbyRoute> routes) {
        this.busStops = busStops;
        this.routes = routes;
    }

    /**
     * Get bus stops found near
     * @return List of bus stops
     */
    public List<BusStop> getBusStops() {
        return busStops;
    }

    /**
     * Get routes found near
     * @return List of routes
     */
    public List<NearbyRoute> getRoutes() {
        // Returns the stored list itself, and it may be null.
        return routes;
    }
}
