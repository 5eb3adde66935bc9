/*
 * Robolectric tests that open the home screen at Central Market against a stub backend, tap a POI
 * marker, and check the POI's info window and the content dialog it opens. A fresh backend starts
 * before each test and stops after it. openInfoWindow starts the home screen only on its first
 * call in a test and reuses it on later calls. A click on the returned window opens the dialog,
 * which awaitDialog finds by its "dialog" tag. The tests cover the dialog's tabs, text, image and
 * table, a recreate of the screen, and a POI with no content or no backend.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.HomeScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.evrencoskun.tableview.TableView;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.poi.Poi;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A POI's info window and its content dialog on the home map. */
@RunWith(RobolectricTestRunner.class)
public class PoiDialogTest {

    /** At Central Market. */
    static final double[] CENTRAL_MARKET = {3.1450, 101.6955};

    /**
     * Started before each test. The last test also stops it midway, so that the next content
     * request fails.
     */
    BackendServer backend;
    /**
     * Kept so the rotation test can recreate the activity through the same controller.
     */
    ActivityController<HomeActivity> controller;
    /**
     * JUnit builds a new test instance for each method, so this starts null in every test. The
     * null check in openInfoWindow uses that to run setup only once per test.
     */
    HomeActivity home;
    GoogleMap map;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        laterStart();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Home at Central Market with the POI markers loaded; opens the named POI's info window. */
    View openInfoWindow(String poi) {
        // On a second call in the same test, the home screen, map and markers are reused as they
        // are, even if the backend has since stopped.
        if (home == null) {
            grantLocation();
            feed(CENTRAL_MARKET);
            controller = startHome();
            home = controller.get();
            map = map(home);
            // Polls until both POI markers exist, so the title loop below can find the one asked
            // for.
            waitFor(() -> markers(map, Poi.class).size() == 2);
        }
        // Every marker with a matching title is clicked. An unknown name clicks nothing, and the
        // method then returns whatever info window the map already shows.
        for (Marker marker : markers(map, Poi.class)) {
            if (marker.getTitle().equals(poi)) {
                map.clickMarker(marker);
            }
        }
        return map.getInfoWindowView();
    }

    DialogFragment awaitDialog() {
        // The dialog fragment is added after the click, not during it, so this polls the fragment
        // manager until the tagged fragment appears.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Reads the cell_data text of each child of one table row, in column order. Every child must
     * hold an R.id.cell_data TextView.
     */
    static List<String> texts(ViewGroup row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i).findViewById(R.id.cell_data)).getText().toString());
        }
        return texts;
    }

    @Test
    public void infoWindowOpensTabsWithTextImageAndTable() {
        View window = openInfoWindow("Central Market");
        assertEquals("Central Market", ((TextView) window.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.view_details).getVisibility());
        // The click lands on the whole info window, not on the view_details label.
        window.performClick();

        View dialog = awaitDialog().getView();
        TabLayout tabs = dialog.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("About", tabs.getTabAt(0).getText().toString());
        assertEquals("Getting there", tabs.getTabAt(1).getText().toString());
        ViewPager pager = dialog.findViewById(R.id.pager);
        // The first pager page is the About tab. In its content layout, child 1 is the text, child
        // 2 the image and child 3 the table.
        ViewGroup content = pager.getChildAt(0).findViewById(R.id.poi_content_layout);
        assertEquals(View.GONE, content.findViewById(R.id.no_poi_content).getVisibility());
        assertEquals("Art deco market hall of 1888, now a centre for local crafts and food stalls.",
            ((TextView) content.getChildAt(1)).getText().toString());
        ImageView image = (PhotoView) content.getChildAt(2);
        // Picasso's dispatcher thread batches its results for 200 ms: let the clock run.
        waitFor(() -> {
            // Each poll moves the main looper clock on by 100 ms, so two polls already pass the
            // 200 ms batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        // The first child of the TableView holds the rows. Four rows means a header plus three
        // data rows: row 0 is the header, and row 3 is public holidays with an empty closing time.
        ViewGroup table = (ViewGroup) ((TableView) content.getChildAt(3)).getChildAt(0);
        assertEquals(4, table.getChildCount());
        assertEquals(List.of("Day", "Opens", "Closes"), texts((ViewGroup) table.getChildAt(0)));
        assertEquals(List.of("Public holidays", "10:00", ""), texts((ViewGroup) table.getChildAt(3)));
    }

    @Test
    public void dialogKeepsItsTabsAndTheirContentWhenTheScreenRotates() {
        openInfoWindow("Central Market").performClick();
        awaitDialog();
        // recreate() stands in for a rotation. home is reassigned so that awaitDialog searches the
        // new activity, where the dialog must come back under the same tag.
        home = controller.recreate().get();

        View dialog = awaitDialog().getView();
        assertEquals(2, ((TabLayout) dialog.findViewById(R.id.tab_layout)).getTabCount());
        ViewGroup content = ((ViewPager) dialog.findViewById(R.id.pager)).getChildAt(0)
            .findViewById(R.id.poi_content_layout);
        assertEquals(View.GONE, content.findViewById(R.id.no_poi_content).getVisibility());
        assertEquals("Art deco market hall of 1888, now a centre for local crafts and food stalls.",
            ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void poiWithoutContentShowsOneEmptyTabAndAFailedRequestTheMessage() {
        openInfoWindow("KL Tower").performClick();
        DialogFragment poiDialog = awaitDialog();
        View dialog = poiDialog.getView();
        TabLayout tabs = dialog.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        ViewPager pager = dialog.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.no_poi_content).getVisibility());
        // The KL Tower dialog is closed before the second click, so its fragment is not the tagged
        // one left on screen.
        poiDialog.dismiss();

        // Only the backend goes down. The home screen and its markers stay loaded, so the Central
        // Market click still works and only its content request fails.
        backend.stop();
        openInfoWindow("Central Market").performClick();
        waitFor(() -> snackbarShows(home, R.string.no_poi_information));
    }
}
