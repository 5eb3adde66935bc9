package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the home screen as the app starts it, a position fed to it, what its map and screen show. */
final class HomeScreen {

    private HomeScreen() { }

    /**
     * A later start: the first-start intro is already done. Android creates the manifest's content
     * providers when the app starts, Robolectric only when one is first asked for: Picasso's now.
     */
    static void laterStart() {
        app().getContentResolver()
            .acquireContentProviderClient("com.garvalia.brats.bus.app.rider.com.squareup.picasso").close();
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
            .putBoolean(SplashActivity.PREF_KEY_FIRST_START, false).commit();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A GPS position through Android's LocationManager (also its last known one). */
    static void feed(double[] at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at[0]);
        location.setLongitude(at[1]);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SplashActivity as Android starts it, then HomeActivity from the Intent the splash built. */
    static HomeActivity launchHome() {
        return startHome().get();
    }

    /** As launchHome, with the controller that recreates the screen as a rotation does. */
    static ActivityController<HomeActivity> startHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    static GoogleMap map(HomeActivity home) {
        return ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    static List<Marker> markers(GoogleMap map, Class<?> tagType) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (tagType.isInstance(marker.getTag())) {
                found.add(marker);
            }
        }
        return found;
    }

    /** True when a Snackbar in the activity shows the text (a replaced one may still be leaving). */
    static boolean snackbarShows(Activity activity, int text) {
        return hasText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean hasText(View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The class name of the next screen the activity started. */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
