/*
 * Each test opens the medication list through the home card's view-all link, as patient 100001 on
 * a fresh stub backend, then drives the refill dialogs and checks what reached the backend's JSON.
 * Refill opens a chooser; home delivery leads to an address dialog whose edit icons open an
 * AlertDialog, which homeDeliveryEdit returns and find searches for its text field. After each tap
 * RecordsHarness.settle or await pumps the main looper so the app's backend replies are handled
 * before anything is checked.
 */
package com.torvofen.yarhealthcareapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationAddressDialog;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationDialog;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** From the start: the medication lists and the refill request. */
@RunWith(StartRunner.class)
public class MedicationJobsTest {
    private Backend backend;
    /**
     * The list screen opened in setup; refill taps and dialog lookups all go through its fragment
     * manager.
     */
    private ViewAllMedicationActivity medication;
    /**
     * Kept so a test can open the medication list a second time from the same home card.
     */
    private Activity home;

    @Before
    public void openMedication() throws Exception {
        backend = StartHarness.startBackend();
        home = RecordsHarness.home(backend);
        RecordsHarness.card(home, R.id.rvMedication).findViewById(R.id.tvViewAll).performClick();
        medication = RecordsHarness.next(ViewAllMedicationActivity.class);
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void currentAndPastTabsListThePatientsMedication() throws Exception {
        RecyclerView current = medication.findViewById(R.id.rvMedication);
        assertEquals(View.VISIBLE, current.getVisibility());
        // The current tab starts visible with one seeded medication.
        assertEquals(1, current.getAdapter().getItemCount());
        assertEquals("Amlodipine 5 mg tablet", medication.currentMedications.get(0).getMedicationName());

        medication.findViewById(R.id.tvPastPrescription).performClick();
        // settle lets queued work on the main looper run before the past list is read.
        RecordsHarness.settle();
        RecyclerView past = medication.findViewById(R.id.rvPastMedication);
        assertEquals(View.VISIBLE, past.getVisibility());
        // The two tabs swap: past is shown and current hidden.
        assertEquals(View.GONE, current.getVisibility());
        assertEquals(1, past.getAdapter().getItemCount());
        MedicationModel amoxicillin = medication.pastMedications.get(0);
        assertEquals("Amoxicillin 500 mg capsule", amoxicillin.getMedicationName());
    }

    @Test
    public void pickUpRefillIsRecordedAndTheCardShowsItProcessing() throws Exception {
        View refill = medication.findViewById(R.id.cvRefill);
        assertTrue(refill.isEnabled());
        refill.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1); // receive at the hospital
        RecordsHarness.settle();
        MedicationConfirmationDialog confirm = (MedicationConfirmationDialog) medication.getSupportFragmentManager().findFragmentByTag("medicationConfirmationDialog");
        // Confirming here sends the request; the success toast marks that the reply has been
        // handled.
        confirm.getView().findViewById(R.id.tvPositive).performClick();
        RecordsHarness.await(() -> "Your refill request has been sent.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        JsonObject request = backend.data.getAsJsonArray("refillRequests").get(0).getAsJsonObject();
        assertEquals("100001", request.get("mrno").getAsString());
        // Receiving at the hospital, position 1 in the chooser, is sent as deliveryType 2; home
        // delivery at position 0 goes as 1.
        assertEquals(2, request.get("deliveryType").getAsInt());
        assertEquals("Amlodipine 5 mg tablet", request.getAsJsonArray("medications").get(0).getAsString());
        assertEquals("Your refill request has been sent.", ShadowToast.getTextOfLatestToast());
        // After success the refill card is disabled and its text switched to the processing
        // string.
        assertFalse(refill.isEnabled());
        assertEquals(medication.getString(R.string.processing_refill), ((TextView) medication.findViewById(R.id.tvRefillText)).getText().toString());

        // opened again, the list still shows the refill in process until it is handled
        RecordsHarness.card(home, R.id.rvMedication).findViewById(R.id.tvViewAll).performClick();
        // A new list instance still shows the card disabled, and the backend still holds just the
        // one request, so opening again sends nothing.
        ViewAllMedicationActivity again = RecordsHarness.next(ViewAllMedicationActivity.class);
        assertEquals(View.VISIBLE, again.refillCard.getVisibility());
        assertFalse(again.refillCard.isEnabled());
        assertEquals(1, backend.data.getAsJsonArray("refillRequests").size());
    }

    @Test
    public void homeDeliveryWithAChangedAddressSendsItToThatAddress() throws Exception {
        AlertDialog edit = homeDeliveryEdit(R.id.ivEditAddress);
        // The edit dialog's text field starts with the profile's stored address.
        EditText address = find(edit.getWindow().getDecorView());
        assertEquals("12 Palm Street, Riyadh", address.getText().toString());

        address.setText(""); // the harmless mistake: an empty address is refused before any call
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecordsHarness.settle();
        assertEquals(medication.getString(R.string.please_enter_address), ShadowToast.getTextOfLatestToast());
        // The backend profile is unchanged, showing the empty address made no request.
        assertEquals("12 Palm Street, Riyadh", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("address").getAsString());

        // The latest dialog is looked up again before the second attempt.
        edit = (AlertDialog) ShadowDialog.getLatestDialog();
        find(edit.getWindow().getDecorView()).setText("7 Olive Road, Riyadh");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the address dialog opens again once the profile is updated
        RecordsHarness.await(() -> addressDialog() != null && addressDialog().getView() != null);
        // The profile in the backend now holds the new address.
        assertEquals("7 Olive Road, Riyadh", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("address").getAsString());

        // The address dialog and then the confirmation dialog are confirmed in turn, which sends
        // the refill.
        addressDialog().getView().findViewById(R.id.tvPositive).performClick();
        RecordsHarness.settle();
        ((MedicationConfirmationDialog) medication.getSupportFragmentManager().findFragmentByTag("medicationConfirmationDialog"))
                .getView().findViewById(R.id.tvPositive).performClick();
        RecordsHarness.await(() -> backend.data.getAsJsonArray("refillRequests").size() > 0);
        JsonObject request = backend.data.getAsJsonArray("refillRequests").get(0).getAsJsonObject();
        // Home delivery is sent as deliveryType 1 and carries the edited address, not the old one.
        assertEquals(1, request.get("deliveryType").getAsInt());
        assertEquals("7 Olive Road, Riyadh", request.get("address").getAsString());
    }

    @Test
    public void theNumberVerifiedByOtpIsUsedForTheNextAddressSave() throws Exception {
        // Editing the mobile number rather than the address starts the OTP screen.
        AlertDialog edit = homeDeliveryEdit(R.id.ivEditMobileNumber);
        find(edit.getWindow().getDecorView()).setText("0509876543");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecordsHarness.settle();

        // the OTP screen verifies the new number, saves it and hands it back to the refill
        shadowOf(medication.getPackageManager()).getInternalMutablePackageInfo(medication.getPackageName()).signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01})};
        // peek leaves the Intent queued for next, while the test keeps it as the request whose
        // result is delivered later.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        OTPActivity otp = RecordsHarness.next(OTPActivity.class);
        // Sending is awaited until the stub has issued a code for 100001, which is then typed into
        // the PIN field.
        RecordsHarness.await(() -> otp.otpSent && backend.otpFor("100001") != null);
        ((me.philio.pinentry.PinEntryView) otp.findViewById(R.id.pinEntryEditText)).setText(backend.otpFor("100001"));
        otp.findViewById(R.id.btnOTPContinue).performClick();
        RecordsHarness.await(otp::isFinishing);
        // Robolectric does not pass results between activities by itself, so the OTP screen's
        // result code and Intent are handed to the list as the answer to that request.
        shadowOf(medication).receiveResult(asked, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        RecordsHarness.settle();

        // Back in the address dialog, the address is then edited and saved.
        addressDialog().getView().findViewById(R.id.ivEditAddress).performClick();
        RecordsHarness.settle();
        edit = (AlertDialog) ShadowDialog.getLatestDialog();
        find(edit.getWindow().getDecorView()).setText("7 Olive Road, Riyadh");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecordsHarness.await(() -> "7 Olive Road, Riyadh".equals(backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("address").getAsString()));
        assertEquals("7 Olive Road, Riyadh", backend.data.getAsJsonObject("profiles").getAsJsonObject("100001").get("address").getAsString());
        // The patient record holds the verified number alongside the new address.
        assertEquals("0509876543", backend.find("patients", "mrno", "100001").get("phone").getAsString());
    }

    /** Refill → home delivery, then the address dialog's edit icon: the edit dialog it opens. */
    private AlertDialog homeDeliveryEdit(int icon) throws InterruptedException {
        // Position 0 of the refill chooser is home delivery; the address dialog it opens holds the
        // edit icons.
        medication.findViewById(R.id.cvRefill).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0); // home delivery
        RecordsHarness.settle();
        addressDialog().getView().findViewById(icon).performClick();
        RecordsHarness.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Found by tag; null while the dialog is not added, which is why callers wait for it.
     */
    private MedicationConfirmationAddressDialog addressDialog() {
        return (MedicationConfirmationAddressDialog) medication.getSupportFragmentManager().findFragmentByTag("medicationConfirmationAddressDialog");
    }

    /**
     * Depth-first search in child order: returns the first EditText found, or null if the tree has
     * none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = find(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
