/*
 * Shows a doctor's view of one video-consultation appointment: patient details, the last visit, a
 * QR code built from the MRN, and action buttons whose visibility depends on the appointment
 * status. The appointment comes either as a serialized object in the launching intent or from a
 * server fetch keyed by an allocation id taken from a notification intent. Both paths end in
 * populateAppointmentDetails, which is the one place the views are rebound from
 * upcomingAppointment. Static fields expose the live instance, a running flag and the appointment
 * id to other code such as the reject-call receiver. Cancel, complete and start-call requests go
 * through APICommunicator with listener objects that are handed this activity. A result with
 * request code 100 marks the appointment OnHold locally, and skipNextResume stops the following
 * onResume from refetching over that state.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.VCCallSummaryFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.DoctorAppointmentListScreen;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.EncodeHintType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.VideoCallErrorListener;
import unnamed.DialogDismissListener;
import unnamed.ResponseCallback2;
import unnamed.ResponseCallback3;
import unnamed.AppointmentPassedOkListener;
import unnamed.PaymentNotDoneDialogListener;
import unnamed.AppointmentCancelErrorListener;
import unnamed.AppointmentEndResponseListener;
import unnamed.CompleteConsultationErrorListener;
import unnamed.StartVideoCallListener;
import unnamed.EventDispatcher;

/**
 * Handles clicks for the back, home, cancel, end, start, rejoin and QR views itself, so onCreate
 * registers this activity as their listener.
 */
public class VCDoctorAppointmentDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String PatientRejectCallBroadcastReceiver = "PatientRejectCallBroadcastReceiver";
    public static String TAG = VCDoctorAppointmentDetailActivity.class.getName();
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only while it
     * still points to that activity; PatientRejectCallReceiver reads it to find a context for its
     * dialog.
     */
    public static VCDoctorAppointmentDetailActivity instance;
    /**
     * Allocation id of the appointment being shown, shared statically; it stays 0 until onCreate
     * stores the id from a serialized appointment.
     */
    public static int doctorToPatientAppointmentId = 0;
    /**
     * True between onResume and onPause, so other code can tell whether this screen is in the
     * foreground.
     */
    public static boolean isRunning = false;
    public FirebaseAnalytics analytics;
    public TextView backButton;
    public TextView appointmentDateView;
    public TextView appointmentTimeView;
    public TextView patientNameView;
    public TextView mrnView;
    public TextView sexAgeView;
    public TextView statusMessageView;
    public TextView appointmentStatusView;
    public TextView doctorNameView;
    public TextView previousAppointmentDateView;
    public TextView departmentNameView;
    public TextView lastAppointmentTimeView;
    public Button cancelButton;
    public Button endConsultationButton;
    public Button startCallButton;
    public Button rejoinCallButton;
    public UpcomingAppointmentList upcomingAppointment;
    public ImageView qrImageView;
    public Bitmap qrBitmap;
    /**
     * Starts true so the first onResume after onCreate does not fetch again, because onCreate has
     * already bound or requested the data; onActivityResult sets it again so the resume after a
     * call keeps the local OnHold status.
     */
    public boolean skipNextResume = true;
    /**
     * String form of the allocation id, sent as ApptAllocationId in every fetch; it stays empty if
     * onCreate found no id in the intent.
     */
    public String apptAllocationId = "";
    public boolean isLoaded = false;
    public LinearLayout lastVisitLayout;
    public Button dueAmountButton;

    public static void setVcDoctorAppointmentDetailActivity(VCDoctorAppointmentDetailActivity activity) {
        instance = activity;
    }

    /**
     * Tells the doctor the appointment can no longer be shown, used when a fetch returns no
     * appointment; the OK listener receives the activity and the notification id that led here.
     */
    public static void showAppointmentPassedDialog(final VCDoctorAppointmentDetailActivity activity, int notificationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(activity.getResources().getString(R.string.appointment_passed_or_cancelled));


        //performing positive action
        builder.setPositiveButton(activity.getResources().getString(R.string.okay),
                new AppointmentPassedOkListener(activity, notificationId));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static VCDoctorAppointmentDetailActivity getVCDoctorAppointmentDetailsActivity() {
        return instance;
    }

    public static int getDoctorToPatientAppointmentId() {
        return doctorToPatientAppointmentId;
    }

    public static void setDoctorToPatientAppointmentId(int appointmentId) {
        VCDoctorAppointmentDetailActivity.doctorToPatientAppointmentId = appointmentId;
    }

    public static boolean isVCDoctorDetailRunning() {
        return isRunning;
    }

    public static void setVCDoctorDetailRunning(boolean running) {
        isRunning = running;
    }

    /**
     * Posts EmpId, IsVc and ApptAllocationId and binds the first returned appointment. The three
     * fields are added only when login data holds a non-empty user id; otherwise an empty JSON
     * object is posted. A non-zero notificationId also triggers the mark-read call, but only after
     * an appointment was bound. Request errors go to the EventDispatcher built with this activity.
     */
    public final void loadUpcomingAppointment(int notificationId) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                // The object is created before any put, so it is non-null even if a put throws and
                // the request is still sent.
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null) {
                    if (!TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                        jsonObject.put("EmpId", (MyPreferences.getInstance().getUserloginData().getUserid()));
                        jsonObject.put("IsVc", "true");
                        jsonObject.put("ApptAllocationId", apptAllocationId);
                    }
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            // The progress dialog shown here is cancelled first thing in the response callback,
            // whatever the response holds.
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/DoctorAppointment/Mob_GetDoctorUpcomingAppointment", jsonObject, object -> {
                StaticData.isProgressCancel();
                if (!TextUtils.isEmpty(object.toString())) {

                    // The status field is read as a string and passed to Boolean.parseBoolean, so
                    // only the text true, in any case, counts as success; anything else falls
                    // through to the statusMsg toast or the generic message.
                    JSONObject jsonObj = ResponseParser.getInstance().ParseDataObject(object.toString());
                    try {
                        if (Boolean.parseBoolean(jsonObj.getString("status"))) {
                            DoctorAppointmentListScreen doctorAppointmentListScreenDetails = ResponseParser.getInstance().getDoctorAppointmentListScreenDetails(jsonObj.toString());
                            if (doctorAppointmentListScreenDetails != null && doctorAppointmentListScreenDetails.getDoctorUpcomingAppointmentDetail() != null) {

                                List<UpcomingAppointmentList> upcomingAppointments = doctorAppointmentListScreenDetails.getDoctorUpcomingAppointmentDetail();
                                if (upcomingAppointments != null && upcomingAppointments.size() > 0) {
                                    // Only the first element of the list is used, even if the
                                    // server returns several appointments.
                                    this.upcomingAppointment = upcomingAppointments.get(0);
                                    populateAppointmentDetails();
                                    // onResume passes 0, so refreshes made after returning to the
                                    // screen never mark a notification as read.
                                    if (notificationId != 0) {
                                        APICommunicator.getInstance().callMarkReadApi(
                                                this,
                                                notificationId,
                                                new MultiCallback(this),
                                                new ResponseCallback3(this)
                                        );
                                    }
                                } else {
                                    // An empty list means the appointment is no longer upcoming,
                                    // so the doctor gets the passed or cancelled dialog instead of
                                    // stale data.
                                    showAppointmentPassedDialog(this, notificationId);
                                }
                            } else {

                                // A missing parse result or a missing detail list is treated the
                                // same as an empty list.
                                showAppointmentPassedDialog(this, notificationId);
                            }
                        } else if (jsonObj.has("statusMsg")) {
                            StaticData.showToast(VCDoctorAppointmentDetailActivity.this, jsonObj.getString("statusMsg"));
                        } else {

                            StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                        }
                    } catch (JSONException e) {
                        // Reached when a key such as status is missing, since getString throws for
                        // absent keys; nothing is shown to the doctor and the views keep their
                        // previous values.
                        Log.d(TAG, "error", e);
                        StaticData.isProgressCancel();
                    }
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                }
            }, new EventDispatcher(this));
        } else {
            // No request was started on this path, so cancelling progress only clears any dialog
            // left from an earlier call.
            StaticData.isProgressCancel();
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Rebinds every view from upcomingAppointment and does nothing when it is null. A
     * NumberFormatException from the due amount or a missing string resource is caught and logged,
     * which leaves every view after the failing step unchanged.
     */
    public final void populateAppointmentDetails() {

        try {
            if (upcomingAppointment != null) {
                // The due amount arrives as a string: null counts as 0, and text such as 150.5
                // parses to 150.5 and shows the button; non-numeric text throws and ends binding
                // here.
                final double pending = upcomingAppointment.getDueAmount() != null ? Double.parseDouble(upcomingAppointment.getDueAmount()) : 0;

                if (pending > 0)
                    dueAmountButton.setVisibility(View.VISIBLE);
                else
                    dueAmountButton.setVisibility(View.GONE);

                final String due = getResources().getString(R.string.patient_due_amount);
                final String sar = getResources().getString(R.string.sar);


                // The amount is appended as a double, so a due of 150 reads as the label, then
                // 150.0, then the currency string; the text is set even when the button is hidden.
                dueAmountButton.setText(due + pending + sar);

                // The same UTC allocation string is read with the pattern dd-MM-yyyy HH:mm:ss
                // twice, once for a day, month name and year output and once for a 12-hour clock
                // with AM or PM.
                appointmentDateView.setText(StaticData.MultiLanDateFormatChange(upcomingAppointment.getAllocationDateUTC(),
                        "dd-MM-yyyy HH:mm:ss",
                        "dd MMM yyyy"));

                appointmentTimeView.setText(StaticData.MultiLanDateFormatChange(upcomingAppointment.getAllocationDateUTC(),
                        "dd-MM-yyyy HH:mm:ss",
                        "hh:mm a"));
                patientNameView.setText(upcomingAppointment.getPatientName());
                // set appointment status text
                final String vcApptStatus = getResources().getString(R.string.appointment_only);

                // The raw server status comes first, followed by a space and the localized suffix,
                // so Confirmed shows as Confirmed plus that suffix.
                final String status = upcomingAppointment.getVcApptStatus() + " " + vcApptStatus;

                appointmentStatusView.setText(status);

                mrnView.setText(getResources().getString(R.string.mrn) + upcomingAppointment.getMrno());
                // Gender and age are joined by a vertical bar, and the localized years string
                // follows the age directly.
                sexAgeView.setText(upcomingAppointment.getPatientGender() + " | " + upcomingAppointment.getPatientAge() + getResources().getString(R.string.years));
                // last visit details
                if (!TextUtils.isEmpty(upcomingAppointment.getLastVisitedDoctorName()) && !TextUtils.isEmpty(upcomingAppointment.getLastVisitedDepartment()) &&
                        !TextUtils.isEmpty(upcomingAppointment.getLastVisitedDateUTC())) {
                    // The last-visit block is shown only when doctor name, department and date are
                    // all non-empty; the date check inside repeats that test, so its body always
                    // runs here.
                    lastVisitLayout.setVisibility(View.VISIBLE);

                    doctorNameView.setText(upcomingAppointment.getLastVisitedDoctorName());
                    departmentNameView.setText(upcomingAppointment.getLastVisitedDepartment());
                    if (upcomingAppointment.getLastVisitedDateUTC() != null && !upcomingAppointment.getLastVisitedDateUTC().isEmpty()) {

                        previousAppointmentDateView.setText(StaticData.MultiLanDateFormatChange(upcomingAppointment.getLastVisitedDateUTC(),
                                "dd-MM-yyyy HH:mm:ss",
                                "dd MMM yyyy"));
                        lastAppointmentTimeView.setText(StaticData.MultiLanDateFormatChange(upcomingAppointment.getLastVisitedDateUTC(),
                                "dd-MM-yyyy HH:mm:ss",
                                "hh:mm a"));

                    }
                } else {
                    lastVisitLayout.setVisibility(View.GONE);
                }

                // set the qr image
                qrBitmap = QRCode.from(upcomingAppointment.getMrno())
                        .withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
                // The QR code encodes the MRN at 1000 by 1000 pixels with a margin of 1; the
                // bitmap is kept in qrBitmap so a tap on the image can enlarge it.
                qrImageView.setImageBitmap(qrBitmap);

                // update buttons according to conditions
                if (upcomingAppointment.getVcApptStatus().equalsIgnoreCase("Confirmed")) {
                    // Status matching ignores case. Confirmed shows start and cancel. Pending
                    // shows only cancel. OnHold and InProgress show rejoin and end consultation.
                    // Any other value falls back to the cancel-only layout.
                    statusMessageView.setText(getResources().getString(R.string.patient_status_confirmed));
                    rejoinCallButton.setVisibility(View.GONE);
                    endConsultationButton.setVisibility(View.GONE);
                    startCallButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    // The start button stays visible while the server flag is anything other than
                    // 1, but it is greyed out and cannot be clicked.
                    if (upcomingAppointment.getIsVCApptStart() == 1) {
                        setStartCallEnabled(true);
                    } else {
                        setStartCallEnabled(false);
                    }
                } else if (upcomingAppointment.getVcApptStatus().equalsIgnoreCase("Pending")) {
                    // While the patient has not confirmed, the only possible action is cancelling.
                    statusMessageView.setText(getResources().getString(R.string.patient_status_yet_to_confirm));
                    rejoinCallButton.setVisibility(View.GONE);
                    endConsultationButton.setVisibility(View.GONE);
                    startCallButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                } else if (upcomingAppointment.getVcApptStatus().equalsIgnoreCase("OnHold")) {
                    // OnHold is also the status onActivityResult sets after a call, so this branch
                    // is what the doctor sees on returning from the call.
                    statusMessageView.setText(getResources().getString(R.string.patient_status_confirmed));
                    rejoinCallButton.setVisibility(View.VISIBLE);
                    endConsultationButton.setVisibility(View.VISIBLE);
                    startCallButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                } else if (upcomingAppointment.getVcApptStatus().equalsIgnoreCase("InProgress")) {
                    statusMessageView.setText(getResources().getString(R.string.patient_status_confirmed));
                    rejoinCallButton.setVisibility(View.VISIBLE);
                    endConsultationButton.setVisibility(View.VISIBLE);
                    startCallButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                } else {
                    // Unrecognised statuses reuse the not-yet-confirmed message and show only the
                    // cancel button.
                    statusMessageView.setText(getResources().getString(R.string.patient_status_yet_to_confirm));
                    rejoinCallButton.setVisibility(View.GONE);
                    endConsultationButton.setVisibility(View.GONE);
                    startCallButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                }

            }
        } catch (NumberFormatException | Resources.NotFoundException e) {

            Log.d(TAG, "error", e);
        }
    }

    /**
     * Swaps both the enabled state and the tint, accent when on and grey when off, so the look
     * matches whether clicks are accepted; the text stays white either way.
     */
    public final void setStartCallEnabled(boolean setEnabled) {
        if (setEnabled) {
            startCallButton.setEnabled(true);
            startCallButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
            startCallButton.setTextColor(getResources().getColor(R.color.white));
            startCallButton.refreshDrawableState();
        } else {
            startCallButton.setEnabled(false);
            startCallButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
            startCallButton.setTextColor(getResources().getColor(R.color.white));
            startCallButton.refreshDrawableState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Status becomes OnHold whatever the result code, so the rejoin and end buttons appear
        // even when the call screen did not return RESULT_OK.
        if (requestCode == 100) {
            try {
                skipNextResume = true;
                upcomingAppointment.setVcApptStatus("OnHold");
                if (resultCode == RESULT_OK) {
                    long startDtLong = data.getLongExtra("startDate", new Date().getTime());
                    Date _startDate = new Date(startDtLong);
                    long endDtLong = data.getLongExtra("endDate", new Date().getTime());
                    Date _endTime = new Date(endDtLong);

                    // Minutes and seconds are each taken modulo 60, so 185000 ms gives 03.05 and
                    // 3725000 ms, one hour and 2 min 5 s, gives 02.05 with the hour dropped. When
                    // both extras are missing they default to the current time, so the difference
                    // is near zero and shows 00.00.
                    long diff = _endTime.getTime() - _startDate.getTime();
                    int min = (int) (diff / (60 * 1000)) % 60;
                    long sec = (int) (diff / 1000) % 60;
                    // The patient name is wrapped in bold HTML tags inside the summary string
                    // passed to the fragment.
                    String totalCallDuration =
                            getResources().getString(R.string.vc_lasted_for) + " " + String.format("%02d", min) + "." + String.format("%02d", sec)
                                    + " " + getResources().getString(R.string.mins_with) + " <b>" + upcomingAppointment.getPatientName() + "</b>";
                    VCCallSummaryFragment fragment = new VCCallSummaryFragment(totalCallDuration, false);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    fragment.show(ft, "VCCallSummaryFragment");
                }
                // Rebinding after the status change swaps the visible buttons to the OnHold
                // layout.
                populateAppointmentDetails();
            } catch (Resources.NotFoundException e) {
                Log.d(TAG, "error", e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.img_home:
                // CLEAR_TOP returns to an existing dashboard in the back stack, finishing the
                // activities above it, rather than stacking a new copy on top.
                Intent intentlogin = new Intent(this, DoctorDashBoardActivity.class);
                intentlogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentlogin);
                break;
            // Cancelling happens only after a yes or no confirmation; only the positive button is
            // handled, and the dialog dismisses itself before the request is sent.
            case R.id.btnCancelAppointment:
                // show a dialog to confirm the action
                StaticData.showDialogWithCustomData(this, "", getResources().getString(R.string.cancelappointmentdialog),
                        getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogListner() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog) {
                                dialog.dismiss();
                                final VCDoctorAppointmentDetailActivity activity = VCDoctorAppointmentDetailActivity.this;
                                final UpcomingAppointmentList appointment = activity.upcomingAppointment;
                                if (Connectivity.isConnected(activity)) {
                                    HashMap<String, String> params1 = new HashMap<>();
                                    // With no appointment loaded, the map stays empty and the
                                    // cancel request is still sent with no parameters.
                                    if (appointment != null) {
                                        params1.put("ApptAllocationId", appointment.getApptAllocationId().toString());
                                        params1.put("MRNO", appointment.getMrno());
                                        params1.put("LocationCode", appointment.getLocationCode());
                                        params1.put("IsVC", String.valueOf(appointment.getIsVc()));
                                        params1.put("VCInfoId", appointment.getVcInfoId() + "");
                                    }
                                    StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
                                    // The progress dialog shown above is left for the response and
                                    // error listeners to close.
                                    APICommunicator.getInstance().callDoctorCancelAppointment(activity, params1, new ResponseCallback2(activity), new AppointmentCancelErrorListener(activity));
                                } else {
                                    StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
                                }
                            }


                        });

                break;
            // Ends the consultation at once, with no confirmation dialog, sending the allocation,
            // location, VC info and hospital ids.
            case R.id.btnEndConsultation:
                final UpcomingAppointmentList appointment = upcomingAppointment;

                if (Connectivity.isConnected(this)) {
                    HashMap<String, String> params1 = new HashMap<>();
                    if (appointment != null) {
                        params1.put("ApptAllocationId", appointment.getApptAllocationId().toString());
                        params1.put("LocationCode", appointment.getLocationCode());
                        params1.put("VCInfoId", appointment.getVcInfoId() + "");
                        params1.put("HospitalId", appointment.getHospitalId());
                    }

                    StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                    APICommunicator.getInstance().completeVCFromDoctor(this, params1, new AppointmentEndResponseListener(this), new CompleteConsultationErrorListener(this));
                } else {
                    StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                }
                break;
            // Rejoin and start share one path, so rejoining repeats the same payment, permission
            // and start-call checks.
            case R.id.btnReJoinCall:
            case R.id.btnStartCall:
                if (upcomingAppointment == null) {
                    break;
                }
                // The call can only start once payment is recorded; otherwise a single-button
                // notice is shown.
                if (upcomingAppointment.getPaymentStatus()) {
                    int cameraPermissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA);
                    int audioPermissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.RECORD_AUDIO);
                    // Both camera and microphone are required; missing either one blocks the call.
                    boolean permsEnabled = cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && audioPermissionCheck == PackageManager.PERMISSION_GRANTED;
                    if (!permsEnabled) {
                        // If a rationale is due for either permission, the doctor is sent to this
                        // app's system settings page with a toast; otherwise both are requested
                        // with code 458, and the answer arrives in onRequestPermissionsResult.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                            }, 458);
                        }
                    } else {
                        final UpcomingAppointmentList _appointment = upcomingAppointment;
                        if (Connectivity.isConnected(this)) {
                            HashMap<String, String> params1 = new HashMap<>();
                            if (_appointment != null) {
                                params1.put("ApptAllocationId", _appointment.getApptAllocationId().toString());
                                params1.put("LocationCode", _appointment.getLocationCode());
                                params1.put("VCInfoId", _appointment.getVcInfoId() + "");
                                // The start request sets the status to InProgress and marks the
                                // caller as the doctor, together with the patient MRN and the
                                // current status id.
                                params1.put("ApptStatus", "InProgress");
                                params1.put("IsDoctor", "true");
                                params1.put("EmpId", _appointment.getEmpId());
                                params1.put("MRNO", _appointment.getMrno());
                                params1.put("AppointmentStatusId", _appointment.getAppointmentStatusId().toString());
                            }

                            StaticData.isProgressShow(this, getResources().getString(R.string.verifying_appointment));
                            // The success listener receives the appointment as it was when the
                            // button was tapped.
                            APICommunicator.getInstance().startCall(
                                    this, params1,
                                    new StartVideoCallListener(this, _appointment),
                                    new VideoCallErrorListener(this)
                            );
                        } else {
                            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                        }
                    }
                } else {

                    StaticData.showSingleButtonDialogWithCustomData(this,
                            "",
                            getResources().getString(R.string.payment_is_not_done_for_this_appointment),
                            getResources().getString(R.string.okay),
                            false,
                            PaymentNotDoneDialogListener.INSTANCE);

                }

                break;
            case R.id.imageViewAppointmentDetailsQRCode:
                // Enlarging needs the bitmap that populateAppointmentDetails creates, so taps
                // before any appointment is bound do nothing.
                if (qrBitmap != null) {
                    StaticData.setBarCodeEnlarge(this, qrBitmap);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_vcdoctor_appointment_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);


        analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.txtBack);
        ImageView homeButton = findViewById(R.id.img_home);
        backButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // The static handle is set before any data loads, so the reject-call receiver can reach
        // this screen as soon as it exists.
        setVcDoctorAppointmentDetailActivity(this);
        appointmentDateView = findViewById(R.id.txtAppointmentDate);
        appointmentTimeView = findViewById(R.id.txtAppointmentTime);
        patientNameView = findViewById(R.id.txtPatientName);
        mrnView = findViewById(R.id.txtMrnNumber);
        sexAgeView = findViewById(R.id.txtSexAge);
        appointmentStatusView = findViewById(R.id.tvAppointmentStatus);
        statusMessageView = findViewById(R.id.tvMessageForDoctor);
        doctorNameView = findViewById(R.id.tvDoctorName);
        departmentNameView = findViewById(R.id.tvDepartmentName);
        previousAppointmentDateView = findViewById(R.id.txtPreviousAppointmentDate);
        lastAppointmentTimeView = findViewById(R.id.txtLastAppointmentTime);
        cancelButton = findViewById(R.id.btnCancelAppointment);
        cancelButton.setOnClickListener(this);
        endConsultationButton = findViewById(R.id.btnEndConsultation);
        endConsultationButton.setOnClickListener(this);
        startCallButton = findViewById(R.id.btnStartCall);
        startCallButton.setOnClickListener(this);
        rejoinCallButton = findViewById(R.id.btnReJoinCall);
        lastVisitLayout = findViewById(R.id.llLastVisitDetails);
        rejoinCallButton.setOnClickListener(this);
        qrImageView = findViewById(R.id.imageViewAppointmentDetailsQRCode);
        qrImageView.setOnClickListener(this);
        dueAmountButton = findViewById(R.id.btnPatientDueAmount);

        // start with gone buttons
        rejoinCallButton.setVisibility(View.GONE);
        // Default button layout before any data, matching the Confirmed case, until
        // populateAppointmentDetails applies the real status.
        endConsultationButton.setVisibility(View.GONE);
        startCallButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        // Three launch modes are handled: a serialized appointment that is bound at once, or a
        // confirm-VC flag or a just-before-call flag, each with an appId, which both fetch from
        // the server. An intent matching none of these leaves the screen unbound.
        if (getIntent().hasExtra("appointmentDetails")) {
            // fill up the fields
            upcomingAppointment = (UpcomingAppointmentList) getIntent().getSerializableExtra("appointmentDetails");
            if (upcomingAppointment != null) {
                apptAllocationId = upcomingAppointment.getApptAllocationId() + "";
                setDoctorToPatientAppointmentId(upcomingAppointment.getApptAllocationId());
                populateAppointmentDetails();
            }
        } else if (getIntent().hasExtra("IS_FOR_CONFIRM_VC") && getIntent().getBooleanExtra("IS_FOR_CONFIRM_VC", false)) {
            if (getIntent().hasExtra("appId")) {
                // A missing notificationID defaults to 0, which skips the mark-read call, and a
                // missing appId becomes the string 0.
                int notificationId = getIntent().getIntExtra("notificationID", 0);
                apptAllocationId = getIntent().getIntExtra("appId", 0) + "";
                if (upcomingAppointment != null) {
                    setDoctorToPatientAppointmentId(upcomingAppointment.getApptAllocationId());
                }
                loadUpcomingAppointment(notificationId);
            }
        } else if (getIntent().hasExtra("JUST_BEFORE_CALL") && getIntent().getBooleanExtra("JUST_BEFORE_CALL", false)) {
            if (getIntent().hasExtra("appId")) {
                int notificationId = getIntent().getIntExtra("notificationID", 0);
                apptAllocationId = getIntent().getIntExtra("appId", 0) + "";
                if (upcomingAppointment != null) {
                    setDoctorToPatientAppointmentId(upcomingAppointment.getApptAllocationId());
                }
                loadUpcomingAppointment(notificationId);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as not in the foreground, for the static running check.
        setVCDoctorDetailRunning(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setVCDoctorDetailRunning(true);
        // Every resume except the one skipped fetches again with notificationId 0, for example
        // after returning from the permission settings page, so button states follow the server.
        if (!skipNextResume) {
            loadUpcomingAppointment(0);
        } else {
            skipNextResume = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests from the start-call path come back here; handling by request
        // code and grant results is delegated to StaticData.
        StaticData.openSettingsIfCallPermissionsRefused(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced the static handle in its own onCreate, so it
        // is cleared only while it still points to this activity.
        if (instance == this) {
            setVcDoctorAppointmentDetailActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Static, so it is not tied to one activity object; it finds the live screen through the
     * static handle and ignores the broadcast when none exists. The patient-busy dialog cannot be
     * dismissed by touching outside it, and its OK listener receives the activity.
     */
    public static class PatientRejectCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VCDoctorAppointmentDetailActivity activity = VCDoctorAppointmentDetailActivity.getVCDoctorAppointmentDetailsActivity();
            if (activity == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.patient_busy_message));
            builder.setPositiveButton(activity.getResources().getString(R.string.okay),
                    new DialogDismissListener(activity));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }
}
