package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Represent the API response object - route ETA response
 */
public class RouteTrackEtaResponse {
    /**
     *  API version
     */
    String apiVersion;

    /**
     *  Route ETA Data
     */
    RouteTrackEtaData data;

    /**
     * Leaves version and data null, so getData().getBusStops() throws until data is set.
     */
    public RouteTrackEtaResponse() {
    }

    /**
     * Holds the data object by reference.
     */
    public RouteTrackEtaResponse(final String apiVersion,
                                 final RouteTrackEtaData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RouteTrackEtaData getData() {
        return data;
    }
}
