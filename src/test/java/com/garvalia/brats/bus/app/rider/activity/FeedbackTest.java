/*
 * Robolectric tests that drive FeedbackActivity for a signed-in rider against a BackendServer
 * started before each test and stopped after it. Each test reaches the activity through the gate,
 * then works on it by fragment tag: "feedback_categories" holds the category ListView,
 * "feedback_form" holds the form with its route Spinner, and "feedback_result" appears once a
 * submission has been answered. Helpers tap category rows, fill the form the same way every time,
 * and read the server's private list of kept feedback by reflection, so assertions can compare
 * what the UI sent with what the server stored. Lifecycle tests pause, stop, restart and recreate
 * the activity through its controller while requests are outstanding.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.controller;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.open;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.openGate;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.signedIn;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.started;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategory;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;
import com.garvalia.brats.bus.stub.server.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Feedback, signed in, from the drawer's feedback item through the gate. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Used to resolve string resources so they can be compared with snackbar texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signInToTheStandIn() throws Exception {
        // A new server per test means the kept-feedback list starts empty, which the submit test
        // relies on when it expects zero entries and then exactly one; signing in after the start
        // sends the login to this server.
        server = TestBackend.start();
        signedIn("rider@example.com", "rider123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesFromTheServerOpenAFormWithAllRoutes() {
        FeedbackActivity f = openFeedback();
        assertEquals(List.of("Bus service", "Bus stop", "This app"), names(list(f).getAdapter()));
        // Row 0 has children, so picking it swaps the list for its two subcategories instead of
        // opening the form; picking the second of those opens the form, titled with that name and
        // with a route spinner whose first entry is a prompt.
        pick(f, 0);
        assertEquals(List.of("Late or missing bus", "Driver"), names(list(f).getAdapter()));
        pick(f, 1);
        assertEquals("Driver", ((TextView) f.findViewById(R.id.feedback_title)).getText().toString());
        assertEquals(List.of("Select route", "K1", "K2", "K3", "S1"), names(routes(f).getAdapter()));
    }

    @Test
    public void submitNeedsARouteThenTheServerKeepsTheFeedback() throws Exception {
        FeedbackActivity f = openFeedback();
        pick(f, 1);
        // With the spinner still on its prompt (position 0), the submit is refused locally: the
        // snackbar shows the no-route message and nothing reaches the server.
        tap(f.findViewById(R.id.submit_button));
        assertEquals(app.getString(R.string.no_route_selected), snackbarText(f));
        assertTrue(kept().isEmpty());

        fillAndSubmit(f);
        waitFor(() -> f.getSupportFragmentManager().findFragmentByTag("feedback_result") != null);
        // The stored map mirrors fillAndSubmit's choices: top-level row 1 ("Bus stop") gives
        // category STOP, spinner position 2 (K2) is sent as RKL02, and the fifth face (child index
        // 4) gives rating 5.
        assertEquals("{kind=feedback, code=FB00001, category=STOP, route=RKL02, rating=5, content=Roof leaks}",
                kept().get(0).get("feedback").toString());

        // the server refuses a session it does not know
        f.onBackPressed();
        // Back from the result shows the category list again, so row 1 can be picked to reopen the
        // form.
        pick(f, 1);
        // Replacing the saved token with one the server never issued makes the next submit use
        // that session; the rejection must show as the unsuccessful snackbar, and the kept list
        // must stay at one entry.
        NetworkInterface.getInstance().saveToken(new SecurityToken("unknown", "unknown", 3600), app);
        fillAndSubmit(f);
        waitFor(() -> app.getString(R.string.feedback_submit_unsuccessful).equals(snackbarText(f)));
        assertEquals(1, kept().size());
    }

    @Test
    public void backFromTheCategoriesGoesHome() {
        openFeedback().onBackPressed();
        // Back on the top-level list leaves the activity and starts HomeActivity.
        started(HomeActivity.class);
    }

    @Test
    public void rotationsKeepTheListsAndTheFormAndBackStillGoesHome() {
        openGate(FeedbackActivity.class);
        ActivityController<FeedbackActivity> c = controller(FeedbackActivity.class);
        // The list must exist before the first recreate, so the rotation happens with categories
        // already loaded.
        waitFor(() -> c.get().findViewById(R.id.feedback_list) != null);
        FeedbackActivity f = c.recreate().get();
        assertEquals(List.of("Bus service", "Bus stop", "This app"), names(list(f).getAdapter()));
        pick(f, 0);
        pick(f, 1);
        // The second recreation happens with the form open two levels deep; the form must come
        // back with its title, and its spinner must refill past the prompt entry.
        FeedbackActivity form = c.recreate().get();
        assertEquals("Driver", ((TextView) form.findViewById(R.id.feedback_title)).getText().toString());
        waitFor(() -> routes(form).getCount() > 1);
        // Three back presses unwind the form, the subcategory list and the top-level list, the
        // last one leaving for HomeActivity.
        for (int i = 0; i < 3; i++) {
            form.onBackPressed();
        }
        started(HomeActivity.class);
    }

    @Test
    public void answersThatComeWhileTheAppIsAwayShowWhenItReturns() throws Exception {
        openGate(FeedbackActivity.class);
        final ActivityController<FeedbackActivity> c;
        synchronized (server) { // the stand-in answers once the rider has left
            // Building, pausing and stopping inside the block means any code that synchronizes on
            // the server object cannot proceed until the activity is already stopped.
            c = controller(FeedbackActivity.class).pause().stop();
        }
        // The categories fragment is added while the activity is stopped; after restart and resume
        // its list must still hold the three categories.
        waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("feedback_categories") != null);
        FeedbackActivity f = c.restart().resume().get();
        assertEquals(List.of("Bus service", "Bus stop", "This app"), names(list(f).getAdapter()));

        pick(f, 1);
        // Same pattern for the submission: the request goes out and the activity stops before the
        // answer can be handled, so the result fragment is added while stopped; after resuming,
        // its back-home button must be visible and exactly one feedback kept.
        synchronized (server) {
            fillAndSubmit(f);
            c.pause().stop();
        }
        waitFor(() -> f.getSupportFragmentManager().findFragmentByTag("feedback_result") != null);
        c.restart().resume();
        assertTrue(f.findViewById(R.id.back_home_button).isShown());
        assertEquals(1, kept().size());
    }

    // ---------------------------------------------------------------- helpers

    /** The drawer's feedback item opens the gate, which passes a signed-in rider on to FeedbackActivity. */
    private static FeedbackActivity openFeedback() {
        openGate(FeedbackActivity.class);
        FeedbackActivity f = open(FeedbackActivity.class, started(FeedbackActivity.class));
        // Returns only once the category list is inflated, so callers can read the list fragment
        // straight away.
        waitFor(() -> f.findViewById(R.id.feedback_list) != null);
        return f;
    }

    private static ListView list(FeedbackActivity f) {
        // The categories fragment's root view is the ListView itself, hence the direct cast.
        return (ListView) f.getSupportFragmentManager().findFragmentByTag("feedback_categories").getView();
    }

    private static Spinner routes(FeedbackActivity f) {
        return (Spinner) f.getSupportFragmentManager().findFragmentByTag("feedback_form").getView().findViewById(R.id.route_list);
    }

    /** Taps a category row as the list shows it. */
    private static void pick(FeedbackActivity f, int position) {
        ListView list = list(f);
        // The row view is built from the adapter as the list would draw it, and that view is
        // tapped.
        tap(list.getAdapter().getView(position, null, list));
        // Only a leaf category opens the form; then the spinner is awaited until it holds more
        // than its prompt, meaning routes have loaded. A parent category just swaps the list, so
        // there is nothing to wait for.
        if (f.getSupportFragmentManager().findFragmentByTag("feedback_form") != null) {
            waitFor(() -> routes(f).getCount() > 1);
        }
    }

    /** Route K2, the happiest face, a comment, then submit. */
    private static void fillAndSubmit(FeedbackActivity f) {
        // Position 2 is K2: the prompt sits at 0 and K1 at 1.
        routes(f).setSelection(2);
        tap(((ViewGroup) f.findViewById(R.id.smile_rating)).getChildAt(4));
        ((TextView) f.findViewById(R.id.comment)).setText("Roof leaks");
        tap(f.findViewById(R.id.submit_button));
    }

    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Category lists hold FeedbackCategory items, compared by name; the route spinner's
            // items are compared by toString, e.g. the prompt "Select route".
            names.add(item instanceof FeedbackCategory ? ((FeedbackCategory) item).getName() : item.toString());
        }
        return names;
    }

    /** What the stand-in kept of the posted feedback. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> kept() throws ReflectiveOperationException {
        // BackendServer has no accessor for kept feedback, so the private field is read; Field.get
        // returns the server's own list object, so each call sees entries added since.
        Field feedbacks = BackendServer.class.getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        return (List<Map<String, Object>>) feedbacks.get(server);
    }
}
