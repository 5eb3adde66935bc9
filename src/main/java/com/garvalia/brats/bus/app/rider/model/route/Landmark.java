/*
 * Holds one landmark from a search result: its name, its address and its lat/lng position, all
 * read through getters.
 */
package com.garvalia.brats.bus.app.rider.model.route;

/**
 * A named place with an address and position, found by landmark search.
 */
public class Landmark {

    String name;
    String address;
    /**
     * Both coordinates are 0.0 after the no-argument constructor.
     */
    double lat;
    double lng;

    public Landmark() {
    }

    public Landmark(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
