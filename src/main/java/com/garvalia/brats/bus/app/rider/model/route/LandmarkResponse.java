package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Object representing the server response to a request to fetch information of a specific landmark
 *
 */
public class LandmarkResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * Data used to setup the specific landmark
     */
    LandmarkData data;

    /**
     * Leaves apiVersion and data null until the two-argument constructor or code in this package
     * sets them.
     */
    public LandmarkResponse() {

    }

    /**
     * Constructor to load the data for a landmark
     * @param apiVersion Server API version
     * @param data Information about the landmark
     */
    public LandmarkResponse(String apiVersion, LandmarkData data) {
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
     * Get specific landmark data
     * @return landmark data
     */
    public LandmarkData getData() {
        // Returns the stored LandmarkData itself, or null after the no-arg constructor.
        return data;
    }
}
