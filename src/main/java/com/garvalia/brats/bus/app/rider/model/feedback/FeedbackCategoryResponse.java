package com.garvalia.brats.bus.app.rider.model.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing the server response to a request to fetch feedback category types
 *
 */
public class FeedbackCategoryResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * Feedback category data
     */
    FeedbackCategoryData data;

    /**
     * Leaves apiVersion and data null until the two-argument constructor or code in this package
     * sets them.
     */
    public FeedbackCategoryResponse() {
    }

    /**
     * Constructor to load the data for feedback category response
     * @param apiVersion Server API version
     * @param data Feedback category data
     */
    public FeedbackCategoryResponse(String apiVersion, FeedbackCategoryData data) {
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
     * Get feedback category data
     * @return Object with a list of feedback categories
     */
    public FeedbackCategoryData getData() {
        return data;
    }

    /**
     * A static nested class, so it can be created without an enclosing FeedbackCategoryResponse.
     */
    public static class FeedbackCategoryData {

        /**
         * Kind of listed object
         */
        String kind;

        /**
         * List of feedback categories
         */
        List<FeedbackCategory> items;

        public FeedbackCategoryData() {
            // An empty list by default keeps getItems() non-null when nothing was loaded. The
            // two-argument constructor given null can still leave it null.
            items = new ArrayList<>();
        }

        /**
         * Constructor to load the data for a list of categories
         * @param kind Kind of listed object
         * @param items List of feedback categories
         */
        public FeedbackCategoryData(String kind, List<FeedbackCategory> items) {
            this.kind = kind;
            this.items = items;

        }

        /**
         * Get kind of listed object
         * @return Kind of listed object
         */
        public String getKind() {
            return kind;
        }

        /**
         * Get list of feedback categories
         * @return List of feedback categories
         */
        public List<FeedbackCategory> getItems() {
            // Returns the stored list itself, so changes made through it are seen by this object.
            return items;
        }
    }
}
