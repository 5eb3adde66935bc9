/*
 * Checks the announcement list against the test backend and the push-message path into that list.
 * The first test pages through today's posts, five a page and newest first, and watches the
 * progress rows the adapter inserts. It then points the app at a second backend seeded without
 * posts and pulls to refresh until the empty text shows. The second test feeds two push messages
 * to the messaging service and checks the notification's channel and title. It then follows the
 * notification's intent to the list scrolled to that post. title, pictures and pullDown read card
 * contents and drive the swipe gesture.
 */
package com.garvalia.brats.bus.app.rider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.adapter.AnnouncementAdapter;
import com.garvalia.brats.bus.app.rider.model.announcement.Announcement;
import com.garvalia.brats.bus.app.rider.services.CustomFirebaseMessagingService;
import com.garvalia.brats.bus.stub.server.BackendServer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Announcements: today's posts page by page from the backend stand-in, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every backend a test starts goes in here, so stopServers stops them all, including the
     * second one the paging test starts.
     */
    private final List<BackendServer> servers = new ArrayList<>();

    @After
    public void stopServers() {
        servers.forEach(BackendServer::stop);
    }

    @Test
    public void todaysPostsPageRefreshAndNoneForTheDay() throws Exception {
        servers.add(TestBackend.start());
        HomeActivity home = AppSteps.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        ((NavigationView) home.findViewById(R.id.default_nav_view)).getMenu().performIdentifierAction(R.id.nav_announcement, 0);
        // The drawer item only records the start of AnnouncementActivity; that intent is then
        // built into the activity and set up.
        AnnouncementActivity activity = AppSteps.open(AnnouncementActivity.class, AppSteps.started(AnnouncementActivity.class));
        RecyclerView list = activity.findViewById(R.id.announcement_recycler_view);
        AnnouncementAdapter adapter = (AnnouncementAdapter) list.getAdapter();
        List<Announcement> posts = adapter.getAnnouncements();

        // first page of today's posts (5 a page, newest first), the first card with its picture at MEDIUM width
        TestBackend.waitFor(() -> posts.size() == 5);
        // 1 means the first card's carousel shows one picture whose bitmap is 320 wide; pictures
        // returns -1 otherwise.
        assertEquals(1, pictures(list, 0));
        assertEquals("Ride safely", title(list, 0));
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // Clicking a card expands it: the full content shows and the short view is gone.
        card.performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.announcement_content_full).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.announcement_content_view_short).getVisibility());

        // the end of the list shows the progress row and loads the next page; an empty page ends paging
        List<Integer> progressRows = new ArrayList<>();
        // A null entry inserted into posts is a progress row, and its position is recorded; after
        // two page requests the list holds [5, 7], one row after the first five posts and one
        // after the two of the next page.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (posts.get(start) == null) progressRows.add(start);
            }
        });
        // Position 4 is the last card of the first page; reaching it loads the second page, which
        // brings the count to 7.
        list.scrollToPosition(4);
        TestBackend.waitFor(() -> posts.size() == 7 && !posts.contains(null));
        // Position 6 is now the end, so a third page is asked for; its progress row comes and goes
        // and the count stays 7, so that page was empty.
        list.scrollToPosition(6);
        TestBackend.waitFor(() -> progressRows.size() == 2 && !posts.contains(null));
        // The last post's title ends with today's date as yyyy-MM-dd, in the default time zone.
        assertEquals("Service notice " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), title(list, 6));
        assertEquals(1, pictures(list, 6));
        // postOrder must fall strictly from each post to the next, the newest-first order across
        // pages.
        for (int i = 1; i < posts.size(); i++) assertTrue(posts.get(i - 1).getPostOrder() > posts.get(i).getPostOrder());
        // A small scroll back and forth with a second of looper time must request no further page
        // once an empty page has come back.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(5, 7), progressRows);
        assertEquals(7, posts.size());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(3); // a card made for another post shows this one's pictures alone
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pictures(list, 3));

        // pulled down against a backend with no posts for the day: reloaded, empty, the empty text
        JsonObject seed = new JsonParser().parse(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        seed.add("posts", new JsonArray());
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.writeString(seedFile, seed.toString());
        System.setProperty("backend.seed", seedFile.toString());
        try {
            servers.add(BackendServer.start(0));
        } finally {
            // The property is cleared and the file deleted even if start throws, so no later test
            // sees either.
            System.clearProperty("backend.seed");
            Files.delete(seedFile);
        }
        // servers.get(1) is the empty backend; the app's server setting now points at it.
        SettingsActivity.setServerHome(app, servers.get(1).url());
        // The list is scrolled back to its top, so the pull starts there.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(activity.findViewById(R.id.swipe_container));
        // The refresh must clear every post and show the no_announcement text.
        TestBackend.waitFor(() -> posts.isEmpty()
                && activity.findViewById(R.id.no_announcement).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushMessagesNotifyOnAnnouncementChannelAndOpenTheLatestPost() throws Exception {
        servers.add(TestBackend.start());
        // Each message is delivered by building the service with the message's intent and starting
        // it once.
        for (String[] post : new String[][] {{"Feeder S1", "S1 links KL Sentral and Mid Valley."},
                {"Road works on Jalan Sultan", "K1 buses may be delayed near Jalan Sultan."}}) {
            RemoteMessage message = new RemoteMessage.Builder().setFrom("/topics/announcements")
                    .setData(Map.of("title", post[0], "body", post[1])).build();
            Robolectric.buildService(CustomFirebaseMessagingService.class,
                    message.toIntent(app, CustomFirebaseMessagingService.class)).create().startCommand(0, 1);
        }

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The first notification Robolectric records must carry the second message's title.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.announcement_channel_id), notification.getChannelId());
        // The channel named by the app's announcement_channel_id string must also exist in the
        // manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Road works on Jalan Sultan", notification.extras.getString(Notification.EXTRA_TITLE));

        // tapping it opens the list at the second message's post (on the second page of the day)
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), opened.getComponent().getClassName());
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.announcement_recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Seven items are the first page of five and the second page of two; the second message's
        // post sits at index 5, the first of the second page, and the test waits until that item
        // is fully on screen.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 7
                && layout.findFirstCompletelyVisibleItemPosition() <= 5
                && layout.findLastCompletelyVisibleItemPosition() >= 5);
        assertEquals("Road works on Jalan Sultan", title(list, 5));
    }

    private static String title(RecyclerView list, int position) {
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) card.findViewById(R.id.announcement_title)).getText().toString();
    }

    /** Pictures in the card's carousel once every download has ended: -1 when it shows none. */
    private static int pictures(RecyclerView list, int position) throws Exception {
        // SERIAL_EXECUTOR runs one task at a time in order, so the countdown runs only after the
        // tasks queued before it; the wait is capped at 10 seconds.
        CountDownLatch downloaded = new CountDownLatch(1); // runs after the downloads queued before it
        AsyncTask.SERIAL_EXECUTOR.execute(downloaded::countDown);
        downloaded.await(10, TimeUnit.SECONDS);
        // Idling the main looper then lets the finished downloads reach their views.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup carousel = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.carouselView);
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        // -1 covers both a hidden carousel and one with no pages yet.
        if (carousel.getVisibility() != View.VISIBLE || pager.getChildCount() == 0) return -1;
        Drawable image = ((ImageView) pager.getChildAt(0)).getDrawable(); // MEDIUM pictures are 320 wide
        // Otherwise the result is the pager adapter's count, but only when the first page's bitmap
        // is 320 wide.
        return ((BitmapDrawable) image).getBitmap().getWidth() == 320 ? pager.getAdapter().getCount() : -1;
    }

    /** A finger pulling the list down from its top, as for a refresh. */
    private static void pullDown(View view) throws Exception {
        // All events share the down time t: the finger goes down at y 10 in the horizontal middle,
        // moves 40 pixels every 10 ms ten times, and lifts at y 410 at t + 110, a 400-pixel drag.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 10 + 40 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 410, 0));
        // A second of looper time lets the spinner's animation run out before its end step is
        // called by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric's runner ends the spinner's animation without View.onAnimationEnd, where the
        // spinner calls the refresh listener: that framework step is done here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected in View, so reflection has to open it before it can be
        // called.
        animationEnd.setAccessible(true);
        animationEnd.invoke(((ViewGroup) view).getChildAt(1));
    }
}
