package com.garvalia.brats.bus.app.rider.model.route;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;

import java.util.List;

/**
 * Object representing information of a route. This includes route points and bus stop information.
 *
 */
public class RouteInformationData {

    /**
     * Key for the route code
     */
    public static final String ROUTE_CODE = "ROUTE_CODE";

    /**
     * Key for the route name
     */
    public static final String ROUTE_NAME = "ROUTE_NAME";

    /**
     * Key for the route description
     */
    public static final String ROUTE_DESC = "ROUTE_DESC";

    /**
     * JSON object kind
     */
    String kind;

    /**
     * List of route points from origin to destination
     */
    List<CustomLocation> inboundRoutePoints;

    /**
     * List of route points from destination to origin
     */
    List<CustomLocation> outboundRoutePoints;

    /**
     * List of bus stops for this route
     */
    List<BusStop> busStops;

    /**
     * Default constructor
     */
    public RouteInformationData() {

    }

    /**
     * Constructor with information about route points and bus stops
     * @param kind JSON object kind
     * @param inboundRoutePoints List of route points from origin to destination
     * @param outboundRoutePoints List of route points from destination to origin
     * @param busStops List of bus stops for this route
     */
    public RouteInformationData(String kind, List<CustomLocation> inboundRoutePoints, List<CustomLocation> outboundRoutePoints,
                                List<BusStop> busStops) {
        // Stores the lists as given. Inbound and outbound points are separate lists, and nothing
        // here checks that one is the reverse of the other.
        this.kind = kind;
        this.inboundRoutePoints = inboundRoutePoints;
        this.outboundRoutePoints = outboundRoutePoints;
        this.busStops = busStops;
    }

    /**
     * Get JSON object kind
     * @return JSON object kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * Set JSON object kind
     * @param kind JSON object kind
     */
    public void setKind(String kind) {
        // Public setters make every field replaceable after construction, unlike most other
        // classes in this model.
        this.kind = kind;
    }

    /**
     * Get List of route points from origin to destination
     * @return List of route points
     */
    public List<CustomLocation> getInboundRoutePoints() {
        // Returns the stored list itself, or null if none was set. The no-arg constructor leaves
        // all three lists null.
        return inboundRoutePoints;
    }

    /**
     * Set List of route points from origin to destination
     * @param inboundRoutePoints List of route points
     */
    public void setInboundRoutePoints(List<CustomLocation> inboundRoutePoints) {
        // Replaces the reference only, so the previous list is neither cleared nor copied.
        this.inboundRoutePoints = inboundRoutePoints;
    }

    /**
     * Get List of route points from destination to origin
     * @return List of route points
     */
    public List<CustomLocation> getOutboundRoutePoints() {
        return outboundRoutePoints;
    }

    /**
     * Set List of route points from destination to origin
     * @param outboundRoutePoints List of route points
     */
    public void setOutboundRoutePoints(List<CustomLocation> outboundRoutePoints) {
        this.outboundRoutePoints = outboundRoutePoints;
    }

    /**
     * Get List of bus stops information
     * @return List of bus stops
     */
    public List<BusStop> getBusStops() {
        // Returns the stored list, so changes made through it are visible to every holder of this
        // object.
        return busStops;
    }

    /**
     * Set List of bus stops information
     * @param busStops List of bus stops
     */
    public void setBusStops(List<BusStop> busStops) {
        // Accepts null, after which getBusStops() returns null.
        this.busStops = busStops;
    }
}
