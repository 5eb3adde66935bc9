package com.garvalia.brats.bus.app.rider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.garvalia.brats.bus.stub.server.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend stand-in behind the app's own server setting, and waits for its answers. */
public final class TestBackend {

    private TestBackend() { }

    static {
        // On a phone Retrofit hands answers to the main looper; it picks that platform only on a VM
        // named Dalvik, so it is made to see one while its Platform class loads in this sandbox.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, TestBackend.class.getClassLoader());
            Field field = platform.getDeclaredField("PLATFORM");
            field.setAccessible(true);
            if (!field.get(null).getClass().getName().endsWith("$Android")) {
                throw new IllegalStateException("Retrofit was used before TestBackend: answers would not reach the main looper");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts the backend stand-in on a free port and points the app's server setting at it. */
    public static BackendServer start() throws IOException {
        freshSnackbarManager();
        // Snackbars leave without their slide animation, as on a phone with a spoken-feedback
        // service on: Robolectric's clock stands still, so the animation that lets a queued
        // Snackbar show would never end.
        AccessibilityServiceInfo spoken = new AccessibilityServiceInfo();
        spoken.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabledAccessibilityServiceList(List.of(spoken));
        BackendServer server = BackendServer.start(0);
        SettingsActivity.setServerHome(RuntimeEnvironment.getApplication(), server.url());
        return server;
    }

    /**
     * Material's SnackbarManager is one per process and queues each Snackbar behind the one it
     * holds as current; one left over from an earlier test in this JVM would hold back every later
     * Snackbar, so each test starts with a fresh one, as a new app process does.
     */
    private static void freshSnackbarManager() {
        try {
            Field field = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; answers arrive from OkHttp's threads. The
     * looper's clock moves on with the waiting, as a phone's does, so animations and delayed posts end.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the Snackbar shown in the activity, or null when none shows. */
    public static String snackbarText(Activity activity) {
        View text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
