package com.garvalia.brats.bus.app.rider.model.routestate;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;

import java.util.List;

/**
 * The state of routes, which summarizes the kinds of routes, the nearest bus
 * stop name, the nearest bus stop location, the nearest bus location, the
 * information of buses, and the information of associated bus stops
 * 
 */
public class RouteStateInformation {
    /**
     * Type of the routes
     */
    String kind;

    /**
     * Name of the nearest bus stop
     */
    String nearestBusStopName;

    /**
     * Location of the nearest bus stop
     */
    CustomLocation nearestBusStopLocation;

    /**
     * Number of the nearest bus stop
     */
    String nearestBusStopNumber;

    /**
     * Location of the nearest bus
     */
    CustomLocation nearestBusLocation;

    /**
     * Information of buses
     * Including the plate number, location, and the traffic condition
     */
    List<BusInformation> busInformation;

    /**
     * Information of bus stops
     * The name, number, different representation of estimated time,
     * traffic condition, bus status and location
     */
    List<BusStopEtaInformation> busStopInformation;

    /**
     * Leaves all fields null, including both lists.
     */
    public RouteStateInformation() {
    }

    /**
     * Keeps the lists by reference. Nothing here checks that the nearest-stop fields match an
     * entry in busStopInformation.
     */
    public RouteStateInformation(String kind,
            String nearestBusStopName,
            CustomLocation nearestBusStopLocation,
            String nearestBusStopNumber,
            CustomLocation nearestBusLocation,
            List<BusInformation> busInformation,
            List<BusStopEtaInformation> busStopInformation) {
        super();
        this.kind = kind;
        // The nearest-stop name, location and number are separate fields, so changing one through
        // its setter leaves the others as they were.
        this.nearestBusStopName = nearestBusStopName;
        this.nearestBusStopLocation = nearestBusStopLocation;
        this.nearestBusStopNumber = nearestBusStopNumber;
        this.nearestBusLocation = nearestBusLocation;
        // Nothing in this class pairs busInformation with busStopInformation by index or size.
        this.busInformation = busInformation;
        this.busStopInformation = busStopInformation;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getNearestBusStopName() {
        return nearestBusStopName;
    }

    public void setNearestBusStopName(String nearestBusStopName) {
        this.nearestBusStopName = nearestBusStopName;
    }

    public CustomLocation getNearestBusStopLocation() {
        return nearestBusStopLocation;
    }

    public void setNearestBusStopLocation(CustomLocation nearestBusStopLocation) {
        this.nearestBusStopLocation = nearestBusStopLocation;
    }

    public CustomLocation getNearestBusLocation() {
        return nearestBusLocation;
    }

    public void setNearestBusLocation(CustomLocation nearestBusLocation) {
        this.nearestBusLocation = nearestBusLocation;
    }

    public List<BusInformation> getBusInformation() {
        return busInformation;
    }

    /**
     * Replaces the list reference; holders of the old list keep the old data.
     */
    public void setBusInformation(List<BusInformation> busInformation) {
        this.busInformation = busInformation;
    }

    public List<BusStopEtaInformation> getBusStopInformation() {
        return busStopInformation;
    }

    public void setBusStopInformation(List<BusStopEtaInformation> busStopInformation) {
        this.busStopInformation = busStopInformation;
    }

    public String getNearestBusStopNumber() {
        return nearestBusStopNumber;
    }

    public void setNearestBusStopNumber(String nearestBusStopNumber) {
        this.nearestBusStopNumber = nearestBusStopNumber;
    }

}
