/*
 * Robolectric tests of the information screens reached from the drawer: each is built with an
 * explicit Intent, set up, and given an idle main looper before checks. Screens backed by markdown
 * are checked through the HTML last loaded into their markdown view, and other screens by
 * searching their view tree for a text. LegalActivity is checked for switching between its cards
 * and a single document, across back presses and a recreation. SettingsActivity is checked for
 * saving the server address that later requests go to.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.feras.mdv.MarkdownView;

/** The drawer's information screens, each opened with the Intent the home screen builds. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        // Idling the main looper after setup runs work posted during creation, so content is in
        // place when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shownHtml(Activity activity) {
        MarkdownView markdownView = activity.findViewById(R.id.markdownView);
        // MarkdownView shows its content by loading HTML into a WebView, so the shadow's last
        // loadDataWithBaseURL data is the HTML on screen.
        return shadowOf(markdownView).getLastLoadDataWithBaseURL().data;
    }

    private static boolean showsText(View view, String text) {
        // Depth-first search: a TextView containing the text matches, and a ViewGroup is searched
        // child by child; the instanceof test in the loop condition stops the loop from running
        // for views that are not groups.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachLegalCardShowsItsDocumentAndBackReturnsToTheCardsThenCloses() {
        LegalActivity legal = open(LegalActivity.class);
        int[] cards = {R.id.copyright, R.id.terms_n_conditions, R.id.privacy_policy, R.id.software_license};
        int[] titles = {R.string.copyright_card_title, R.string.terms_n_conditions_card_title,
                R.string.privacy_policy_card_title, R.string.software_license_card_title};
        // cards and titles are parallel arrays, so index i pairs each card with its title.
        for (int i = 0; i < cards.length; i++) {
            legal.findViewById(cards[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String title = app.getString(titles[i]);
            assertEquals(title, legal.getTitle().toString());
            assertEquals(View.GONE, legal.findViewById(R.id.legal_options).getVisibility());
            // The heading is HTML, so the title is escaped before matching: a title such as "A &
            // B" appears as <h1>A &amp; B</h1>.
            assertTrue(shownHtml(legal).contains("<h1>" + title.replace("&", "&amp;") + "</h1>"));
            // Back first closes the document and brings back the cards and the screen's own title;
            // only the last back, with no document open, finishes the activity.
            legal.onBackPressed();
            assertEquals(View.VISIBLE, legal.findViewById(R.id.legal_options).getVisibility());
            assertEquals(app.getString(R.string.title_activity_legal), legal.getTitle().toString());
        }
        legal.onBackPressed();
        assertTrue(legal.isFinishing());
    }

    @Test
    public void anOpenLegalDocumentStaysThroughARotation() {
        ActivityController<LegalActivity> c = Robolectric.buildActivity(LegalActivity.class,
                new Intent(app, LegalActivity.class)).setup();
        c.get().findViewById(R.id.copyright).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LegalActivity legal = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Copyright", legal.getTitle().toString());
        assertEquals(View.GONE, legal.findViewById(R.id.legal_options).getVisibility());
        assertEquals(View.VISIBLE, legal.findViewById(R.id.content_frame).getVisibility());
        assertTrue(shownHtml(legal).contains("<h1>Copyright</h1>"));
    }

    @Test
    public void contactUsAndAboutShowTheirContent() {
        assertTrue(shownHtml(open(ContactUsActivity.class)).contains("<h1>Contact us</h1>"));
        AboutSitsActivity about = open(AboutSitsActivity.class);
        assertTrue(showsText(about.findViewById(android.R.id.content), app.getString(R.string.about_text)));
    }

    @Test
    public void serverHomeSavedInDeveloperSettingsServesTheNextRequest() throws Exception {
        BackendServer server = TestBackend.start();
        // A second server is started and stopped at once, so its URL is one where nothing answers;
        // saving it first shows that the settings screen displays the saved value and that the
        // later request uses the newly saved one.
        BackendServer stopped = BackendServer.start(0);
        stopped.stop(); // the server set before, on another port: nothing answers there any more
        try {
            SettingsActivity.setServerHome(app, stopped.url());
            SettingsActivity settings = open(SettingsActivity.class);
            EditText serverHome = settings.findViewById(R.id.server_home);
            assertEquals(stopped.url(), serverHome.getText().toString());
            serverHome.setText(server.url());
            settings.findViewById(R.id.save_server_home).performClick();
            // Saving the address finishes the settings screen.
            assertTrue(settings.isFinishing());

            RouteInfoActivity routes = open(RouteInfoActivity.class);
            ExpandableListView list = routes.findViewById(R.id.content_view);
            // The route list gets an adapter only after a response, which only the running server
            // can give, so groups here show that the new address was used.
            TestBackend.waitFor(() -> list.getExpandableListAdapter() != null);
            assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
        } finally {
            // Only the running server needs stopping here, because the other one was stopped just
            // after it started.
            server.stop();
        }
    }
}
