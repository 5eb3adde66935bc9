/*
 * Robolectric tests of the route tracking screen, the bus stop tracking screen and the adapter
 * behind the route's stop list, run against a stub backend. Fine location is granted before each
 * test. Every screen is built through start, which records its controller so that the teardown can
 * pause, stop and destroy it before the backend stops. A simulated location fix drives the
 * nearest-stop logic of the route screen. Map state is read through map and marker, and list rows
 * through row and text. The two adapter tests build rows directly from hand-made stops and then
 * bind them, reading only the fields left visible.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.Screens.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.adapter.RouteTrackSchematicBusStopAdapter;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackBusStop;
import com.garvalia.brats.bus.app.rider.model.route.SchematicBusStopsDataRow;
import com.garvalia.brats.bus.app.rider.model.route.SchematicType;
import com.garvalia.brats.bus.app.rider.services.MarkerIconProvider;
import com.garvalia.brats.bus.stub.server.BackendServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A route on the map with its stops and ETAs, and a stop's next buses. */
@RunWith(RobolectricTestRunner.class)
public class RouteTrackTest {
    /**
     * Used to build intents, grant permissions and simulate location and connectivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by start, in order, so the teardown can end each screen the test
     * opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * A fresh stub backend for each test, stopped only after all screens are torn down.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        // Granted before any screen starts, so the route screen can take in the simulated location
        // fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        // pausing ends the screens' refresh timers
        for (ActivityController<?> controller : started) {
            // Screens that are already finishing are torn down here too.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Builds the activity through its full setup and records its controller for the teardown.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * The map of the activity's R.id.map fragment. This only works for screens that are
     * FragmentActivity instances.
     */
    private static GoogleMap map(Activity activity) {
        return ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
    }

    /**
     * Returns the first marker with this exact title. If none has it, orElseThrow fails the test.
     */
    private static Marker marker(GoogleMap map, String title) {
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElseThrow();
    }

    /**
     * The view with this id must be a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when view and its parents up to root are visible (the row is not attached to a window). */
    private static boolean visible(View view, View root) {
        // The walk stops at root without checking root itself. The view must lie under root, or
        // the walk runs past the top of the tree.
        for (View v = view; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only works for rows that are laid out now. Other positions have no view holder, so call
     * frame() first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void routeTrackShowsTheRouteItsStopsAndTheirEtas() {
        // as NearbyRoutesAdapter (and the route list) open it
        Intent intent = new Intent(app, RouteTrackActivity.class);
        // These extras, action and flag match the intent that the route list test records for a
        // route click.
        intent.putExtra("ROUTE_CODE", "RKL01");
        intent.putExtra("ROUTE_NAME", "K1");
        intent.putExtra("ROUTE_DESC", "Pasar Seni - Bukit Bintang");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_SEARCH);
        RouteTrackActivity activity = start(RouteTrackActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.bottom_sheet_recycle_view);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The adapter is set once the route has loaded. The frame then lays out its rows.
        waitFor(() -> list.getAdapter() != null);
        frame();

        GoogleMap map = map(activity);
        assertEquals(4, map.getPolylines().size()); // each direction: black edge, coloured line
        // Six stops fill four rows: one head, two middle rows each with an outbound and an inbound
        // stop, and one tail, so 1 + 2×2 + 1 = 6.
        assertEquals(List.of("Pasar Seni", "Masjid Jamek", "Bukit Nanas", "Bukit Bintang", "Jalan Pudu", "Jalan Sultan"),
                map.getMarkers().stream().map(Marker::getTitle).toList());
        // head, then outbound beside inbound stops, then tail
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Pasar Seni", text(row(list, 0), R.id.head_bus_stop_name));
        // Before any location fix, the head row's distance reads "loading...".
        assertEquals("loading...", text(row(list, 0), R.id.head_bus_stop_distance));
        assertEquals("Masjid Jamek", text(row(list, 1), R.id.outbound_bus_stop_name));
        assertEquals("Jalan Sultan", text(row(list, 1), R.id.inbound_bus_stop_name));

        // the first position, beside Masjid Jamek, loads distances and ETAs
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.1490);
        here.setLongitude(101.6962);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivers the fix to the screen's location listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The head distance ending in "away" shows that distances have loaded.
        waitFor(() -> text(row(list, 0), R.id.head_bus_stop_distance).endsWith("away"));
        frame();
        // The list has scrolled so that row 1, holding the nearest stop, is the first row fully in
        // view.
        assertEquals(1, rows.findFirstCompletelyVisibleItemPosition());
        assertTrue(text(row(list, 1), R.id.outbound_bus_stop_distance).matches("\\d+m away \\(nearest\\)"));
        assertTrue(text(row(list, 1), R.id.outbound_bus_stop_eta).matches("\\d+ min|<1 min|Arrived"));
        Marker nearest = marker(map, "Masjid Jamek");
        // The nearest stop gets its own icon and the open info window. The camera bounds take in
        // both the stop and the fix.
        assertEquals(MarkerIconProvider.nearestBusStopIcon, nearest.getIcon());
        assertEquals(nearest, map.getInfoWindowMarker());
        assertTrue(map.getCameraBounds().contains(nearest.getPosition())
                && map.getCameraBounds().contains(new LatLng(3.1490, 101.6962)));

        // a marker tap brings its stop's row into view; the tail stop has the last row
        map.clickMarker(marker(map, "Pasar Seni"));
        frame();
        assertEquals(0, rows.findFirstCompletelyVisibleItemPosition());
        // With the head row at the top, the tail row is not yet fully in view, so the next tap
        // must scroll to it.
        assertNotEquals(3, rows.findLastCompletelyVisibleItemPosition());
        map.clickMarker(marker(map, "Bukit Bintang"));
        frame();
        assertEquals(3, rows.findLastCompletelyVisibleItemPosition());
        assertEquals("Bukit Bintang", text(row(list, 3), R.id.tail_bus_stop_name));

        // a stop in the list opens its tracking
        row(list, 2).findViewById(R.id.middle_outbound_bus_stop).performClick();
        Intent stop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusStopTrackActivity.class.getName(), stop.getComponent().getClassName());
        // Row 2's outbound stop is Bukit Nanas, stop KL103, and its route name travels with it.
        assertEquals("KL103", stop.getStringExtra("BUS_STOP_NUMBER"));
        assertEquals("Bukit Nanas", stop.getStringExtra("BUS_STOP_NAME"));
        assertEquals("K1", stop.getStringExtra("ROUTE_NAME"));

        // cancel returns to a fresh home screen
        activity.findViewById(R.id.cancel_button).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masks out the other flags, so the test only needs CLEAR_TASK to be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(activity.isFinishing());
    }

    /** The intent RouteTrackSchematicBusStopAdapter (or, with FAV_BUS_STOP, SplashActivity) builds. */
    private Intent stopIntent(String code, String route, String desc, String stop, String stopName, boolean favourite) {
        Intent intent = new Intent(app, BusStopTrackActivity.class);
        intent.putExtra("ROUTE_CODE", code);
        intent.putExtra("ROUTE_NAME", route);
        intent.putExtra("ROUTE_DESC", desc);
        intent.putExtra("BUS_STOP_NUMBER", stop);
        intent.putExtra("BUS_STOP_NAME", stopName);
        if (favourite) {
            intent.putExtra("FAV_BUS_STOP", stop);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_SEARCH);
        return intent;
    }

    /**
     * Either sheet counts as loaded: the ETA sheet when buses come, the ETD sheet when none does.
     */
    private BusStopTrackActivity showStop(Intent intent) {
        BusStopTrackActivity activity = start(BusStopTrackActivity.class, intent);
        // isShown needs the sheet and all its parents visible, not just the sheet.
        waitFor(() -> activity.findViewById(R.id.eta_sheet).isShown() || activity.findViewById(R.id.etd_sheet).isShown());
        frame();
        return activity;
    }

    @Test
    public void busStopTrackShowsTheNextBusesOrNoBus() {
        BusStopTrackActivity activity = showStop(stopIntent("RKL01", "K1", "Pasar Seni - Bukit Bintang", "KL103", "Bukit Nanas", false));
        // The decor view is used as root, so these texts are found wherever the bottom sheet sits.
        View sheet = activity.getWindow().getDecorView();
        GoogleMap map = map(activity);
        assertEquals(4, map.getPolylines().size());
        assertEquals(MarkerIconProvider.nearestBusStopIcon, marker(map, "Bukit Nanas").getIcon());
        // The camera is centred on the tracked stop's position.
        assertEquals(new LatLng(3.1527, 101.7049), map.getCameraTarget());
        // Opened without FAV_BUS_STOP, the screen hides its favourite button.
        assertEquals(View.GONE, activity.findViewById(R.id.favourite_bus_stop_track_button).getVisibility());
        assertEquals("Bukit Nanas", text(sheet, R.id.bottom_sheet_title));
        // upcoming: smooth traffic, half full; following: standing still (with its delay), full
        assertEquals("WKL 1021", text(sheet, R.id.first_bus_car_plate));
        assertTrue(text(sheet, R.id.first_bus_eta).matches("\\d+ min|<1 min"));
        // The upcoming bus has no delay, so its delay text is empty rather than hidden.
        assertEquals("", text(sheet, R.id.first_bus_eta_delay));
        assertEquals("Moderate", text(sheet, R.id.first_bus_hc_text));
        assertEquals("WKL 1022", text(sheet, R.id.second_bus_car_plate));
        assertTrue(text(sheet, R.id.second_bus_eta).matches("\\d+ min"));
        assertTrue(text(sheet, R.id.second_bus_eta_delay).matches("\\( \\+\\d+ min delay \\)"));
        assertEquals("Heavy", text(sheet, R.id.second_bus_hc_text));
        // Bus markers are the ones with z-index 100, which keeps them apart from the stop markers.
        assertEquals(List.of("WKL 1021", "WKL 1022"), map.getMarkers().stream()
                .filter(m -> m.getZIndex() == 100).map(Marker::getTitle).toList());
        // the sheet's cancel closes just this screen
        activity.findViewById(R.id.cancel_bus_stop_track_button).performClick();
        assertTrue(activity.isFinishing());
        // Cancel starts nothing here, unlike the favourite case below.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the S1 feeder has no bus and no timetable: the server's E5007, the no-data lines
        BusStopTrackActivity none = showStop(stopIntent("SKY01", "S1", "KL Sentral - Mid Valley", "KS02", "Brickfields", false));
        // No bus means the ETD sheet shows and the ETA sheet does not.
        assertTrue(none.findViewById(R.id.etd_sheet).isShown() && !none.findViewById(R.id.eta_sheet).isShown());
        assertEquals("No data available", text(none.getWindow().getDecorView(), R.id.etd_line_1));

        // a stop the route does not have: the route still shows, with the server's message
        BusStopTrackActivity other = start(BusStopTrackActivity.class, stopIntent("RKL01", "K1", "Pasar Seni - Bukit Bintang", "KL201", "KLCC", false));
        waitFor(() -> "Route K1 has no stop KL201".equals(snackbarText(other)));
        // All six of the route's stops are still drawn.
        assertEquals(6, map(other).getMarkers().size());

        // opened as the stored favourite, its cancel returns to a fresh home screen
        BusStopTrackActivity favourite = showStop(stopIntent("RKL01", "K1", "Pasar Seni - Bukit Bintang", "KL103", "Bukit Nanas", true));
        favourite.findViewById(R.id.cancel_bus_stop_track_button).performClick();
        Intent home = shadowOf(favourite).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(favourite.isFinishing());
    }

    @Test
    public void schematicRowsShowDistanceAndEtaByTheirRules() {
        // The rows hold placeholder stops (PASSED, ETA -1, "∞"). Their real values come from etas,
        // keyed by stop number S0 to S3.
        List<RouteTrackBusStop> stops = new ArrayList<>();
        Map<String, RouteTrackBusStop> etas = new HashMap<>();
        // Each entry gives a distance in metres, an ETA in seconds and a status, for stops S0 to
        // S3 in order.
        Object[][] given = { // distance m, eta s, status
                {999, 61L, Vehicle2BusStopStatus.MOVING}, {1549, 60L, Vehicle2BusStopStatus.ARRIVING},
                {12960, 0L, Vehicle2BusStopStatus.ARRIVED}, {40, 30L, Vehicle2BusStopStatus.PASSED}};
        for (int i = 0; i < given.length; i++) {
            String number = "S" + i;
            stops.add(new RouteTrackBusStop(number, number, 0, -1, "∞", Vehicle2BusStopStatus.PASSED));
            etas.put(number, new RouteTrackBusStop(number, number, (int) given[i][0], (long) given[i][1], "", (Vehicle2BusStopStatus) given[i][2]));
        }
        // S0 is the head, S1 and S2 are the outbound and inbound sides of the middle row, and S3
        // is the inbound side of the tail.
        RouteTrackSchematicBusStopAdapter adapter = new RouteTrackSchematicBusStopAdapter("RKL01", "K1", "", List.of(
                new SchematicBusStopsDataRow(SchematicType.HEAD, stops.get(0), null),
                new SchematicBusStopsDataRow(SchematicType.MIDDLE, stops.get(1), stops.get(2)),
                new SchematicBusStopsDataRow(SchematicType.TAIL, null, stops.get(3))));
        // Applies the ETA values by stop number and marks S1 as the nearest stop.
        adapter.updateBusStops(etas, "S1");
        List<String> shown = new ArrayList<>();
        // Three rows give eight texts: two from the head, four from the middle, two from the tail.
        // So S0 reads "999m away" and "2 min" (61 s rounds up). S1 reads "1.5km away (nearest)"
        // and "<1 min" (60 s). S2 reads "13.0km away" (12960 m) and "Arrived". S3 reads "40m away"
        // with an empty ETA, since it is PASSED.
        for (int i = 0; i < 3; i++) {
            // Each row gets a fresh holder, so nothing is left over from an earlier bind.
            RouteTrackSchematicBusStopAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, i);
            for (int id : new int[] {R.id.head_bus_stop_distance, R.id.head_bus_stop_eta, R.id.outbound_bus_stop_distance,
                    R.id.outbound_bus_stop_eta, R.id.inbound_bus_stop_distance, R.id.inbound_bus_stop_eta,
                    R.id.tail_bus_stop_distance, R.id.tail_bus_stop_eta}) {
                // Fields of the other row types stay hidden in each holder, so only the visible
                // ones are recorded.
                if (visible(holder.itemView.findViewById(id), holder.itemView)) {
                    shown.add(text(holder.itemView, id));
                }
            }
        }
        // minutes round up, one minute or less reads <1 min; km to one decimal from 1000 m
        assertEquals(List.of("999m away", "2 min", "1.5km away (nearest)", "<1 min", "13.0km away", "Arrived",
                "40m away", ""), shown);
    }

    @Test
    public void aRecycledRowShowsOnlyItsNewStops() {
        // Row 1 has only an outbound stop and row 2 only an inbound stop, which lets a reused
        // holder carry stale state from one to the other.
        RouteTrackSchematicBusStopAdapter adapter = new RouteTrackSchematicBusStopAdapter("RKL01", "K1", "", List.of(
                new SchematicBusStopsDataRow(SchematicType.HEAD, new RouteTrackBusStop("S0", "S0", 0, -1, "∞", Vehicle2BusStopStatus.PASSED), null),
                new SchematicBusStopsDataRow(SchematicType.MIDDLE, new RouteTrackBusStop("S1", "S1", 0, -1, "∞", Vehicle2BusStopStatus.PASSED), null),
                new SchematicBusStopsDataRow(SchematicType.MIDDLE, null, new RouteTrackBusStop("S2", "S2", 0, -1, "∞", Vehicle2BusStopStatus.PASSED))));
        // One holder is bound again and again, the way a recycled row would be.
        RouteTrackSchematicBusStopAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // At first S0 is nearest and a bus is 61 s away, so this bind gives row 0 an ETA and the
        // nearest-stop styling.
        adapter.updateBusStops(Map.of("S0", new RouteTrackBusStop("S0", "S0", 40, 61L, "", Vehicle2BusStopStatus.MOVING)), "S0");
        adapter.onBindViewHolder(holder, 0);

        // the head stop is no longer nearest and no bus comes: its marker and ETA show that
        adapter.updateBusStops(Map.of("S0", new RouteTrackBusStop("S0", "S0", 90, -1L, "", Vehicle2BusStopStatus.PASSED)), "S1");
        adapter.onBindViewHolder(holder, 0);
        // An ETA of -1 leaves the ETA text empty, replacing the first bind's value.
        assertEquals("", text(holder.itemView, R.id.head_bus_stop_eta));
        // The divider colour is set again on every bind, not kept from the nearest-stop bind.
        assertEquals(0xFF9E9E9E, ((ColorDrawable) holder.itemView.findViewById(R.id.head_divider).getBackground()).getColor());

        // a middle row without an outbound stop opens nothing from its empty side
        adapter.onBindViewHolder(holder, 1);
        // Row 2 has no outbound stop, so its outbound side must not keep row 1's stop and click
        // handler.
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.middle_outbound_bus_stop).performClick();
        // The holder's views come from a parent built on app, so the check reads the application's
        // started activities.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
