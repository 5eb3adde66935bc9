/*
 * Shows live arrival information for one bus stop on one route. The screen has a map with the
 * route lines, its stops and up to two approaching buses, and a bottom sheet with plate numbers,
 * ETAs, delay and load. Once the map is ready, the launching search intent supplies the route and
 * stop, the route is fetched and drawn, and then the stop's ETA is requested. A Timer started in
 * onResume asks for the ETA again every ten seconds on the UI thread until onPause cancels it.
 * Each ETA result first resets the sheet and bus markers through clearView, then shows either the
 * departure sheet or the two bus cards. The tracked stop's location, kept in
 * nearestBusStopLocation, is shared by the camera moves and the bus-card click handlers.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.route.BusStopTrackEta;
import com.garvalia.brats.bus.app.rider.model.route.BusStopTrackResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteInformationData;
import com.garvalia.brats.bus.app.rider.model.route.RouteInformationResponse;
import com.garvalia.brats.bus.app.rider.model.traffic.TrafficCondition;
import com.garvalia.brats.bus.app.rider.model.vehicle.VehicleCapacityLevel;
import com.garvalia.brats.bus.app.rider.services.MarkerIconProvider;
import com.garvalia.brats.bus.app.rider.services.RouteService;
import com.garvalia.brats.bus.app.rider.services.SharedPreferencesUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Route and stop fields set in handleIntent drive both the first route fetch and every timed ETA
 * refresh; googleMap, contentLayout and lastLocation come from MapSupportActivity.
 */
public class BusStopTrackActivity extends MapSupportActivity {
    /**
     * Period between ETA polls for the Timer set up in onResume; the first poll runs with no
     * delay.
     */
    private static final long BUS_STATE_UPDATE_INTERVAL = 10 * 1000; // millisecond

    /**
     * Text pieces combined by buildEtaMessage. The _TH variants replace the plain ones only when
     * the locale string is exactly th_TH, and EMPTY blanks a field.
     */
    private static final String ARRIVED = "Arrived";
    private static final String LESS_THAN_ONE_MINUTE = "<1 min";
    private static final String MINUTE = " min";
    private static final String EMPTY = "";
    private static final String NOT_AVAILABLE = "N/A";
    private static final String ARRIVED_TH = "ถึงแล้ว";
    private static final String LESS_THAN_ONE_MINUTE_TH = "<1 นาที";
    private static final String MINUTE_TH = " นาที";
    /**
     * Bound but hidden in setupBottomSheet; its listener still writes or clears the stored
     * favourite when handleIntent changes its checked state.
     */
    private CheckBox favouriteRouteCheckBox;
    /**
     * Location of the route stop whose number equals busStopNo, set in buildRoute. It stays null
     * when no stop matches, which turns off the camera moves to the stop and animateToBus.
     */
    private CustomLocation nearestBusStopLocation;

    /**
     * Route and stop identity from the launching intent; these are also the values written to
     * preferences when the stop is saved as favourite.
     */
    private String routeCode;
    private String routeName;
    private String routeDesc;

    private String busStopNo;
    private String busStopName;

    private TextView bottomSheetTitle;
    private RelativeLayout etdSheet;
    private RelativeLayout etaSheet;

    private CardView upcomingBusCard;
    private ImageView upcomingBusIcon;
    private TextView upcomingBusPlateNo;
    private TextView upcomingBusEta;
    private TextView upcomingBusEstimatedDelay;
    private TextView upcomingBusLoadText;
    private ImageView upcomingBusLoadLight;
    private ImageView upcomingBusLoadModerate;
    private ImageView upcomingBusLoadHeavy;
    private ImageView upcomingBusLoadUnknown;

    private CardView followingBusCard;
    private ImageView followingBusIcon;
    private ImageView followingBusIconGray;
    private TextView followingBusPlateNo;
    private TextView followingBusPlateNoGray;
    private TextView followingBusArrivingText;
    private TextView followingBusNoBusText;
    private TextView followingBusEta;
    private TextView followingBusEstimatedDelay;
    private TextView followingBusLoadText;
    private ImageView followingBusLoadLight;
    private ImageView followingBusLoadModerate;
    private ImageView followingBusLoadHeavy;
    private ImageView followingBusLoadUnknown;

    private TextView etdLine1;
    private TextView etdLine2;

    /**
     * Bus markers added by updateEta; clearView removes each of them from the map before every
     * redraw.
     */
    private List<Marker> busMarkers = new ArrayList<>();
    /**
     * Created in onResume and cancelled in onPause. A cancelled java.util.Timer cannot take new
     * tasks, so a fresh one is built on each resume.
     */
    private Timer autoUpdate;

    /**
     * True when the intent carried a FAV_BUS_STOP extra of any value; decides whether the sheet's
     * cancel button returns home or only finishes.
     */
    private boolean favBusStop;

    /**
     * Set to this in onCreate; used for locale checks, colours and preference reads.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_stop_track);

        context = this;
        contentLayout = (CoordinatorLayout) findViewById(R.id.bus_stop_track_content_layout);

        // The bottom sheet views must be bound here because handleIntent, run later from
        // onMapReady, writes to bottomSheetTitle and the checkbox.
        setupBottomSheet();
        setupActionBar();
        setupMap();
    }

    private void setupBottomSheet() {
        favouriteRouteCheckBox = (CheckBox) findViewById(R.id.favourite_bus_stop_track_button);

        // --------------------------------------------------------------------
        // Hide favourite button
        // --------------------------------------------------------------------
        favouriteRouteCheckBox.setVisibility(View.GONE);

        // --------------------------------------------------------------------
        //  Title field
        // --------------------------------------------------------------------
        bottomSheetTitle = (TextView) findViewById(R.id.bottom_sheet_title);

        // --------------------------------------------------------------------
        //  Etd text fields
        // --------------------------------------------------------------------
        etdLine1                     = (TextView) findViewById(R.id.etd_line_1);
        etdLine2                     = (TextView) findViewById(R.id.etd_line_2);

        // --------------------------------------------------------------------
        //  Make etdSheet and etaSheet invisible until data is ready
        // --------------------------------------------------------------------
        etdSheet                     = (RelativeLayout) findViewById(R.id.etd_sheet);
        // Exactly one sheet becomes visible later: updateEta picks by whether any vehicle number
        // is present, and clearEta always picks etdSheet.
        etdSheet.setVisibility(View.GONE);
        etaSheet                     = (RelativeLayout) findViewById(R.id.eta_sheet);
        etaSheet.setVisibility(View.GONE);

        // --------------------------------------------------------------------
        //  Define first bus layout fields
        // --------------------------------------------------------------------
        upcomingBusCard                 = (CardView) findViewById(R.id.first_bus_card);
        // First-bus widgets; clearView resets their text, listeners and load bars before each
        // refresh.
        upcomingBusIcon                 = (ImageView) findViewById(R.id.first_bus_icon);
        upcomingBusPlateNo              = (TextView) findViewById(R.id.first_bus_car_plate);
        upcomingBusEta                  = (TextView) findViewById(R.id.first_bus_eta);
        upcomingBusEstimatedDelay       =  (TextView) findViewById(R.id.first_bus_eta_delay);
        upcomingBusLoadText             = (TextView) findViewById(R.id.first_bus_hc_text);

        upcomingBusLoadLight            = (ImageView) findViewById(R.id.first_bus_hc_bar_light);
        upcomingBusLoadModerate         = (ImageView) findViewById(R.id.first_bus_hc_bar_moderate);
        upcomingBusLoadHeavy            = (ImageView) findViewById(R.id.first_bus_hc_bar_heavy);
        upcomingBusLoadUnknown          = (ImageView) findViewById(R.id.first_bus_hc_bar_unknown);

        // --------------------------------------------------------------------
        //  Define second bus layout fields
        // --------------------------------------------------------------------
        followingBusCard                = (CardView) findViewById(R.id.second_bus_card);
        // Second-bus widgets come in coloured and gray pairs. clearView shows the gray icon and
        // plate with the no-bus text, and updateEta swaps to the coloured pair when a following
        // vehicle number is present.
        followingBusIcon                = (ImageView) findViewById(R.id.second_bus_icon);
        followingBusIconGray            = (ImageView) findViewById(R.id.second_bus_icon_gray);
        followingBusPlateNo             = (TextView) findViewById(R.id.second_bus_car_plate);
        followingBusPlateNoGray         = (TextView) findViewById(R.id.second_bus_car_plate_gray);
        followingBusArrivingText        = (TextView) findViewById(R.id.second_arriving_in);
        followingBusNoBusText           = (TextView) findViewById(R.id.second_no_following_bus);
        followingBusEta                 = (TextView) findViewById(R.id.second_bus_eta);
        followingBusEstimatedDelay      = (TextView) findViewById(R.id.second_bus_eta_delay);
        followingBusLoadText            = (TextView) findViewById(R.id.second_bus_hc_text);
        followingBusLoadLight           = (ImageView) findViewById(R.id.second_bus_hc_bar_light);
        followingBusLoadModerate        = (ImageView) findViewById(R.id.second_bus_hc_bar_moderate);
        followingBusLoadHeavy           = (ImageView) findViewById(R.id.second_bus_hc_bar_heavy);
        followingBusLoadUnknown         = (ImageView) findViewById(R.id.second_bus_hc_bar_unknown);

        // --------------------------------------------------------------------
        //  Cancel button click handler
        // --------------------------------------------------------------------
        ImageView cancelButton = (ImageView) findViewById(R.id.cancel_bus_stop_track_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the favourite flag, HomeActivity is started as the root of a fresh task and
                // every activity of this affinity is finished. Otherwise the activity only closes
                // itself and returns to whatever launched it.
                if ( favBusStop ) {
                    Intent intent = new Intent(BusStopTrackActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ActivityCompat.finishAffinity(BusStopTrackActivity.this);
                } else {
                    finish();
                }
            }
        });

        // --------------------------------------------------------------------
        //  Favourite route check box handler
        // --------------------------------------------------------------------
        favouriteRouteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs for programmatic changes too, such as the setChecked in handleIntent, not
                // only for taps.
                if ( isChecked ) {
                    saveAsFavouriteBusStop();
                } else {
                    clearFavouriteBusStop();
                }
            }
        });
    }

    private void setupActionBar() {
        // Unlike the bottom sheet's cancel button, this one always clears the task back to
        // HomeActivity, whatever favBusStop holds.
        ImageView cancelButton = (ImageView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusStopTrackActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivityCompat.finishAffinity(BusStopTrackActivity.this);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The intent is read only after the map exists because fetchRoute leads to buildRoute,
        // which adds polylines and markers to googleMap.
        super.onMapReady(map);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // Any other action leaves routeName null, so no route is drawn and every timer tick skips
        // its ETA request.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String routeCode = intent.getStringExtra("ROUTE_CODE");
            String routeName = intent.getStringExtra("ROUTE_NAME");
            String routeDesc = intent.getStringExtra("ROUTE_DESC");
            String busStopNo = intent.getStringExtra("BUS_STOP_NUMBER");
            String busStopName = intent.getStringExtra("BUS_STOP_NAME");

            // Only presence matters: an empty-string extra also counts as a favourite launch,
            // while a missing extra gives false.
            favBusStop = intent.getStringExtra("FAV_BUS_STOP") != null;

            // Stored on the fields because the timer in onResume and the favourite save read them
            // later.
            this.routeCode = routeCode;
            this.routeName = routeName;
            this.routeDesc = routeDesc;
            this.busStopNo = busStopNo;
            this.busStopName = busStopName;

            TextView routeCodeLabel = (TextView) findViewById(R.id.route_code_label);
            TextView routeDescLabel = (TextView) findViewById(R.id.route_desc_label);
            // The route code label receives the route name, not the code.
            routeCodeLabel.setText(routeName);
            routeDescLabel.setText(routeDesc);

            bottomSheetTitle.setText(busStopName);

            // The listener is already attached, so a state change made here runs it. Becoming
            // checked rewrites the stored favourite with this stop, becoming unchecked clears it,
            // and no change does nothing.
            favouriteRouteCheckBox.setChecked(isTargetFavouriteBusStop(this.routeCode, this.busStopNo));

            // The route name, not the code, identifies the route to RouteService; fetchEta later
            // gets the same name.
            fetchRoute(routeName);
        }
    }

    /**
     * True only when both the stored route code and the stored stop number equal the given ones.
     * For example, route A1 with stop 12 against stored A1 and 13 gives false. equals is called on
     * the arguments, so both must be non-null.
     */
    private boolean isTargetFavouriteBusStop(String routeCode, String busStopNo) {
        String favRouteCode = SharedPreferencesUtil.get(context, getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_route));
        String favBusStopNo = SharedPreferencesUtil.get(context, getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_bus_stop));
        return routeCode.equals(favRouteCode) && busStopNo.equals(favBusStopNo);
    }

    /**
     * Writes five keys to one preferences file. clearFavouriteBusStop removes the same five keys,
     * so any key added to one method belongs in the other as well.
     */
    private void saveAsFavouriteBusStop() {
        // Save route code
        SharedPreferencesUtil.set(getApplicationContext(), getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_route), routeCode);
        SharedPreferencesUtil.set(getApplicationContext(), getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_route_name), routeName);
        SharedPreferencesUtil.set(getApplicationContext(), getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_route_desc), routeDesc);
        SharedPreferencesUtil.set(getApplicationContext(), getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_bus_stop), busStopNo);
        SharedPreferencesUtil.set(getApplicationContext(), getString(R.string.shared_preferences_file), getString(R.string.shared_preferences_fav_bus_stop_name), busStopName);
    }

    private void clearFavouriteBusStop() {
        SharedPreferencesUtil.clear(getApplicationContext(), getString(R.string.shared_preferences_file), Arrays.asList(getString(R.string.shared_preferences_fav_route),
                getString(R.string.shared_preferences_fav_route_name),
                getString(R.string.shared_preferences_fav_route_desc),
                getString(R.string.shared_preferences_fav_bus_stop),
                getString(R.string.shared_preferences_fav_bus_stop_name)));
    }

    private void fetchRoute(String routeName) {
        // Offline, only a snackbar is shown and no route is drawn; timer ticks still call
        // fetchEta, which makes the same online check.
        if (Utility.isOnline(this)) {
            Callback routInfoCallback = new Callback<RouteInformationResponse>() {

                @Override
                public void onResponse(Call<RouteInformationResponse> call, Response<RouteInformationResponse> response) {
                    // A non-2xx response also clears the stored favourite before the no-route
                    // message; a transport failure in onFailure shows the message but keeps the
                    // favourite.
                    if (response.isSuccessful()) {
                        RouteInformationData routeInfo = response.body().getData();
                        buildRoute(routeInfo);
                        // ETA is requested only after the route is drawn. By then
                        // nearestBusStopLocation is set for the bus-card click handlers, if the
                        // route has the stop.
                        fetchEta(routeName, busStopNo);
                    } else {
                        clearFavouriteBusStop();
                        Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RouteInformationResponse> call, Throwable t) {
                    Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                }
            };

            RouteService.getRouteInformation(routInfoCallback, routeName);
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Draws both directions, then one marker per stop, and records the requested stop's location
     * for the camera and the bus-card handlers.
     */
    private void buildRoute(RouteInformationData routeInformationData) {
        List<LatLng> inboundRoute = new ArrayList<>();
        List<CustomLocation> inboundRouteLocations = routeInformationData.getInboundRoutePoints();
        // Route points become LatLng values in server order, and the polyline joins them in that
        // order.
        for (CustomLocation inboundRouteLocation : inboundRouteLocations) {
            inboundRoute.add(new LatLng(inboundRouteLocation.getLatitude(), inboundRouteLocation.getLongitude()));
        }

        List<LatLng> outboundRoute = new ArrayList<>();
        List<CustomLocation> outboundRouteLocations = routeInformationData.getOutboundRoutePoints();
        for (CustomLocation outboundRouteLocation : outboundRouteLocations) {
            outboundRoute.add(new LatLng(outboundRouteLocation.getLatitude(), outboundRouteLocation.getLongitude()));
        }

        // Each direction is drawn twice: a 22-wide black line first, then a 20-wide coloured line
        // over it, so a black edge 1 unit wide shows on each side of the route colour.
        googleMap.addPolyline(new PolylineOptions()
                .width(22)
                .color(Color.BLACK)
                .addAll(inboundRoute));

        googleMap.addPolyline(new PolylineOptions()
                .width(20)
                .color(ContextCompat.getColor(context, R.color.polyline))
                .addAll(inboundRoute));

        googleMap.addPolyline(new PolylineOptions()
                .width(22)
                .color(Color.BLACK)
                .addAll(outboundRoute));

        googleMap.addPolyline(new PolylineOptions()
                .width(20)
                .color(ContextCompat.getColor(context, R.color.polyline))
                .addAll(outboundRoute));

        // Put stops
        Marker searchBusstopMarker;

        // Each stop marker is tagged with its BusStop object; bus markers added later carry a
        // plate-number string as their tag instead.
        for ( int i = 0; i < routeInformationData.getBusStops().size(); i++ ) {
            BusStop busStop = routeInformationData.getBusStops().get(i);
            CustomLocation location = busStop.getLocation();
            // The matching stop gets the highlighted icon and zIndex 20, against 10 for the
            // others, so it draws above overlapping stops. If several stops share the number, each
            // is highlighted and the last one sets nearestBusStopLocation.
            if (busStop.getNumber().equals(busStopNo)) {
                nearestBusStopLocation = location;
                searchBusstopMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .title(routeInformationData.getBusStops().get(i).getName())
                        .icon(MarkerIconProvider.nearestBusStopIcon)
                        .zIndex(20));
            } else {
                searchBusstopMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .title(routeInformationData.getBusStops().get(i).getName())
                        .icon(MarkerIconProvider.normalBusStopIcon)
                        .zIndex(10));
            }
            searchBusstopMarker.setTag(busStop);
        }
        // If no stop matched busStopNo, nearestBusStopLocation is still unset and the camera stays.
        if (nearestBusStopLocation != null) {
            // Zoom 16 centred on the tracked stop; onResume makes the same move when the screen
            // comes back.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(nearestBusStopLocation.getLatitude(), nearestBusStopLocation.getLongitude()), 16));
        }
    }

    /**
     * Each call sends one request. Success goes to updateEta, and errors go to clearEta or a
     * snackbar depending on the case.
     */
    private void fetchEta(String routeName, String busStopNo) {
        if (Utility.isOnline(this)) {
            Callback busStopTrackInfoCallback = new Callback<BusStopTrackResponse>() {

                @Override
                public void onResponse(Call<BusStopTrackResponse> call, Response<BusStopTrackResponse> response) {
                    if (response.isSuccessful()) {
                        BusStopTrackEta eta = response.body().getData().getEta();
                        updateEta(eta);
                    } else {
                        // Only a 404 has its error body parsed. Any other HTTP error shows the
                        // unknown-error message and leaves the current sheet as it is.
                        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                            Gson gson = new GsonBuilder().create();
                            com.garvalia.brats.bus.app.rider.model.security.Error mError = null;
                            // An unreadable or non-JSON error body is swallowed and leaves mError
                            // null, which falls through to the no-bus message.
                            try {
                                mError= gson.fromJson(response.errorBody().string(), com.garvalia.brats.bus.app.rider.model.security.Error.class);
                            } catch (IOException | JsonParseException e) {
                            }
                            String message = getString(R.string.no_bus_information);
                            // Only the first error detail is inspected, and only when the error
                            // array is non-empty.
                            if (mError != null && mError.getError() != null && mError.getError().getErrors().length > 0) {
                                com.garvalia.brats.bus.app.rider.model.security.Error.ErrorDetail errorDetail = mError.getError().getErrors()[0];
                                // For this reason code the sheet falls back to the no-data text
                                // with no snackbar. Any other reason shows the server's message
                                // and keeps the previous ETA view.
                                if ( errorDetail.getReason().equals("E5007")) {
                                    clearEta();
                                } else {
                                    message = errorDetail.getMessage();
                                    Snackbar.make(contentLayout, message, Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(contentLayout, message, Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(contentLayout, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<BusStopTrackResponse> call, Throwable t) {
                    Snackbar.make(contentLayout, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
                    // A transport failure both warns and resets to the no-data sheet, unlike HTTP
                    // errors other than 404.
                    clearEta();
                }
            };

            RouteService.getBusStopTrackInformation(busStopTrackInfoCallback, routeName, busStopNo);
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Starts from clearView so values, markers and click handlers from the previous poll never
     * remain when the new response lacks them.
     */
    private void updateEta(BusStopTrackEta eta) {
        clearView();

        // The departure sheet shows only when both numbers are null. An empty-string number counts
        // as present here, but the card checks below then treat it as absent.
        if (eta.getUpcomingVehicleNumber() == null && eta.getFollowingVehicleNumber() == null) {
            etdSheet.setVisibility(View.VISIBLE);
            etaSheet.setVisibility(View.GONE);
            // nextEtd is appended as given after a space, with no formatting.
            if (eta.getNextEtd() != null) {
                etdLine1.setText(getString(R.string.bus_stop_track_bottom_no_next_bus_etd_line_1));
                etdLine2.setText(getString(R.string.bus_stop_track_bottom_no_next_bus_etd_line_2) + " " + eta.getNextEtd());
            } else {
                etdLine1.setText(R.string.bus_stop_track_bottom_no_data_available_line_1);
                etdLine2.setText(R.string.bus_stop_track_bottom_no_data_available_line_2);
            }
        } else {
            etdSheet.setVisibility(View.GONE);
            etaSheet.setVisibility(View.VISIBLE);
            // Example: an empty upcoming number with a set following number shows the ETA sheet
            // with a blank first card and a filled second card.
            if (eta.getUpcomingVehicleNumber() != null && !eta.getUpcomingVehicleNumber().isEmpty()) {
                // Update plate no.
                upcomingBusPlateNo.setText(eta.getUpcomingVehicleNumber());

                // Update ETA
                upcomingBusEta.setText(buildEtaMessage(eta.getUpcomingVehicleEtaInSeconds(), eta.getUpcomingVehicleStatus()));

                // Update Estimated Delay
                if (TrafficCondition.STAND_STILL.equals(eta.getUpcomingVehicleTrafficCondition())) {
                    // The delay text appears only for a stand-still traffic condition; otherwise
                    // it stays blank from clearView. The delay value is printed as given, with a
                    // minutes word chosen by the th_TH check.
                    if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                        upcomingBusEstimatedDelay.setText( "( +" + eta.getUpcomingVehicleEstimatedDelay() + " นาที ล่าช้า )");
                    } else {
                        upcomingBusEstimatedDelay.setText( "( +" + eta.getUpcomingVehicleEstimatedDelay() + " min delay )");
                    }
                }

                // Without a location the bus still gets its card, but no marker and no click
                // handler, so tapping the card does nothing.
                if (eta.getUpcomingVehicleLocation() != null) {
                    CustomLocation location = eta.getUpcomingVehicleLocation();
                    Marker busMarker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .title(eta.getUpcomingVehicleNumber())
                            .icon(MarkerIconProvider.getBusIconByTrafficCondition(eta.getUpcomingVehicleType(), eta.getUpcomingVehicleTrafficCondition()))
                            .zIndex(100));
                    busMarkers.add(busMarker);
                    busMarker.setTag(eta.getUpcomingVehicleNumber());

                    // The listener captures this poll's location. The next updateEta drops it
                    // through clearView and installs one with the new position.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            animateToBus(location);
                        }
                    };
                    upcomingBusCard.setOnClickListener(clickListener);
                    upcomingBusPlateNo.setOnClickListener(clickListener);
                    upcomingBusIcon.setOnClickListener(clickListener);
                }

                // Update bus load
                if (eta.getUpcomingVehicleCapacityLevel() != null) {
                    // Quarter full shows light; half or three-quarter full shows moderate; full or
                    // overloaded shows heavy. Any other non-null level shows unknown, and a null
                    // level keeps the unknown bar that clearView set.
                    if (VehicleCapacityLevel.QUARTER_FULL.equals(eta.getUpcomingVehicleCapacityLevel())) {
                        upcomingBusLoadLight.setVisibility(View.VISIBLE);
                        upcomingBusLoadModerate.setVisibility(View.GONE);
                        upcomingBusLoadHeavy.setVisibility(View.GONE);
                        upcomingBusLoadUnknown.setVisibility(View.GONE);
                        upcomingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_light);
                    } else if (VehicleCapacityLevel.HALF_FULL.equals(eta.getUpcomingVehicleCapacityLevel()) ||
                            VehicleCapacityLevel.THREE_QUARTER_FULL.equals(eta.getUpcomingVehicleCapacityLevel())) {
                        upcomingBusLoadLight.setVisibility(View.GONE);
                        upcomingBusLoadModerate.setVisibility(View.VISIBLE);
                        upcomingBusLoadHeavy.setVisibility(View.GONE);
                        upcomingBusLoadUnknown.setVisibility(View.GONE);
                        upcomingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_moderate);
                    } else if (VehicleCapacityLevel.FULL.equals(eta.getUpcomingVehicleCapacityLevel())
                            || VehicleCapacityLevel.OVERLOADED.equals(eta.getUpcomingVehicleCapacityLevel())) {
                        upcomingBusLoadLight.setVisibility(View.GONE);
                        upcomingBusLoadModerate.setVisibility(View.GONE);
                        upcomingBusLoadHeavy.setVisibility(View.VISIBLE);
                        upcomingBusLoadUnknown.setVisibility(View.GONE);
                        upcomingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_heavy);
                    } else {
                        upcomingBusLoadLight.setVisibility(View.GONE);
                        upcomingBusLoadModerate.setVisibility(View.GONE);
                        upcomingBusLoadHeavy.setVisibility(View.GONE);
                        upcomingBusLoadUnknown.setVisibility(View.VISIBLE);
                        upcomingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_unknown);
                    }
                }
            } else {
                // Leaves the first card blank; clearView has already emptied the plate and delay.
                upcomingBusEta.setText(EMPTY);
            }

            if (eta.getFollowingVehicleNumber() != null && !eta.getFollowingVehicleNumber().isEmpty()) {
                // Switches the second card from its gray no-bus look to the coloured look with
                // bold black ETA text. The else branch and clearView restore the gray look.
                followingBusIcon.setVisibility(View.VISIBLE);
                followingBusIconGray.setVisibility(View.GONE);
                followingBusArrivingText.setVisibility(View.VISIBLE);
                followingBusNoBusText.setVisibility(View.GONE);
                followingBusPlateNo.setText(eta.getFollowingVehicleNumber());
                followingBusPlateNo.setVisibility(View.VISIBLE);
                followingBusPlateNoGray.setVisibility(View.GONE);
                followingBusEta.setText(buildEtaMessage(eta.getFollowingVehicleEtaInSeconds(), eta.getFollowingVehicleStatus()));
                followingBusEta.setTypeface(null, Typeface.BOLD);
                followingBusEta.setTextColor(Color.BLACK);

                // Update Estimated Delay
                if (TrafficCondition.STAND_STILL.equals(eta.getFollowingVehicleTrafficCondition())) {
                    // Same stand-still delay text as for the first bus, built from the following
                    // vehicle's delay.
                    if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                        followingBusEstimatedDelay.setText( "( +" + eta.getFollowingVehicleEstimatedDelay() + " นาที ล่าช้า )");
                    } else {
                        followingBusEstimatedDelay.setText( "( +" + eta.getFollowingVehicleEstimatedDelay() + " min delay )");
                    }
                }

                // Same marker and click wiring as for the first bus, using the following vehicle's
                // location, plate and type.
                if (eta.getFollowingVehicleLocation() != null) {
                    CustomLocation location = eta.getFollowingVehicleLocation();
                    Marker busMarker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .title(eta.getFollowingVehicleNumber())
                            .icon(MarkerIconProvider.getBusIconByTrafficCondition(eta.getFollowingVehicleType(), eta.getFollowingVehicleTrafficCondition()))
                            .zIndex(100));
                    busMarkers.add(busMarker);
                    busMarker.setTag(eta.getFollowingVehicleNumber());

                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            animateToBus(location);
                        }
                    };
                    followingBusCard.setOnClickListener(clickListener);
                    followingBusPlateNo.setOnClickListener(clickListener);
                    followingBusIcon.setOnClickListener(clickListener);
                }

                // Update bus load
                if (eta.getFollowingVehicleCapacityLevel() != null) {
                    // Same load mapping as for the first bus, applied to the second card's bars
                    // and text.
                    if (VehicleCapacityLevel.QUARTER_FULL.equals(eta.getFollowingVehicleCapacityLevel())) {
                        followingBusLoadLight.setVisibility(View.VISIBLE);
                        followingBusLoadModerate.setVisibility(View.GONE);
                        followingBusLoadHeavy.setVisibility(View.GONE);
                        followingBusLoadUnknown.setVisibility(View.GONE);
                        followingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_light);
                    } else if (VehicleCapacityLevel.HALF_FULL.equals(eta.getFollowingVehicleCapacityLevel()) ||
                            VehicleCapacityLevel.THREE_QUARTER_FULL.equals(eta.getFollowingVehicleCapacityLevel())) {
                        followingBusLoadLight.setVisibility(View.GONE);
                        followingBusLoadModerate.setVisibility(View.VISIBLE);
                        followingBusLoadHeavy.setVisibility(View.GONE);
                        followingBusLoadUnknown.setVisibility(View.GONE);
                        followingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_moderate);
                    } else if (VehicleCapacityLevel.FULL.equals(eta.getFollowingVehicleCapacityLevel())
                            || VehicleCapacityLevel.OVERLOADED.equals(eta.getFollowingVehicleCapacityLevel())) {
                        followingBusLoadLight.setVisibility(View.GONE);
                        followingBusLoadModerate.setVisibility(View.GONE);
                        followingBusLoadHeavy.setVisibility(View.VISIBLE);
                        followingBusLoadUnknown.setVisibility(View.GONE);
                        followingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_heavy);
                    } else {
                        followingBusLoadLight.setVisibility(View.GONE);
                        followingBusLoadModerate.setVisibility(View.GONE);
                        followingBusLoadHeavy.setVisibility(View.GONE);
                        followingBusLoadUnknown.setVisibility(View.VISIBLE);
                        followingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_unknown);
                    }
                }
            } else {
                // Repeats the gray no-bus state that clearView already set.
                followingBusArrivingText.setVisibility(View.GONE);
                followingBusNoBusText.setVisibility(View.VISIBLE);
                followingBusEta.setText(EMPTY);
                followingBusEta.setTypeface(null, Typeface.NORMAL);
                followingBusEta.setTextColor(Color.GRAY);
            }
        }
    }



    /**
     * Resets everything through clearView, then shows the no-data lines in the departure sheet.
     */
    private void clearEta() {
        clearView();

        etdSheet.setVisibility(View.VISIBLE);
        etaSheet.setVisibility(View.GONE);
        etdLine1.setText(R.string.bus_stop_track_bottom_no_data_available_line_1);
        etdLine2.setText(R.string.bus_stop_track_bottom_no_data_available_line_2);
    }

    /**
     * Turns seconds into whole minutes, rounded up, and labels them by status. Only ARRIVING and
     * MOVING use the number; ARRIVED gives a fixed word, and any other status, null included,
     * gives N/A.
     */
    private String buildEtaMessage(long etaInSeconds, Vehicle2BusStopStatus status) {
        StringBuilder etaMessage = new StringBuilder();
        // 61 s becomes 2 and prints as 2 min. 60 s becomes 1 and 0 s becomes 0, and both print as
        // <1 min because only values above 1 are shown as numbers.
        int etaInMinute = (int) Math.ceil((double) etaInSeconds / 60);
        if (Vehicle2BusStopStatus.ARRIVING.equals(status) || Vehicle2BusStopStatus.MOVING.equals(status)) {
            if (etaInMinute > 1) {
                etaMessage.append(etaInMinute);
                if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                    etaMessage.append(MINUTE_TH);
                } else {
                    etaMessage.append(MINUTE);
                }

            } else {
                if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                    etaMessage.append(LESS_THAN_ONE_MINUTE_TH);
                } else {
                    etaMessage.append(LESS_THAN_ONE_MINUTE);
                }
            }
        } else if (Vehicle2BusStopStatus.ARRIVED.equals(status)) {
            if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                etaMessage.append(ARRIVED_TH);
            }else {
                etaMessage.append(ARRIVED);
            }
        } else {
            etaMessage.append(NOT_AVAILABLE);
        }
        return etaMessage.toString();
    }

    /**
     * Fits the tracked stop and the bus on screen together; nothing happens while
     * nearestBusStopLocation is null.
     */
    private void animateToBus(CustomLocation busLocation) {
        // Automatically center both bus stop and bus, and add padding
        if (nearestBusStopLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(nearestBusStopLocation.getLatitude(), nearestBusStopLocation.getLongitude()));
            builder.include(new LatLng(busLocation.getLatitude(), busLocation.getLongitude()));
            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Padding is a fifth of the screen width, e.g. a screen 1080 pixels wide gives 216
            // pixels.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int)(width * 0.2)));
        }
    }

    /**
     * Puts both cards in their empty state: markers removed, click handlers dropped, texts
     * blanked, second card gray, and both load bars set to unknown.
     */
    private void clearView() {
        for (Marker marker : busMarkers) {
            marker.remove();
        }
        upcomingBusIcon.setOnClickListener(null);
        upcomingBusCard.setOnClickListener(null);
        upcomingBusPlateNo.setOnClickListener(null);
        upcomingBusPlateNo.setText(EMPTY);
        upcomingBusEta.setText(EMPTY);
        upcomingBusEstimatedDelay.setText(EMPTY);

        followingBusIcon.setOnClickListener(null);
        followingBusCard.setOnClickListener(null);
        followingBusPlateNo.setOnClickListener(null);
        followingBusIcon.setVisibility(View.GONE);
        followingBusIconGray.setVisibility(View.VISIBLE);
        followingBusPlateNo.setText(EMPTY);
        followingBusPlateNo.setVisibility(View.GONE);
        followingBusPlateNoGray.setVisibility(View.VISIBLE);
        followingBusEstimatedDelay.setText(EMPTY);
        followingBusArrivingText.setVisibility(View.GONE);
        followingBusNoBusText.setVisibility(View.VISIBLE);
        followingBusEta.setText(EMPTY);
        followingBusEta.setTypeface(null, Typeface.NORMAL);
        followingBusEta.setTextColor(Color.GRAY);

        upcomingBusLoadLight.setVisibility(View.GONE);
        upcomingBusLoadModerate.setVisibility(View.GONE);
        upcomingBusLoadHeavy.setVisibility(View.GONE);
        upcomingBusLoadUnknown.setVisibility(View.VISIBLE);
        upcomingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_unknown);

        followingBusLoadLight.setVisibility(View.GONE);
        followingBusLoadModerate.setVisibility(View.GONE);
        followingBusLoadHeavy.setVisibility(View.GONE);
        followingBusLoadUnknown.setVisibility(View.VISIBLE);
        followingBusLoadText.setText(R.string.bus_stop_track_bottom_bus_load_unknown);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix without an accuracy estimate is ignored, so lastLocation keeps the previous
        // accurate fix.
        if (location.hasAccuracy()) {
            lastLocation = location;
        }
    }

    @Override
    protected void onPause() {
        // Stops polling while the activity is not in the foreground. onResume always runs before
        // onPause, so autoUpdate is set here.
        autoUpdate.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timer tasks run on a background thread, so each tick moves to the UI thread before
        // touching views or the map. The first tick fires at once, and ticks skip the request
        // while routeName is null, which lasts until handleIntent runs after the map is ready.
        autoUpdate = new Timer();
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ( routeName != null ) {
                            fetchEta(routeName, busStopNo);
                        }

                    }
                });
            }
        }, 0, BUS_STATE_UPDATE_INTERVAL);
        // nearestBusStopLocation is set only in buildRoute, after the map is ready. On the first
        // resume this is skipped; on later resumes the camera returns to the stop.
        if (nearestBusStopLocation != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(nearestBusStopLocation.getLatitude(), nearestBusStopLocation.getLongitude()), 16));
        }

    }
}
