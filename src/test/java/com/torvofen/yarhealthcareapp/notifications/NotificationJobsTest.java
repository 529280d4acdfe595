/*
 * Runs the app from launch against a stub backend and checks how notifications behave: tapping one
 * in the notifications tab, a medication push, and submitting feedback. Before each test, the app
 * starts with a stored login for patient 100001 and follows its launch screens until it reaches
 * the bottom-navigation home. The tests then drive that home's notifications tab, or the messaging
 * service directly. Read flags and stored feedback are checked in the backend's JSON data, which
 * the app's requests change. After each test, the backend stops and the Room singleton is closed
 * and cleared, so the next launch opens a fresh database.
 */
package com.torvofen.yarhealthcareapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * From the start: the notifications tab (a tapped one opens its screen and is read:
 * medication, radiology results, an invoice's appointment), a medication push, and feedback.
 */
@RunWith(StartRunner.class)
public class NotificationJobsTest {
    /**
     * Stub backend whose data the tests read and edit directly. It stays null if startBackend
     * threw, which is why the teardown checks it.
     */
    private Backend backend;
    /**
     * The last screen reached from launch. openTab and shown() work through its fragment
     * container.
     */
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        // The last of the returned screens is the one the app came to rest on.
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        home = (FragmentActivity) screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
        // The condition is never true, so this only runs the main looper for about 800 ms. That
        // lets the home screen's start-up work settle, and the false result is ignored.
        await(() -> false, 800);
    }

    @After
    public void stopBackend() throws Exception {
        if (backend != null) backend.stop();
        // The public static instance field is found by reflection from the app package prefix.
        // Clearing it stops the next test from reusing a closed database.
        Field db = Class.forName(StartHarness.APP + "roomDB.DSFHRoomDatabase").getField("instance");
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
    }

    @Test
    public void tappedNotificationOpensItsScreenAndLeavesTheUnreadList() throws Exception {
        NotificationFragment tab = openTab();
        // 100001's two unread notifications, newest first; the read one and 100002's are left out.
        assertTrue(await(() -> tab.notificationsList.size() == 2, 60000));
        // Index 0 is the newest, so the MEDICATION notification must sort first.
        assertEquals("MEDICATION", ((NotificationList) tab.notificationsList.get(0)).getNotificationTitle());

        // Both lists use cardViewRawFeedback as a row's click target.
        row(tab.notificationsRecycler, 0).findViewById(R.id.cardViewRawFeedback).performClick();
        // Robolectric only records the started intent without launching it, so the test checks the
        // intent itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewAllMedicationActivity.class.getName(), next.getComponent().getClassName());
        // 5001 is the tapped notification's id, passed to the medication screen.
        assertEquals(5001, next.getIntExtra("notificationID", 0));

        // Marking read goes through a backend request, so the stub's stored record is polled until
        // its flag flips.
        assertTrue(await(() -> backend.find("notifications", "notificationId", "5001").get("read").getAsBoolean(), 60000));
        assertTrue(await(() -> tab.notificationsList.size() == 1, 60000));
        assertEquals(5002, ((NotificationList) tab.notificationsList.get(0)).getNotificationId());
        // Only the tapped notification is marked; record 5005 keeps read false.
        assertFalse(backend.find("notifications", "notificationId", "5005").get("read").getAsBoolean());
    }

    @Test
    public void feedbackIsStoredAndTheRequestLeavesTheFeedbackList() throws Exception {
        NotificationFragment tab = openTab();
        // Switches the fragment to its feedback list, which should hold exactly one pending
        // request.
        tab.feedbackTab.performClick();
        assertTrue(await(() -> tab.feedbackList.size() == 1, 60000));
        row(tab.feedbackRecycler, 0).findViewById(R.id.cardViewRawFeedback).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is built into a real activity here, so its extras reach
        // FeedbackActivity.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

        ((RatingBar) feedback.findViewById(R.id.ratingFeedback)).setRating(4);
        ((EditText) feedback.findViewById(R.id.edtFeedbackInput)).setText("Short wait, clear advice.");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Submitting marks request 5004 read and stores the rating and remark in the stub's
        // feedback array.
        assertTrue(await(() -> backend.find("notifications", "notificationId", "5004").get("read").getAsBoolean(), 60000));
        JsonObject stored = backend.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals(4, stored.get("rating").getAsInt());
        assertEquals("Short wait, clear advice.", stored.get("remark").getAsString());
        assertEquals(5004, stored.get("notificationId").getAsInt());
        // A one-element array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] back = new Intent[1]; // the app goes home once it has the mark-read answer
        assertTrue(await(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 60000));
        // Drops the package prefix so that only the simple class name is compared.
        assertEquals("MainActivityBottomNavigation", back[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // Opened again, the feedback tab has nothing pending.
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(2).performClick();
        // Child 2 selects another tab. Waiting until the notifications fragment is gone makes
        // openTab return a newly shown fragment instead of the old one.
        assertTrue(await(() -> !(shown() instanceof NotificationFragment), 60000));
        NotificationFragment again = openTab();
        again.feedbackTab.performClick();
        // The empty-state text turning visible shows that the reload has finished.
        assertTrue(await(() -> again.noFeedbackText.getVisibility() == android.view.View.VISIBLE, 60000));
        assertTrue(again.feedbackList.isEmpty());
    }

    @Test
    public void medicationPushOpensTheMedicationScreenWhichMarksItRead() throws Exception {
        // Calls onMessageReceived directly with a built RemoteMessage, skipping the RECEIVE-intent
        // path.
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("fcm").setData(Map.of("notification_title", "MEDICATION", "commonid", "90011",
                "notification_id", "5001", "title", "Medication", "body", "Your Amlodipine refill is ready for pick-up.")).build());
        NotificationManager shown = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent is what a tap would start, so building the activity
        // from it acts out the tap.
        Intent open = shadowOf(shadowOf(shown).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ViewAllMedicationActivity medication = Robolectric.buildActivity(ViewAllMedicationActivity.class, open).setup().get();
        assertTrue(await(() -> medication.currentMedications.size() > 0, 60000));
        assertTrue(await(() -> backend.find("notifications", "notificationId", "5001").get("read").getAsBoolean(), 60000));
    }

    @Test
    public void radiologyNotificationOpensTheRadiologyResults() throws Exception {
        // A RADIOLOGY notification is seeded with commonId 0.
        Activity results = tapNew("RADIOLOGY", 0, ViewAllRadiologyActivityNew.class);
        assertTrue(await(() -> ((ViewAllRadiologyActivityNew) results).adapter != null, 60000)); // its list answered
    }

    /**
     * An INVOICE notification carries the appointment's apptAllocationId as its commonId. The
     * first appointment found for 100001 is used.
     */
    @Test
    public void invoiceNotificationOpensItsAppointment() throws Exception {
        JsonObject booked = backend.find("appointments", "mrno", "100001");
        ConfirmAppointmentActivity details = (ConfirmAppointmentActivity) tapNew("INVOICE", booked.get("apptAllocationId").getAsInt(), ConfirmAppointmentActivity.class);
        assertTrue(await(() -> details.appointment != null, 60000));
        // intValue unboxes the id the screen loaded so it can be compared with the seeded one.
        assertEquals(booked.get("apptAllocationId").getAsInt(), details.appointment.getApptAllocationId().intValue());
    }

    @Test
    public void insuranceApprovedNotificationOpensTheHomeScreen() throws Exception {
        // The only checks are inside tapNew: the target screen, and that the notification becomes
        // read.
        tapNew("INSURANCEAPPROVED", 0, MainActivityBottomNavigation.class);
    }

    /** A new notification (id 5010) with this title, tapped as the newest in the tab: its screen opens and it is read. */
    private Activity tapNew(String title, int commonId, Class<? extends Activity> screen) throws Exception {
        // Copies 5002 so the new record keeps that notification's owner and other fields. deepCopy
        // leaves the seeded 5002 unchanged.
        JsonObject n = backend.find("notifications", "notificationId", "5002").deepCopy();
        n.addProperty("notificationId", 5010);
        n.addProperty("title", title);
        n.addProperty("commonId", commonId);
        // A later dateUTC makes the new record the newest, so it appears at row 0.
        n.addProperty("dateUTC", "11-12-2026 09:00:00"); // after the seeded ones
        // The record is added straight to the stub data before openTab, because the tab loads its
        // list when shown.
        backend.data.getAsJsonArray("notifications").add(n);
        NotificationFragment tab = openTab();
        // Three means the two seeded unread notifications plus the new one.
        assertTrue(await(() -> tab.notificationsList.size() == 3, 60000));
        row(tab.notificationsRecycler, 0).findViewById(R.id.cardViewRawFeedback).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // n is the same object held in the backend data, so its read flag changes in place.
        // Marking it read brings the list back down to 2.
        assertTrue(await(() -> n.get("read").getAsBoolean() && tab.notificationsList.size() == 2, 60000));
        return opened;
    }

    /**
     * Child 3 of the bottom navigation is the notifications tab. Waiting for the resumed state
     * gives its lists time to start loading.
     */
    private NotificationFragment openTab() throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(3).performClick();
        assertTrue(await(() -> shown() instanceof NotificationFragment && shown().isResumed(), 60000));
        return (NotificationFragment) shown();
    }

    /**
     * Without an explicit measure and layout, the RecyclerView makes no view holders, and
     * findViewHolderForAdapterPosition returns null. The 480 by 2000 bounds leave room for the
     * first rows.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The container holds whichever tab's fragment is currently shown.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Each round runs 50 ms of queued main-looper work and then checks the condition. It then
     * sleeps 20 ms of real time so background network calls can progress. The deadline is
     * wall-clock time, and the method returns false when it passes.
     */
    private static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
