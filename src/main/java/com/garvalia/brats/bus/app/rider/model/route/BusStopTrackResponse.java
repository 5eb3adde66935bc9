package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Object representing the server response to a request to fetch bus stops to be tracked
 *
 */
public class BusStopTrackResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * Bus stop ETA data
     */
    BusStopTrackData data;

    /**
     * Leaves apiVersion and data null. data holds a single BusStopTrackData, not a list.
     */
    public BusStopTrackResponse() {
    }

    /**
     * Constructor to load the data for a bus stop track
     * @param apiVersion Server API version
     * @param data Bus stop ETA data
     */
    public BusStopTrackResponse(String apiVersion, BusStopTrackData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    /**
     * Get API version
     * @return API version
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Get bus stop ETA data
     * @return Bus stop ETA data
     */
    public BusStopTrackData getData() {
        // May be null. Unlike the list responses, there is no wrapper with an items list here.
        return data;
    }
}
