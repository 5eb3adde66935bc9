package com.garvalia.brats.bus.app.rider.model.feedback;

/**
 * Object representing the server response to a request to send feedback
 *
 */
public class FeedbackResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * Feedback data
     */
    FeedbackData data;

    /**
     * Leaves apiVersion and data null, so getData() must be checked before any feedback field is
     * read.
     */
    public FeedbackResponse() {
    }

    /**
     * Constructor to load the data for feedback response
     * @param apiVersion Server API version
     * @param data Feedback data
     */
    public FeedbackResponse(String apiVersion, FeedbackData data) {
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
     * Get feedback data
     * @return Object with feedback data
     */
    public FeedbackData getData() {
        return data;
    }

    /**
     * A static nested class holding category, route, rating and content like FeedbackRequest, plus
     * kind and code.
     */
    public static class FeedbackData {
        /**
         * Kind of data object
         */
        String kind;

        /**
         * Feedback code
         */
        String code;

        /**
         * Feedback category
         */
        String category;

        /**
         * Feedback route id
         */
        String route;

        /**
         * Feedback rating
         */
        Long rating;

        /**
         * Feedback content
         */
        String content;

        /**
         * Leaves every field null, including the boxed rating.
         */
        public FeedbackData() {
        }

        /**
         * Constructor to load the data for a feedback
         * @param kind Kind of data object
         * @param code Feedback code
         * @param category Feedback category
         * @param route Feedback route id
         * @param rating Feedback rating
         * @param content Feedback content
         */
        public FeedbackData(String kind, String code, String category, String route, Long rating, String content) {
            // Four String parameters come first, so swapped arguments compile silently. Keep the
            // order kind, code, category, route.
            this.kind = kind;
            this.code = code;
            this.category = category;
            this.route = route;
            this.rating = rating;
            this.content = content;
        }

        /**
         * Get kind of data object
         * @return Kind of data object
         */
        public String getKind() {
            return kind;
        }

        /**
         * Get feedback code
         * @return Feedback code
         */
        public String getCode() {
            return code;
        }

        /**
         * Get feedback category
         * @return Feedback category
         */
        public String getCategory() {
            return category;
        }

        /**
         * Get feedback route id
         * @return Feedback route id
         */
        public String getRoute() {
            return route;
        }

        /**
         * Get feedback rating
         * @return Feedback rating
         */
        public Long getRating() {
            // May be null, and unboxing without a check throws NullPointerException.
            return rating;
        }

        /**
         * Get feedback content
         * @return Feedback content
         */
        public String getContent() {
            return content;
        }
    }
}
