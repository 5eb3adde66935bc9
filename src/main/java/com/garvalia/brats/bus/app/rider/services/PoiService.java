/*
 * Fetches nearby points of interest and the content of a single point from the server. Each call
 * builds a Retrofit API from the shared NetworkInterface and enqueues the request, so the callback
 * receives the result asynchronously. NetworkInterface.init must have run first, or getInstance
 * returns null.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.announcement.MediaSize;
import com.garvalia.brats.bus.app.rider.model.poi.PoiContentResponse;
import com.garvalia.brats.bus.app.rider.model.poi.PoisResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class PoiService {

    private static final String POIS = "v1/pois";

    private static final String POI_CONTENT = "v1/pois/{poiId}/contents";

    private interface NearByPoisApi {
        @GET(POIS)
        Call<PoisResponse> getNearByPois(@Query("lng") double lng,
                                         @Query("lat") double lat,
                                         @Query("radius") double radius);
    }

    private interface PoiContentApi {
        @GET(POI_CONTENT)
        Call<PoiContentResponse> getPoiContent(@Path("poiId") String poiId,
                                               @Query("size") MediaSize mediaSize);
    }

    /**
     * Gets all points of interest within a radius of the given position.
     */
    public static void getNearByPois(final Callback<PoisResponse> callback,
                                                      final double lng,
                                                      final double lat,
                                                      final double radius) {
        // Longitude comes before latitude in this signature, so swapping the arguments sends a
        // different position.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(NearByPoisApi.class)
                        .getNearByPois(lng, lat, radius)
                        .enqueue(callback);
    }

    /**
     * Always asks for MediaSize.X_LARGE; Retrofit sends the enum's toString value as the size
     * query parameter.
     */
    public static void getPoiContentById(final Callback<PoiContentResponse> callback,
                                                      final String poiId) {
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(PoiContentApi.class)
                        .getPoiContent(poiId, MediaSize.X_LARGE)
                        .enqueue(callback);
    }

}
