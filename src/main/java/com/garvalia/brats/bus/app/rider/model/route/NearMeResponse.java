package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Object representing the server response to a request to fetch routes and bus stops near the device GPS
 *
 */
public class NearMeResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * List of routes and bus stops near the device GPS
     */
    NearMeData data;

    /**
     * Leaves apiVersion and data null, so getData() must be checked before bus stops or routes are
     * read.
     */
    public NearMeResponse() {

    }

    /**
     * Constructor to load the data for a near nearbyRoute search
     * @param apiVersion Server API version
     * @param data List of routes and bus stops near the device GPS
     */
    public NearMeResponse(String apiVersion, NearMeData data) {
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
     * Get information of bus stops and routes found near
     * @return Object with a list of routes and bus stops near the device GPS
     */
    public NearMeData getData() {
        // Returns the single NearMeData that holds both lists. It may be null.
        return data;
    }
}
