/*
 * Exercises the patient's appointment list against a backend whose seeded data holds an
 * appointment for patient "100002". Setup remembers that patient's login, follows the launch to
 * the home screen, and keeps a reference to the seeded appointment's JSON object inside
 * backend.data, so later reads see the changes the backend makes in place. viewAll opens the list
 * from the home card, and chooseInSheet drives a row's cancel icon, sheet and confirmation.
 * offered asks the backend's slot endpoint directly whether a physician's slot is free. Together
 * they check listing, cancelling, rescheduling, and checking in on the day with the token kept for
 * the next launch.
 */
package com.torvofen.yarhealthcareapp.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The patient's appointments, from the start as a remembered patient whose
 * seeded appointment with Dr. Faisal Amin the stand-in booked into his next free slot: the list
 * from the appointment card's "View all", cancelling it, moving it to another slot, and checking in
 * on the day.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the check-in's QR code is kept as a real PNG, small enough for a cursor row
public class AppointmentJobsTest {
    /**
     * Started in setup and stopped in tearDown; null only if starting it threw.
     */
    private Backend backend;
    /**
     * The last screen reached from launch, which the helpers start from.
     */
    private Activity home;
    /**
     * The object inside backend.data itself, not a copy, so status, start and id changes made by
     * the backend show through this reference.
     */
    private JsonObject seeded;

    @Before
    public void startAsPatient() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // The patient's login is stored beforehand, so the launch goes past the login screen
        // straight to home.
        StartHarness.rememberLogin(backend, "100002", "Patient#2", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        // launchAndFollow returns the screens it passed through in order; the last one is home.
        home = screens.get(screens.size() - 1);
        // The appointment is picked by MRN; if several matched, the last one in the array would be
        // kept.
        for (JsonElement e : backend.data.getAsJsonArray("appointments")) {
            if (e.getAsJsonObject().get("mrno").getAsString().equals("100002")) seeded = e.getAsJsonObject();
        }
    }

    @After
    public void stopBackend() {
        // Guards the case where setup failed before the backend was assigned.
        if (backend != null) backend.stop();
    }

    /** The appointment card's "View all": the upcoming appointments the stand-in holds. */
    private Activity viewAll() throws Exception {
        // The "View all" link is found beside the book icon of the appointment card, so the card
        // must be loaded first.
        View book = Screens.await("the appointment card", () -> Screens.id(Screens.root(home), "imgBookAppointment"));
        Screens.near(book, "tvViewAll").performClick();
        Activity list = Screens.opened("ViewAllAppointmentActivity");
        // The supplier answers null while no row shows the doctor's name, which keeps the wait
        // going until the list is filled.
        Screens.await("the appointment rows", () -> Screens.withText(Screens.root(list), "Dr. Faisal Amin").isEmpty() ? null : true);
        return list;
    }

    /** The row's cancel icon, then the sheet's choice and "Yes" in the dialog that asks. */
    private void chooseInSheet(Activity list, String choiceId) throws Exception {
        // Only the first visible cancel icon is tapped, which is enough because the patient has
        // one upcoming appointment after setup.
        Screens.visible(Screens.root(list), "imageViewCancel").get(0).performClick();
        // The sheet counts as open only when the latest dialog is showing, and the chosen view is
        // looked up inside that dialog's window.
        Screens.await("the sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? Screens.id(d.getWindow().getDecorView(), choiceId) : null;
        }).performClick();
        // The "yes" string is looked up by resource name on the list screen and tapped in the
        // confirmation dialog.
        Screens.tapInDialog(list.getString(Screens.string(list, "yes")));
    }

    /** Whether the stand-in offers the physician's slot at that time. */
    private boolean offered(String physicianId, LocalDateTime start) throws Exception {
        // Asks the slot endpoint the way the app would, as a JSON POST with a bearer token.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/Slot/Mob_GetSlotDetails").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token is taken from a fresh backend sign-in of patient "100003", so the query does
        // not touch the session of the patient under test.
        c.setRequestProperty("Authorization", "bearer " + backend.signIn(backend.find("patients", "mrno", "100003"), false).accessToken);
        // fromDate and toDate are the same day, so only that day's slots come back.
        String day = start.toLocalDate().toString();
        c.getOutputStream().write(("{\"doctorId\": \"" + physicianId + "\", \"fromDate\": \"" + day + "\", \"toDate\": \"" + day + "\"}").getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A slot counts as offered when the answer holds its id, the physician id, a dash, and the
        // start in yyyyMMddHHmm form; for example a 09:40 start of physician "303" gives an id
        // ending in "-" plus the date and "0940".
        return answer.contains("\"" + physicianId + "-" + start.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "\"");
    }

    @Test
    public void upcomingAppointmentsListWhatThePatientBooked() throws Exception {
        Activity list = viewAll();
        // The seeded appointment's speciality is listed, and a doctor the patient has not booked
        // with is not.
        assertFalse(Screens.withText(Screens.root(list), "Dermatology").isEmpty());
        assertTrue(Screens.withText(Screens.root(list), "Dr. Khalid Rahman").isEmpty());
        // a tap on the row unfolds it (the folding cell refuses a face less than twice the folded one)
        com.ramotion.foldingcell.FoldingCell row = (com.ramotion.foldingcell.FoldingCell) Screens.visible(Screens.root(list), "fcAppointment").get(0);
        // Tapping the folding cell starts its unfold, which is awaited because the cell only
        // reports unfolded once that finishes.
        row.performClick();
        Screens.await("the row to unfold", () -> row.isUnfolded() ? true : null);
    }

    @Test
    public void cancelFreesTheSlot() throws Exception {
        LocalDateTime start = LocalDateTime.parse(seeded.get("start").getAsString());
        // Before the cancel, the slot is taken by the seeded appointment, so the backend must not
        // offer it.
        assertFalse(offered("303", start));
        Activity list = viewAll();
        chooseInSheet(list, "tvCancelAppointment");
        // Waits on the backend's own record, read through the shared seeded object, to become
        // Cancelled.
        Screens.await("the cancellation", () -> seeded.get("status").getAsString().equals("Cancelled") ? true : null);
        Screens.await("the row to leave", () -> Screens.withText(Screens.root(list), "Dr. Faisal Amin").isEmpty() ? true : null);
        // After the cancel the backend offers the same slot again.
        assertTrue(offered("303", start));
    }

    @Test
    public void rescheduleMovesTheAppointmentToAnotherSlot() throws Exception {
        // The allocation id and the old start are kept before rescheduling, to compare after the
        // move.
        String id = seeded.get("apptAllocationId").getAsString();
        LocalDateTime before = LocalDateTime.parse(seeded.get("start").getAsString());
        Activity list = viewAll();
        chooseInSheet(list, "tvRescheduleAppointment");
        Activity book = Screens.opened("BookAppointmentActivity_");
        // The booking screen opens with the appointment's specialities already filled, so Search
        // can be tapped without choosing them again.
        Screens.await("the appointment's specialities", () -> Screens.field(book, "specialities"));
        Screens.id(Screens.root(book), "llBookAppointmentSearch").performClick();
        Activity slots = Screens.opened("DoctorSlotActivity");
        Screens.await("the physician's slots", () -> ((List<?>) Screens.field(slots, "slotList")).isEmpty() ? null : true);
        // Goes forward at most 14 days, one tap and settle each, until some day shows a time slot;
        // if none does, the get(0) below fails the test.
        for (int day = 0; day < 14 && Screens.visible(Screens.root(slots), "ll_time_slot").isEmpty(); day++) {
            Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
            Screens.settle();
        }
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        // A clinic slot confirms on ConfirmAppointmentActivity, a video one on VCAppointmentDetailActivity.
        Screens.opened("ConfirmAppointmentActivity|VCAppointmentDetailActivity");

        // Rescheduling keeps the allocation id and the Booked status while the start changes, so
        // it moves one record instead of making a second one.
        assertEquals(id, seeded.get("apptAllocationId").getAsString());
        assertEquals("Booked", seeded.get("status").getAsString());
        assertNotEquals(before, LocalDateTime.parse(seeded.get("start").getAsString()));
        // The slot left behind is free again.
        assertTrue(offered("303", before));
        // The new start falls on today or later in UTC, since it must be after yesterday.
        assertTrue(LocalDateTime.parse(seeded.get("start").getAsString()).toLocalDate().isAfter(LocalDate.now(ZoneOffset.UTC).minusDays(1)));
    }

    @Test
    public void hospitalCheckInIssuesATokenKeptOnTheDevice() throws Exception {
        // A paid appointment in a few minutes (the same day unless the run straddles midnight UTC);
        // location services are on.
        LocalDateTime start = LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0).plusMinutes(5);
        // A clinic appointment (isVc 0) for patient "100002" with physician "302", 15 minutes long
        // and already paid, is added straight into the backend's data so the list shows it.
        JsonObject today = new JsonObject();
        today.addProperty("apptAllocationId", 7900);
        today.addProperty("mrno", "100002");
        today.addProperty("physicianId", "302");
        today.addProperty("start", start.toString());
        today.addProperty("minutes", 15);
        today.addProperty("isVc", 0);
        today.addProperty("status", "Booked");
        today.addProperty("paymentStatus", "Paid");
        backend.data.getAsJsonArray("appointments").add(today);
        // Location mode is set to high accuracy on the device's secure settings, so location
        // services count as on for the check-in.
        android.provider.Settings.Secure.putInt(home.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        Activity list = viewAll();
        Screens.await("the row of today", () -> Screens.withText(Screens.root(list), "Dr. Huda Karim").isEmpty() ? null : true);
        // The check-in control is found next to the row text of the added appointment's doctor.
        Screens.near(Screens.withText(Screens.root(list), "Dr. Huda Karim").get(0), "checkinLayout").performClick();
        // The backend records the check-in by adding tokenNo to the appointment object, which this
        // test holds directly.
        Screens.await("the check-in", () -> today.has("tokenNo") ? true : null);
        String token = today.get("tokenNo").getAsString();
        // A dialog showing the issued token also shows the doctor's name.
        assertTrue(Screens.shows(Screens.dialogWith(token), "Dr. Huda Karim"));

        // The next start's home token strip shows the token the device kept for this MRN.
        List<Activity> again = StartHarness.launchAndFollow(60000);
        // A second launch follows the remembered login to home again.
        Activity nextHome = again.get(again.size() - 1);
        // The home token strip must show, among its visible token views, the same token number the
        // backend issued.
        Screens.await("the token on the home strip", () -> Screens.visible(Screens.root(nextHome), "textTokenNum").stream()
                .anyMatch(v -> ((android.widget.TextView) v).getText().toString().equals(token)) ? true : null);
    }
}
