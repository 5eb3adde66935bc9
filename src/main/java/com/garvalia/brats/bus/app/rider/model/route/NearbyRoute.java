package com.garvalia.brats.bus.app.rider.model.route;

import java.util.ArrayList;
import java.util.List;

/**
 * Object used to store information of a route found near the device current location (GPS)
 *
 */
public class NearbyRoute {

    /**
     * Route code
     */
    private String code;

    /**
     * list of bus stops with Ids near this route
     */
    private List<String> busStops;

    /**
     * Route name
     */
    private String name;

    /**
     * Route description
     */
    private String desc;

    public NearbyRoute() {
        // An empty list by default, so getTotalBusStops() returns 0 instead of throwing when no
        // stops were loaded.
        busStops = new ArrayList<>();
    }

    /**
     * NearbyRoute constructor
     * @param code Route code
     * @param name Route name
     * @param desc Route description
     * @param busStops list of bus stops with Ids near this route
     */
    public NearbyRoute(String code, String name, String desc, List<String> busStops) {
        this.code = code;
        this.name = name;
        this.desc = desc;
        // Stores the caller's list without copying. Passing null makes getTotalBusStops() throw
        // NullPointerException.
        this.busStops = busStops;
    }

    /**
     * Get route code
     * @return route code
     */
    public String getCode() {
        return code;
    }

    /**
     * Get route name
     * @return route name
     */
    public String getName() {
        return name;
    }

    /**
     * Get route description
     * @return route description
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Get collection of bus stops with this route near the device GPS
     * @return list of bus stops
     */
    public List<String> getBusStops() {
        return busStops;
    }

    /** Get total number of bus stops
     * @return number of bus stops
     */
    public int getTotalBusStops() {
        // Counts the stop id entries, duplicates included. For example, ids "A", "B", "A" give 3.
        return busStops.size();
    }
}
