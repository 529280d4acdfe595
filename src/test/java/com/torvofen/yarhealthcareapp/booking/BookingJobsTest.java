/*
 * Covers finding a physician and booking a slot, starting as remembered patient "100002" on the
 * home screen. chooseDoctor picks region, location and speciality from the booking screen's rows 1
 * to 3 and waits out a late answer for the first location. slotsOfNextClinicDay searches and steps
 * forward to a day with free slots. appointmentsOf reads the patient's Booked appointments
 * straight from the backend's data, and bookAs books a slot as another patient through the same
 * endpoint the app uses. The tests then check the booked record, the confirmation details,
 * refusals for a taken slot, a missing speciality or a second appointment with one doctor, plus
 * walk-in sessions and video booking.
 */
package com.torvofen.yarhealthcareapp.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.torvofen.yarhealthcareapp.adapter.WalkingSlotAdepter;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.Backend;

/**
 * Finding a doctor and booking, from the start as a remembered patient: the home
 * appointment card's "Book", region, location and speciality, the physician's slots, and the
 * booking, against the backend stand-in's physicians and schedules.
 */
@RunWith(StartRunner.class)
public class BookingJobsTest {
    /**
     * A fresh backend per test, started in setup.
     */
    private Backend backend;
    /**
     * The home screen reached from launch, where every flow starts.
     */
    private Activity home;

    @Before
    public void startAsPatient() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // The stored login lets the launch skip the login screen.
        StartHarness.rememberLogin(backend, "100002", "Patient#2", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        home = screens.get(screens.size() - 1);
        // Fails early if the remembered login did not reach home.
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
    }

    @After
    public void stopBackend() {
        // Null when setup failed before the backend was assigned.
        if (backend != null) backend.stop();
    }

    /** Home card "Book", then region, location and speciality from their sheets. */
    private Activity chooseDoctor(String region, String location, String speciality) throws Exception {
        // Waits for the appointment card to load, then taps its book icon.
        Screens.await("the appointment card", () -> Screens.id(Screens.root(home), "imgBookAppointment")).performClick();
        Activity book = Screens.opened("BookAppointmentActivity_");
        Screens.await("the regions", () -> Screens.field(book, "regions"));
        // Row 1 of the booking list opens the region sheet and row 2 the location sheet; the
        // chosen names are then tapped in the dialog by their text.
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 1, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(region);
        // The locations come with the first location's specialities; choosing another one loads its own.
        Object first = Screens.await("the first location's specialities", () -> Screens.field(book, "specialities"));
        // The first location's specialities are kept by reference before another location is
        // chosen, so the wait below can tell the new list from the old one.
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 2, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(location);
        // Wait for this location's list: a late answer for the first location may land in between.
        Screens.await("the location's specialities", () -> {
            Object list = Screens.field(book, "specialities");
            // Done only when the field holds a different list object than the first one, its JSON
            // contains the wanted speciality, and specialityFlow is 1.
            return list != first && new com.google.gson.Gson().toJson(list).contains(speciality)
                    && Integer.valueOf(1).equals(Screens.field(book, "specialityFlow")) ? true : null;
        });
        // Row 3 opens the speciality sheet.
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 3, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(speciality);
        return book;
    }

    /** "Search" on the booking screen, then the next days until one has free slots; returns the slot screen. */
    private Activity slotsOfNextClinicDay(Activity book) throws Exception {
        // Search starts the slot screen for what was chosen.
        Screens.id(Screens.root(book), "llBookAppointmentSearch").performClick();
        Activity slots = Screens.opened("DoctorSlotActivity");
        Screens.await("the physician's slots", () -> ((List<?>) Screens.field(slots, "slotList")).isEmpty() ? null : true);
        // Up to 14 forward taps, one day each, until a time slot shows; the screen is returned
        // even if none did, and the caller's get(0) then fails.
        for (int day = 0; day < 14 && Screens.visible(Screens.root(slots), "ll_time_slot").isEmpty(); day++) {
            Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
            Screens.settle();
        }
        return slots;
    }

    /**
     * Only appointments with an mrno equal to the given one and a Booked status are kept; entries
     * without an mrno are skipped, and cancelled ones do not count.
     */
    private List<JsonObject> appointmentsOf(String mrno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("mrno") && a.get("mrno").getAsString().equals(mrno) && a.get("status").getAsString().equals("Booked")) out.add(a);
        }
        return out;
    }

    /** Another patient's booking, made as the app makes it. */
    private String bookAs(String mrno, String slotId) throws Exception {
        // Books like the app does, as a JSON POST to the save endpoint carrying only the slot id.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/eAppointment/Mob_SaveAppointment").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Signs the other patient in directly at the backend to get a bearer token.
        c.setRequestProperty("Authorization", "bearer " + backend.signIn(backend.find("patients", "mrno", mrno), false).accessToken);
        c.getOutputStream().write(("{\"scheduleSettingsDtlsId\": \"" + slotId + "\"}").getBytes(StandardCharsets.UTF_8));
        // Returns the backend's answer text, so the caller can see whether an apptAllocationId
        // came back.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Object slotFragment(Activity slots) {
        // The slot screen's first fragment is the one holding the selected slot's fields.
        return ((FragmentActivity) slots).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void findDoctorListsThePhysiciansOfTheLocationAndSpeciality() throws Exception {
        Activity book = chooseDoctor("Central", "City Hospital", "Cardiology");
        // Row 4 opens the physician list for the chosen location and speciality.
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 4, "txtRowBookAppointmentValue").performClick();
        View list = Screens.dialogWith("Dr. Khalid Rahman");
        // Only physicians of this location and speciality are listed.
        assertTrue(Screens.withText(list, "Dr. Huda Karim").isEmpty());
        Screens.tapText(list, "Dr. Khalid Rahman");
        // Picking the doctor sets the screen's doctor_id to "301".
        assertEquals("301", Screens.field(book, "doctor_id"));

        // The region sheet, open while the system rebuilds the screen, is built again.
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 1, "txtRowBookAppointmentValue").performClick();
        // The region sheet must be showing before the screen is rebuilt.
        Screens.settle();
        FragmentActivity rebuilt = (FragmentActivity) StartHarness.recreated(book);
        Screens.settle();
        // After the rebuild the sheet is found again by its tag, and its dialog is showing.
        assertTrue(((DialogFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("RegionBottomSheet")).getDialog().isShowing());
    }

    @Test
    public void bookClinicAppointmentTakesTheSlot() throws Exception {
        // Counted before booking, so exactly one new Booked record can be checked afterwards.
        int before = appointmentsOf("100002").size();
        Activity slots = slotsOfNextClinicDay(chooseDoctor("Central", "City Hospital", "Cardiology"));
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        Activity confirm = Screens.opened("ConfirmAppointmentActivity");

        List<JsonObject> booked = appointmentsOf("100002");
        assertEquals(before + 1, booked.size());
        // The newest Booked record for the patient is with physician "301", the one the flow
        // chose.
        assertEquals("301", booked.get(booked.size() - 1).get("physicianId").getAsString());
        // The confirmation shows the booking's details: doctor, speciality and place.
        for (String detail : new String[]{"Dr. Khalid Rahman", "Cardiology", "City Hospital"}) {
            // Each detail is awaited on its own, because the confirmation fills its texts as the
            // data arrives.
            Screens.await(detail + " on the confirmation", () -> Screens.shows(Screens.root(confirm), detail));
        }
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() throws Exception {
        int before = appointmentsOf("100002").size();
        Activity slots = slotsOfNextClinicDay(chooseDoctor("Central", "City Hospital", "Cardiology"));
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        // The id of the tapped slot is read from the fragment, so the other patient can take the
        // very same slot.
        String slotId = (String) Screens.field(slotFragment(slots), "selectedSlotId");
        // Another patient takes the slot first, and the backend confirms it with an allocation id.
        assertTrue(bookAs("100003", slotId).contains("\"apptAllocationId\""));

        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        // Booking the taken slot now brings up the refusal dialog.
        Screens.dialogWith("This slot is no longer available. Please choose another time.");
        // No Booked record is added for the patient.
        assertEquals(before, appointmentsOf("100002").size());
    }

    @Test
    public void walkInShowsThePhysiciansSessionsOnAFullDay() throws Exception {
        // Every slot of the physician's next clinic day is taken, so that day offers walking in.
        JsonObject physician = backend.find("physicians", "physicianId", "301");
        // Starts from tomorrow in UTC and, in the loop below, moves on to the first day with a
        // schedule entry under its weekday name.
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        while (!physician.getAsJsonObject("schedule").has(day.getDayOfWeek().name())) day = day.plusDays(1);
        // Ids for the filler appointments start at 9000 and go up by one per slot.
        int id = 9000;
        for (JsonElement session : physician.getAsJsonObject("schedule").getAsJsonArray(day.getDayOfWeek().name())) {
            // Each session is a "start-end" text split on the dash; for example "09:00-10:00"
            // yields appointments at 09:00, 09:20 and 09:40, since the loop stops before the end
            // time.
            String[] hours = session.getAsString().split("-");
            for (LocalDateTime t = day.atTime(LocalTime.parse(hours[0])); t.isBefore(day.atTime(LocalTime.parse(hours[1]))); t = t.plusMinutes(20)) {
                JsonObject a = new JsonObject();
                a.addProperty("apptAllocationId", id++);
                a.addProperty("mrno", "100003");
                a.addProperty("physicianId", "301");
                a.addProperty("start", t.toString());
                a.addProperty("minutes", 20);
                a.addProperty("isVc", 0);
                a.addProperty("status", "Booked");
                backend.data.getAsJsonArray("appointments").add(a);
            }
        }
        Activity book = chooseDoctor("Central", "City Hospital", "Cardiology");
        Screens.id(Screens.root(book), "llBookAppointmentSearch").performClick();
        Activity slots = Screens.opened("DoctorSlotActivity");
        Screens.await("the physician's slots", () -> ((List<?>) Screens.field(slots, "slotList")).isEmpty() ? null : true);
        // Up to 8 forward taps until a walk-in link shows; the get(0) below fails if none did.
        for (int d = 0; d < 8 && Screens.visible(Screens.root(slots), "tvWalkInAvailableSlotClinic").isEmpty(); d++) {
            Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
            Screens.settle();
        }
        Screens.visible(Screens.root(slots), "tvWalkInAvailableSlotClinic").get(0).performClick();
        // The clinic schedule from the walk-in day on lists the full day among the physician's sessions.
        View walkIn = Screens.dialogWith(day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        // The walk-in dialog, found by the full day's date, lists exactly one clinic schedule
        // heading for City Hospital.
        assertEquals(1, Screens.withText(walkIn, "Clinic schedule\n at City Hospital").size());

        // A row bound again to a day without walk-in sessions keeps none of the earlier day's.
        RecyclerView days = (RecyclerView) Screens.id(walkIn, "rvWalkingFragmentDialog");
        WalkingSlotAdepter adapter = (WalkingSlotAdepter) days.getAdapter();
        // The adapter is driven directly with a new holder bound to position 0, so the rebinding
        // can be checked without scrolling.
        WalkingSlotAdepter.SlotViewHolder row = adapter.onCreateViewHolder(days, 0);
        adapter.onBindViewHolder(row, 0);
        assertFalse(row.timeSlotsText.getText().toString().isEmpty());
        // Clearing the first day's walk-in model and binding the same holder again must leave the
        // time-slot text empty, not the previous day's text.
        adapter.scheduleDetails.getScheduleDate().get(0).setWalkInTimeSlotModel(null);
        adapter.onBindViewHolder(row, 0);
        assertEquals("", row.timeSlotsText.getText().toString());
    }

    @Test
    public void bookVideoConsultationOpensItsDetails() throws Exception {
        Activity slots = slotsOfNextClinicDay(chooseDoctor("Central", "City Hospital", "Cardiology"));
        // Up to 8 days until a video icon shows; each day is scrolled to the end of the list
        // because the evening sessions come last.
        for (int d = 0; d < 8 && Screens.visible(Screens.root(slots), "iv_video").isEmpty(); d++) {
            Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
            Screens.settle();
            Screens.scrollToEnd(Screens.id(Screens.root(slots), "recycler")); // the evening sessions come last
        }
        View video = Screens.visible(Screens.root(slots), "iv_video").get(0);
        // Selects the time slot next to the video icon, which sets the fragment's virtualType to
        // 1.
        Screens.near(video, "ll_time_slot").performClick();
        assertEquals(1, Screens.field(slotFragment(slots), "virtualType"));
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        // A video booking confirms on VCAppointmentDetailActivity.
        Screens.opened("VCAppointmentDetailActivity");
        List<JsonObject> booked = appointmentsOf("100002");
        // The newest Booked record is marked isVc 1.
        assertEquals(1, booked.get(booked.size() - 1).get("isVc").getAsInt());
    }

    @Test
    public void searchWithoutSpecialityOrPhysicianAsksForOne() throws Exception {
        Screens.await("the appointment card", () -> Screens.id(Screens.root(home), "imgBookAppointment")).performClick();
        Activity book = Screens.opened("BookAppointmentActivity_");
        Screens.await("the regions", () -> Screens.field(book, "regions"));
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 1, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog("Central");
        // Keeps the first location's speciality list by reference so a late answer can be told
        // apart below.
        Object first = Screens.await("the first location's specialities", () -> Screens.field(book, "specialities"));
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 2, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog("City Hospital");
        // Wait for this location's list: a late answer for the first location may land in between.
        Screens.await("the location's specialities", () -> {
            Object list = Screens.field(book, "specialities");
            // Same wait as in chooseDoctor, but without specialityFlow, since no speciality is
            // chosen here.
            return list != first && new com.google.gson.Gson().toJson(list).contains("Cardiology") ? true : null;
        });

        Screens.id(Screens.root(book), "llBookAppointmentSearch").performClick();
        // Search with neither a speciality nor a physician is refused with a dialog.
        Screens.dialogWith(book.getString(Screens.string(book, "selecte_sepeciality_or_physician")));
        // The refusal starts no screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void aSecondUpcomingAppointmentWithTheSameDoctorIsRefusedWithTheFirstOnesTime() throws Exception {
        // The patient's seeded appointment is with Dr. Faisal Amin (Dermatology, Coast Medical Centre).
        int before = appointmentsOf("100002").size();
        // These choices lead to the same doctor as the patient's seeded upcoming appointment.
        Activity slots = slotsOfNextClinicDay(chooseDoctor("Western", "Coast Medical Centre", "Dermatology"));
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        // The refusal text starts with this phrase and then the first appointment's time.
        View refusal = Screens.dialogWith("You already have an appointment with this doctor on ");
        // The text must not show the raw @@DateTime@@ placeholder, so the time has been filled in.
        assertTrue(Screens.withText(refusal, "You already have an appointment with this doctor on @@DateTime@@.").isEmpty());
        // No second Booked record is added.
        assertEquals(before, appointmentsOf("100002").size());
    }
}
