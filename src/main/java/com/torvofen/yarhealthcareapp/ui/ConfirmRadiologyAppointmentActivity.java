/*
 * Shows one radiology appointment: its service, resource, location, date, time, token, payment and
 * insurance status, and a QR code. Taps lead on to payment, receipt, navigation, profile,
 * education and cancel or reschedule screens. onCreate reads the serialized appointment from the
 * launching intent, assigns the view fields and picks a branch by intent flags. Notification and
 * payment-status launches also post a reload request through loadAppointmentDetails. onCreate ends
 * with bindAppointmentDetails and then applyExecutiveTheme, and both rely on the appointment and
 * the views it assigned. A local "home_pressed" broadcast, registered in onCreate and unregistered
 * in onDestroy, finishes the screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.BottomSheetFragment;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.zxing.EncodeHintType;

import java.util.Objects;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher4;
import unnamed.AppointmentResponseListener;
import unnamed.EventDispatcher;
import unnamed.PreferenceValueMatcher;

/**
 * Acts as its own click listener for every tappable view and as the DialogSelectItemListner for
 * the cancel/reschedule bottom sheet, so onClick and onDialogItemSelect are where user actions
 * enter.
 */
public class ConfirmRadiologyAppointmentActivity extends AppCompatActivity implements View.OnClickListener, DialogSelectItemListner {

    /**
     * Static, so one value is shared by every instance and by other classes; it is read and
     * written only through the getter and setter below.
     */
    public static boolean checkAppointmentCanceled;
    public TextView serviceNameText,resourceNameText, locationText, dateText, timeText, tokenText, successMessageText;
    public CardView payNowCard,viewReceiptCard;
    public TextView payNowText,paymentStatusText,viewReceiptText,lblAppointment;
    public LinearLayout paymentStatusLayout;
    public ImageView doctorInfoImage,insuranceStatusImage;
    public ImageView cancelImage,headerIcon,calendarImage,waveImage;
    /**
     * Filled from the serializable "appointmentDetails" intent extra in onCreate and dereferenced
     * there right away, so every launch must carry that extra.
     */
    public ViewAllAppointmentModel appointment;
    public ImageView qrCodeImage;
    /**
     * Built in bindAppointmentDetails and reused by the QR click handler to show an enlarged copy;
     * it stays null if binding skipped a null appointment.
     */
    public Bitmap qrCodeBitmap;
    public TextView backText;
    /**
     * Set to the newest instance in onCreate and handed out by getActivity, so other code can
     * reach this screen without a reference.
     */
    public static Activity activity;
    /**
     * List position taken from the "itemPosition" extra on notification and payment-status
     * launches. onBackPressed returns it in the result intent for cancel and reminder launches.
     * Defaults to 0.
     */
    public int position = 0;
    public boolean isReminderShown = false;
    /**
     * Set true only on launches flagged IS_FOR_PAYMENT_NOTIFICATION.
     */
    public boolean isPaymentNotification = false;
    public String logTag = ConfirmRadiologyAppointmentActivity.class.getName();
    /**
     * Copy of the appointment's insurance approval status. onCreate fills it only when a status
     * exists and the appointment both has insurance and needs approval.
     */
    public String approvelInsuranceStatus;

    /**
     * Every instance registers this receiver for the local "home_pressed" action. One broadcast
     * therefore finishes all open instances, including the one whose home button sent it on
     * non-confirmation launches.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    public boolean isLoaded;

    /**
     * Returns the current activity instance.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static boolean isCheckAppointmentCanceled() {
        return checkAppointmentCanceled;
    }

    public static void setCheckAppointmentCanceled(boolean checkAppointmentCanceled) {
        ConfirmRadiologyAppointmentActivity.checkAppointmentCanceled = checkAppointmentCanceled;
    }

    /**
     * Posts the MR number, the cancel flag and the allocation id to the upcoming-appointments
     * endpoint, or to the guest variant when the current user is a guest. A progress indicator is
     * shown before sending. The response goes to AppointmentResponseListener, built with this
     * activity and notificationID, and EventDispatcher is the second callback. Example: a
     * cancel-notification launch with appId 42 sends MRNO, IsCancelAppt true and ApptAllocationId
     * 42. With no login data or an empty MR number, the body goes out as an empty JSON object.
     */
    public final void loadAppointmentDetails(int id, int notificationID, boolean isCancelApp) {
        JSONObject loadAppointmentObj = new JSONObject();
        try {
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                loadAppointmentObj.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                loadAppointmentObj.put("IsCancelAppt", isCancelApp);
                loadAppointmentObj.put("ApptAllocationId", id);
            }
        } catch (JSONException ex) {
            Log.e(logTag, "JSONException", ex);
        }

        VolleyClient volleyClient = new VolleyClient(this);
        StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
        volleyClient.sendPostRequestWithJsonPara(this, StaticData.isCheckGuestUser() ? "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest" : "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT", loadAppointmentObj, new AppointmentResponseListener(this, notificationID), new EventDispatcher(this));
    }

    /**
     * Enabling tints the card golden for executive-clinic appointments and the accent colour
     * otherwise, and reads appointment to decide. Disabling tints it grey without touching
     * appointment. Only enabled state and tint change here; visibility is left to the caller.
     */
    public final void setPayNowEnabled(boolean isEnabled) {
        if (isEnabled) {
            payNowCard.setEnabled(true);
            if(appointment.getExecutiveClinic()){
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_golden));
            }else {
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
            }
        } else {
            payNowCard.setEnabled(false);
            payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
        }
    }

    /**
     * Runs last in onCreate, after binding. For executive-clinic appointments it swaps the header
     * and wave drawables and recolours icons, labels and both cards in black and golden. For a
     * null or non-executive appointment it does nothing, and the layout defaults remain.
     */
    public final void applyExecutiveTheme(){
        //******** Applying the exclusive theme if true *********//
        if (appointment != null && appointment.getExecutiveClinic()) {
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.fakeeh_logo));
            waveImage.setImageDrawable(getResources().getDrawable(R.drawable.wave_gold));
            // MULTIPLY keeps the calendar icon's shading and darkens it toward black, while SRC_IN
            // on the next two icons replaces their colour with solid black.
            calendarImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.MULTIPLY);
            cancelImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            doctorInfoImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            lblAppointment.setTextColor(getResources().getColor(R.color.exclusive_black));
            locationText.setTextColor(getResources().getColor(R.color.exclusive_golden));
            tokenText.setTextColor(getResources().getColor(R.color.exclusive_golden));
            payNowCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            viewReceiptCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
        }
        //******** End Applying the exclusive theme if true *********//
    }

    /**
     * Skips everything when appointment is null. Otherwise it fills the text views and chooses
     * payment controls from guest status, launch type and payment status code. It then builds and
     * shows the QR code.
     */
    public final void bindAppointmentDetails(){
        if (appointment != null) {
            serviceNameText.setText(appointment.getServiceName());
            resourceNameText.setText(appointment.getResourceName());
            locationText.setText(appointment.getLocationAddress());
            // One allocation string, parsed as dd-MM-yyyy HH:mm:ss, is formatted twice: as a long
            // date (dd MMMM yyyy) here and as a 12-hour time with AM/PM marker (hh:mm a) on the
            // next line.
            dateText.setText(StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy"));
            timeText.setText(StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            tokenText.setText(appointment.getTokenNo());

            serviceNameText.setOnClickListener(this);

            // Guests get no payment controls: pay card, receipt card, status text and status
            // layout are all hidden, whatever the payment code says.
            if (StaticData.isCheckGuestUser()) {
                payNowCard.setVisibility(View.GONE);
                viewReceiptCard.setVisibility(View.GONE);
                paymentStatusText.setVisibility(View.GONE);
                paymentStatusLayout.setVisibility(View.GONE);

            } else {
                // Cancel-notification launches show an appointment that was cancelled, so the else
                // branch below hides the cancel icon and every payment control.
                if (!getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false)) {

                    cancelImage.setVisibility(View.VISIBLE);
                    String paymentStatus = getString(R.string.payment_status);

                    // Code 0 appends "pending", code 1 "paid" and code 2 "free" to the localized
                    // status prefix. Any other code leaves the prefix bare and changes no
                    // visibility until the checks after this chain.
                    if (appointment.getPaymentStatusCode() == 0) {
                        paymentStatus += getResources().getString(R.string.pending);
                        payNowText.setText(getString(R.string.pay_now));
                        // Card and status visibilities change here only when getSpecialityId
                        // returns 0. For other ids the layout's visibilities stay, though the
                        // status text still gets its suffix.
                        if (appointment.getSpecialityId() == 0) {
                            // The pay card is hidden while insurance approval is required and
                            // still pending. The status is compared case-insensitively against the
                            // localized pending string.
                            if (appointment.isHasInsurance() && appointment.isApprovelRequired() && appointment.getApprovelInsuranceStatus() != null && appointment.getApprovelInsuranceStatus().equalsIgnoreCase(getResources().getString(R.string.insurance_pending))) {
                                payNowCard.setVisibility(View.GONE);
                            } else {
                                payNowCard.setVisibility(View.VISIBLE);
                            }
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);

                        }
                    } else if (appointment.getPaymentStatusCode() == 1) {
                        paymentStatus += getResources().getString(R.string.paid);
                        viewReceiptText.setText(getString(R.string.view_receipt));
                        if (appointment.getSpecialityId() == 0) {
                            // Same pending-insurance rule as for code 0. In this branch the code
                            // is always 1, so the inner check also hides the pay card and only the
                            // receipt card appears.
                            if (appointment.isHasInsurance() && appointment.isApprovelRequired() && appointment.getApprovelInsuranceStatus() != null && appointment.getApprovelInsuranceStatus().equalsIgnoreCase(getResources().getString(R.string.insurance_pending))) {
                                payNowCard.setVisibility(View.GONE);
                            } else {
                                if(appointment.getPaymentStatusCode() ==1){
                                    payNowCard.setVisibility(View.GONE);
                                }else{
                                    payNowCard.setVisibility(View.VISIBLE);
                                }
                            }
                            viewReceiptCard.setVisibility(View.VISIBLE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);

                        }


                    } else if (appointment.getPaymentStatusCode() == 2) {
                        paymentStatus += getResources().getString(R.string.free);
                        payNowCard.setVisibility(View.GONE);
                        viewReceiptCard.setVisibility(View.GONE);
                        paymentStatusText.setVisibility(View.GONE);
                        paymentStatusLayout.setVisibility(View.GONE);

                    }

                    // Runs after the visibility choices above. isShowPayment decides whether the
                    // pay card is clickable and coloured, even when the card itself is hidden.
                    if (!appointment.isShowPayment()) {
                        setPayNowEnabled(false);
                    } else {
                        setPayNowEnabled(true);
                    }
                    paymentStatusText.setText(paymentStatus);

                    // Executive-clinic appointments never show the status layout. For others it is
                    // shown unless the code is 2, overriding the speciality check above. Example:
                    // code 0 with speciality 5 skips the earlier visibility changes, yet this line
                    // still makes the layout visible.
                    if (appointment.getExecutiveClinic()) {
                        paymentStatusLayout.setVisibility(View.GONE);
                    } else if (appointment.getPaymentStatusCode() != 2) {
                        paymentStatusLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    cancelImage.setVisibility(View.GONE);
                    payNowCard.setVisibility(View.GONE);
                    viewReceiptCard.setVisibility(View.GONE);
                    paymentStatusText.setVisibility(View.GONE);
                    paymentStatusLayout.setVisibility(View.GONE);
                }
            }
            //create QR code
            qrCodeBitmap = QRCode.from("#" + (StaticData.isCheckGuestUser() ? "1" + appointment.getLocationCodeId() : "0" + appointment.getLocationCodeId()) + "||" + appointment.getMrno() + "||" + appointment.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(appointment.getAllocationDateUTC(), "dd-MM-yyyy") + "#").withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();

            // The bitmap built above encodes "#", then "1" for a guest or "0" otherwise, then the
            // location code. It continues with "||", the MR number, "||", the allocation id, "||"
            // and the allocation date as dd-MM-yyyy, and ends with "#". It is 1000x1000 pixels
            // with a one-module margin, so readers of the code depend on this field order and
            // separator.
            qrCodeImage.setImageBitmap(qrCodeBitmap);

            Drawable logo = AppCompatResources.getDrawable(this, R.drawable.ic_userplaceholder);
            Objects.requireNonNull(logo);
            int color = Color.BLACK;
            logo = DrawableCompat.wrap(logo);
            DrawableCompat.setTint(logo, color);

            // Launches from the push-message service hide the back label that onCreate made
            // visible.
            if (getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false)) {
                backText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The confirmation and payment-status checks use hasExtra, so even a false flag takes the
     * first branch. That branch sets HomeFragment.isNewAppointmentBooked and clears back to the
     * main bottom-navigation screen. Cancel and reminder notification launches finish with result
     * code 3 and the stored position for the caller. All other launches simply finish.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") || getIntent().hasExtra("IS_FOR_PAYMENT_STATUS")) {
            HomeFragment.isNewAppointmentBooked = true;
            Intent intent = new Intent(this, MainActivityBottomNavigation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false) || getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION", false)) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(3, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewAppointmentDetailsQRCode:
                StaticData.setBarCodeEnlarge(this, qrCodeBitmap);
                break;
            case R.id.imageViewCancel:
                try {
                    // The sheet gets this activity as its listener, so the user's choice returns
                    // through onDialogItemSelect. Any exception while showing it is only logged.
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(1, "dialog", this);
                    bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheetFragment");
                } catch (Exception e) {
                    Log.d(logTag, "error", e);
                }
                break;
            case R.id.txtConfirmAppointmentLocation:
                Intent navigationIntent;
                // Starts turn-by-turn navigation when both coordinates are present. Otherwise it
                // falls back to a geo search for a fixed place name.
                if (appointment != null && appointment.getLocationLatitude() != null && appointment.getLocationLongitude() != null) {
                    navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + appointment.getLocationLatitude() + "," + appointment.getLocationLongitude()));
                } else {
                    navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("Example Medical Center, Example City")));
                }
                startActivity(navigationIntent);
                break;
            case R.id.txtConfirmAppointmentDocName:
            case R.id.ivDoctorPic:
            case R.id.ivDoctorInfo:
                // The service name, doctor picture and info icon all open the profile page, but
                // only when the appointment has a non-empty profile URL.
                if (appointment != null && !TextUtils.isEmpty(appointment.getProfileUrl())) {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("DOCTOR_PROFILE_URL", appointment.getProfileUrl());
                    startActivity(intent);
                }
                break;
            case R.id.img_home:

                // On confirmation launches the home button clears back to the main screen, as
                // onBackPressed does. Otherwise it sends "home_pressed" locally, which this
                // activity's own receiver also catches and finishes on. It then adds the
                // confirmation flag and resends the same intent as a system broadcast.
                Intent intent = new Intent("home_pressed");

                if (getIntent().hasExtra("IS_FOR_CONFIRMATION")) {
                    HomeFragment.isNewAppointmentBooked = true;
                    Intent intent1 = new Intent(this, MainActivityBottomNavigation.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();

                } else {

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    // This branch only runs when IS_FOR_CONFIRMATION is absent, so the flag added
                    // here is false.
                    intent.putExtra("IS_FOR_CONFIRMATION", getIntent().hasExtra("IS_FOR_CONFIRMATION"));
                    sendBroadcast(intent);
                }

                break;
            case R.id.cvPayNow:
                // Hands the whole appointment and its service id to the payment screen.
                // appointment must be non-null here because its service id is read.
                Intent payNowIntent = new Intent(this, PaymentDetailsActivity.class);
                payNowIntent.putExtra("appointmentDetails", appointment);
                payNowIntent.putExtra("IS_FROM_CONFIRMATION", true);
                payNowIntent.putExtra("UNRAP_SERVICE_Id", appointment.getInvMastServiceID());
                payNowIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(payNowIntent);
                break;
            case R.id.cvViewReceipt:
                // The receipt screen opens only when a receipt URL exists, and the allocation id
                // goes with it.
                if (!TextUtils.isEmpty(appointment.getPaymentReceiptUrl())) {
                    Intent viewRecept = new Intent(this, PaymentReceiptWebView.class);
                    viewRecept.putExtra("PAYMENT_RECEIPT_URL", appointment.getPaymentReceiptUrl());
                    viewRecept.putExtra("APP_ALLOCATION_ID", appointment.getApptAllocationId());
                    viewRecept.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(viewRecept);
                }
                break;
            case R.id.ivConfirmEduction:
                // Opens the web view in appointment mode with the patient's MR number and the
                // service id, presumably for education content about the booked service.
                Intent eduIntent = new Intent(this, WebviewActivity.class);
                eduIntent.putExtra("isFromAppointment", true);
                eduIntent.putExtra("mrn", appointment.getMrno());
                eduIntent.putExtra("serviceId", appointment.getInvMastServiceID());
                startActivity(eduIntent);
                break;
            case R.id.txtBack:
                // The back label reuses onBackPressed, so both follow the same launch-type rules.
                onBackPressed();
                break;


        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.confirm_radiology_appointment);
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver,
                new IntentFilter("home_pressed"));
        // Resets the stored "ReschduleConfirm" preference to 0 each time this screen is created.
        MyPreferences.getInstance().setIntValue("ReschduleConfirm", 0);
        //get appointment details and set to views
        appointment = (ViewAllAppointmentModel) getIntent().getSerializableExtra("appointmentDetails");
        // Publishes the appointment's insurance approval status to the shared
        // RadiologyBookingManager instance. This is the first dereference of appointment.
        RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(appointment.getApprovelInsuranceStatus());

        Toolbar myToolBar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(myToolBar);

        headerIcon = (ImageView) findViewById(R.id.ivHeaderIcon);

        backText = (TextView) findViewById(R.id.txtBack);

        ImageView homeImage = (ImageView) findViewById(R.id.img_home);


        backText.setVisibility(View.VISIBLE);
        homeImage.setVisibility(View.VISIBLE);

        backText.setOnClickListener(this);
        homeImage.setOnClickListener(this);

        activity = this;
        qrCodeImage = findViewById(R.id.imageViewAppointmentDetailsQRCode);
        qrCodeImage.setOnClickListener(this);
        cancelImage = findViewById(R.id.imageViewCancel);
        cancelImage.setOnClickListener(this);
        serviceNameText = findViewById(R.id.txtConfirmAppointmentDocName);
        resourceNameText = findViewById(R.id.txtConfirmAppointmentSpeciality);
        locationText = findViewById(R.id.txtConfirmAppointmentLocation);
        locationText.setOnClickListener(this);
        dateText = findViewById(R.id.txtConfirmAppointmentDate);
        timeText = findViewById(R.id.txtConfirmAppointmentTime);
        tokenText = findViewById(R.id.txtConfirmAppointmentToken);
        successMessageText = findViewById(R.id.tv_success_booking_message);
        doctorInfoImage = findViewById(R.id.ivDoctorInfo);
        ImageView doctorProfileImage = findViewById(R.id.ivDoctorPic);
        doctorProfileImage.setOnClickListener(this);
        doctorInfoImage.setOnClickListener(this);
        payNowCard = findViewById(R.id.cvPayNow);
        payNowCard.setOnClickListener(this);
        viewReceiptCard = findViewById(R.id.cvViewReceipt);
        viewReceiptCard.setOnClickListener(this);
        payNowText = findViewById(R.id.tvPayNow);
        paymentStatusText = findViewById(R.id.tvPaymentStatus);
        viewReceiptText = findViewById(R.id.tvViewReceipt);
        paymentStatusLayout = findViewById(R.id.llPaymentStatus);

        calendarImage = (ImageView)findViewById(R.id.ivCalender);
        lblAppointment = (TextView)findViewById(R.id.tvLblAppointment);
        waveImage = (ImageView)findViewById(R.id.ivWave);

        ImageView eduction = findViewById(R.id.ivConfirmEduction);
        eduction.setOnClickListener(this);

        insuranceStatusImage = (ImageView)findViewById(R.id.ivConfirmInsuranceStatus);
        // The badge is set only when a status exists and insurance both applies and needs
        // approval. Approved, rejected and pending map to green, red and pending images; any other
        // status hides the badge. These comparisons are exact and case-sensitive, unlike the
        // case-insensitive pending check in bindAppointmentDetails.
        if (appointment.getApprovelInsuranceStatus()!=null && appointment.isHasInsurance() && appointment.isApprovelRequired()) {
            approvelInsuranceStatus = appointment.getApprovelInsuranceStatus();
            if (approvelInsuranceStatus.equals(getString(R.string.insurance_approved))) {
                insuranceStatusImage.setVisibility(View.VISIBLE);
                insuranceStatusImage.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_green_image));
            } else if (approvelInsuranceStatus.equals(getString(R.string.insurance_rejected))) {
                insuranceStatusImage.setVisibility(View.VISIBLE);
                insuranceStatusImage.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
            } else if (approvelInsuranceStatus.equals(getString(R.string.insurance_pending))) {
                insuranceStatusImage.setVisibility(View.VISIBLE);
                insuranceStatusImage.setBackground(getResources().getDrawable(R.drawable.insurance_status_pending));
            } else {
                insuranceStatusImage.setVisibility(View.GONE);
            }
        }

        // Mirrors the cancel icon horizontally when the applied language preference is "ar", so it
        // faces the right way in a right-to-left layout.
        if(PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")){
            cancelImage.setScaleX(-1);
        }else {
            cancelImage.setScaleX(1);
        }

        //check if activity is opening after making a new appointment
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") && getIntent().getBooleanExtra("IS_FOR_CONFIRMATION", false)) {
            //Hide success message
            backText.setVisibility(View.GONE);
            // Confirmation launches, where the flag is present and true, hide the back label and
            // success text. They then show a booking toast and run the rating-dialog check.
            successMessageText.setVisibility(View.GONE);
            StaticData.showToast(this, getResources().getString(R.string.successfully_appointment_booked));
            StaticData.checkAndShowRattingDialog(this);
        } else if (getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false)) {
            cancelImage.setVisibility(View.GONE);
            // Notification launches reload the appointment from the server by appId. Only the
            // cancel variant sends IsCancelAppt true, and it also replaces the success text with
            // the cancellation message. Missing extras default to 0.
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationID = getIntent().getIntExtra("notificationID", 0);
            position = getIntent().getIntExtra("itemPosition", 0);
            loadAppointmentDetails(appId, notificationID, true);
            successMessageText.setText(getResources().getString(R.string.your_appointment_cancel));
        } else if (getIntent().getBooleanExtra("IS_FOR_APPOINTMENT_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationID = getIntent().getIntExtra("notificationID", 0);
            position = getIntent().getIntExtra("itemPosition", 0);
            loadAppointmentDetails(appId, notificationID, false);

            successMessageText.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationID = getIntent().getIntExtra("notificationID", 0);
            position = getIntent().getIntExtra("itemPosition", 0);
            loadAppointmentDetails(appId, notificationID, false);

            successMessageText.setVisibility(View.GONE);

        } else if (getIntent().getBooleanExtra("IS_FOR_PAYMENT_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationID = getIntent().getIntExtra("notificationID", 0);
            // Unlike the other notification branches, this one sends the request before reading
            // itemPosition. The request does not use position, so the order has no effect.
            loadAppointmentDetails(appId, notificationID, false);

            position = getIntent().getIntExtra("itemPosition", 0);

            successMessageText.setVisibility(View.GONE);
            isPaymentNotification = true;

        } else if (getIntent().getBooleanExtra("IS_FOR_PAYMENT_STATUS", false)) {
            // Payment-status launches take the id from APPOINTMENT_ID instead of appId and pass
            // notification id 0. They also hide the back label, so the only way out is back or
            // home.
            loadAppointmentDetails(getIntent().getIntExtra("APPOINTMENT_ID",0), 0, false);
            position = getIntent().getIntExtra("itemPosition",0);
            successMessageText.setVisibility(View.GONE);
            backText.setVisibility(View.GONE);
        } else {
            successMessageText.setVisibility(View.GONE);
        }

        // Binding uses the appointment from the intent right away. It does not wait for any server
        // reload started in the branches above.
        bindAppointmentDetails();
        applyExecutiveTheme();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so the local broadcast manager no longer
        // holds this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    @Override
    public void onDialogItemSelect(String clickPos) {
        String dailogTitle;
        String dailogContent;
        if (clickPos.equalsIgnoreCase("0")) {
            dailogTitle = getResources().getString(R.string.cancelappointmentdialog);
            dailogContent = getResources().getString(R.string.str_popup_cancel_appointments);
        } else {
            dailogTitle = getResources().getString(R.string.rescheduleppointmentdialog);
            dailogContent = getResources().getString(R.string.str_popup_reschedule_appointments);
        }

        StaticData.showDialogWithCustomData(this, dailogContent, dailogTitle, getResources().getString(R.string.yes), getResources().getString(R.string.no), new CallbackDispatcher4(this, clickPos));
    }


}
