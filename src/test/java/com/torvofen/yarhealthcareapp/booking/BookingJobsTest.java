package com.torvofen.yarhealthcareapp.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.Backend;

/**
 * Finding a doctor and booking (jobs E1-E4), from the start as a remembered patient: the home
 * appointment card's "Book", region, location and speciality, the physician's slots, and the
 * booking, against the backend stand-in's physicians and schedules.
 */
@RunWith(StartRunner.class)
public class BookingJobsTest {
    private Backend backend;
    private Activity home;

    @Before
    public void startAsPatient() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100002", "Patient#2", false);
        List<Activity> screens = StartHarness.launchAndFollow(20000);
        home = screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    /** Home card "Book", then region, location and speciality from their sheets. */
    private Activity chooseDoctor(String region, String location, String speciality) throws Exception {
        Screens.await("the appointment card", () -> Screens.id(Screens.root(home), "imgBookAppointment")).performClick();
        Activity book = Screens.opened("BookAppointmentActivity_");
        Screens.await("the regions", () -> Screens.field(book, "regions"));
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 1, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(region);
        // The locations come with the first location's specialities; choosing another one loads its own.
        Object first = Screens.await("the first location's specialities", () -> Screens.field(book, "specialities"));
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 2, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(location);
        Screens.await("the location's specialities", () -> Screens.field(book, "specialities") != first ? true : null);
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 3, "txtRowBookAppointmentValue").performClick();
        Screens.tapInDialog(speciality);
        return book;
    }

    /** "Search" on the booking screen, then the next days until one has free slots; returns the slot screen. */
    private Activity slotsOfNextClinicDay(Activity book) throws Exception {
        Screens.id(Screens.root(book), "llBookAppointmentSearch").performClick();
        Activity slots = Screens.opened("DoctorSlotActivity");
        Screens.await("the physician's slots", () -> ((List<?>) Screens.field(slots, "slotList")).isEmpty() ? null : true);
        for (int day = 0; day < 14 && Screens.visible(Screens.root(slots), "ll_time_slot").isEmpty(); day++) {
            Screens.id(Screens.root(slots), "iv_next_time_slot").performClick();
            Screens.settle();
        }
        return slots;
    }

    private List<JsonObject> appointmentsOf(String mrno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("mrno") && a.get("mrno").getAsString().equals(mrno) && a.get("status").getAsString().equals("Booked")) out.add(a);
        }
        return out;
    }

    @Test
    public void findDoctorListsThePhysiciansOfTheLocationAndSpeciality() throws Exception {
        Activity book = chooseDoctor("Central", "City Hospital", "Cardiology");
        Screens.row(Screens.root(book), "recyclerViewBookAppointment", 4, "txtRowBookAppointmentValue").performClick();
        View list = Screens.dialogWith("Dr. Khalid Rahman");
        assertTrue(Screens.withText(list, "Dr. Huda Karim").isEmpty());
        Screens.tapText(list, "Dr. Khalid Rahman");
        assertEquals("301", Screens.field(book, "doctor_id"));
    }

    @Test
    public void bookClinicAppointmentTakesTheSlot() throws Exception {
        int before = appointmentsOf("100002").size();
        Activity slots = slotsOfNextClinicDay(chooseDoctor("Central", "City Hospital", "Cardiology"));
        Screens.visible(Screens.root(slots), "ll_time_slot").get(0).performClick();
        Screens.id(Screens.root(slots), "btn_confirm_booking").performClick();
        Screens.tapInDialog(slots.getString(Screens.string(slots, "yes")));
        Activity confirm = Screens.opened("ConfirmAppointmentActivity");

        List<JsonObject> booked = appointmentsOf("100002");
        assertEquals(before + 1, booked.size());
        assertEquals("301", booked.get(booked.size() - 1).get("physicianId").getAsString());
        Screens.await("the booking on the confirmation", () -> Screens.withText(Screens.root(confirm), "Dr. Khalid Rahman").isEmpty() ? null : true);
    }
}
