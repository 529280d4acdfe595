/*
 * Starts the app as the remembered patient 100001 and lands on MainActivityBottomNavigation. From
 * there it checks the home card stack, the bottom tabs, card rearranging and the profile's address
 * and mobile edits against a backend started for each test. App internals such as HomeFragment's
 * static lists, MyPreferences and the activity's view model are reached by reflection on class
 * names under StartHarness.APP. await() advances the main looper in 50 ms steps until a condition
 * holds or time runs out, and settle() also waits out the app's progress dialog. Teardown stops
 * the backend and clears the Room singleton so that each test opens its own database.
 */
package com.torvofen.yarhealthcareapp.home;

import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.philio.pinentry.PinEntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The patient's home from the start: a remembered patient reaches
 * MainActivityBottomNavigation, whose card stack, tabs, rearranging and profile run against the
 * backend stand-in. App classes are reached by name, as in StartHarness.
 */
@RunWith(StartRunner.class)
public class HomeJobsTest {
    private Backend backend;
    /**
     * The last screen startup reached, kept as a FragmentActivity because tabs and fragments are
     * read through its support fragment manager.
     */
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        home = (FragmentActivity) screens.get(screens.size() - 1);
        assertEquals("MainActivityBottomNavigation", home.getClass().getSimpleName());
        // A non-empty card stack shows that the first home data has arrived; setup waits up to 60
        // s for it.
        await(() -> ((ViewGroup) home.findViewById(R.id.cardStack)).getChildCount() > 0, 60000);
        settle();
    }

    @After
    public void stopBackend() throws Exception {
        if (backend != null) backend.stop();
        // The Room database is a process-wide singleton; the next test has a new data folder.
        Field db = Class.forName(StartHarness.APP + "roomDB.DSFHRoomDatabase").getField("instance");
        // The instance is closed and then cleared, so the next test's first access builds a new
        // database.
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
    }

    @Test
    public void homeStackShowsThePatientsUpcomingAppointmentsAndCachesThem() throws Exception {
        assertEquals("HomeFragment", shown().getClass().getSimpleName());
        ViewGroup stack = home.findViewById(R.id.cardStack);
        assertEquals(9, stack.getChildCount()); // the default card set
        // HomeFragment keeps this list in a public static field, read here by reflection.
        List<?> appointments = (List<?>) staticField("fragments.HomeFragment", "viewAllAppointmentList");
        assertEquals(2, appointments.size()); // the two seeded bookings of 100001; 100002's is left out
        assertEquals("Dr. Khalid Rahman", call(appointments.get(0), "getDoctorName"));
        assertTrue(texts(stack.getChildAt(0)).contains("Dr. Huda Karim")); // the appointment card's rows
        // Each card's "View all" opens its screen.
        Object[][] viewAll = {{0, R.id.tvViewAll, "ViewAllAppointmentActivity"}, {1, R.id.btnViewAll, "ViewAllTimeLineActivity"},
                {2, R.id.tvViewAll, "ViewAllMedicationActivity"}, {3, R.id.btnViewAll, "LabworkMainActivity"}, {4, R.id.btnViewAll, "ViewAllRadiologyActivityNew"}};
        // Each click's intent is taken right after that click, so every assertion sees the screen
        // its own View all button asked for; none of these activities is built.
        for (Object[] card : viewAll) {
            stack.getChildAt((Integer) card[0]).findViewById((Integer) card[1]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StartHarness.APP + "ui." + card[2], next.getComponent().getClassName());
        }
        // Each section's last answer is stored in Room for the next visit.
        assertTrue(cached("appointmentsData").contains("Dr. Huda Karim"));
        assertTrue(cached("healthEducationForYouData").contains("Essential hypertension"));
    }

    @Test
    public void bottomTabsSwitchTheFragments() throws Exception {
        String[] expected = {"RearrangeFragment", "ProfileFragment", "HomeFragment", "NotificationFragment", "SettingsFragment"};
        // Home, tab 2, is showing at the start, and tab() waits for a different fragment, so tab 2
        // is visited last; the expected names are indexed by tab position.
        for (int tab : new int[]{1, 3, 4, 0, 2}) {
            tab(tab);
            assertEquals(expected[tab], shown().getClass().getSimpleName());
        }
    }

    @Test
    public void rearrangedOrderIsKeptAndTheHomeStackFollowsIt() throws Exception {
        tab(0);
        RecyclerView list = shown().getView().findViewById(R.id.recyclerRearrange);
        // measure(0, 0) passes UNSPECIFIED for both axes, and the explicit 480×2000 layout then
        // gives the rows room to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // What ItemTouchHelper reports when the first row is dragged to the third place.
        list.getAdapter().getClass().getMethod("onRowMoved", int.class, int.class).invoke(list.getAdapter(), 0, 2);
        tab(2);
        // Passing a Class makes call() invoke the static getInstance.
        Object prefs = call(Class.forName(StartHarness.APP + "utils.MyPreferences"), "getInstance");
        List<?> stored = (List<?>) call(prefs, "getUserCard");
        // The default order starts Appointments, Timeline, …; moving row 0 to place 2 gives
        // Timeline, the old third card, then Appointments.
        assertEquals("Timeline", call(stored.get(0), "getTitle"));
        assertEquals("Appointments", call(stored.get(2), "getTitle"));
        List<?> shownCards = (List<?>) staticField("fragments.HomeFragment", "cardList");
        assertEquals("Appointments", call(shownCards.get(2), "getTitle"));
        ViewGroup stack = shown().getView().findViewById(R.id.cardStack);
        // The result is asserted because await returns false rather than failing when 60 s pass
        // first.
        assertTrue(await(() -> stack.getChildCount() == 9 && texts(stack.getChildAt(2)).contains("Dr. Huda Karim"), 60000));
    }

    @Test
    public void profileShowsTheDetailsAndQrAndSavesANewAddress() throws Exception {
        View profile = openProfile();
        assertEquals("Sara Haddad", text(profile, R.id.tv_patient_name));
        assertEquals("100001", text(profile, R.id.tv_mrno));
        assertNotNull(((ImageView) profile.findViewById(R.id.imagqrcode)).getDrawable());

        profile.findViewById(R.id.iv_address_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText, found depth first, takes the new address.
        findEditText(dialog.getWindow().getDecorView()).setText("45 Cedar Avenue, Riyadh");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label only changes after the backend answers and the profile reloads, so the test
        // waits for the new text.
        await(() -> text(shown().getView(), R.id.tv_address).startsWith("45"), 60000);

        assertEquals("45 Cedar Avenue, Riyadh", profileOf("100001").get("address").getAsString());
        assertEquals("45 Cedar Avenue, Riyadh", text(shown().getView(), R.id.tv_address)); // shown after the reload
    }

    @Test
    public void aShortMobileNumberIsRefusedBeforeAnyCall() throws Exception {
        openProfile().findViewById(R.id.iv_mobile_no_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Five digits are refused on the device: a toast is shown and the backend's stored number
        // stays the same.
        findEditText(dialog.getWindow().getDecorView()).setText("12345");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(home.getString(R.string.mobile_number_validation), ShadowToast.getTextOfLatestToast());
        assertEquals("0501000001", backend.find("patients", "mrno", "100001").get("phone").getAsString());
    }

    @Test
    public void aNewMobileNumberIsSavedOnlyAfterItsOtp() throws Exception {
        openProfile().findViewById(R.id.iv_mobile_no_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("0509876543");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // A valid new number is not saved yet; it leads to the OTP screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartHarness.APP + "ui.OTPActivity", next.getComponent().getClassName());

        // The app as installed is signed: the OTP screen hashes the signature for the SMS Retriever.
        String pkg = home.getPackageName();
        // Any non-empty signature bytes give the hash something to read.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01})};
        @SuppressWarnings("unchecked")
        Activity otp = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        settle();
        PinEntryView code = otp.findViewById(R.id.pinEntryEditText);
        // Whatever the real code is, the other of "0000" and "1111" is sent, so this first attempt
        // is always wrong.
        code.setText("0000".equals(backend.otpFor("100001")) ? "1111" : "0000"); // a wrong code first
        otp.findViewById(R.id.btnOTPContinue).performClick();
        settle();
        assertEquals("0501000001", backend.find("patients", "mrno", "100001").get("phone").getAsString());

        code.setText(backend.otpFor("100001"));
        otp.findViewById(R.id.btnOTPContinue).performClick();
        // The OTP screen finishes itself after a correct code, and only then is the new number
        // expected in the backend.
        await(() -> otp.isFinishing(), 60000);
        assertEquals("0509876543", backend.find("patients", "mrno", "100001").get("phone").getAsString());
    }

    // ---- helpers ----

    /** Lets the Volley answers and Room's background work arrive. */
    /** A moment, then until the app's progress dialog (shown while it waits for the backend) is gone. */
    private static void settle() throws InterruptedException {
        // The condition is never true, so this always spends the full 800 ms advancing the looper.
        await(() -> false, 800);
        // The wait ends at once when no progress dialog was ever set.
        await(() -> StaticData.progressDialog == null || !StaticData.progressDialog.isShowing(), 20000);
    }

    /**
     * Checks the condition after each 50 ms advance of the looper and returns true the first time
     * it holds, or false at the deadline; with millis 0 it returns false without advancing.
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

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Clicks the bottom bar's child at that index, then waits until the container holds a
     * different fragment that has reached resumed.
     */
    private void tab(int position) throws InterruptedException {
        Fragment before = shown();
        ((ViewGroup) home.findViewById(R.id.fluidBottomNavigation)).getChildAt(position).performClick();
        await(() -> shown() != before && shown().isResumed(), 60000);
    }

    /** Tab 1, once the profile has loaded. */
    private View openProfile() throws InterruptedException {
        tab(1);
        // The view is taken right away; the wait below then watches its name field for the
        // profile's answer.
        View profile = shown().getView();
        await(() -> text(profile, R.id.tv_patient_name).length() > 0, 60000);
        return profile;
    }

    private JsonObject profileOf(String mrno) {
        return backend.data.getAsJsonObject("profiles").getAsJsonObject(mrno);
    }

    /** What the home cache (Room, through the activity's DSFHViewModel) holds for the screen. */
    @SuppressWarnings("unchecked")
    private String cached(String screen) throws Exception {
        // viewModel must be a public field of the activity for getField to find it.
        Object viewModel = home.getClass().getField("viewModel").get(home);
        LiveData<String> data = (LiveData<String>) viewModel.getClass().getMethod("getJsonData", String.class).invoke(viewModel, screen);
        // The one-element array lets the observer lambda store the value; the wait ends at the
        // first non-null value.
        String[] value = {null};
        data.observeForever(v -> value[0] = v);
        await(() -> value[0] != null, 60000);
        return String.valueOf(value[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects the texts of all TextViews below v depth first, each followed by a newline, so
     * callers can test with contains.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns the first EditText found depth first, or null when there is none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Reads a public static field of an app class named relative to StartHarness.APP.
     */
    private static Object staticField(String cls, String name) throws Exception {
        return Class.forName(StartHarness.APP + cls).getField(name).get(null);
    }

    /**
     * Invokes a public no-argument method; for a Class target it is called as a static method with
     * a null receiver.
     */
    private static Object call(Object target, String name) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Method m = cls.getMethod(name);
        return m.invoke(target instanceof Class ? null : target);
    }
}
