/*
 * Covers linking a family member by MRN and then switching the session to that member, against a
 * Backend started for each test whose data records the links and which issues the OTP codes the
 * test reads back. Each test opens a settings row from home through open(), which taps the row and
 * builds the activity its intent names. Both the link flow and the switch flow end on the OTP
 * screen, which enterOtp fills with the code issued for the member's MRN. Tests that need an
 * existing link call linkSon() to write it straight into the data, and stopBackend closes every
 * opened screen before it stops the server.
 */
package com.torvofen.yarhealthcareapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import me.philio.pinentry.PinEntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** A father links his son (MRN, relation, OTP to the son's phone), then switches to him. */
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FamilyJobsTest {
    private Backend backend;
    private Activity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        // false takes the patient path, so start ends on home rather than the doctor dashboard;
        // the signed-in father is MRN 100002.
        home = Hands.start(backend, "100002", "Patient#2", false);
    }

    @After
    public void stopBackend() {
        Hands.closeAll();
        backend.stop();
    }

    @Test
    public void linkASon() throws Exception {
        // open casts the built activity to the type the caller expects, so a tap on the wrong row
        // fails with ClassCastException at this assignment.
        LinkPatientPageActivity link = open(R.string.item_txt_link_patient);
        ((EditText) link.findViewById(R.id.editEnterMRN)).setText("100004");
        // The first submit searches for the typed MRN; the second, after a relation is chosen,
        // sends the link request.
        link.submitButton.performClick();
        RecyclerView list = link.findViewById(R.id.rvPatientlinkList);
        Hands.await("the son in the list", () -> Hands.find(list, "Yusuf Nasser"));
        // Position 0 is the found son; touchRow sends a down and an up event because this list
        // reacts to touches, not clicks.
        Hands.touchRow(list, 0);
        // Returns null while displayList is empty, so the wait goes on until the touched row shows
        // its relation spinner.
        Spinner relations = Hands.await("his relations", () -> link.displayList.isEmpty() ? null : list.getChildAt(0).findViewById(R.id.spinner));
        // Index 1 is checked before it is selected, so the selection below is sure to pick that
        // relation.
        assertEquals("Son", relations.getItemAtPosition(1));
        // false means no animation; idling the main looper for 100 ms lets the posted selection
        // callback run before the second submit.
        relations.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        link.submitButton.performClick();
        Intent otp = Hands.started();
        // The extra tells the OTP screen which flow sent it: "LinkPatient" here, "SwitchPatient"
        // in the switch test.
        assertEquals("LinkPatient", otp.getStringExtra("SwitchPatientOTP"));
        // The code is sent to the member being linked, so it is looked up by the son's MRN, not
        // the father's.
        enterOtp(otp, "100004");
        // The link appears in the data only after the OTP is accepted, so this wait shows the
        // whole flow reached the backend.
        Hands.await("the link to be stored", () -> backend.data.getAsJsonArray("patientLinks").size() == 1);
        JsonObject stored = backend.data.getAsJsonArray("patientLinks").get(0).getAsJsonObject();
        assertEquals("100002", stored.get("mrno").getAsString());
        assertEquals("100004", stored.get("relationMrno").getAsString());
        // relationType must hold the relationId of the entry named Son in the backend's relations
        // data, not the name itself.
        assertEquals(backend.find("relations", "name", "Son").get("relationId"), stored.get("relationType"));
        Hands.await("the confirmation", () -> Hands.dialogShows(link.getString(R.string.str_patient_link_success)));
    }

    @Test
    public void ownMrnCannotBeLinked() throws Exception {
        LinkPatientPageActivity link = open(R.string.item_txt_link_patient);
        ((EditText) link.findViewById(R.id.editEnterMRN)).setText("100002");
        link.submitButton.performClick();
        // The refusal shows as a toast, and patientList stays empty, so nothing can be picked.
        Hands.await("the refusal", () -> link.getString(R.string.error_id_same).equals(Hands.toast()));
        assertEquals(0, link.patientList.size());
    }

    @Test
    public void switchToTheLinkedSon() throws Exception {
        linkSon();
        // Read before the switch so the test can later show that this token is refused once the
        // switch is done.
        String fathersToken = MyPreferences.getInstance().getUserloginData().getAccess_token();
        SwitchPatientPageActivity page = open(R.string.item_txt_switch_patient);
        RecyclerView list = page.findViewById(R.id.rvPatientlinkList);
        Hands.await("the family", () -> Hands.find(list, "Yusuf Nasser"));
        // Row 1 is the son; row 0 is the father himself, as switchingToOneselfIsRefused shows.
        Hands.touchRow(list, 1);
        page.submitButton.performClick();
        Intent otp = Hands.started();
        assertEquals("SwitchPatient", otp.getStringExtra("SwitchPatientOTP"));
        enterOtp(otp, "100004");
        // Gives back the latest dialog only when it is an AlertDialog carrying the switch-success
        // message; until then the supplier returns null and the wait goes on.
        AlertDialog done = Hands.await("the switch", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && page.getString(R.string.str_patient_switch_success).contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = Hands.started();
        assertEquals(MainActivityBottomNavigation.class.getName(), next.getComponent().getClassName());
        // After the switch, the stored login belongs to the son, while parentMRN keeps the
        // father's MRN.
        assertEquals("100004", MyPreferences.getInstance().getUserloginData().getMrno());
        assertEquals("Yusuf Nasser", MyPreferences.getInstance().getUserloginData().getUserFullName());
        assertEquals("100002", MyPreferences.getInstance().getStringValue("parentMRN"));
        // 403 for the father's earlier token and 200 for the son's new one: only the session made
        // by the switch is still accepted.
        assertEquals(403, statusWith(fathersToken));
        assertEquals(200, statusWith(MyPreferences.getInstance().getUserloginData().getAccess_token()));
    }

    @Test
    public void switchingToOneselfIsRefused() throws Exception {
        linkSon();
        SwitchPatientPageActivity page = open(R.string.item_txt_switch_patient);
        RecyclerView list = page.findViewById(R.id.rvPatientlinkList);
        Hands.await("the family", () -> Hands.find(list, "Yusuf Nasser"));
        Hands.touchRow(list, 0);
        page.submitButton.performClick();
        Hands.await("the refusal", () -> page.getString(R.string.error_id_same).equals(Hands.toast()));
        // No activity was started, so the flow stopped before the OTP screen.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    private <A extends Activity> A open(int row) throws Exception {
        Hands.settingsRow(home, home.getString(row));
        // Hands.started waits for the next intent that has a component; Hands.open sets that
        // activity up and records it for closeAll.
        return Hands.open(Hands.started());
    }

    // The son is linked already (as linkASon leaves it).
    private void linkSon() {
        // Holds the same three fields linkASon checks on its stored link, so the switch page sees
        // a link like one made through the screens, without an OTP round.
        JsonObject l = new JsonObject();
        l.addProperty("mrno", "100002");
        l.addProperty("relationMrno", "100004");
        l.addProperty("relationType", 1);
        backend.data.getAsJsonArray("patientLinks").add(l);
    }

    /** The code the stand-in sent to the member's phone, typed on the OTP screen. */
    private void enterOtp(Intent intent, String mrno) throws Exception {
        OTPActivity otp = Hands.open(intent);
        // Returns null until the OTP screen sets otpSent, then the code the backend holds for that
        // MRN; reading it earlier would find no code.
        String code = Hands.await("the code", () -> otp.otpSent ? backend.otpFor(mrno) : null);
        ((PinEntryView) otp.findViewById(R.id.pinEntryEditText)).setText(code);
        otp.findViewById(R.id.btnOTPContinue).performClick();
    }

    /** The HTTP status a protected call gets with the token. */
    private int statusWith(String token) throws Exception {
        // This relation-list call serves only as a request that needs authorization; its body is
        // the empty JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/Patient/Mob_GetPatientRelationList").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        // getResponseCode returns 403 without throwing, so either status can be compared.
        return c.getResponseCode();
    }
}
