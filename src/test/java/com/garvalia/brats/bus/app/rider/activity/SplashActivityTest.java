/*
 * Starts SplashActivity with the package's launcher intent and follows where it leads. Robolectric
 * only records started intents, so the tests build the next activity by hand. State comes from the
 * default preferences (first-start flag), the app's own preferences file (favourite route and
 * stop), granted permissions, and Remote Config values put in through RemoteConfigValues and
 * cleared after each test. The intro's result is handed back to the splash with receiveResult.
 * Dialog clicks are followed by idling the main looper before their effects are checked.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvalia.brats.bus.app.rider.ForceUpdateChecker;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.services.SharedPreferencesUtil;
import com.garvalia.brats.bus.stub.server.BackendServer;
import com.google.firebase.remoteconfig.RemoteConfigValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launch from SplashActivity as Android starts the app: intro, favourite stop, required update. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default preferences, where SplashActivity.PREF_KEY_FIRST_START is read and written directly
     * by the tests.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void resetRemoteConfig() {
        // Values live in the instance FirebaseRemoteConfig.getInstance returns, so they are
        // cleared to keep one test's update settings out of the next.
        RemoteConfigValues.clear();
    }

    private SplashActivity launch() {
        // getLaunchIntentForPackage resolves the manifest's main launcher entry, so the splash
        // starts as the home screen launcher would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; otherwise the class name, for comparing with
        // Class.getName().
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsIntroThenHomeAndLeavingItClosesTheApp() {
        SplashActivity splash = launch();
        Intent introIntent = shadowOf(splash).getNextStartedActivity();
        IntroWithRegistrationActivity intro = Robolectric.buildActivity(IntroWithRegistrationActivity.class, introIntent).setup().get();
        assertEquals(app.getString(R.string.secure_intro_choose_route_title), ((TextView) intro.findViewById(R.id.mi_title)).getText().toString());
        // The intro must open on the choose-route slide, and three Next clicks must be enough to
        // finish it.
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.mi_button_next).performClick();
        }
        assertTrue(intro.isFinishing());
        // The intro's result code and intent go to the splash as its activity result. The splash
        // must then clear the first-start flag, open home and finish.
        shadowOf(splash).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertFalse(prefs.getBoolean(SplashActivity.PREF_KEY_FIRST_START, true));
        assertEquals(HomeActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // Clearing the preferences brings back the first-start state for a second run.
        prefs.edit().clear().commit();
        splash = launch();
        introIntent = shadowOf(splash).getNextStartedActivity();
        intro = Robolectric.buildActivity(IntroWithRegistrationActivity.class, introIntent).setup().get();
        // Leaving the intro with Back must keep the first-start flag set and make the splash
        // finish without starting anything, closing the app.
        intro.onBackPressed();
        shadowOf(splash).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertTrue(prefs.getBoolean(SplashActivity.PREF_KEY_FIRST_START, false));
        assertNull(started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartOpensTheFavouriteStopOnlyWithLocationPermission() throws Exception {
        // First start marked done so the splash skips the intro.
        prefs.edit().putBoolean(SplashActivity.PREF_KEY_FIRST_START, false).commit();
        String file = app.getString(R.string.shared_preferences_file);
        // Favourite route RKL01 (K1) and stop KL102 (Masjid Jamek), stored in the app's
        // preferences file named by a string resource.
        SharedPreferencesUtil.set(app, file, app.getString(R.string.shared_preferences_fav_route), "RKL01");
        SharedPreferencesUtil.set(app, file, app.getString(R.string.shared_preferences_fav_route_name), "K1");
        SharedPreferencesUtil.set(app, file, app.getString(R.string.shared_preferences_fav_bus_stop), "KL102");
        SharedPreferencesUtil.set(app, file, app.getString(R.string.shared_preferences_fav_bus_stop_name), "Masjid Jamek");
        // Without ACCESS_FINE_LOCATION granted, the saved favourite is not opened and home starts
        // instead.
        assertEquals(HomeActivity.class.getName(), started(launch()));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent track = shadowOf(launch()).getNextStartedActivity();
        // With the permission, the splash opens the stop screen; KL102 travels both as
        // BUS_STOP_NUMBER and as FAV_BUS_STOP.
        assertEquals(BusStopTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("K1", track.getStringExtra("ROUTE_NAME"));
        assertEquals("KL102", track.getStringExtra("BUS_STOP_NUMBER"));
        assertEquals("KL102", track.getStringExtra("FAV_BUS_STOP"));
        // The stop screen is built against a backend started just for it. The finally block stops
        // that backend even when an assertion fails.
        BackendServer server = TestBackend.start();
        try {
            BusStopTrackActivity stop = Robolectric.buildActivity(BusStopTrackActivity.class, track).setup().get();
            assertEquals("Masjid Jamek", ((TextView) stop.findViewById(R.id.bottom_sheet_title)).getText().toString());
        } finally {
            server.stop();
        }

        // With the favourite stop set to null, launch goes home again although the permission is
        // still granted.
        SharedPreferencesUtil.set(app, file, app.getString(R.string.shared_preferences_fav_bus_stop), null);
        assertEquals(HomeActivity.class.getName(), started(launch()));
    }

    @Test
    public void requiredNewerVersionAsksToUpdateOrCloses() {
        prefs.edit().putBoolean(SplashActivity.PREF_KEY_FIRST_START, false).commit();
        RemoteConfigValues.set(ForceUpdateChecker.KEY_UPDATE_REQUIRED, true);
        RemoteConfigValues.set(ForceUpdateChecker.KEY_CURRENT_VERSION, "1.0"); // the installed one
        // An update marked required but naming the installed version must not block: home opens
        // directly.
        assertEquals(HomeActivity.class.getName(), started(launch()));

        // A current version of 1.10, later than the installed 1.0, must make the splash show the
        // update dialog instead of going home.
        RemoteConfigValues.set(ForceUpdateChecker.KEY_CURRENT_VERSION, "1.10");
        RemoteConfigValues.set(ForceUpdateChecker.KEY_UPDATE_URL, "market://details?id=rider");
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click queued before the test reads the started
        // intent, an ACTION_VIEW on the configured update URL.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=rider", store.getDataString());

        splash = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the negative button, the splash must finish without starting anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }
}
