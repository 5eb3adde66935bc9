package com.garvalia.brats.bus.app.rider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvalia.brats.bus.stub.server.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend stand-in behind the app's own server setting, and waits for its answers. */
public final class TestBackend {

    private TestBackend() { }

    /** Starts the backend stand-in on a free port and points the app's server setting at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        SettingsActivity.setServerHome(RuntimeEnvironment.getApplication(), server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
