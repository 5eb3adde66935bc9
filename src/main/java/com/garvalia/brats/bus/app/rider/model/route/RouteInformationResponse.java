package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Server response to a request for one route's path and bus stops.
 */
public class RouteInformationResponse {

    String apiVersion;
    RouteInformationData data;

    public RouteInformationResponse() {
    }

    public RouteInformationResponse(String apiVersion, RouteInformationData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RouteInformationData getData() {
        return data;
    }
}
