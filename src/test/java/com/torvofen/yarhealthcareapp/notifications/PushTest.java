package com.torvofen.yarhealthcareapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import stubs.backend.Notifications;

/** A push message is shown, and its tap opens its screen; the device's push token. */
@RunWith(StartRunner.class)
public class PushTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        Field db = Class.forName(StartHarness.APP + "roomDB.DSFHRoomDatabase").getField("instance");
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
    }

    @Test
    public void aPushShowsItsNotificationAndItsTapOpensItsScreen() throws Exception {
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        assertEquals("MainActivityBottomNavigation", screens.get(screens.size() - 1).getClass().getSimpleName());
        // The token this device gave when 100001 signed in (the token test follows that part).
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        backend.find("patients", "mrno", "100001").addProperty("pushToken", token);

        // A payment notice opens the appointment it names, and is read.
        String appointment = null;
        for (JsonElement e : backend.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("mrno").getAsString().equals("100001") && a.get("physicianId").getAsString().equals("302")) appointment = a.get("apptAllocationId").getAsString();
        }
        JsonObject paid = raise("PAYMENT", 0, "Your payment for Dr. Huda Karim's appointment was received.", appointment);
        Intent tap = tap(deliver(token, paid, true));
        assertEquals(ConfirmAppointmentActivity.class.getName(), tap.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(ConfirmAppointmentActivity.class, tap).setup().get();
        TextView doctor = details.findViewById(R.id.txtConfirmAppointmentDocName);
        assertTrue(await(() -> "Dr. Huda Karim".contentEquals(doctor.getText()), 60000));
        assertTrue(await(() -> paid.get("read").getAsBoolean(), 60000));

        // A feedback request (its fields come as text) opens the feedback screen on its subject;
        // the rating is stored on the request the stand-in raised.
        JsonObject request = raise("RADIOLOGY", 1, "How was your X-ray at City Hospital?", "90011");
        request.addProperty("feedbackSubject", "Radiology visit");
        request.addProperty("feedbackTypeCode", 3);
        tap = tap(deliver(token, request, true));
        assertEquals(FeedbackActivity.class.getName(), tap.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, tap).setup().get();
        assertEquals("Radiology visit", ((TextView) feedback.findViewById(R.id.txtFeedbackDescription)).getText().toString());
        ((RatingBar) feedback.findViewById(R.id.ratingFeedback)).setRating(5);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertTrue(await(() -> backend.data.getAsJsonArray("feedback").size() == 1, 60000));
        JsonObject stored = backend.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals(request.get("notificationId").getAsInt(), stored.get("notificationId").getAsInt());
        assertEquals(5, stored.get("rating").getAsInt());

        // The doctor ended a video call before it was joined: a missed-call notice, which opens
        // that appointment's details.
        Notification missed = deliver(token, raise("DOCTORREJECTEDCALL", 0, "Dr. Huda Karim ended the call.", appointment), false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.doctor_missed_call), missed.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        tap = tap(missed);
        assertEquals(VCAppointmentDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Integer.parseInt(appointment), tap.getIntExtra("appId", 0));
    }

    @Test
    public void aHealthEducationPushAfterSigningOutOpensItsMaterial() throws Exception {
        // Nobody is signed in on this device; the stand-in still holds its token for 100001.
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        assertEquals("LoginActivity", screens.get(screens.size() - 1).getClass().getSimpleName());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        backend.find("patients", "mrno", "100001").addProperty("pushToken", token);

        Intent tap = tap(deliver(token, raise("HEALTHEDUCATION", 0, "Read about your visit's service.", "4101"), true));
        assertEquals(WebviewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4101", tap.getStringExtra("serviceId"));
    }

    @Test
    public void signInGivesTheStandInThePushTokenAndANewTokenReplacesIt() throws Exception {
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        Activity login = screens.get(screens.size() - 1);
        ((TextView) login.findViewById(R.id.editLoginUserName)).setText("100001");
        login.findViewById(R.id.btnSignIn).performClick();
        Intent next = nextScreen();
        Activity password = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals("PatientLoginActivity", password.getClass().getSimpleName());
        ((TextView) password.findViewById(R.id.editLoginPassword)).setText("Patient#1");
        password.findViewById(R.id.btnSignIn).performClick();
        assertEquals("MainActivityBottomNavigation", nextScreen().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        JsonObject patient = backend.find("patients", "mrno", "100001");
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), patient.get("pushToken").getAsString());

        // FCM replaces the token: the service hands it on, the stand-in keeps it and so does the app.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        assertTrue(await(() -> "fcm-token-2".equals(patient.get("pushToken").getAsString()), 60000));
        assertTrue(await(() -> "fcm-token-2".equals(MyPreferences.getInstance().getStringValue("fcm_token")), 60000));
    }

    /** The activity the app starts next, once the stand-in has answered. */
    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && next[0].getComponent() != null, 60000));
        return next[0];
    }

    private static JsonObject raise(String title, int type, String message, String commonId) {
        JsonObject n = new JsonObject();
        n.addProperty("mrno", "100001");
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("commonId", Integer.parseInt(commonId));
        return n;
    }

    /**
     * The stand-in raises the notification and hands its push to FCM, which delivers it to this
     * device's messaging service as a RECEIVE intent. Returns the notification shown (checked to
     * carry the push's title and text when asked).
     */
    private Notification deliver(String token, JsonObject notification, boolean showsThePush) {
        Notifications.send(backend, notification);
        deliverLastPush(backend, token);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(MyFirebaseMessagingService.notificationId);
        if (showsThePush) {
            assertEquals(notification.get("title").getAsString(), shown.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
            assertEquals(notification.get("message").getAsString(), shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        }
        return shown;
    }

    /** FCM delivers the stand-in's last push, made for this device's token, to the app's messaging service as a RECEIVE intent. */
    public static void deliverLastPush(Backend backend, String token) {
        JsonArray pushes = backend.data.getAsJsonArray("pushes");
        JsonObject push = pushes.get(pushes.size() - 1).getAsJsonObject();
        assertEquals(token, push.get("to").getAsString());
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("google.message_id", "0:" + System.nanoTime()); // unique, as FCM's are: the service drops a message id it has seen
        for (Map.Entry<String, JsonElement> e : push.getAsJsonObject("data").entrySet()) message.putExtra(e.getKey(), e.getValue().getAsString());
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(message);
    }

    /** Taps the notification: returns the intent of the screen it opens. */
    private static Intent tap(Notification shown) throws android.app.PendingIntent.CanceledException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap are not what it opens
        }
        shown.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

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
