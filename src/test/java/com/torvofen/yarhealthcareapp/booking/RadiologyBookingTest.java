/*
 * Drives the patient side of the app through radiology booking under Robolectric. Before each
 * test, startAsPatient starts the Backend, points remote config at it, remembers patient 100001
 * and follows the start to the bottom-navigation home screen. The helpers chain in order
 * (chooseCityHospital, chooseService, slotsOfTomorrow, bookFirstSlot), and each returns the
 * activity the next one taps on. Assertions then read the Backend's shared JSON data
 * (radiologyAppointments, radiologyLocks, profiles) once the app's calls have landed. asPatient
 * sends raw HTTP calls signed in as another patient, so two patients compete for one slot, and
 * Screens does the waiting, the view lookup and the following of activities.
 */
package com.torvofen.yarhealthcareapp.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * Booking the radiology services a physician ordered, from the start as a
 * remembered patient: the appointment card's "Book", the radiology tab's location, ordered service
 * and resource, the resource's slots, and the booking, its payment, cancel and reschedule, against
 * the stand-in's orders, scanners, slot locks and bookings.
 */
@RunWith(StartRunner.class)
public class RadiologyBookingTest {
    /**
     * Created anew in startAsPatient for each test and stopped in stopBackend; its data JSON is
     * what the assertions read and what asPatient's calls change.
     */
    private Backend backend;
    /**
     * The last activity the start reached, checked to be the bottom-navigation screen;
     * chooseCityHospital taps its appointment card.
     */
    private Activity home;

    @Before
    public void startAsPatient() throws Exception {
        backend = StartHarness.startBackend();
        // Set before launchAndFollow, so the app's requests go to this Backend from the first
        // screen on.
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // The last flag is false for this patient, where DoctorListsTest passes true to end at the
        // doctor dashboard.
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        // The last screen in the list is where the start came to rest.
        home = screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
    }

    @After
    public void stopBackend() {
        // backend stays null if startBackend threw, and the guard keeps teardown from hiding that
        // failure behind a NullPointerException.
        if (backend != null) backend.stop();
    }

    /** Home card "Book", the radiology tab, then region and location from their sheets. */
    private Activity chooseCityHospital() throws Exception {
        // await keeps running the looper until id finds the card, because home may still be laying
        // out or loading.
        Screens.await("the appointment card", () -> Screens.id(Screens.root(home), "imgBookAppointment")).performClick();
        Activity book = Screens.opened("BookAppointmentActivity_");
        // regions is a public field that the activity fills from the Backend; it becomes non-null
        // once the region sheet has data to show.
        Screens.await("the regions", () -> Screens.field(book, "regions"));
        Screens.id(Screens.root(book), "layout_radiology_pending").performClick();
        Screens.id(Screens.root(book), "cardviewLocationReg").performClick();
        Screens.tapInDialog("Central");
        Screens.await("the region's locations", () -> Screens.field(book, "locations"));
        Screens.id(Screens.root(book), "cardviewLocation").performClick();
        Screens.tapInDialog("City Hospital");
        // await treats false as not yet, so this waits until hospitalId is the string 2, the value
        // picking City Hospital sets.
        Screens.await("the location", () -> "2".equals(Screens.field(book, "hospitalId")));
        return book;
    }

    /** The ordered service and the resource from their pickers. */
    private Activity chooseService(String service, String resource) throws Exception {
        Activity book = chooseCityHospital();
        Screens.id(Screens.root(book), "cardviewRadiologyServive").performClick();
        // Service rows show the name followed by the order's date, so tapInDialog's whole-text
        // match would fail. dialogWith waits for a row that contains the name, and tapStartingWith
        // clicks one that starts with it.
        tapStartingWith(Screens.dialogWith(service), service);
        Screens.id(Screens.root(book), "cardviewResource").performClick();
        Screens.tapInDialog(resource);
        return book;
    }

    /** Taps the row whose text starts with the service name (the rows add the order's date). */
    private static void tapStartingWith(View root, String prefix) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        collect(root, prefix, rows);
        // Fails with the prefix in the message when nothing matched; otherwise the first match in
        // depth-first order is clicked.
        assertFalse("a row starting with " + prefix, rows.isEmpty());
        rows.get(0).performClick();
        Screens.settle();
    }

    private static void collect(View v, String prefix, List<View> out) {
        // Unlike Screens.withText, this walk ignores visibility and matches a prefix of the
        // untrimmed text instead of the whole text.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), prefix, out);
        }
    }

    /** The radiology search, then the next day (the scanners run daily; today's slots may run out meanwhile). */
    private Activity slotsOfTomorrow(Activity book) throws Exception {
        Screens.id(Screens.root(book), "llBookAppointmentSearchRadiology").performClick();
        Activity slots = Screens.opened("DoctorSlotActivityRadiology");
        // await treats null as not yet, so an empty slotList maps to null and a filled one to
        // true; the first day must load before the next-day arrow is tapped.
        Screens.await("the resource's slots", () -> ((List<?>) Screens.field(slots, "slotList")).isEmpty() ? null : true);
        Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
        // Waits on visible slot views rather than on slotList, since that list was already filled
        // for the first day.
        Screens.await("tomorrow's slots", () -> Screens.visible(Screens.root(slots), "ll_time_slot").isEmpty() ? null : true);
        return slots;
    }

    private static Object slotFragment(Activity slots) {
        // selectedSlotId lives in the slot screen's fragment, taken as the first one the manager
        // lists.
        return ((FragmentActivity) slots).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Filters radiologyAppointments by exact status. The results are the array's own elements
     * rather than copies, so later changes the Backend makes in place show through them.
     */
    private List<JsonObject> bookings(String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("radiologyAppointments")) {
            if (e.getAsJsonObject().get("status").getAsString().equals(status)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first free slot, "Book" and "Yes". */
    private String bookFirstSlot(Activity slots) throws Exception {
        // Clicks the first visible slot and reads the id the fragment recorded before confirming,
        // so callers can match it against locks and bookings.
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        String slotId = (String) Screens.field(slotFragment(slots), "selectedSlotId");
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        // The confirmation button's text is the app's yes string resource, looked up by name.
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        return slotId;
    }

    /** The cancel icon of the details, then the sheet's choice and "Yes" in the dialog that asks. */
    private static void chooseInSheet(Activity details, String choiceId) throws Exception {
        Screens.id(Screens.root(details), "imageViewCancel").performClick();
        Screens.await("the sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Gives the choice view only while the latest dialog is showing; null, whether from no
            // sheet yet or a missing id, keeps await polling.
            return d != null && d.isShowing() ? Screens.id(d.getWindow().getDecorView(), choiceId) : null;
        }).performClick();
        Screens.tapInDialog(details.getString(Screens.string(details, "yes")));
    }

    /** A call to the stand-in as another patient's app makes it; returns the answer. */
    private String asPatient(String mrno, String path, String json) throws Exception {
        // setDoOutput makes this a POST. A non-2xx answer makes getInputStream throw an
        // IOException, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Signs that patient in on the Backend directly, apart from the app's own session, and
        // sends that access token.
        c.setRequestProperty("Authorization", "bearer " + backend.signIn(backend.find("patients", "mrno", mrno), false).accessToken);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void bookAnOrderedServiceCoveredByInsurance() throws Exception {
        Activity slots = slotsOfTomorrow(chooseService("MRI Brain", "MRI Scanner 1"));
        String slotId = bookFirstSlot(slots);
        // Order 8101 goes straight to the confirmation screen with no payment step, and the
        // booking already exists in the data.
        Activity confirm = Screens.opened("ConfirmRadiologyAppointmentActivity");

        List<JsonObject> booked = bookings("Booked");
        assertEquals(1, booked.size());
        assertEquals("8101", booked.get(0).get("orderId").getAsString());
        // The prefix of the slot id ties the chosen slot to the resource the picker chose.
        assertTrue(slotId.startsWith("R401-"));
        for (String detail : new String[]{"MRI Brain", "MRI Scanner 1", "City Hospital"}) {
            Screens.await(detail + " on the confirmation", () -> Screens.shows(Screens.root(confirm), detail));
        }
    }

    @Test
    public void anOrderTheInsurerRejectedIsHeldWhilePaidFromTheWalletThenBooked() throws Exception {
        Activity slots = slotsOfTomorrow(chooseService("CT Chest", "CT Scanner 1"));
        String slotId = bookFirstSlot(slots);
        Activity pay = Screens.opened("PaymentDetailsActivity");
        // Before payment the slot is only locked: the lock holds the chosen slot id and no booking
        // exists yet.
        assertEquals(slotId, backend.data.getAsJsonArray("radiologyLocks").get(0).getAsJsonObject().get("slotId").getAsString());
        assertTrue(bookings("Booked").isEmpty());

        Screens.await("the price", () -> Screens.field(pay, "paymentDetail"));
        // Choosing the wallet makes the pay button visible, and amountToPay is read only after
        // that.
        Screens.id(Screens.root(pay), "llWallet").performClick();
        Screens.await("the pay button", () -> ((View) Screens.field(pay, "payButton")).getVisibility() == View.VISIBLE);
        assertEquals(115.0, (double) Screens.field(pay, "amountToPay"), 0.001); // 100.00 and 15% VAT
        ((View) Screens.field(pay, "walletCheckBox")).performClick();
        ((View) Screens.field(pay, "payButton")).performClick();
        Screens.opened("WebViewPaymentControllerActivity");

        List<JsonObject> booked = bookings("Booked");
        assertEquals(1, booked.size());
        assertEquals("8102", booked.get(0).get("orderId").getAsString());
        assertEquals("Paid", booked.get(0).get("paymentStatus").getAsString());
        // The wallet balance in the patient's profile is lowered by the payment, and the slot lock
        // is gone once the booking exists.
        assertEquals("35.00", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("walletAmount").getAsString());
        assertEquals(0, backend.data.getAsJsonArray("radiologyLocks").size());
    }

    @Test
    public void theDetailsRescheduleAndCancelTheBooking() throws Exception {
        bookFirstSlot(slotsOfTomorrow(chooseService("MRI Brain", "MRI Scanner 1")));
        Activity confirm = Screens.opened("ConfirmRadiologyAppointmentActivity");
        // A live element of the Backend's array, so after the reschedule this same object shows
        // the new start and, later, the cancelled status.
        JsonObject booking = bookings("Booked").get(0);
        String before = booking.get("start").getAsString();
        chooseInSheet(confirm, "tvRescheduleAppointment");
        // The booking screen opens on the booked service, resource and place.
        Activity book = Screens.opened("BookAppointmentActivity_");
        // The reopened booking screen carries the booked choices, so the search runs without
        // picking them again.
        bookFirstSlot(slotsOfTomorrow(book));
        Activity moved = Screens.opened("ConfirmRadiologyAppointmentActivity");
        // The reschedule moves the existing booking rather than adding one: still one Booked
        // entry, same object, different start.
        assertEquals(1, bookings("Booked").size());
        assertEquals("Booked", booking.get("status").getAsString());
        assertFalse(before.equals(booking.get("start").getAsString()));

        chooseInSheet(moved, "tvCancelAppointment");
        // The cancel call answers asynchronously, so this polls the same object until its status
        // reads Cancelled.
        Screens.await("the cancellation", () -> booking.get("status").getAsString().equals("Cancelled") ? true : null);
        Screens.opened("MainActivityBottomNavigation");
    }

    @Test
    public void aSlotHeldForAnotherPatientCannotBeTakenAndIsNotOffered() throws Exception {
        Activity slots = slotsOfTomorrow(chooseService("CT Chest", "CT Scanner 1"));
        // Selects a slot without confirming, so the app's patient holds no lock on it yet.
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        String slotId = (String) Screens.field(slotFragment(slots), "selectedSlotId");
        // Patient 100003 locks the same slot through the API first, and the answer must report
        // lockSuccessStatus true.
        assertTrue(asPatient("100003", "/api/eAppointment/Mob_LockUnlockRadiologySlots",
                "{\"scheduleSettingsDtlsId\": \"" + slotId + "\", \"isLock\": \"true\"}").contains("\"lockSuccessStatus\":true"));

        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        // The app's attempt on the locked slot is refused, and this message is shown in a dialog.
        Screens.dialogWith("This slot is no longer available. Please choose another time.");
        assertTrue(bookings("Booked").isEmpty());
        // The eight characters after the five-character prefix are the slot's day in
        // BASIC_ISO_DATE form, turned into ISO form for the query.
        String day = LocalDate.parse(slotId.substring(5, 13), DateTimeFormatter.BASIC_ISO_DATE).toString();
        String query = "{\"ResourceID\": \"402\", \"locationCode\": \"2\", \"fromDate\": \"" + day + "\", \"toDate\": \"" + day + "\"}";
        // For resource 402 at location 2 on that day, the locked slot is left out for patient
        // 100001 but still listed for 100003, who holds the lock.
        assertFalse(asPatient("100001", "/api/Slot/Mob_GetRadiologySlotDetails", query).contains(slotId));
        assertTrue(asPatient("100003", "/api/Slot/Mob_GetRadiologySlotDetails", query).contains(slotId));
    }

    @Test
    public void searchWithoutAServiceAsksForOne() throws Exception {
        Activity book = chooseCityHospital();
        Screens.id(Screens.root(book), "llBookAppointmentSearchRadiology").performClick();
        Screens.dialogWith(book.getString(Screens.string(book, "str_error_empty_service")));
        // With no service chosen, the search only shows the error dialog, so no activity was
        // started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(book).getNextStartedActivity());
    }
}
