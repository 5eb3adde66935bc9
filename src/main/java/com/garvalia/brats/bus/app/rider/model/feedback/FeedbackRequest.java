package com.garvalia.brats.bus.app.rider.model.feedback;

/**
 * Object representing a feedback request sent to the server
 *
 */
public class FeedbackRequest {

    /**
     * Feedback category
     */
    String category;

    /**
     * Feedback rating
     */
    Long rating;

    /**
     * Feedback route code
     */
    String route;

    /**
     * Feedback content
     */
    String content;

    /**
     * Leaves all fields null, including rating, which is a boxed Long so that it can be absent.
     */
    public FeedbackRequest() {
    }

    /**
     * Constructor to load the data for a feedback request
     * @param category Feedback category
     * @param rating Feedback rating
     * @param route Feedback route code
     * @param content Feedback content
     */
    public FeedbackRequest(String category, Long rating, String route, String content) {
        // The fields are package-private and there are no setters, so outside this package they
        // are fixed after construction.
        this.category = category;
        this.rating = rating;
        this.route = route;
        this.content = content;
    }

    /**
     * Get feedback route code
     * @return Feedback route code
     */
    public String getRoute() {
        return route;
    }

    /**
     * Get feedback category
     * @return Feedback category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Get feedback rating
     * @return Feedback rating
     */
    public Long getRating() {
        // May return null, and unboxing it into a long without a check throws
        // NullPointerException.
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
