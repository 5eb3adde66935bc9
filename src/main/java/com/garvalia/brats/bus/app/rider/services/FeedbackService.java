/*
 * Reads feedback categories and submits feedback through NetworkInterface's shared Retrofit. Each
 * method creates its interface proxy and enqueues the call, so the result reaches the given
 * callback asynchronously. Categories come from a GET on v1/feedback-categories, and a submission
 * posts a FeedbackRequest to v1/feedbacks.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategoryResponse;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackRequest;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class FeedbackService {

    private interface FeedbackCategoriesApi {

        @GET(FEEDBACK_CATEGORIES)
        Call<FeedbackCategoryResponse> getFeedbackCategories();

    }

    private interface FeedbackSubmissionApi {

        /**
         * The body is the FeedbackRequest that submitFeedback builds from its four arguments.
         */
        @POST(FEEDBACKS)
        Call<FeedbackResponse> submitFeedback(@Body FeedbackRequest feedbackRequest);
    }


    private static final String FEEDBACK_CATEGORIES = "v1/feedback-categories";
    private static final String FEEDBACKS = "v1/feedbacks";

    public static void getAllFeedbackCategories(Callback<FeedbackCategoryResponse> callback) {

        NetworkInterface.getInstance().getRetrofit().create(FeedbackCategoriesApi.class).getFeedbackCategories().enqueue(callback);
    }

    /**
     * categoryId is a primitive long and cannot be null; name, comment and email go into the
     * request unchecked.
     */
    public static void submitFeedback(Callback<FeedbackResponse> callback, String name, long categoryId, String comment, String email) {

        NetworkInterface.getInstance().getRetrofit().create(FeedbackSubmissionApi.class).submitFeedback(
                new FeedbackRequest(name, categoryId, comment, email)
        ).enqueue(callback);
    }
}
