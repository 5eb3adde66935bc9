/*
 * Runs the app once under Robolectric to see which screen it reaches at start. Control passes from
 * start, which chains activity launches, to settle after each launch and to screenshot at the end.
 * The backend server is stopped in the finally block even when something throws.
 */
package com.garvalia.brats.bus.app.rider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garvalia.brats.bus.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start (README "Start"), not part of the test suite: starts the backend stand-in, points
 * the server setting at it, launches the manifest's launcher activity as Android would, follows the
 * screens it starts, prints the one that shows and saves its screenshot as target/app-start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, so that activity's first requests can
        // already reach it.
        BackendServer server = TestBackend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Backend stand-in: " + server.url());
            // The launcher intent from the manifest, the same one a home screen would send.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Stops after five launches, so a chain of redirects cannot run forever, or sooner
            // when a screen starts nothing more.
            for (int hops = 0; intent != null && hops < 5; hops++) {
                // The activity class is loaded by name from the intent's component and built with
                // that intent, so extras passed between screens arrive as they would on a device.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                screen = controller.get();
                System.out.println("Started: " + screen.getClass().getName());
                try {
                    // setup drives create, start, post-create, resume and visible, as a real
                    // launch would.
                    controller.setup();
                    settle();
                } catch (Throwable t) {
                    System.out.println("Error in " + screen.getClass().getName() + ": " + t);
                    // On failure the loop stops, and the failing screen is the one printed and
                    // drawn.
                    break;
                }
                // Null when the screen started no activity, which ends the loop.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
            File png = new File("target/app-start.png");
            screenshot(screen, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets answers from the backend and delayed work arrive, for at most 3 s. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms each. The real sleep lets background threads deliver network
        // answers, and idleFor advances the main looper's clock by the same amount so posted and
        // delayed work runs.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void screenshot(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // A zero width means no layout pass has happened, so the view is measured at the display
        // size. The w360dp-h640dp-xhdpi qualifier makes that 720 by 1280 pixels: 360 and 640 dp at
        // density 2.
        if (decor.getWidth() == 0) {
            int w = screen.getResources().getDisplayMetrics().widthPixels;
            int h = screen.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target directory when it is missing, because FileOutputStream does not
        // create parent directories.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
