/*
 * Runs the doctor's video-consultation screens end to end. Before each test, two appointments for
 * physician 301 are added to the backend's data, a doctor login is remembered, and the app is
 * launched until the dashboard shows. Tests reach the list or detail screens through openList and
 * openVideoAppointment. They drive the views, then read statuses from the backend's appointment
 * rows through row(). Background work is waited out with settle, which waits a fixed time, or with
 * waitFor, which polls a condition.
 */
package com.torvofen.yarhealthcareapp.vc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ramotion.foldingcell.FoldingCell;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.twilio.video.Room;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The doctor's video consultations from the start: a remembered doctor opens the
 * dashboard's appointment card "View all", picks a day and tab, opens a video appointment and
 * starts, completes or cancels it against the backend stand-in.
 */
@RunWith(StartRunner.class)
public class DoctorVcTest {
    private Backend backend;
    private Activity dashboard;
    private LocalDateTime soon;
    private ActivityController<Activity> screen; // the screen last opened

    @Before
    public void startAtDashboard() throws Exception {
        backend = StartHarness.startBackend();
        // Today's appointments with Dr. Khalid Rahman (physician 301): a visit and a paid video
        // consultation due in a few minutes (a little ago when that would be tomorrow).
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        // Five minutes ahead unless that crosses midnight. At 23:57 UTC, +5 is 00:02 the next day,
        // so 23:52 is used.
        soon = now.plusMinutes(5).toLocalDate().equals(now.toLocalDate()) ? now.plusMinutes(5) : now.minusMinutes(5);
        // isVc 0 is an in-person visit and 1 a video consultation; both are paid.
        add(9101, "100002", 0, soon, true);
        add(9102, "100001", 1, soon, true);
        row(9102).addProperty("vcStatus", "Confirmed"); // by the patient
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // A remembered doctor makes the splash open the dashboard.
        StartHarness.rememberLogin(backend, "000123", "Doctor#1", true);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        dashboard = screens.get(screens.size() - 1);
        assertEquals("DoctorDashBoardActivity", dashboard.getClass().getSimpleName());
        // Lets the dashboard finish loading before any test clicks it.
        settle();
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights: a folding cell unfolds only when its content is at least twice its title
    public void viewAllListsTheDoctorsAppointmentsOfADayPerTab() throws Exception {
        // A third, unpaid video appointment three days on, for the date picker part.
        add(9103, "100003", 1, soon.plusDays(3), false);
        Activity list = openList();
        // Counts today's visits on the first tab.
        assertEquals("1", text(list, R.id.tvAppointmentCount));
        assertTrue(rowText(list).contains("Omar Nasser")); // today's visit
        // The first row's folding cell.
        FoldingCell visit = ((RecyclerView) list.findViewById(R.id.rvAppointments)).getChildAt(0).findViewById(R.id.fcAppointment);
        visit.performClick(); // a visit's row unfolds in place
        // The unfold runs over looper time, so it is polled.
        waitFor(visit::isUnfolded);

        list.findViewById(R.id.tvSwitchTwo).performClick(); // virtual
        settle();
        assertTrue(rowText(list).contains("Sara Haddad"));

        // The date field opens a DatePickerDialog.
        list.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDateTime later = soon.plusDays(3);
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(rowText(list).contains("Lina Saleh"));
        assertEquals("1", text(list, R.id.tvAppointmentCount));
        // After moving ahead a day, the previous-day arrow is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_previous_date).getVisibility());
    }

    @Test
    public void doctorStartsTheCallThenCompletesTheConsultation() throws Exception {
        Activity detail = openVideoAppointment();
        assertTrue(detail.findViewById(R.id.btnStartCall).isEnabled());
        // The call screen needs camera and microphone permission and a front camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics(); // the device's front camera
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", front);
        detail.findViewById(R.id.btnStartCall).performClick();
        // Consumes the next started-activity intent from the queue.
        Intent call = waitForStarted();
        assertEquals("VideoCallingActivity", call.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertEquals("InProgress", row(9102).get("vcStatus").getAsString()); // the patient may join now

        // Robolectric does not create started activities, so the call screen is built from the
        // intent.
        ActivityController<VideoCallingActivity> callController = Robolectric.buildActivity(VideoCallingActivity.class, call).setup();
        Activity callScreen = callController.get();
        settle();
        assertEquals("Sara Haddad", text(callScreen, R.id.tvPatientNameWaiting)); // waiting for her
        Room room = ((VideoCallingActivity) callScreen).twilioHelper.room;
        // Waits up to 20 s for the video room to connect.
        waitFor(() -> room.getState() == Room.State.CONNECTED);
        assertEquals("9102", room.getName());
        assertEquals("DR301", room.getLocalParticipant().getIdentity()); // from the token's grants
        callScreen.findViewById(R.id.ivEndCall).performClick();
        callController.pause().stop().destroy(); // hands the end of the call to EndCallService
        // Runs the service intent queued by the destroyed call screen. Flags 0 and start id 1 are
        // passed to onStartCommand.
        Robolectric.buildService(EndCallService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The service's work is asynchronous, so the status change is polled.
        waitFor(() -> row(9102).get("vcStatus").getAsString().equals("OnHold"));
        // Hands the call screen's result back to the detail screen, as the system would on return.
        shadowOf(detail).receiveResult(call, shadowOf(callScreen).getResultCode(), shadowOf(callScreen).getResultIntent());
        settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnEndConsultation).getVisibility());

        // Ending the consultation marks it Completed and returns to the dashboard.
        detail.findViewById(R.id.btnEndConsultation).performClick();
        Intent home = waitForStarted();
        assertEquals("DoctorDashBoardActivity", home.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertEquals("Completed", row(9102).get("vcStatus").getAsString());
    }

    @Test
    public void doctorCancelsAConsultationNotYetStarted() throws Exception {
        Activity detail = openVideoAppointment();
        detail.findViewById(R.id.btnCancelAppointment).performClick();
        // Confirms the cancel dialog.
        clickPositive(ShadowDialog.getLatestDialog());
        Intent home = waitForStarted();
        assertEquals("DoctorDashBoardActivity", home.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertEquals("Cancelled", row(9102).get("status").getAsString());
        assertEquals("The appointment has been cancelled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidConsultationCannotStartNorComplete() throws Exception {
        // Without paymentStatus the appointment counts as unpaid.
        row(9102).remove("paymentStatus");
        Activity detail = openVideoAppointment();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPatientDueAmount).getVisibility()); // 120 + 15% VAT
        // 120 plus 15% is 138.0.
        assertTrue(((TextView) detail.findViewById(R.id.btnPatientDueAmount)).getText().toString().contains("138.0"));
        detail.findViewById(R.id.btnStartCall).performClick();
        assertEquals("Payment is not done for this appointment", dialogText());
        // Start was refused, so the status is unchanged.
        assertEquals("Confirmed", row(9102).get("vcStatus").getAsString());

        row(9102).addProperty("vcStatus", "OnHold"); // a call that broke off, still unpaid
        screen.pause().resume(); // back on the screen, it reloads the appointment
        settle();
        detail.findViewById(R.id.btnEndConsultation).performClick();
        // The refusal shows as a toast here, after an asynchronous check, so it is polled.
        waitFor(() -> "Payment is not done for this appointment".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OnHold", row(9102).get("vcStatus").getAsString());
    }

    @Test
    public void aConsultationCancelledMeanwhileClosesItsDetailsOnReturn() throws Exception {
        Activity detail = openVideoAppointment();
        row(9102).addProperty("status", "Cancelled"); // cancelled elsewhere while the screen was away
        screen.pause().resume(); // back on the screen, it reloads the appointment
        settle();
        // On reload the screen shows the passed-or-cancelled dialog.
        assertEquals(detail.getString(R.string.appointment_passed_or_cancelled), dialogText());
        clickPositive(ShadowDialog.getLatestDialog());
        settle();
        // Confirming it closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theCallCannotStartBeforeItsTime() throws Exception {
        // Two hours ahead, or two hours back when that would cross midnight. At 10:05 the start
        // becomes 12:05; at 23:00 it becomes 21:00, already over.
        LocalDateTime later = soon.plusHours(2).toLocalDate().equals(soon.toLocalDate()) ? soon.plusHours(2) : soon.minusHours(2); // or over
        row(9102).addProperty("start", later.toString());
        Activity detail = openVideoAppointment();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnStartCall).getVisibility());
        // The button is shown but not enabled in either case.
        assertFalse(detail.findViewById(R.id.btnStartCall).isEnabled());
    }

    // ---- steps ----

    private Activity openList() throws Exception {
        // "View all" on the dashboard opens the appointment list.
        dashboard.findViewById(R.id.tvViewAll).performClick();
        return next();
    }

    // View all → virtual tab → the video consultation's row.
    private Activity openVideoAppointment() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.tvSwitchTwo).performClick();
        settle();
        RecyclerView rows = list.findViewById(R.id.rvAppointments);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fcAppointment).performClick();
        Activity detail = next();
        assertEquals("VCDoctorAppointmentDetailActivity", detail.getClass().getSimpleName());
        return detail;
    }

    /**
     * Appends a 20-minute Booked appointment for physician 301 to the backend's data.
     * paymentStatus is added only when paid.
     */
    private void add(int id, String mrno, int isVc, LocalDateTime start, boolean paid) {
        JsonObject a = new JsonObject();
        a.addProperty("mrno", mrno);
        a.addProperty("apptAllocationId", id);
        a.addProperty("physicianId", "301");
        a.addProperty("start", start.toString());
        a.addProperty("minutes", 20);
        a.addProperty("isVc", isVc);
        a.addProperty("status", "Booked");
        if (paid) a.addProperty("paymentStatus", "Paid");
        backend.data.getAsJsonArray("appointments").add(a);
    }

    /**
     * Looks the row up by id as a string. Tests both edit the returned object and read statuses
     * from it.
     */
    private JsonObject row(int id) {
        return backend.find("appointments", "apptAllocationId", String.valueOf(id));
    }

    /**
     * Dialogs may come from AndroidX or from the platform. Any other Dialog fails the cast.
     */
    private static void clickPositive(Dialog dialog) {
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Null when the latest dialog has no standard message view.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static Intent waitForStarted() throws Exception {
        Intent[] found = new Intent[1];
        // Assigns inside the condition so the intent taken from the queue is kept.
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private Activity next() throws Exception {
        Intent intent = waitForStarted();
        screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return screen.get();
    }

    /**
     * Checks once before waiting, then for up to 400 rounds. Each round idles 50 ms of looper time
     * and sleeps 50 ms, about 20 s in all.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in 20 s", met);
    }

    /**
     * A fixed wait: 40 rounds, 2 s of looper time and about 1 s of real sleep, for callbacks and
     * background replies.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static void layout(View v) {
        // 480 by 4000 pixels, exactly, so every row fits and gets laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    private static String rowText(Activity list) {
        RecyclerView rows = list.findViewById(R.id.rvAppointments);
        // A hidden list reads as "", so contains() checks fail.
        if (rows.getVisibility() != View.VISIBLE) return "";
        layout(rows);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) collect(rows.getChildAt(i), out);
        return out.toString();
    }

    /**
     * Collects the text of every TextView under v, one per line, hidden ones included.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
