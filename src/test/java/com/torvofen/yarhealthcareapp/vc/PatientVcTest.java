/*
 * Robolectric tests that drive the patient app through its video-consultation flows against a
 * backend started fresh for each test. startAsPatient seeds a booked video appointment and its
 * reminder, launches the app into its home screen and fakes two cameras and the needed
 * permissions. Each test either goes through details() to the appointment screen or makes the
 * doctor start the call so the phone rings. `row` is the JsonObject placed in the backend's
 * appointments, so tests preset fields on it before screens load and read server-side changes from
 * it. Robolectric only records started activities and services, so opened() and runService() take
 * the next recorded intent, check its class and run it, and each expected start must be consumed
 * in order.
 */
package com.torvofen.yarhealthcareapp.vc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.model.VC.ChatModel;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.notifications.PushTest;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.services.IncomingCallNotificationService;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.CameraCapturerCompat;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentReceiptWebView;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;
import com.twilio.video.ConnectOptions;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The patient's video consultation, from the start as patient 100002 with a video
 * appointment with Dr. Khalid Rahman in two hours, whose reminder in the notifications tab opens it:
 * confirm, cancel and join once the doctor has started; the doctor's call ringing, answered,
 * declined or left to time out; the call's room and chat, and its end.
 */
@RunWith(StartRunner.class)
public class PatientVcTest {
    private Backend backend;
    private FragmentActivity home;
    /**
     * The appointment exactly as added to the backend's "appointments" array, so status changes
     * the server makes (vcStatus, status, paymentStatus) show up here, and fields set here before
     * a screen loads are what the server returns.
     */
    private JsonObject row;
    /**
     * Set by runService only when it runs IncomingCallNotificationService, and otherwise stays
     * null; ringingScreenNotPickedUpTimesOut needs it to destroy the service.
     */
    private ServiceController<?> ringingService;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsPatient() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100002", "Patient#2", false);
        // A 20-minute video appointment (isVc 1) for MRN 100002 with physician 301, still Booked
        // and without a vcStatus, which confirming or a test later adds.
        row = JsonParser.parseString("{\"apptAllocationId\": 7950, \"mrno\": \"100002\", \"physicianId\": \"301\", \"minutes\": 20, \"isVc\": 1, \"status\": \"Booked\"}").getAsJsonObject();
        // The start is relative to now: two hours ahead in UTC, cut to the minute. At 09:15:42 UTC
        // this gives 11:15, written without seconds because LocalDateTime.toString omits zero
        // seconds.
        row.addProperty("start", LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0).plusHours(2).toString());
        backend.data.getAsJsonArray("appointments").add(row);
        // The reminder points at the appointment through commonId 7950; details() finds its row by
        // notificationId 5950.
        JsonObject note = JsonParser.parseString("{\"mrno\": \"100002\", \"notificationId\": 5950, \"type\": 0, \"title\": \"BEFOREVCCALLTOPATIENT\", \"message\": \"Your video consultation starts soon.\", \"commonId\": 7950, \"read\": false}").getAsJsonObject();
        SimpleDateFormat utc = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        // Without this the formatter would print the JVM's default zone instead of UTC.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        note.addProperty("dateUTC", utc.format(new Date()));
        backend.data.getAsJsonArray("notifications").add(note);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        // The screen the launch ends on, taken as home; the bottom navigation is looked up on it.
        home = (FragmentActivity) screens.get(screens.size() - 1);
        // The phone: a front and a back camera, and camera and microphone allowed.
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // The facing constants also become the camera ids: LENS_FACING_FRONT is 0 and
        // LENS_FACING_BACK is 1, giving ids "0" and "1".
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.LENS_FACING_BACK}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            shadowOf(cameras).addCamera(String.valueOf(facing), camera);
        }
        // Granting up front makes the app's permission checks pass without showing a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopBackend() {
        // Null when startBackend itself failed in @Before.
        if (backend != null) backend.stop();
    }

    /** The notifications tab's reminder, tapped: the consultation's details. */
    private VCAppointmentDetailActivity details() throws Exception {
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(3).performClick();
        // Keeps polling until the container holds a NotificationFragment whose list has loaded;
        // returning null tells await it is not ready yet.
        NotificationFragment tab = await("the notifications", () -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof NotificationFragment && !((NotificationFragment) f).notificationsList.isEmpty() ? (NotificationFragment) f : null;
        });
        RecyclerView list = tab.notificationsRecycler;
        // Nothing in this test lays views out, so the list is measured and laid out by hand at
        // 480x2000; only then are view holders bound and findViewHolderForAdapterPosition
        // non-null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        int reminder = 0;
        while (((NotificationList) tab.notificationsList.get(reminder)).getNotificationId() != 5950) reminder++;
        list.findViewHolderForAdapterPosition(reminder).itemView.findViewById(R.id.cardViewRawFeedback).performClick();
        // The tap only records an intent; opened() checks it is the details screen and builds it
        // from that intent.
        VCAppointmentDetailActivity details = opened(VCAppointmentDetailActivity.class).get();
        // appointmentModel stays null until the screen has loaded the appointment.
        await("the appointment", () -> details.appointmentModel);
        return details;
    }

    @Test
    public void confirmingAPendingConsultationWaitsForTheDoctor() throws Exception {
        VCAppointmentDetailActivity details = details();
        // The doctor's name comes from the backend's data for physician 301.
        assertEquals("Dr. Khalid Rahman", details.doctorNameText.getText().toString());
        assertEquals(View.VISIBLE, details.confirmLayout.getVisibility());
        details.confirmButton.performClick();
        // Confirming asks first in a dialog; the OK button is found by its label.
        tapInDialog(details.getString(R.string.okay));
        // The server records the confirmation on the row, which is what lets the join layout
        // appear.
        await("the confirmation", () -> row.get("vcStatus").getAsString().equals("Confirmed"));
        await("the join layout", () -> details.joinNowLayout.getVisibility() == View.VISIBLE);
        // The doctor has not started yet, so Join is shown but disabled.
        assertFalse(details.joinNowButton.isEnabled());
    }

    @Test
    public void cancellingTheConsultationGoesHome() throws Exception {
        VCAppointmentDetailActivity details = details();
        details.cancelImage.performClick();
        // Cancelling goes through two dialogs: a sheet whose tvCancelAppointment item is tapped,
        // then a yes/no confirmation.
        View cancel = await("the sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.findViewById(R.id.tvCancelAppointment) : null;
        });
        cancel.performClick();
        tapInDialog(details.getString(R.string.yes));
        await("the cancellation", () -> row.get("status").getAsString().equals("Cancelled"));
        // The regex keeps what follows the last dot, so ".ui.MainActivityBottomNavigation" and a
        // full class name both compare as "MainActivityBottomNavigation".
        assertEquals("MainActivityBottomNavigation", startedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void theUnpaidConsultationIsPaidFromTheWallet() throws Exception {
        // Set before details() so the payment screen's wallet lookup sees 500.00.
        backend.data.getAsJsonObject("profiles").getAsJsonObject("100002").addProperty("walletAmount", "500.00");
        VCAppointmentDetailActivity details = details();
        assertEquals(View.VISIBLE, details.payNowCard.getVisibility());
        details.payNowCard.performClick();
        PaymentDetailsActivity pay = opened(PaymentDetailsActivity.class).get();
        // The flag that tells the payment screen it was opened from video-consultation details.
        assertTrue(pay.vcAppointmentDetails);
        pay.findViewById(R.id.llWallet).performClick();
        // Both conditions are needed: the amount due has loaded and the wallet balance has arrived
        // above zero.
        await("the amount due and the wallet", () -> pay.payButton.getVisibility() == View.VISIBLE && pay.walletBalance > 0);
        pay.walletCheckBox.performClick();
        // Pay enables only after the wallet checkbox is ticked and the balance covers the amount.
        await("the wallet to cover it", () -> pay.payButton.isEnabled());
        pay.payButton.performClick();
        // has() guards the read, because paymentStatus is absent until the server records the
        // payment.
        await("the payment", () -> row.has("paymentStatus") && row.get("paymentStatus").getAsString().equals("Paid"));
    }

    @Test
    public void aPaidConsultationOpensItsReceipt() throws Exception {
        // Presetting the row as paid, with a receipt path, makes the screen show the receipt card
        // instead of Pay.
        row.addProperty("paymentStatus", "Paid");
        row.addProperty("paymentReceiptUrl", "YasasiiPayment/Receipt/7950.pdf");
        VCAppointmentDetailActivity details = details();
        assertEquals(View.GONE, details.payNowCard.getVisibility());
        details.viewReceiptCard.performClick();
        Intent receipt = startedActivity();
        assertEquals(PaymentReceiptWebView.class.getName(), receipt.getComponent().getClassName());
        // The path is passed through unchanged as the PAYMENT_RECEIPT_URL extra.
        assertEquals("YasasiiPayment/Receipt/7950.pdf", receipt.getStringExtra("PAYMENT_RECEIPT_URL"));
    }

    /** The doctor has started; the patient joins, chats, sends a photo and ends the call. */
    @Test
    public void joiningTheStartedCallChatsAndEnds() throws Exception {
        // The server expects a confirmed appointment when the doctor starts it.
        row.addProperty("vcStatus", "Confirmed");
        JsonObject doctor = doctorStarts();
        // The doctor's channel is created and joined before the patient's call opens, so the app's
        // chat has a channel to join.
        Channel doctorChat = doctorChats(doctor);
        VCAppointmentDetailActivity details = details();
        // Join enables once the screen sees that the doctor has started.
        await("Join", () -> details.joinNowButton.isEnabled());
        details.joinNowButton.performClick();
        ActivityController<VideoCallingActivity> screen = opened(VideoCallingActivity.class);
        VideoCallingActivity call = screen.get();
        // twilioHelper.room is null until connecting begins; only a CONNECTED room is returned.
        Room room = await("the room", () -> call.twilioHelper.room != null && call.twilioHelper.room.getState() == Room.State.CONNECTED ? call.twilioHelper.room : null);
        // The room is named after the appointment id and the patient joins under their MRN.
        assertEquals("7950", room.getName());
        assertEquals("100002", room.getLocalParticipant().getIdentity());
        // The doctor connects with the video token the start call returned, becoming the only
        // remote participant.
        Room doctorRoom = doctorJoins(doctor);
        await("the doctor in the room", () -> room.getRemoteParticipants().size() == 1);
        // The doctor's identity is "DR" followed by physicianId 301.
        assertEquals("DR301", room.getRemoteParticipants().get(0).getIdentity());
        call.findViewById(R.id.ivSwitchCamera).performClick();
        // One tap moves from the front camera, which the call starts on, to the back one.
        assertEquals(CameraCapturerCompat.Source.BACK_CAMERA, call.twilioHelper.cameraCapturer.getCameraSource());
        call.videoToggle.performClick();
        assertFalse(call.twilioHelper.localVideoTrack.isEnabled());
        // With video off the local track is disabled and switching cameras is hidden.
        assertEquals(View.GONE, call.switchCameraButton.getVisibility());
        // Audio: the speaker while nothing is plugged in; a headset plugged in takes the call.
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        // On its own this only changes what the shadowed AudioManager reports; the broadcast below
        // is what makes the app re-check.
        audio.setWiredHeadsetOn(true); // the device reports a plugged headset
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        await("the headset route", () -> !audio.isSpeakerphoneOn());

        // The chat toggle stays disabled until the call's chat is ready.
        await("the chat", () -> call.chatToggle.isEnabled());
        call.chatToggle.performClick();
        assertEquals(View.VISIBLE, call.chatLayout.getVisibility());
        ((EditText) call.findViewById(R.id.etMessage)).setText("Good morning, doctor");
        call.findViewById(R.id.tvSend).performClick();
        // The sent message is listed as from this user.
        await("the message listed", () -> call.chatModels.size() == 1 && ((ChatModel) call.chatModels.get(0)).isFromMe());
        RecyclerView chat = call.findViewById(R.id.rvChatList);
        // Laid out by hand, as in details(), so row 0's view holder exists.
        chat.measure(0, 0);
        chat.layout(0, 0, 480, 2000);
        assertEquals("Good morning, doctor", ((TextView) chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessageMine)).getText().toString());
        // The doctor sends over their own channel; only onSuccess is overridden because the test
        // does not need failure callbacks.
        doctorChat.getMessages().sendMessage(Message.options().withBody("I can hear you"), new CallbackListener<Message>() {
            public void onSuccess(Message m) {}
        });
        // The second entry comes from the doctor, so it is not marked as from this user.
        await("the doctor's message listed", () -> call.chatModels.size() == 2 && !((ChatModel) call.chatModels.get(1)).isFromMe());
        // A photo from the camera.
        call.findViewById(R.id.ivSendAttachment).performClick();
        // The attachment button opens an AlertDialog picker whose first item is the camera.
        AlertDialog picker = await("the picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(call.getString(R.string.camera), picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        // The camera intent is only recorded; no camera app runs.
        Intent capture = startedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Plays the camera's part: a 16x16 JPEG is written to the path the app asked the camera to
        // save to, before the result is delivered.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new java.io.File(call.compressedImagePath));
        shadowOf(call).receiveResult(capture, Activity.RESULT_OK, null);
        // The photo arrives as a third chat entry that carries media.
        await("the photo listed", () -> call.chatModels.size() == 3 && ((ChatModel) call.chatModels.get(2)).isHasMedia());

        call.findViewById(R.id.ivEndCall).performClick();
        assertTrue(call.isFinishing());
        // Destroying the finished screen is what starts EndCallService, which runService then
        // runs.
        screen.pause().stop().destroy();
        runService(EndCallService.class);
        // Ending the call leaves the appointment OnHold on the server.
        await("the call left on hold", () -> row.get("vcStatus").getAsString().equals("OnHold"));
        // The doctor's room is still connected; it is disconnected so it does not outlive the
        // test.
        doctorRoom.disconnect();
    }

    /** The doctor's start pushes the call to the patient's phone, which rings; Answer on the ringing notification joins the call. */
    @Test
    public void incomingCallRingsAndAnswerJoinsTheCall() throws Exception {
        Notification ringing = incomingCall();
        assertEquals("Dr. Khalid Rahman", ringing.extras.getString(Notification.EXTRA_TITLE));
        // Action 0 is Answer and action 1 is Decline.
        assertEquals(app.getString(R.string.answer), ringing.actions[0].title.toString());
        // Firing Answer's PendingIntent records the start of the call screen.
        ringing.actions[0].actionIntent.send();
        VideoCallingActivity call = opened(VideoCallingActivity.class).get();
        // Reading room.getState() while room is null throws, and await counts that as not ready
        // yet.
        Room room = await("the room", () -> call.twilioHelper != null && call.twilioHelper.room.getState() == Room.State.CONNECTED ? call.twilioHelper.room : null);
        assertEquals("7950", room.getName());
        // Answering moves the server's vcStatus to InProgress.
        assertEquals("InProgress", row.get("vcStatus").getAsString());
    }

    @Test
    public void declinedCallIsReportedAndMissedCallNoticePosted() throws Exception {
        Notification ringing = incomingCall();
        assertEquals(app.getString(R.string.decline), ringing.actions[1].title.toString());
        // Decline starts RejectNoPickupCallService, which reports the refusal to the server.
        ringing.actions[1].actionIntent.send();
        runService(RejectNoPickupCallService.class);
        await("the call left for the doctor's next try", () -> row.get("vcStatus").getAsString().equals("OnHold"));
        // The missed-call notice is the one posted with id 1.
        Notification missed = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.reject_missed_call_for_notification), missed.extras.getString(Notification.EXTRA_TITLE_BIG));
    }

    /** Left ringing for 40 s, the notification declines the call itself. */
    @Test
    public void unansweredRingingNotificationTimesOut() throws Exception {
        incomingCall();
        // Advances the main looper 40 s of virtual time, which runs the notification's delayed
        // timeout and starts RejectNoPickupCallService.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        runService(RejectNoPickupCallService.class);
        await("the missed call reported", () -> row.get("vcStatus").getAsString().equals("OnHold"));
    }

    /** The full-screen ringing screen shows the doctor; left ringing for 40 s, the call counts as not picked up. */
    @Test
    public void ringingScreenNotPickedUpTimesOut() throws Exception {
        incomingCall().fullScreenIntent.send();
        VCCallUiActivity ui = opened(VCCallUiActivity.class).get();
        // Opening the ringing screen stops the ringing service; that stop is the first one
        // recorded.
        assertEquals(IncomingCallNotificationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop, so the test destroys the service itself.
        ringingService.destroy();
        // The speciality arrives from the backend after the screen opens.
        await("the doctor's speciality", () -> ui.tvDoctorSpeciality.getText().toString().equals("Cardiology"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // After 40 s of virtual time unanswered, the screen finishes and starts the not-picked-up
        // report.
        assertTrue(ui.isFinishing());
        runService(RejectNoPickupCallService.class);
        await("the missed call reported", () -> row.get("vcStatus").getAsString().equals("OnHold"));
    }

    /** A pick-up after the doctor has hung up: the server's refusal shows and no call opens. */
    @Test
    public void pickUpAfterTheDoctorHungUpIsRefused() throws Exception {
        incomingCall().fullScreenIntent.send();
        VCCallUiActivity ui = opened(VCCallUiActivity.class).get();
        // appointmentDetails is a boolean; await treats false as not ready, so this waits until
        // the screen has loaded the appointment.
        await("the appointment", () -> ui.appointmentDetails);
        // Putting the appointment on hold stands for the doctor having hung up.
        row.addProperty("vcStatus", "OnHold");
        ui.btnCallPickup.performClick();
        await("the refusal", () -> "The doctor has not started the consultation yet.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the ringing screen stays open and no call screen starts.
        assertFalse(ui.isFinishing());
    }

    /** The doctor starts; the stand-in's CALLINITIATE push reaches this phone and the ringing notification is posted. */
    private Notification incomingCall() throws Exception {
        // Required for the server to accept the doctor's start.
        row.addProperty("vcStatus", "Confirmed");
        // getResult does not wait, so the token task must already be complete here.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        backend.find("patients", "mrno", "100002").addProperty("pushToken", token); // the token this device gave at sign-in
        doctorStarts();
        // The doctor's start queued a push for this token, and it is delivered to the app here.
        PushTest.deliverLastPush(backend, token);
        // The idle phone's call state, heard on the push's own thread, starts the ringing (the main
        // looper waits meanwhile, so the 1.5 s fallback does not race it).
        for (long end = System.currentTimeMillis() + 60000; shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null && System.currentTimeMillis() < end; ) Thread.sleep(20);
        runService(IncomingCallNotificationService.class);
        // The notification the service passed to startForeground, i.e. the ringing one.
        return shadowOf(ringingService.get()).getLastForegroundNotification();
    }

    /**
     * Starts the appointment as the doctor over plain HTTP, and returns the answer's "data"
     * object, which carries the chat token (chatDetail.chatToken) and video token
     * (videoDetail.videoToken) used by doctorChats and doctorJoins.
     */
    private JsonObject doctorStarts() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/DoctorAppointment/MOB_StartVcAppointment").openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "bearer " + backend.signIn(backend.data.getAsJsonObject("doctor"), true).accessToken);
        c.getOutputStream().write("{\"ApptAllocationId\": \"7950\", \"IsDoctor\": \"true\"}".getBytes(StandardCharsets.UTF_8));
        // For a status of 400 or above getInputStream throws, so a refused start fails the test
        // here.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The doctor's app, which started the call, made the call's chat channel and joined it. */
    private Channel doctorChats(JsonObject doctor) throws InterruptedException {
        // The array carries the channel out of the nested callbacks; await polls until the join
        // has succeeded and filled it.
        Channel[] joined = new Channel[1];
        ChatClient.create(app, doctor.getAsJsonObject("chatDetail").get("chatToken").getAsString(), new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            public void onSuccess(ChatClient client) {
                // A public channel whose unique name is the appointment id, the same as the room
                // name.
                client.getChannels().channelBuilder().withUniqueName("7950").withType(Channel.ChannelType.PUBLIC).build(new CallbackListener<Channel>() {
                    public void onSuccess(Channel channel) {
                        channel.join(new StatusListener() {
                            public void onSuccess() {
                                joined[0] = channel;
                            }
                        });
                    }
                });
            }
        });
        return await("the doctor's chat", () -> joined[0]);
    }

    /**
     * Video.connect returns the Room at once while connecting goes on in the background; the
     * listener does nothing because the test checks the patient's room instead.
     */
    private Room doctorJoins(JsonObject doctor) {
        return Video.connect(app, new ConnectOptions.Builder(doctor.getAsJsonObject("videoDetail").get("videoToken").getAsString()).roomName("7950").build(), new Room.Listener() {
            public void onConnected(Room r) {}
            public void onConnectFailure(Room r, TwilioException e) {}
            public void onReconnecting(Room r, TwilioException e) {}
            public void onReconnected(Room r) {}
            public void onDisconnected(Room r, TwilioException e) {}
            public void onParticipantConnected(Room r, RemoteParticipant p) {}
            public void onParticipantDisconnected(Room r, RemoteParticipant p) {}
            public void onRecordingStarted(Room r) {}
            public void onRecordingStopped(Room r) {}
        });
    }

    // ---- hands ----

    private static <T> T await(String what, Supplier<T> until) throws InterruptedException {
        // Polls for up to 60 s of wall time, returning the first value that is neither null nor
        // Boolean.FALSE, so a Supplier<Boolean> must yield true.
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            // Each round first runs main-looper tasks due within 50 ms of virtual time, so delayed
            // posts and callbacks advance between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value;
            try {
                value = until.get();
            } catch (RuntimeException e) {
                // A runtime exception while reading, such as a null field not yet loaded, counts
                // as not ready rather than failing.
                value = null;
            }
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            // The real-time pause lets background work, such as network replies, progress between
            // rounds.
            Thread.sleep(20);
        }
        // The latest toast often carries the app's error, so it is added to the timeout message.
        throw new AssertionError("Timed out waiting for " + what + (ShadowToast.getTextOfLatestToast() == null ? "" : "; toast: " + ShadowToast.getTextOfLatestToast()));
    }

    private Intent startedActivity() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call consumes one recorded
        // start.
        return await("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private <A extends Activity> ActivityController<A> opened(Class<A> screen) throws InterruptedException {
        Intent next = startedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the recorded intent passes its extras to the screen; setup drives it
        // through create, start and resume until visible.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Runs the service the app started last, as the system would. */
    private <S extends Service> S runService(Class<S> service) throws InterruptedException {
        // getNextStartedService also removes the intent it returns, so two expected starts need
        // two calls, in order.
        Intent next = await(service.getSimpleName() + " to start", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(service.getName(), next.getComponent().getClassName());
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        ServiceController<S> controller = Robolectric.buildService(service, next).create().startCommand(0, 1);
        if (service == IncomingCallNotificationService.class) ringingService = controller;
        return controller.get();
    }

    private static void tapInDialog(String text) throws InterruptedException {
        // Only the latest dialog, and only while it is showing, is searched; the label matches
        // ignoring case.
        View button = await("\"" + text + "\" in a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        });
        button.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first; buttons are TextViews, and isShown requires the view and all its ancestors
        // to be visible, so hidden labels are skipped.
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
