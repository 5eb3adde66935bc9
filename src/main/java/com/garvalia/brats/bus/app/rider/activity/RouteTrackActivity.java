/*
 * Shows one bus route on a map and in a two-column schematic list, then keeps the list's arrival
 * data fresh from the rider's location. A search intent, handled once the map is ready, supplies
 * the route. fetchRoute asks RouteService for the route's geometry and stops, and buildRoute draws
 * the lines, adds a marker for each stop and builds the schematic rows. The first accurate
 * location fix, and then a timer every 30 seconds between onResume and onPause, calls fetchEta.
 * fetchEta updates the adapter, highlights the nearest stop's marker and scrolls the list to it.
 * Three maps filled in buildRoute link stop numbers, markers and list rows, so marker taps and ETA
 * replies can find each other.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.RouteTrackSchematicBusStopAdapter;
import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.route.RouteInformationData;
import com.garvalia.brats.bus.app.rider.model.route.RouteInformationResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackBusStop;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackEtaData;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackEtaResponse;
import com.garvalia.brats.bus.app.rider.model.route.SchematicBusStopsDataRow;
import com.garvalia.brats.bus.app.rider.model.route.SchematicType;
import com.garvalia.brats.bus.app.rider.services.MarkerIconProvider;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteTrackActivity extends MapSupportActivity {
    /**
     * Timer period between ETA refreshes: 1000 ms × 30 = 30 000 ms, that is 30 seconds.
     */
    private static final long BUS_STATE_UPDATE_INTERVAL = 1000 * 30;
    private Context context;
    private RecyclerView busStopsRecyclerView;
    private RouteTrackSchematicBusStopAdapter routeTrackSchematicBusStopAdapter;
    private ProgressBar progressBar;
    private LinearLayoutManager bottomSheetLinearLayoutManager;
    /**
     * Created in onResume and cancelled in onPause; a cancelled java.util.Timer cannot schedule
     * again, so each resume builds a new one.
     */
    private Timer autoUpdate;
    /**
     * Maps a stop number to its map marker; filled in buildRoute and read by fetchEta to find the
     * nearest stop's marker.
     */
    private Map<String, Marker> busStopNoToMarkerMap = new HashMap<>();
    /**
     * Maps a stop number to the adapter row index holding it; both stops of a middle row map to
     * the same index.
     */
    private Map<String, Integer> busStopNoToPositionMap = new HashMap<>();
    /**
     * Maps a marker id to a stop number, so a tapped marker can be traced back to its row in the
     * list.
     */
    private Map<String, String> markerIdToBusStopNoMap = new HashMap<>();
    /**
     * Marker whose info window was opened by the last tap; it is closed before the next tapped
     * marker opens its own.
     */
    private Marker lastSelectedMarker = null;
    /**
     * Marker that was nearest on the previous ETA reply; used to detect when the nearest stop
     * changes and to give that marker its normal icon back.
     */
    private Marker lastNearestBusStopMarker = null;
    /**
     * While true, the next ETA reply with a known location recentres the map and list on the
     * nearest stop. It is cleared after that and set again on resume or when the nearest stop
     * changes.
     */
    private boolean scrollToNearestBusStop = true;
    /**
     * Route fields come from the search intent; routeName keys both service calls, and all three
     * are passed to the adapter.
     */
    private String routeCode;
    private String routeName;
    private String routeDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call; the bottom sheet is set up first so
        // the progress bar shows while the map loads.
        setContentView(R.layout.activity_route_track);
        context = this;
        // contentLayout anchors every Snackbar this screen shows.
        contentLayout = findViewById(R.id.route_track_content_layout);

        setupBottomSheet();
        setupActionBar();
        setupMap();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Replaces the default tap handling so that only one info window is open at a time and the
        // list scrolls to the tapped stop's row.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastSelectedMarker != null) {
                    lastSelectedMarker.hideInfoWindow();
                }

                lastSelectedMarker = marker;
                marker.showInfoWindow();
                // A marker not added by buildRoute has no entry, giving a null stop number and a
                // null position, so the list does not scroll.
                final String busStopNo = markerIdToBusStopNoMap.get(marker.getId());
                final Integer position = busStopNoToPositionMap.get(busStopNo);

                if (position != null) {
                    // An offset of 10 places the row 10 pixels below the top of the list's visible
                    // area.
                    bottomSheetLinearLayoutManager.scrollToPositionWithOffset(position, 10);
                }

                //force the event consumed to not center on the marker
                return true;
            }
        });

        // The intent is handled only here because buildRoute adds polylines and markers to
        // googleMap, which must already exist.
        handleIntent(getIntent());
    }

    private void setupBottomSheet() {
        progressBar = findViewById(R.id.progress_bar);
        // The progress bar stays visible until buildRoute replaces it with the filled list.
        progressBar.setVisibility(View.VISIBLE);

        busStopsRecyclerView = findViewById(R.id.bottom_sheet_recycle_view);
        // Tells RecyclerView that its own size does not change with adapter content, so it can
        // skip relayout when notifyDataSetChanged runs.
        busStopsRecyclerView.setHasFixedSize(true);

        bottomSheetLinearLayoutManager = new LinearLayoutManager(this);
        busStopsRecyclerView.setLayoutManager(bottomSheetLinearLayoutManager);
        // The list stays hidden until buildRoute attaches an adapter.
        busStopsRecyclerView.setVisibility(View.GONE);
    }

    private void setupActionBar() {
        ImageView cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity in a cleared task, then finishes this activity and every
                // activity below it in the same task, so Back does not return here.
                final Intent intent = new Intent(RouteTrackActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                ActivityCompat.finishAffinity(RouteTrackActivity.this);
            }
        });
    }

    private void handleIntent(Intent intent) {
        // Only a search intent carries a route; any other action leaves the progress bar showing
        // and nothing loaded.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            final String routeCode = intent.getStringExtra("ROUTE_CODE");
            final String routeName = intent.getStringExtra("ROUTE_NAME");
            final String routeDesc = intent.getStringExtra("ROUTE_DESC");
            final TextView routeCodeLabel = findViewById(R.id.route_code_label);
            final TextView routeDescLabel = findViewById(R.id.route_desc_label);

            // The code label shows the route name, not the ROUTE_CODE extra.
            routeCodeLabel.setText(routeName);
            routeDescLabel.setText(routeDesc);

            this.routeCode = routeCode;
            this.routeName = routeName;
            this.routeDesc = routeDesc;

            // The route is requested by name, the same key fetchEta later sends.
            fetchRoute(routeName);
        }
    }

    /**
     * Requests route information asynchronously. On success buildRoute runs inside the callback;
     * on an error status or a failure a Snackbar is shown and the list stays hidden. Without a
     * connection no request is made.
     */
    private void fetchRoute(String routeNumber) {
        //check if there is an network connection
        if (Utility.isOnline(this)) {
            final Callback<RouteInformationResponse> callback = new Callback<RouteInformationResponse>() {
                @Override
                public void onResponse(Call<RouteInformationResponse> call, Response<RouteInformationResponse> response) {
                    if (response.isSuccessful()) {
                        // Drawing and populating the map happen only here, after the route reply
                        // arrives.
                        buildRoute(response.body().getData());
                    } else {
                        Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RouteInformationResponse> call, Throwable t) {
                    Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                }
            };

            RouteService.getRouteInformation(callback, routeNumber);
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    private void buildRoute(RouteInformationData routeInformationData) {
        //Build the inbound route points
        final List<LatLng> inboundRoutePoints = new ArrayList<>();
        // Converts the service's locations into map coordinates, keeping their order so the
        // polyline follows the route.
        for (CustomLocation inboundRoutePoint : routeInformationData.getInboundRoutePoints()) {
            inboundRoutePoints.add(new LatLng(inboundRoutePoint.getLatitude(), inboundRoutePoint.getLongitude()));
        }
        //Build the outbound route points
        final List<LatLng> outboundRoutePoints = new ArrayList<>();
        for (CustomLocation outboundRoutePoint : routeInformationData.getOutboundRoutePoints()) {
            outboundRoutePoints.add(new LatLng(outboundRoutePoint.getLatitude(), outboundRoutePoint.getLongitude()));
        }

        // Each direction is drawn twice: a 22-px black line, then a 20-px coloured line on top of
        // it. This leaves a 1-px black edge on each side of the coloured line.
        googleMap.addPolyline(new PolylineOptions()
                .width(22)
                .color(Color.BLACK)
                .addAll(inboundRoutePoints));
        googleMap.addPolyline(new PolylineOptions()
                .width(20)
                .color(ContextCompat.getColor(context, R.color.polyline))
                .addAll(inboundRoutePoints));
        googleMap.addPolyline(new PolylineOptions()
                .width(22)
                .color(Color.BLACK)
                .addAll(outboundRoutePoints));
        googleMap.addPolyline(new PolylineOptions()
                .width(20)
                .color(ContextCompat.getColor(context, R.color.polyline))
                .addAll(outboundRoutePoints));


        // Collects every stop position so the camera can fit all stops when no rider location is
        // known.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        //Build the schematic bus stops
        BusStop headBusStop = null;
        BusStop tailBusStop = null;


        //Have to order the list of bus stops to build a representation in the schematic list
        final List<BusStop> busStops1 = new ArrayList<>();
        final List<BusStop> busStops2 = new ArrayList<>();

        //Loop through the bus stops
        for (int i = 0; i < routeInformationData.getBusStops().size(); i++) {
            final BusStop busStopElement = routeInformationData.getBusStops().get(i);

            final CustomLocation location = busStopElement.getLocation();
            // Every stop starts with the normal icon; fetchEta later swaps in the nearest-stop
            // icon.
            final Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(routeInformationData.getBusStops().get(i).getName())
                    .icon(MarkerIconProvider.normalBusStopIcon)
                    .zIndex(10));

            //Include the marker in the bounds
            builder.include(marker.getPosition());

            //Set the bus stop data element as the tag so we can get it later
            marker.setTag(busStopElement);
            //Save the marker to a map so we can get it later on request
            busStopNoToMarkerMap.put(busStopElement.getNumber(), marker);
            //Save the marker ID to a map so we retrieve the bus stop element from which the id is attached
            markerIdToBusStopNoMap.put(marker.getId(), busStopElement.getNumber());

            //Build the schematic list
            if (SchematicType.HEAD.equals(busStopElement.getSchematicType())) {
                // If more than one stop is marked HEAD, the last one seen is used, and TAIL below
                // works the same way.
                headBusStop = busStopElement;
            } else if (SchematicType.TAIL.equals(busStopElement.getSchematicType())) {
                // From this point on, middle stops are placed in the second list.
                tailBusStop = busStopElement;
            } else if (SchematicType.MIDDLE.equals(busStopElement.getSchematicType())) {
                //Order the bus stop to build the schematic list
                if (tailBusStop == null) {
                    //Add to the first list
                    busStops1.add(busStopElement);
                } else {
                    //Add to the second list
                    busStops2.add(busStopElement);
                }
            }
        }
        //Need to reverse the list2 so we can easily build the schematic list
        Collections.reverse(busStops2);

        //Build the list
        final List<SchematicBusStopsDataRow> schematicBusStops = buildSchematicBusStopsDataRow(headBusStop, tailBusStop, busStops1, busStops2);

        //Create the adapter
        routeTrackSchematicBusStopAdapter = new RouteTrackSchematicBusStopAdapter(routeCode, routeName, routeDesc, schematicBusStops);
        //Attach the adapter
        busStopsRecyclerView.setAdapter(routeTrackSchematicBusStopAdapter);
        // The spinner is swapped for the list only once the data is attached.
        busStopsRecyclerView.invalidate();
        busStopsRecyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        //Zoom to the user's location, or else to the bounds of the bus stops
        if (lastLocation != null) {
            // With a known rider location, the camera centres on the rider at zoom level 16;
            // otherwise it fits all the stop markers.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 16));
        } else {
            // With no stops, no point was included, and LatLngBounds.Builder.build throws
            // IllegalStateException.
            final LatLngBounds bounds = builder.build();
            final int width = getResources().getDisplayMetrics().widthPixels;
            final int height = getResources().getDisplayMetrics().heightPixels;
            // Example: on a screen 1080 px wide, the padding is (int)(1080 × 0.20) = 216 px on
            // each edge.
            final int padding = (int) (width * 0.20); // offset from edges of the map 20% of screen
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
        }
    }

    /**
     * Lays out the rows as the head at index 0, one middle row for each index of the longer list,
     * then the tail last, and records each stop's row in busStopNoToPositionMap. Each stop starts
     * with the same fixed initial values until fetchEta's updateBusStops supplies new ones.
     */
    private List<SchematicBusStopsDataRow> buildSchematicBusStopsDataRow(BusStop mainHeadBusStop, BusStop mainTailBusStop, List<BusStop> busStops1, List<BusStop> busStops2) {
        final List<SchematicBusStopsDataRow> schematicBusStops = new ArrayList<>();

        //Add the head element
        schematicBusStops.add(new SchematicBusStopsDataRow(SchematicType.HEAD, new RouteTrackBusStop(mainHeadBusStop.getNumber(), mainHeadBusStop.getName(), 0, -1, "∞", Vehicle2BusStopStatus.PASSED), null));
        busStopNoToPositionMap.put(mainHeadBusStop.getNumber(), 0);

        // Example: lists of 3 and 1 stops give 3 middle rows, and rows 2 and 3 have null in the
        // second slot.
        final int maxList = busStops1.size() > busStops2.size() ? busStops1.size() : busStops2.size();

        for (int i = 0; i < maxList; i++) {
            BusStop busStop1 = null;
            BusStop busStop2 = null;

            RouteTrackBusStop routeTrackBusStop1 = null;
            RouteTrackBusStop routeTrackBusStop2 = null;

            //Both stops of a row share the row's position
            if (i < busStops1.size()) {
                busStop1 = busStops1.get(i);
                routeTrackBusStop1 = new RouteTrackBusStop(busStop1.getNumber(), busStop1.getName(), 0, -1, "∞", Vehicle2BusStopStatus.PASSED);
                // Middle row i sits at index i + 1 because the head occupies index 0.
                busStopNoToPositionMap.put(busStop1.getNumber(), i + 1);
            }
            if (i < busStops2.size()) {
                busStop2 = busStops2.get(i);
                routeTrackBusStop2 = new RouteTrackBusStop(busStop2.getNumber(), busStop2.getName(), 0, -1, "∞", Vehicle2BusStopStatus.PASSED);
                busStopNoToPositionMap.put(busStop2.getNumber(), i + 1);
            }

            schematicBusStops.add(new SchematicBusStopsDataRow(SchematicType.MIDDLE, routeTrackBusStop1, routeTrackBusStop2));
        }

        //Add the tail element
        schematicBusStops.add(new SchematicBusStopsDataRow(SchematicType.TAIL, null, new RouteTrackBusStop(mainTailBusStop.getNumber(), mainTailBusStop.getName(), 0, -1, "∞", Vehicle2BusStopStatus.PASSED)));
        // With maxList middle rows the tail lands at index maxList + 1, for example 4 when there
        // are 3 middle rows.
        busStopNoToPositionMap.put(mainTailBusStop.getNumber(), schematicBusStops.size() - 1);

        return schematicBusStops;
    }

    /**
     * Sends the rider's coordinates for the route. The reply's data for each stop goes to the
     * adapter, the stop with the smallest distance is marked as nearest, and the map may be
     * recentred on it.
     */
    private void fetchEta(String routeName, Double currentLongitude, Double currentLatitude) {
        //check if there is an network connection
        if (Utility.isOnline(context)) {
            //check if there is an network connection
            if (Utility.isOnline(this)) {
                final Callback<RouteTrackEtaResponse> callback = new Callback<RouteTrackEtaResponse>() {
                    @Override
                    public void onResponse(Call<RouteTrackEtaResponse> call, Response<RouteTrackEtaResponse> response) {
                        if (response.isSuccessful()) {
                            final RouteTrackEtaData routeTrackEtaData = response.body().getData();
                            if (routeTrackEtaData != null && routeTrackSchematicBusStopAdapter != null) {

                                // A linear scan for the smallest getDistanceAway. Ties keep the
                                // first stop seen because the comparison is strict: for distances
                                // 400, 250, 250 the second stop wins.
                                String shortestBusStopNo = null;
                                int shortestBusStopDistance = 0;

                                // Keyed by stop number so the adapter can match reply items to its
                                // rows; when two items share a number, the later one is kept.
                                final Map<String, RouteTrackBusStop> routeTrackBusStops = new HashMap<>();
                                for (RouteTrackBusStop item : routeTrackEtaData.getBusStops()) {
                                    //Keep track of the nearest bus stop and add the item to a map
                                    if (shortestBusStopNo == null) {
                                        shortestBusStopNo = item.getNumber();
                                        shortestBusStopDistance = item.getDistanceAway();

                                    } else if (item.getDistanceAway() < shortestBusStopDistance) {
                                        shortestBusStopNo = item.getNumber();
                                        shortestBusStopDistance = item.getDistanceAway();
                                    }
                                    routeTrackBusStops.put(item.getNumber(), item);
                                }

                                //update the adapter
                                routeTrackSchematicBusStopAdapter.updateBusStops(routeTrackBusStops, shortestBusStopNo);
                                // Every row is redrawn, since the data of any stop may have
                                // changed.
                                routeTrackSchematicBusStopAdapter.notifyDataSetChanged();
                                busStopsRecyclerView.invalidate();

                                if (shortestBusStopNo != null) {
                                    // This is null when the nearest stop has no marker from
                                    // buildRoute.
                                    final Marker nearestBusStopMarker = busStopNoToMarkerMap.get(shortestBusStopNo);
                                    // When the nearest stop differs from last time, the old marker
                                    // gets its normal icon back and recentring is enabled again.
                                    // On the first reply lastNearestBusStopMarker is null, so this
                                    // step is skipped and the flag keeps the value onResume set.
                                    if (lastNearestBusStopMarker != null && !lastNearestBusStopMarker.equals(nearestBusStopMarker)) {
                                        //Reset the scroll flag so the map is centred when the nearest bus location changes
                                        scrollToNearestBusStop = true;
                                        lastNearestBusStopMarker.setIcon(MarkerIconProvider.normalBusStopIcon);
                                    }

                                    //Ensure we have a location from the phone to center the map
                                    // A stop without a marker (not in the route) or without a
                                    // schematic row is not scrolled to or shown on the map.
                                    if (scrollToNearestBusStop && lastLocation != null && nearestBusStopMarker != null) {
                                        //Scroll the nearest bus stop to the top, so the rider can see it easily
                                        final Integer position = busStopNoToPositionMap.get(shortestBusStopNo);
                                        // A stop that has a marker but is neither head, tail nor
                                        // middle has no row, so the list does not scroll.
                                        if (position != null) {
                                            bottomSheetLinearLayoutManager.scrollToPositionWithOffset(position, 10);
                                        }
                                        nearestBusStopMarker.showInfoWindow();
                                        nearestBusStopMarker.setIcon(MarkerIconProvider.nearestBusStopIcon);

                                        //Zoom to bounds of the bus stops and location
                                        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        builder.include(nearestBusStopMarker.getPosition());
                                        builder.include(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                                        final LatLngBounds bounds = builder.build();
                                        final int width = getResources().getDisplayMetrics().widthPixels;
                                        final int height = getResources().getDisplayMetrics().heightPixels;
                                        final int padding = (int) (width * 0.20); // offset from edges of the map 20% of screen
                                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));

                                        //do not scroll again until the nearest bus stop changes
                                        scrollToNearestBusStop = false;
                                    }

                                    //save the last nearest bus stop
                                    lastNearestBusStopMarker = nearestBusStopMarker;
                                }
                            }
                        } else {
                            // An error status shows the same message as a failed route request.
                            Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RouteTrackEtaResponse> call, Throwable t) {
                        Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                    }
                };
                // The request is asynchronous; the marker, list and camera updates above happen
                // only when the callback runs.
                RouteService.getRouteTrackEtaInformation(callback, routeName, currentLongitude, currentLatitude);
            }
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes without an accuracy estimate are ignored and not stored.
        if (location.hasAccuracy()) {
            //If this is the first time a user has a location than call fetch ETA
            if (this.lastLocation == null) {
                // Only the first accurate fix triggers a request here. Later fixes only update
                // lastLocation, which the 30-second timer reads.
                fetchEta(routeName, location.getLongitude(), location.getLatitude());
            }
            this.lastLocation = location;
        }
    }

    @Override
    protected void onPause() {
        //cancel the timer
        autoUpdate.cancel();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Setup the interval timer to refresh the ETA information
        this.scrollToNearestBusStop = true;
        autoUpdate = new Timer();

        // A delay of 0 fires at once and then repeats every 30 seconds. The task runs on the
        // timer's own thread, so the request is posted to the UI thread, where the views and the
        // map are updated.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks are skipped until both a location fix and a route name exist.
                        if (lastLocation != null && routeName != null) {
                            fetchEta(routeName, lastLocation.getLongitude(), lastLocation.getLatitude());
                        }
                    }
                });
            }
        }, 0, BUS_STATE_UPDATE_INTERVAL);
    }
}
