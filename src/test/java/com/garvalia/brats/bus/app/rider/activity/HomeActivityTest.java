/*
 * Robolectric tests of HomeActivity started the way the app starts it: SplashActivity runs first,
 * and the Intent it starts is used to build the home screen, against a BackendServer started
 * before each test. Before each test, laterStart also marks the first-start intro as done and
 * creates Picasso's content provider. Positions reach the app as simulated GPS fixes from feed,
 * and results are read from the map's markers selected by tag type, the routes RecyclerView,
 * snackbar texts, shown dialogs, saved preferences and the intents the activity starts. A nested
 * Robolectric shadow takes Play services away for the one test that needs the error dialog.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.HomeScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;
import com.garvalia.brats.bus.app.rider.model.poi.Poi;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;
import com.garvalia.brats.bus.stub.server.BackendServer;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The home screen from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** 200 m from the stops Jalan Sultan and Pasar Seni (route K1), 10 km from both POIs. */
    static final double[] NEAR_K1 = {3.1435, 101.6968};
    /** Over 2 km from any stop. */
    static final double[] FAR = {3.1400, 101.7300};

    BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // Clearing the first-start flag lets startHome expect the splash to hand over to
        // HomeActivity.
        laterStart();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void nearbyStopsAndRoutesLoadFromThePositionWiderSearchAndOffline() {
        grantLocation();
        // The position is fed before the launch, so it is also the last known location when the
        // screen asks for one.
        feed(NEAR_K1);
        HomeActivity home = launchHome();
        GoogleMap map = map(home);
        RecyclerView routes = home.findViewById(R.id.bottom_sheet_recycle_view);
        // Routes load asynchronously after the position arrives, so the list is read only once it
        // has rows.
        waitFor(() -> routes.getChildCount() > 0);

        List<String> stops = new ArrayList<>();
        // Only markers tagged with a BusStop count; POI markers share the map but carry a Poi tag.
        for (Marker marker : markers(map, BusStop.class)) {
            stops.add(marker.getTitle());
            assertEquals(R.drawable.bus_stop, marker.getIcon().getResourceId());
        }
        assertEquals(List.of("Jalan Sultan", "Pasar Seni"), stops);
        // Both nearby stops belong to K1, so the sheet shows one route whose stop count is 2.
        assertEquals(1, routes.getAdapter().getItemCount());
        View row = routes.getChildAt(0);
        assertEquals("K1", ((TextView) row.findViewById(R.id.bottom_sheet_route_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.bottom_sheet_total_stops)).getText().toString());
        row.performClick();
        // Tapping the row starts RouteTrackActivity with the route's code, RKL01 for K1, in the
        // ROUTE_CODE extra.
        Intent track = shadowOf(home).getNextStartedActivity();
        assertEquals(RouteTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("RKL01", track.getStringExtra("ROUTE_CODE"));

        // None within 0.5 km: the empty view, whose link searches 5 km.
        feed(FAR);
        // FAR is over 2 km from every stop, so the 0.5 km search finds none: the empty view shows
        // and stop markers are cleared.
        View empty = home.findViewById(R.id.bottom_sheet_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(markers(map, BusStop.class).isEmpty());
        // The link widens the search to 5 km, which reaches stops from FAR: the route list
        // returns, the empty view goes and stop markers reappear.
        home.findViewById(R.id.click_to_expand_search).performClick();
        waitFor(() -> routes.getVisibility() == View.VISIBLE && routes.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(markers(map, BusStop.class).isEmpty());

        // Offline: the no-network message.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Feeding a position again starts a new lookup, which now has no active network, so the
        // no-network snackbar must appear.
        feed(NEAR_K1);
        waitFor(() -> snackbarShows(home, R.string.no_network));
    }

    @Test
    public void pointsOfInterestShowAsMarkersWithTheirOwnIcons() {
        grantLocation();
        feed(NEAR_K1);
        GoogleMap map = map(launchHome());
        // POIs arrive separately from stops, so both Poi-tagged markers are awaited before their
        // order and icons are checked.
        waitFor(() -> markers(map, Poi.class).size() == 2);

        List<Marker> pois = markers(map, Poi.class);
        assertEquals("Central Market", pois.get(0).getTitle());
        assertEquals("KL Tower", pois.get(1).getTitle());
        for (Marker poi : pois) {
            // POI markers carry a bitmap icon, unlike the bus_stop drawable resource checked for
            // stops.
            assertNotNull(poi.getIcon().getBitmap());
            assertEquals(48, poi.getIcon().getBitmap().getWidth());
        }
    }

    @Test
    public void legendButtonOpensTheLegendAndItsButtonClosesIt() {
        grantLocation();
        HomeActivity home = launchHome();
        home.findViewById(R.id.legend_fab).performClick();
        // Idling the main looper runs whatever the click posted, so the dialog is showing before
        // the search below.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog legend = null;
        // The shown-dialogs list can hold other dialogs, so only one still showing and containing
        // the close button is taken as the legend.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.closeLegend) != null) {
                legend = dialog;
            }
        }
        assertNotNull(legend);
        legend.findViewById(R.id.closeLegend).performClick();
        assertFalse(legend.isShowing());
    }

    @Test
    public void drawerOffersSignInOrSettingsWithTheFirstNameAndOpensEachScreen() {
        grantLocation();
        HomeActivity home = launchHome();
        NavigationView nav = home.findViewById(R.id.default_nav_view);

        // Signed out, the drawer offers sign in and hides settings.
        assertTrue(nav.getMenu().findItem(R.id.nav_sign_in).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_settings).isVisible());
        // Insertion order fixes the order the items are tried in; each started(home) call takes
        // the next started intent, so each assertion sees only the intent its own item started.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.nav_route_info, RouteInfoActivity.class);
        screens.put(R.id.nav_bus_frequency, RouteTimeTableListingActivity.class);
        screens.put(R.id.nav_announcement, AnnouncementActivity.class);
        screens.put(R.id.nav_contact_us, ContactUsActivity.class);
        screens.put(R.id.nav_dev_settings, SettingsActivity.class);
        screens.put(R.id.nav_about_sits, AboutSitsActivity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            nav.getMenu().performIdentifierAction(screen.getKey(), 0);
            assertEquals(screen.getValue().getName(), started(home));
        }
        // Feedback needs a signed-in rider, so its item starts GateActivity with FeedbackActivity
        // as TARGET_ACTIVITY; sign in also goes through the gate, with HomeActivity as target.
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Intent gate = shadowOf(home).getNextStartedActivity();
        assertEquals(GateActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(FeedbackActivity.class, gate.getSerializableExtra("TARGET_ACTIVITY"));
        nav.getMenu().performIdentifierAction(R.id.nav_sign_in, 0);
        gate = shadowOf(home).getNextStartedActivity();
        assertEquals(GateActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(HomeActivity.class, gate.getSerializableExtra("TARGET_ACTIVITY"));
        home.findViewById(R.id.legal).performClick();
        assertEquals(LegalActivity.class.getName(), started(home));

        // Signed in: settings instead of sign in, and the profile's first name in the header.
        boolean[] signedIn = {false};
        // Logs in directly and saves the returned token; the one-element array lets the anonymous
        // callback set a flag that the test can poll.
        AuthenticationService.login(new Callback<SecurityToken>() {
            @Override
            public void onResponse(Call<SecurityToken> call, Response<SecurityToken> response) {
                NetworkInterface.getInstance().saveToken(response.body(), app());
                signedIn[0] = true;
            }

            @Override
            public void onFailure(Call<SecurityToken> call, Throwable t) {
            }
        }, "rider@example.com", "rider123");
        waitFor(() -> signedIn[0]);
        // A fresh home screen is launched so its drawer is built after the token was saved.
        HomeActivity member = launchHome();
        NavigationView memberNav = member.findViewById(R.id.default_nav_view);
        assertTrue(memberNav.getMenu().findItem(R.id.nav_settings).isVisible());
        assertFalse(memberNav.getMenu().findItem(R.id.nav_sign_in).isVisible());
        TextView name = memberNav.getHeaderView(0).findViewById(R.id.nav_profile_title);
        // Opening the drawer applies the name once the profile has come.
        waitFor(() -> {
            // Each poll clicks the drawer button again, because the name is applied when the
            // drawer opens and the profile may arrive after an earlier opening.
            member.findViewById(R.id.drawer_fab).performClick();
            return "Aina".contentEquals(name.getText());
        });
        memberNav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(UserSettingsActivity.class.getName(), started(member));
    }

    @Test
    public void latestAnnouncementNewerThanTheSavedOneShowsOnce() {
        grantLocation();
        SharedPreferences saved = app().getSharedPreferences(app().getString(R.string.shared_preferences_file),
            Context.MODE_PRIVATE);
        // Seeding an older saved announcement makes the latest post count as new; the saved date
        // "1" is below any order value computed below.
        saved.edit().putString("ANNOUNCEMENT_ID", "Older post1").putString("ANNOUNCEMENT_DATE", "1").commit();
        feed(NEAR_K1);
        HomeActivity home = launchHome();
        // The announcement dialog is added under the tag "Updates" once the feed arrives.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("Updates") != null);

        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Updates");
        View view = dialog.getView();
        // The newest of today's 7 posts (the stand-in numbers them day * 100 + 1..7, newest first).
        long order = LocalDate.now().toEpochDay() * 100 + 7;
        assertEquals("Ride safely", ((TextView) view.findViewById(R.id.announcement_title)).getText().toString());
        assertEquals("Hold the handrails while the bus moves.",
            ((TextView) view.findViewById(R.id.announcement_content_short)).getText().toString());
        view.findViewById(R.id.read_more).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.announcement_content_full).getVisibility());
        // The saved ID is the title followed by the order, e.g. on epoch day 19000 the order is
        // 1900007 and the ID "Ride safely1900007"; the date key keeps the order alone. The last
        // part of this test shows that these saved values stop the same post from showing again.
        assertEquals("Ride safely" + order, saved.getString("ANNOUNCEMENT_ID", null));
        assertEquals(String.valueOf(order), saved.getString("ANNOUNCEMENT_DATE", null));
        // The dialog hid the busy indicator it was given (and the screen's timer its own).
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
            .noneMatch(shown -> shown.isShowing() && shown.findViewById(R.id.progress_bar_indicator) != null));
        // Closing dismisses the dialog fragment; idling lets the removal finish before isAdded is
        // checked.
        view.findViewById(R.id.close_dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        // The next start: the same post does not show again (its request goes out with the POIs').
        HomeActivity again = launchHome();
        waitFor(() -> markers(map(again), Poi.class).size() == 2);
        // After the POIs arrive, a further second of wall-clock time passes, so a late
        // announcement dialog would have had time to appear before its absence is asserted.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("Updates"));
    }

    @Test
    public void withoutLocationPermissionItAsksThenExplainsDeniedAndDoNotAskAgain() {
        // Without grantLocation the screen must ask for fine location, with the no-permission
        // snackbar showing meanwhile.
        HomeActivity home = launchHome();
        waitFor(() -> snackbarShows(home, R.string.no_location_permission));
        assertTrue(List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions)
            .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Simulates the rider denying the request made with request code 100.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            new int[]{PackageManager.PERMISSION_DENIED});

        // Denied once: asked again with the explanation.
        shadowOf(app().getPackageManager())
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // Before any click, the last request on record has code 0; with a rationale to show, the
        // search button asks again with code 100.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode); // the map's own request
        home.findViewById(R.id.search_button).performClick();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);

        // "Don't ask again": the message to enable it in the app settings.
        shadowOf(app().getPackageManager())
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // With the rationale off after a denial, Android treats the permission as "don't ask
        // again", and the search button must show the message pointing to the app settings.
        home.findViewById(R.id.search_button).performClick();
        waitFor(() -> snackbarShows(home, R.string.no_location_permission_do_not_ask));
    }

    /** A phone without Google Play services: its availability check answers SERVICE_MISSING (1). */
    @Implements(GoogleApiAvailability.class)
    public static class NoPlayServices {
        /**
         * Robolectric calls this in place of the real method in tests whose Config lists the
         * shadow; it returns 1 whatever the context, so every availability check fails.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 1;
        }
    }

    @Test
    @Config(shadows = NoPlayServices.class)
    public void withoutPlayServicesItShowsTheErrorDialogAlsoAfterARotationAndBackLeaves() {
        // Recreated straight after setup, as a rotation would, so the error dialog has to survive
        // recreation.
        HomeActivity home = startHome().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> errors = home.getSupportFragmentManager().getFragments();
        // Exactly one fragment after recreation shows the dialog was neither duplicated nor lost.
        assertEquals(1, errors.size());
        DialogFragment error = (DialogFragment) errors.get(0);
        assertTrue(error.getDialog().isShowing());

        // With the dialog dismissed, back finishes the home screen.
        error.getDialog().dismiss();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
