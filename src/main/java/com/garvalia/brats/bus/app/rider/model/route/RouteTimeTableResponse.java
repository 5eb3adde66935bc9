package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Represent the API response object - time tables response
 */
public class RouteTimeTableResponse {
    /**
     *  API version
     */
    String apiVersion;

    /**
     *  Time tables data
     */
    RouteTimeTableData data;

    /**
     * Leaves version and data null, so callers must check getData before using it.
     */
    public RouteTimeTableResponse() {
    }

    /**
     * Holds the data object by reference.
     */
    public RouteTimeTableResponse(final String apiVersion,
                                  final RouteTimeTableData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RouteTimeTableData getData() {
        return data;
    }
}
