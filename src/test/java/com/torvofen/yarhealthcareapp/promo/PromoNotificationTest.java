/*
 * Launches the app against a fresh stub backend as remembered patient 100001, lands on the
 * bottom-navigation home, and checks where promotion and health-education notifications lead.
 * Three tests add one notification to the backend's data and go through tapNew, which opens the
 * notifications tab, taps the newest row, starts the screen that tap asked for and waits until the
 * notification is read and leaves the list. The push test hands a message straight to the
 * messaging service and opens the intent of the notification it posts. The Room database singleton
 * is closed and cleared after every test.
 */
package com.torvofen.yarhealthcareapp.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.google.firebase.messaging.RemoteMessage;
import com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * The promotion notifications' ways in: a new promotion, new health education and education for a service, tapped in
 * the notifications tab (each screen opens and the notification is read), and education for a service as a push.
 */
@RunWith(StartRunner.class)
public class PromoNotificationTest {
    private Backend backend;
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        // Remote config must name the stub's URL before launch, so the app's requests reach this
        // test's backend.
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        home = (FragmentActivity) screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
    }

    @After
    public void stopBackend() throws Exception {
        if (backend != null) backend.stop();
        // The Room singleton sits in a static `instance` field reached by reflection; it is closed
        // and set to null so the next test's launch does not find this test's database there.
        Field db = Class.forName(StartHarness.APP + "roomDB.DSFHRoomDatabase").getField("instance");
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
    }

    @Test
    public void promotionNotificationOpensThePromotionsList() throws Exception {
        ViewAllPromotionsActivity list = (ViewAllPromotionsActivity) tapNew("PROMOTIONADDED", 0, ViewAllPromotionsActivity.class);
        assertTrue(list.isPromotion);
        // Promotions arrive from the backend after setup, so the adapter is polled for up to 60
        // seconds until it exists and holds two rows.
        assertTrue(PromoJobsTest.await(() -> list.promotionsAdapter != null && list.promotionsAdapter.getItemCount() == 2, 60000)); // 601 and 603
    }

    @Test
    public void educationNotificationOpensTheEducationList() throws Exception {
        ViewAllPromotionsActivity list = (ViewAllPromotionsActivity) tapNew("HEALTHEDUCATIONADDED", 0, ViewAllPromotionsActivity.class);
        assertTrue(PromoJobsTest.await(() -> list.healthEducationAdapter != null && list.healthEducationAdapter.getItemCount() == 1, 60000));
        assertEquals("Living with high blood pressure", ((TextView) PromoJobsTest.row(list.promotionsList, 0).findViewById(R.id.txtCode)).getText().toString());
    }

    @Test
    public void serviceEducationNotificationOpensItsMaterial() throws Exception {
        WebviewActivity page = (WebviewActivity) tapNew("HEALTHEDUCATION", 5101, WebviewActivity.class);
        // The shadow WebView records the last URL it was given, so polling it shows when the
        // material's address has been loaded.
        assertTrue(PromoJobsTest.await(() -> (backend.baseUrl() + "/EducationMaterial/echo-preparation.html").equals(shadowOf(page.webView).getLastLoadedUrl()), 60000));
        assertEquals(View.VISIBLE, page.webView.getVisibility());
    }

    @Test
    public void serviceEducationPushOpensItsMaterial() throws Exception {
        // The service is built by Robolectric and its handler called directly, so no FCM delivery
        // takes place.
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("fcm").setData(Map.of("notification_title", "HEALTHEDUCATION", "commonid", "5101",
                "notification_id", "5010", "title", "Health education", "body", "Read before your echocardiogram.")).build());
        NotificationManager shown = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's PendingIntent is unwrapped to the Intent it would start, and
        // the page is built from that Intent as a tap would.
        Intent open = shadowOf(shadowOf(shown).getAllNotifications().get(0).contentIntent).getSavedIntent();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        assertEquals("100001", page.mrn);
        assertTrue(PromoJobsTest.await(() -> (backend.baseUrl() + "/EducationMaterial/echo-preparation.html").equals(shadowOf(page.webView).getLastLoadedUrl()), 60000));
    }

    /** A new notification (id 5010) with this title, tapped as the newest in the tab: its screen opens and it is read. */
    private Activity tapNew(String title, int commonId, Class<? extends Activity> screen) throws Exception {
        // Copying seeded notification 5002 keeps every field the tab reads; deepCopy leaves the
        // seeded entry unchanged.
        JsonObject n = backend.find("notifications", "notificationId", "5002").deepCopy();
        n.addProperty("notificationId", 5010);
        n.addProperty("title", title);
        n.addProperty("commonId", commonId);
        n.addProperty("dateUTC", "11-12-2026 09:00:00"); // after the seeded ones
        backend.data.getAsJsonArray("notifications").add(n);
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(3).performClick();
        // Child 3 of the bottom bar opens the notifications tab; it is ready once the container
        // holds a resumed NotificationFragment.
        assertTrue(PromoJobsTest.await(() -> shown() instanceof NotificationFragment && shown().isResumed(), 60000));
        NotificationFragment tab = (NotificationFragment) shown();
        assertTrue(PromoJobsTest.await(() -> tab.notificationsList.size() == 3, 60000));
        // Row 0 is the newest one, which is why the copy gets a later date than the seeded
        // notifications.
        PromoJobsTest.row(tab.notificationsRecycler, 0).findViewById(R.id.cardViewRawFeedback).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // n is the very object placed in the backend's data, so its read flag turns true when the
        // app marks it read; the tab must then list two.
        assertTrue(PromoJobsTest.await(() -> n.get("read").getAsBoolean() && tab.notificationsList.size() == 2, 60000));
        return opened;
    }

    /**
     * Fragment now in the home container, or null before any is added.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
