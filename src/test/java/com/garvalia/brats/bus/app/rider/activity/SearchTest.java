/*
 * Drives SearchActivity under Robolectric against a backend server that TestBackend starts before
 * each test and that is stopped after it. Each test submits queries through the action bar's
 * SearchView, then reads the visible texts, the empty-state views, the snackbar and the intents
 * the activity starts. The menu is looked up only after setup and a first frame. Each search waits
 * for both progress bars to disappear, so assertions see settled lists. Suggestions are read back
 * through SearchManager using the searchable configuration SearchActivity declares.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.Screens.click;
import static com.garvalia.brats.bus.app.rider.activity.Screens.frame;
import static com.garvalia.brats.bus.app.rider.activity.Screens.shown;
import static com.garvalia.brats.bus.app.rider.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.stub.server.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search opened by the home screen's search button, and the routes near a landmark. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private SearchActivity activity;
    /**
     * Action bar menu holding the search and clear-history items; search() and the history test
     * both use it.
     */
    private Menu menu;

    @Before
    public void openSearch() throws Exception {
        server = TestBackend.start();
        // as HomeActivity's search button builds it
        Intent intent = new Intent(app, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_SEARCH);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A frame runs before the lookup so the action bar's views are laid out and shown, since
        // get(0) needs at least one shown ActionMenuView.
        frame();
        menu = shown(activity.getWindow().getDecorView(), ActionMenuView.class).get(0).getMenu();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Submits a query in the action bar's search view and waits until both result lists are settled. */
    private void search(String query) {
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, true);
        // It waits on both progress bars, because the route and landmark lists settle separately.
        // frame() then lays out the finished lists before texts() reads them.
        waitFor(() -> activity.findViewById(R.id.route_progress_bar).getVisibility() == View.GONE
                && activity.findViewById(R.id.landmark_progress_bar).getVisibility() == View.GONE);
        frame();
    }

    private static boolean isShown(SearchActivity activity, int id) {
        // View.isShown is true only when the view and every ancestor are visible and attached to a
        // window, so a hidden parent makes it false.
        return activity.findViewById(id).isShown();
    }

    @Test
    public void queryListsMatchingRoutesAndLandmarks() {
        search("KLCC");
        List<String> shown = texts(activity);
        // KLCC must match route K2 and the landmark KLCC Park with its address, while K1 stays
        // out, so the route list is filtered by the query.
        assertTrue(shown.containsAll(List.of("K2", "KLCC - Bukit Bintang", "KLCC Park", "Jalan Ampang, 50088 Kuala Lumpur")));
        assertFalse(shown.contains("K1"));

        search("Zoo Negara");
        // A query matching nothing shows both empty-state views, and K2 from the previous search
        // must be gone.
        assertTrue(isShown(activity, R.id.no_route_found) && isShown(activity, R.id.no_landmark_found));
        assertFalse(texts(activity).contains("K2"));

        // A null active network makes the connectivity shadow report no connection. The query that
        // matched before must then end in the snackbar and both empty states.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("KLCC");
        waitFor(() -> "No network connection".equals(snackbarText(activity)));
        assertTrue(isShown(activity, R.id.no_route_found) && isShown(activity, R.id.no_landmark_found));
    }

    @Test
    public void resultsOpenRouteTrackingAndRoutesNearALandmark() {
        search("KLCC");
        click(activity, "K2");
        // Robolectric records started intents instead of launching them, so the route result is
        // checked through its intent: RouteTrackActivity, the route name and ACTION_SEARCH kept as
        // action.
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("K2", track.getStringExtra("ROUTE_NAME"));
        assertEquals(Intent.ACTION_SEARCH, track.getAction());

        click(activity, "KLCC Park");
        Intent near = shadowOf(activity).getNextStartedActivity();
        // The landmark's recorded intent is built into a LandmarkRoutesActivity here, so the test
        // can see what that screen shows.
        LandmarkRoutesActivity routes = Robolectric.buildActivity(LandmarkRoutesActivity.class, near).setup().get();
        waitFor(() -> routes.findViewById(R.id.route_progress_bar).getVisibility() == View.GONE);
        frame();
        // Title and subtitle must carry the landmark's name and address from the search result.
        assertEquals("KLCC Park", routes.getSupportActionBar().getTitle());
        assertEquals("Jalan Ampang, 50088 Kuala Lumpur", routes.getSupportActionBar().getSubtitle());
        // only K2 has a stop (KLCC) within 0.5 km of the park
        List<String> shown = texts(routes);
        assertTrue(shown.contains("K2"));
        assertFalse(shown.contains("K1") || shown.contains("K3"));
    }

    /** The recent queries the search view's suggestions show for what is typed, as SearchManager asks for them. */
    private List<String> suggestions(String typed) throws Exception {
        PackageManager pm = app.getPackageManager();
        // SearchableInfo is built from the meta-data SearchActivity declares in the manifest, so
        // the suggestions come from the provider that configuration names.
        SearchableInfo searchable = SearchableInfo.getActivityMetaData(app,
                pm.getActivityInfo(new ComponentName(app, SearchActivity.class), PackageManager.GET_META_DATA), 0);
        List<String> found = new ArrayList<>();
        try (Cursor cursor = ((SearchManager) app.getSystemService(Context.SEARCH_SERVICE)).getSuggestions(searchable, typed)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's cursor
                // lacks the text-1 column, failing the test instead of reading a wrong column.
                found.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        return found;
    }

    @Test
    public void submittedQueriesAreOfferedAgainUntilHistoryIsCleared() throws Exception {
        search("KLCC");
        search("Bukit");
        waitFor(() -> {
            try {
                // suggestions throws checked exceptions, which the polled condition cannot
                // declare, so they are rethrown as AssertionError to fail the test rather than be
                // swallowed.
                return suggestions("").containsAll(List.of("KLCC", "Bukit"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Typing "Bu" narrows the entries to that prefix, so KLCC drops out and only Bukit
        // remains.
        assertEquals(List.of("Bukit"), suggestions("Bu"));

        // The clear-history item is run as if chosen, and afterwards not even the empty query
        // returns entries.
        menu.performIdentifierAction(R.id.action_clear_history, 0);
        assertEquals(List.of(), suggestions(""));
    }
}
