/*
 * Robolectric tests of the route list and the timetable screens, run against a stub backend that
 * starts and stops around each test. showList builds a list screen and waits until the list has an
 * adapter or a snackbar shows, so the same helper serves both success and failure. Clicks on list
 * entries are checked by the intent the shadow records, not by a started screen. The details
 * screen is then built from that recorded intent. Failures are produced by changing the server
 * home or removing the active network.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.Screens.click;
import static com.garvalia.brats.bus.app.rider.activity.Screens.frame;
import static com.garvalia.brats.bus.app.rider.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ExpandableListView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.stub.server.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route list and the timetables, opened as the home drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class RouteListTest {
    /**
     * Used both to build intents and to change settings and connectivity for the screens started
     * later.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Each call builds a new activity, so a settings or network change takes effect on the next
     * call.
     */
    private <T extends android.app.Activity> T showList(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        ExpandableListView list = activity.findViewById(R.id.content_view);
        // Either outcome ends the wait. An error screen therefore returns at once instead of
        // waiting for an adapter that never comes.
        waitFor(() -> list.getExpandableListAdapter() != null || snackbarText(activity) != null);
        // Lets the list lay out its rows before the texts are read.
        frame();
        return activity;
    }

    @Test
    public void routeInfoGroupsRoutesByEntityAndOpensTracking() {
        RouteInfoActivity activity = showList(RouteInfoActivity.class);
        // only RKL is asked for, shown as GOKL, expanded with its routes
        assertEquals(List.of("GOKL", "K1", "Pasar Seni - Bukit Bintang", "K2", "KLCC - Bukit Bintang",
                "K3", "Titiwangsa - Masjid Jamek"), texts(activity.findViewById(R.id.content_view)));

        // Screens.click climbs from the "K2" text to the nearest view with a click listener, so
        // the row itself is clicked.
        click(activity, "K2");
        // Robolectric only records the started intent, so the checks below read its target, action
        // and extras.
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, track.getAction());
        assertEquals("RKL02", track.getStringExtra("ROUTE_CODE"));
        assertEquals("K2", track.getStringExtra("ROUTE_NAME"));
        assertEquals("KLCC - Bukit Bintang", track.getStringExtra("ROUTE_DESC"));

        // a server that answers with an error status, then no network
        SettingsActivity.setServerHome(app, server.url() + "missing/");
        // With the server home under "missing/", the stub answers the route request with an error
        // status, and the screen shows its retrieval message.
        assertEquals("Unable to retrieve route information", snackbarText(showList(RouteInfoActivity.class)));
        // A null active network means no connection. The server home still points at "missing/",
        // yet the network message is the one shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No network connection", snackbarText(showList(RouteInfoActivity.class)));
    }

    @Test
    public void timetablesShowDeparturesPerOperationDays() {
        RouteTimeTableListingActivity listing = showList(RouteTimeTableListingActivity.class);
        ExpandableListView list = listing.findViewById(R.id.content_view);
        // Unlike the route info list, this listing does not open its group on its own, so K1 is
        // not shown until group 0 is clicked and the next frame runs.
        list.performItemClick(list.getChildAt(0), 0, 0); // opens the GOKL group
        frame();
        click(listing, "K1");
        Intent details = shadowOf(listing).getNextStartedActivity();
        assertEquals(RouteTimeTableDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the recorded intent, because the shadow never starts
        // it.
        RouteTimeTableDetailsActivity activity = Robolectric.buildActivity(RouteTimeTableDetailsActivity.class, details).setup().get();
        // Waits for the last section heading, so every section is present before the list of texts
        // is read.
        waitFor(() -> texts(activity).contains("Operation Days - Sat - Sun"));
        List<String> shown = texts(activity);
        assertTrue(shown.contains("K1 : Pasar Seni - Bukit Bintang"));
        // weekdays every 20 minutes from 06:00 at the outbound head, then from the inbound first stop
        int weekdays = shown.indexOf("Operation Days - Mon - Fri");
        // The four entries after the weekday heading are the outbound first stop and its first
        // three departures, 20 minutes apart: 06:00, 06:20, 06:40.
        assertEquals(List.of("From Pasar Seni", "06:00", "06:20", "06:40"), shown.subList(weekdays + 1, weekdays + 5));
        int inbound = shown.indexOf("From Bukit Bintang");
        // The inbound block comes after the weekday heading, and its first departure falls in the
        // 06 hour.
        assertTrue(inbound > weekdays && shown.get(inbound + 1).matches("06:\\d\\d"));
        int weekend = shown.indexOf("Operation Days - Sat - Sun");
        // Weekend departures start at 07:00 and run 30 minutes apart.
        assertEquals(List.of("From Pasar Seni", "07:00", "07:30"), shown.subList(weekend + 1, weekend + 4));
    }
}
