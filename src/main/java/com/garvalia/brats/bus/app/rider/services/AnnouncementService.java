/*
 * Fetches announcement posts from v1/posts through NetworkInterface's shared Retrofit, with both
 * methods asking for MEDIUM media. getPosts requests posts for a publishing date, and
 * getPostsStartingFrom adds lastPostOrder to request posts from a given point. Each call creates
 * the interface proxy anew and enqueues the request, so the result or failure arrives
 * asynchronously at the given callback.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.announcement.AnnouncementResponse;
import com.garvalia.brats.bus.app.rider.model.announcement.MediaSize;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AnnouncementService {

    private interface PostApi {

        @GET(GET_POSTS)
        Call<AnnouncementResponse> getPosts(@Query("publishingDate") String publishingDate,
                                            @Query("size") MediaSize size);

        /**
         * Same path as getPosts; only the extra lastPostOrder query parameter differs.
         */
        @GET(GET_POSTS)
        Call<AnnouncementResponse> getPostsStartsFrom(@Query("publishingDate") String publishingDate,
                                            @Query("lastPostOrder") Long lastPostOrder,
                                            @Query("size") MediaSize size);
    }

    private static final String GET_POSTS = "v1/posts";

    public static void getPosts(Callback<AnnouncementResponse> callback, String publishingDate) {

        NetworkInterface.getInstance().getRetrofit().create(PostApi.class).getPosts(
                publishingDate,
                MediaSize.MEDIUM
        ).enqueue(callback);
    }

    public static void getPostsStartingFrom(Callback<AnnouncementResponse> callback, String publishingDate, Long lastPostOrder) {

        // Retrofit leaves a null @Query value out of the URL, so a null lastPostOrder makes this
        // the same request as getPosts.
        NetworkInterface.getInstance().getRetrofit().create(PostApi.class).getPostsStartsFrom(
                publishingDate,
                lastPostOrder,
                MediaSize.MEDIUM
        ).enqueue(callback);
    }
}
