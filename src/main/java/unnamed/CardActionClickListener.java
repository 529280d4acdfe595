/*
 * Runs one of two card actions on a MyCardStackAdapter, chosen by actionId. Action 0 checks the
 * adapter's report form in a fixed order: network, a selected visit, at least one of seven report
 * switches, then an email or WhatsApp number. The first check that fails shows one long Toast.
 * When all checks pass, it shows a progress dialog and sends the form to
 * APICommunicator.addMedicalReport, with ReportRequestHandler and CallbackDispatcher as callbacks.
 * Any other actionId opens BookAppointmentActivity_ for a result and resets two booking flags in
 * MyPreferences.
 */
package unnamed;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;

public final class CardActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the report request; every other value falls to the default branch and opens
     * booking.
     */
    public final int actionId;
    public final MyCardStackAdapter adapter;

    public CardActionClickListener(MyCardStackAdapter myCardStackAdapter, int i) {
        this.actionId = i;
        this.adapter = myCardStackAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                MyCardStackAdapter myCardStackAdapter = this.adapter;
                // Becomes true only when the email is empty or well formed and the WhatsApp number
                // is empty or 8 to 15 characters long; the request is sent only then.
                boolean isValid = false;
                if (Connectivity.isConnected(myCardStackAdapter.activity)) {
                    if (myCardStackAdapter.selectedTimeline == null) {
                        Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.select_visit_details), Toast.LENGTH_LONG).show();
                    } else if (!myCardStackAdapter.reportSwitch1.isChecked() && !myCardStackAdapter.reportSwitch2.isChecked() && !myCardStackAdapter.reportSwitch3.isChecked() && !myCardStackAdapter.reportSwitch4.isChecked() && !myCardStackAdapter.reportSwitch5.isChecked() && !myCardStackAdapter.reportSwitch6.isChecked() && !myCardStackAdapter.reportSwitch7.isChecked()) {
                        Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.select_type_report), Toast.LENGTH_LONG).show();
                    } else if (!myCardStackAdapter.emailField.getText().toString().isEmpty() || !myCardStackAdapter.whatsAppField.getText().toString().isEmpty()) {
                        // By this point at least one contact field is filled. An empty email is
                        // accepted as long as a number was given, but a non-empty one must match
                        // Patterns.EMAIL_ADDRESS.
                        if (!myCardStackAdapter.emailField.getText().toString().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(myCardStackAdapter.emailField.getText().toString()).matches()) {
                            Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.enter_valied_email), Toast.LENGTH_LONG).show();
                        } else if (myCardStackAdapter.whatsAppField.getText().toString().isEmpty() || (myCardStackAdapter.whatsAppField.getText().toString().length() >= 8 && myCardStackAdapter.whatsAppField.getText().toString().length() <= 15)) {
                            isValid = true;
                        } else {
                            Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.phone_number) + " " + myCardStackAdapter.activity.getString(R.string.must_be_atleast) + " 8 " + myCardStackAdapter.activity.getString(R.string.characters_long), Toast.LENGTH_LONG).show();
                        }
                        if (isValid) {
                            StaticData.isProgressShow(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.pleasewait));
                            HashMap hashMap = new HashMap();
                            hashMap.put("MRNO", myCardStackAdapter.selectedTimeline.getMrno());
                            hashMap.put("PatFinEncounterId", myCardStackAdapter.selectedTimeline.getPatFinEncounterId().toString());
                            hashMap.put("VisitNo", String.valueOf(myCardStackAdapter.selectedTimeline.getVisitNo()));
                            // Empty contact fields are sent as "" rather than left out, so the
                            // Mobile and email keys are always present.
                            if (!myCardStackAdapter.whatsAppField.getText().toString().isEmpty()) {
                                hashMap.put("Mobile", myCardStackAdapter.whatsAppField.getText().toString());
                            } else {
                                hashMap.put("Mobile", "");
                            }
                            if (!myCardStackAdapter.emailField.getText().toString().isEmpty()) {
                                hashMap.put("email", myCardStackAdapter.emailField.getText().toString());
                            } else {
                                hashMap.put("email", "");
                            }
                            // Concatenating with "" turns each switch state into the string "true"
                            // or "false".
                            hashMap.put("MedicalReportEng", "" + myCardStackAdapter.reportSwitch1.isChecked());
                            hashMap.put("MedicalReportArb", "" + myCardStackAdapter.reportSwitch2.isChecked());
                            hashMap.put("DischargeSummary", "" + myCardStackAdapter.reportSwitch3.isChecked());
                            hashMap.put("SickLeave", "" + myCardStackAdapter.reportSwitch4.isChecked());
                            hashMap.put("LabReport", "" + myCardStackAdapter.reportSwitch5.isChecked());
                            hashMap.put("RedioImgReport", "" + myCardStackAdapter.reportSwitch6.isChecked());
                            hashMap.put("RedioCDReport", "" + myCardStackAdapter.reportSwitch7.isChecked());
                            // This method does not close the progress dialog shown above; that is
                            // left to the callbacks passed here.
                            APICommunicator.getInstance().addMedicalReport(myCardStackAdapter.activity, hashMap, new ReportRequestHandler(myCardStackAdapter, 2), new CallbackDispatcher(myCardStackAdapter));
                        }
                    } else {
                        Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.enter_email_mobile), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
                }
                return;
            default:
                MyCardStackAdapter myCardStackAdapter2 = this.adapter;
                // Request code 5 is what the activity receives back in onActivityResult for this
                // launch.
                myCardStackAdapter2.activity.startActivityForResult(new Intent(myCardStackAdapter2.activity, BookAppointmentActivity_.class), 5);
                // The launch runs only after this click handler returns, so both flags are already
                // 0 when the booking screen starts.
                MyPreferences.getInstance().setIntValue("BookingReschduleConfirm", 0);
                MyPreferences.getInstance().setIntValue("ReschduleConfirm", 0);
                return;
        }
    }
}
