/*
 * Wraps the route, bus stop, landmark and ETA endpoints as static methods. Each method builds a
 * Retrofit API from the shared NetworkInterface, makes one call and enqueues it, so results reach
 * the callback asynchronously. Several interfaces map to the same GET v1/routes and differ only in
 * their query parameters. Where a mode flag is needed, the wrapper fills in a constant "1" for
 * entity, landmark or nearMe instead of taking it from the caller. NetworkInterface.init must have
 * run first.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.route.BusStopTrackResponse;
import com.garvalia.brats.bus.app.rider.model.route.LandmarkResponse;
import com.garvalia.brats.bus.app.rider.model.route.NearMeResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteInformationResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteNameResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteTimeTableResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackEtaResponse;
import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RouteService {
    public static final String GET_ROUTE_INFO_URL = "v1/routes/{routeName}";
    public static final String GET_ALL_ROUTES_URL = "v1/routes";
    public static final String GET_ROUTE_TIME_TABLE_URL = "v1/routes/{routeName}/timetable";
    public static final String GET_ROUTE_ETA_INFO_URL = "v1/routes/{routeName}/eta";
    public static final String GET_BUS_STOP_ETA_INFO_URL = "v1/routes/{routeName}/eta/{busStopNo}";
    /**
     * Unlike the others, this path starts with '/', so Retrofit resolves it against the host root:
     * with a base URL whose path is /api/, routes go to /api/v1/routes but landmarks go to
     * /v1/landmarks.
     */
    public static final String GET_ALL_LANDMARKS_URL = "/v1/landmarks";

    private interface RoutesByEntityCodesApi {
        /**
         * Retrofit repeats entityCodes once per list element, so [A, B] gives
         * entityCodes=A&entityCodes=B; an empty list adds no entityCodes parameter.
         */
        @GET(GET_ALL_ROUTES_URL)
        Call<RoutesByEntityCodesResponse> getAllRoutesByEntityCodes(@Query("entity") String entity,
                                                                    @Query("entityCodes") List<String> entityCodes);
    }

    private interface RouteNameApi {
        @GET(GET_ALL_ROUTES_URL)
        Call<RouteNameResponse> getAllAvailableRouteNames(@Query("routeName") String routeName,
                                                          @Query("entityCode") String entityCode);
    }

    private interface RouteNameByLocationApi {
        /**
         * The doubles are primitives, so lng, lat and radius are always sent and cannot be left
         * out the way null String values can.
         */
        @GET(GET_ALL_ROUTES_URL)
        Call<RouteNameResponse> getAllAvailableRouteNamesByLocation(@Query("landmark") String landmark,
                                                                    @Query("landmarkName") String landmarkName,
                                                                    @Query("lng") double lng,
                                                                    @Query("lat") double lat,
                                                                    @Query("radius") double radius,
                                                                    @Query("entityCode") String entityCode);
    }

    private interface NearMeApi {
        /**
         * Same path as the other v1/routes interfaces but parsed as NearMeResponse; the request
         * carries the nearMe flag in place of routeName or landmark.
         */
        @GET(GET_ALL_ROUTES_URL)
        Call<NearMeResponse> getAllBusStopsAndRoutesNearMe(@Query("nearMe") String nearMe,
                                                           @Query("lng") double lng,
                                                           @Query("lat") double lat,
                                                           @Query("radius") double radius,
                                                           @Query("entityCode") String entityCode);
    }

    private interface LandmarkApi {
        /**
         * Both parameters are Strings, so passing null for landmarkName or region leaves it out of
         * the query.
         */
        @GET(GET_ALL_LANDMARKS_URL)
        Call<LandmarkResponse> getAllAvailableLandmarks(@Query("landmarkName") String landmarkName,
                                                        @Query("region") String region);
    }

    private interface RouteInformationApi {
        @GET(GET_ROUTE_INFO_URL)
        Call<RouteInformationResponse> getRouteInformation(@Path("routeName") String routeName);
    }

    private interface TimeTableInformationApi {
        @GET(GET_ROUTE_TIME_TABLE_URL)
        Call<RouteTimeTableResponse> getTimeTableInformation(@Path("routeName") String routeName);
    }

    private interface RouteTrackEtaInformationApi {
        /**
         * lng and lat are boxed Doubles so callers can pass null, which drops them from the query
         * while nearMe is still sent.
         */
        @GET(GET_ROUTE_ETA_INFO_URL)
        Call<RouteTrackEtaResponse> getRouteTrackEtaInformation(@Path("routeName") String routeName,
                                                                @Query("nearMe") String nearMe,
                                                                @Query("lng") Double lng,
                                                                @Query("lat") Double lat);
    }

    private interface BusStopTrackInformationApi {
        @GET(GET_BUS_STOP_ETA_INFO_URL)
        Call<BusStopTrackResponse> getBusStopTrackInformation(@Path("routeName") String routeName, @Path("busStopNo") String busStopNo);
    }

    /**
     * Gets all routes belonging to the given entity codes.
     */
    public static void getAllRoutesByEntityCodes(final Callback<RoutesByEntityCodesResponse> callback,
                                                                  final List<String> entityCodes) {
        // The entity flag is fixed to "1", and only the codes come from the caller.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(RoutesByEntityCodesApi.class)
                        .getAllRoutesByEntityCodes("1", entityCodes)
                        .enqueue(callback);
    }

    /**
     * Gets all available route names matching the given route name and entity code.
     */
    public static void getAllAvailableRouteNames(final Callback<RouteNameResponse> callback,
                                                                  final String routeName,
                                                                  final String entityCode) {
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(RouteNameApi.class)
                        .getAllAvailableRouteNames(routeName, entityCode)
                        .enqueue(callback);
    }

    /**
     * Gets all available route names by landmark name and location.
     *
     * @param callback
     * @param landmarkName
     * @param lng
     * @param lat
     * @param radius
     * @param entityCode
     */
    public static void getAllAvailableRouteNamesByLocation(final Callback<RouteNameResponse> callback,
                                                                            final String landmarkName,
                                                                            final double lng,
                                                                            final double lat,
                                                                            final double radius,
                                                                            final String entityCode) {
        // landmark is fixed to "1" and placed first to match the interface's parameter order; the
        // caller's values follow unchanged.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(RouteNameByLocationApi.class)
                        .getAllAvailableRouteNamesByLocation("1", landmarkName, lng, lat, radius, entityCode)
                        .enqueue(callback);
    }

    /**
     * Gets all bus stops and routes within a range of your current position.
     */
    public static void getAllBusStopsAndRoutesNearMe(final Callback<NearMeResponse> callback,
                                                                      final double lng,
                                                                      final double lat,
                                                                      final double radius,
                                                                      final String entityCode) {
        // nearMe is fixed to "1", and the radius and coordinates are passed straight through.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(NearMeApi.class)
                        .getAllBusStopsAndRoutesNearMe("1", lng, lat, radius, entityCode)
                        .enqueue(callback);
    }

    /**
     * Gets all available landmarks with the region.
     */
    public static void getAllAvailableLandmarks(final Callback<LandmarkResponse> callback,
                                                                 final String landmarkName, final String region) {
        // landmarkName and region are sent as query parameters on /v1/landmarks, with no entity
        // code or flag.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(LandmarkApi.class)
                        .getAllAvailableLandmarks(landmarkName, region)
                        .enqueue(callback);
    }

    /**
     * Gets the route information by the route name
     */
    public static void getRouteInformation(final Callback<RouteInformationResponse> callback,
                                                            final String routeName) {
        // A new Retrofit and client are built for each call, so the base URL from settings is
        // re-read every time.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(RouteInformationApi.class)
                        .getRouteInformation(routeName)
                        .enqueue(callback);
    }

    /**
     * Gets the Time Table by the route name
     */
    public static void getTimeTableInformation(final Callback<RouteTimeTableResponse> callback,
                                                                final String routeName) {
        // A path-only request: the timetable call sends no position or entity filter.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(TimeTableInformationApi.class)
                        .getTimeTableInformation(routeName)
                        .enqueue(callback);
    }

    /**
     * Get Route track eta information by route Name
     */
    public static void getRouteTrackEtaInformation(final Callback<RouteTrackEtaResponse> callback,
                                                                    final String routeName,
                                                                    final Double lng, final Double lat) {
        // nearMe is fixed to "1" whether or not coordinates are given.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(RouteTrackEtaInformationApi.class)
                        .getRouteTrackEtaInformation(routeName, "1", lng, lat)
                        .enqueue(callback);
    }

    /**
     * Get Bus Stop Track Information by Route and its busStop.
     */
    public static void getBusStopTrackInformation(final Callback<BusStopTrackResponse> callback,
                                                                   final String routeName,
                                                                   final String busStopNo) {
        // Retrofit calls onFailure for network errors and onResponse for any HTTP status,
        // including error statuses.
        NetworkInterface.getInstance()
                        .getRetrofit()
                        .create(BusStopTrackInformationApi.class)
                        .getBusStopTrackInformation(routeName, busStopNo)
                        .enqueue(callback);
    }

}
