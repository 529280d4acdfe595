/*
 * Shows one booked appointment and drives its payment, cancel or reschedule, and location-gated
 * hospital check-in. The appointment comes from a serialized intent extra, and for notification
 * and payment-status launches a server fetch is also started. onCreate wires every clickable view
 * to onClick, branches on the launch flags and calls populateAppointmentViews, which fills the
 * text, the payment section and a QR code whose Base64 PNG is later stored with each check-in.
 * onResume starts a one-shot location request whose callback sets distanceKm and toggles the
 * check-in controls. A check-in tap goes through checkInValidation to getEncounterId or
 * getEncounterId1, and these continue with checkInForHospitalAPI when the server reports check-in
 * not done.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.BottomSheetFragment;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.roomDB.DBHandler;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.zxing.EncodeHintType;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppointmentResponseListener;
import unnamed.CallbackWrapper;
import unnamed.ConfirmAppointmentCheckinSuccessListener;
import unnamed.GpsCancelListener;
import unnamed.LocationSettingsClickListener;
import unnamed.MessageFormatter;
import unnamed.EventDispatcher;
import unnamed.PreferenceValueMatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseCallback3;
import unnamed.ResponseDispatcher;

/**
 * The activity is the click listener for every view wired in onCreate, dispatched by id in
 * onClick, and implements onDialogItemSelect from DialogSelectItemListner. It passes itself to
 * BottomSheetFragment when the cancel icon is tapped.
 */
public class ConfirmAppointmentActivity extends AppCompatActivity implements View.OnClickListener, DialogSelectItemListner {
    public TextView paymentStatusText, viewReceiptText;
    public TextView docNameText;

    public LinearLayout paymentStatusLayout;
    public TextView specialityText;

    public TextView locationText;
    public TextView dateText;
    public TextView timeText;
    public TextView tokenText;
    /**
     * Taken from the appointmentDetails extra in onCreate and possibly null.
     * populateAppointmentViews and onResume test for null, while the check-in, payment and
     * request-building paths call its getters directly.
     */
    public ViewAllAppointmentModel appointment;

    public ImageView qrImageView, cancelImageView;
    public TextView successMessageText;
    public TextView backText;
    public TextView checkInButton;
    /**
     * Receives a record through addNewCourse after each successful check-in or encounter lookup;
     * the id it returns becomes checkInCourseId.
     */
    public DBHandler dbHandler;
    public LocationManager locationManager;
    /**
     * Set only by the first location result in startLocationUpdates and logged when the server
     * refuses check-in. Both stay 0.0 until a result arrives.
     */
    public double deviceLatitude;
    public double deviceLongitude;
    public LinearLayout checkInLayout,encounterLayout;
    public ImageView doctorPicView, doctorInfoView;
    public TextView encounterNumText, invoiceNumText;
    public ImageView headerIconView, eligibilityImageView;

    public ImageView calendarIconView,waveImageView;
    /**
     * True only for launches with IS_FOR_CANCEL_NOTIFICATION. It hides the check-in area in
     * several visibility branches and, in populateAppointmentViews, hides an empty encounter row.
     */
    public boolean cancelNotificationShown;
    public CardView payNowCard, viewReceiptCard;
    public TextView payNowLabel, appointmentLabel;
    public boolean isPaymentNotification;
    public boolean isAppointmentFlagged;
    /**
     * Position handed in by the launching list for notification launches. Back sends it under the
     * extra "position" with result code 3 when a cancel or reminder notification screen is left.
     */
    public int itemPosition = 0;
    public String logTag = ConfirmAppointmentActivity.class.getName();
    /**
     * Stays empty until a check-in or encounter response supplies an invoice URL. The invoice icon
     * opens it only when URLUtil.isValidUrl accepts it, so the empty value produces the not-found
     * toast.
     */
    public String invoiceUrl = "";
    /**
     * Base64 text of the QR PNG, filled by populateAppointmentViews and passed to addNewCourse
     * with each check-in record. It must be populated before any check-in response arrives, or the
     * stored record carries the empty string.
     */
    public String qrBase64 = "";
    /**
     * Captured once in populateAppointmentViews in the patterns "dd MMMM yyyy HH:mm:ss" and "dd
     * MMMM yyyy". Every date test compares these strings, so they reflect the moment the views
     * were filled, not the moment of a tap.
     */
    public String currentDateTime,appointmentDate;
    public String todayDate;
    /**
     * Kilometres between the device and the appointment location from the latest location result.
     * It starts as NaN and stays NaN when the appointment has no coordinates. Every comparison
     * with NaN is false, so the test !(distanceKm < 1.0) in checkInValidation rejects check-in
     * with the location message until a real distance is known.
     */
    public double distanceKm = Double.NaN;
    public Bitmap qrBitmap;
    /**
     * Assigned in onCreate and not cleared here, so it refers to the most recently created
     * instance. showCheckInSuccess, the fused location client and the receipt toast use it.
     */
    public static Activity currentActivity;
    /**
     * A value of 0 lets the check-in button act. It becomes 1 when the button opens the payment
     * screen, which blocks further check-in taps until onResume resets it to 0.
     */
    public int paymentRedirectState = 0;

    /**
     * Flag to check appointment cancelled or not
     */
    public static boolean checkAppointmentCanceled;
    /**
     * Last value read from the LOCATION_MODE secure setting by isLocationEnabled. The check-in
     * button proceeds only when it is above 0, so taps are routed to the permission flow until
     * onResume has read the setting.
     */
    public static int locationMode = 0;
    /**
     * -1 means no local check-in record exists. A successful check-in stores the id returned by
     * addNewCourse; onResume then hides the button, and back and home use it to set
     * IS_AFTER_CHECKIN.
     */
    public long checkInCourseId = -1;
    /**
     * Seeded from the isAppointmentCheckedIn extra and set true when a check-in or encounter
     * response confirms one.
     */
    public boolean isCheckedIn = false;
    /**
     * Request code attached to every ACCESS_FINE_LOCATION request issued by
     * requestLocationPermission.
     */
    public int locationPermissionRequestCode = 1;

    ////////////////////////////////////////////////////////////////////////////////
    // This method check user confirm appointment canceled or not.
    ///////////////////////////////////////////////////////////////////////////////
    public static boolean isCheckAppointmentCanceled() {
        return checkAppointmentCanceled;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // This method sets whether the appointment is canceled.
    ///////////////////////////////////////////////////////////////////////////////

    public static void setCheckAppointmentCanceled(boolean checkAppointmentCanceled) {
        ConfirmAppointmentActivity.checkAppointmentCanceled = checkAppointmentCanceled;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // This method is called to get object of this activity.
    ///////////////////////////////////////////////////////////////////////////////
    public static Activity getActivity() {
        return currentActivity;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // This method is to check location is enabled or not in android.
    ///////////////////////////////////////////////////////////////////////////////
    public static boolean isLocationEnabled(Context context) {
        // Reads the secure LOCATION_MODE setting, where 0 means location is switched off, and
        // stores it in the static locationMode for the check-in tap. If the setting cannot be
        // found, the exception is printed, false is returned and locationMode keeps its previous
        // value.
        boolean flag = false;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (locationMode != 0) {
                flag = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }
    ////////////////////////////////////////////////////////////////////////////////
    // This method checks in the appointment at the hospital
    ///////////////////////////////////////////////////////////////////////////////

    public void checkInForHospitalAPI(final boolean isFreeFollowUp) {
        // Posts the check-in to Mob_CheckinAppointment with the MRNO (left out when there is no
        // login data or it is empty), allocation id, location code, hospital id and the free
        // follow-up flag. On status true it swaps the check-in and cancel controls for the
        // encounter row, shows the encounter and bill numbers, sets the eligibility icon, stores a
        // local record and shows the success dialog. On status false it shows the server's
        // statusMsg. Without connectivity nothing is sent and nothing is shown.
        if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {
            // Every branch of the success handler below cancels this progress indicator, including
            // the catch for parse failures.
            StaticData.isProgressShow(ConfirmAppointmentActivity.this, "Please wait");
            // create the request object
            VolleyClient volleyClient = new VolleyClient(this);
            JSONObject jsonBody = null;
            try {
                jsonBody = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                jsonBody.put("ApptAllocationId", appointment.getApptAllocationId());
                jsonBody.put("LocationCode", appointment.getLocationCode());
                jsonBody.put("HospitalId", appointment.getHospitalId());
                jsonBody.put("IsFreeFollowUp", isFreeFollowUp);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            volleyClient.sendPostRequestWithJsonPara(this, "/api/eAppointment/Mob_CheckinAppointment", jsonBody, new Response.Listener() {
                        @Override
                        public void onResponse(Object response1) {
                            JSONObject response = (JSONObject) response1;
                            if (!TextUtils.isEmpty(response.toString())) {
                                Utils.showApiResponse("/api/eAppointment/Mob_CheckinAppointment", response.toString());
                                try {
                                    // The status is read as a string and parsed, so only "true" in
                                    // any letter case counts as success. A missing key makes
                                    // getString throw, which ends in the catch with the generic
                                    // error toast.
                                    boolean status = Boolean.parseBoolean(response.getString("status"));
                                    if (status) {
                                        StaticData.isProgressCancel();
                                        isCheckedIn = status;
                                        encounterLayout.setVisibility(View.VISIBLE);
                                        checkInButton.setVisibility(View.INVISIBLE);
                                        cancelImageView.setVisibility(View.GONE);
                                        encounterNumText.setText(response.getString("encounterNo"));
                                        invoiceNumText.setText(response.getString("billNo"));
                                        invoiceUrl = response.getString("invoiceUrl");
                                        /**
                                         * Set eligibility status icon of appointment
                                         */
                                        if (response.getInt("eligibilityCheckStatus") == 0) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_yellow_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 1) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_green_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 2) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_red_icon));
                                        }

                                        // The local record takes tokenNo and apptAllocationId from
                                        // the response, the doctor name, the date as currently
                                        // shown in dateText, the QR Base64 and the MRNO. Its
                                        // returned id decides in showCheckInSuccess whether the
                                        // dialog appears.
                                        checkInCourseId = dbHandler.addNewCourse(response.getString("tokenNo"), response.getString("apptAllocationId"), appointment.getDoctorName(), dateText.getText().toString(), qrBase64, MyPreferences.getInstance().getUserloginData().getMrno());
                                        showCheckInSuccess(ConfirmAppointmentActivity.this, checkInCourseId, appointment.getDoctorName(),
                                                response.getString("tokenNo"));
                                    } else {
                                        // On refusal the device and appointment coordinates are
                                        // logged, and then the server's statusMsg is shown in a
                                        // single-button dialog titled with the check-in string.
                                        Utils.showApiResponse("Location Device: ", deviceLatitude + " " + deviceLongitude);
                                        Utils.showApiResponse("Location API: ", appointment.getLocationLatitude() + " " + appointment.getLocationLongitude());
                                        StaticData.isProgressCancel();
                                        StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, getResources().getString(R.string.strCheckin), response.getString("statusMsg"));
                                    }
                                } catch (Exception ex) {
                                    StaticData.isProgressCancel();
                                    StaticData.showToast(ConfirmAppointmentActivity.this, getResources().getString(R.string.something_went_wrong));
                                    Log.d("error", ex.getMessage());
                                }
                            } else {
                                StaticData.isProgressCancel();
                            }
                        }
                    }, new ResponseDispatcher(ConfirmAppointmentActivity.this)
            );
        }
    }

    /********************
     * Method is used to show Check - In Success Dialog box
     * with Doctor name provided in the parameter
     * When any registered user do Checkin then we shows
     * Dialog Message along with Doctor Name
     * also shows a OK Button in the Dialog box
     ********************/

    public static void showCheckInSuccess(final ConfirmAppointmentActivity checkin, long courseId,
                                          String docName, String tokenNumber) {
        // The dialog appears only when courseId is not -1, that is, when addNewCourse reported a
        // stored record. It is attached to the static currentActivity, takes its title from
        // checkin's resources, and builds its message from the doctor name and token with
        // MessageFormatter.format. Its OK handler is given checkin.
        if (courseId != -1) {
            StaticData.showSingleButtonDialogWithCustomData(currentActivity, checkin.getResources().getString(R.string.strCheckin), MessageFormatter.format("Your Appointment with ", docName, "  with TOKEN No:", tokenNumber, " is checked-in successfully!"), "OK", false, new ConfirmAppointmentCheckinSuccessListener(checkin));
        }
    }

    /**
     * Decides whether a check-in request may be sent. The tests run in order and the first one
     * that fails shows its message and stops: a speciality id of 0 on a non-executive appointment
     * with no extra fee and a payment code other than 99; two time tests through Utils.CheckDates
     * on currentDateTime against the appointment time; a distance strictly under 1 km; and today's
     * date string matching the appointment's.
     */
    public void checkInValidation(final ViewAllAppointmentModel appointmentDetails, String today, String appointmentDate, int enID) {
        String nowDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
        StaticData.MultiLanDateFormatChangeToLocalTimeZone(appointmentDetails.getAllocationDateUTC(),"d-MM-yyyy","dd MMMM yyyy");

        StaticData.MultiLanDateFormatChangeToLocalTimeZone(nowDateTime,"d-MM-yyyy","dd MMMM yyyy");
        if (appointmentDetails.getSpecialityId() == 0 && (appointmentDetails.getPaymentStatusCode() != 99 && !appointmentDetails.getExecutiveClinic() && !appointmentDetails.getExtraFeeRequired())) {
            StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, "", getString(R.string.unable_to_checkin));
        }else if((Utils.CheckDates(currentDateTime,
                StaticData.MultiLanDateFormatChange(appointmentDetails.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss")) )
                && !(currentDateTime.equals(StaticData.MultiLanDateFormatChange(appointmentDetails.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss")))
                && !appointmentDate.equals(today)){
            // Reached when CheckDates returns true for the current and appointment times, the two
            // time strings differ, and the appointment date string is not today's.
            StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, "", getString(R.string.you_can_checkin_on_appointment_date_only));
        }else if (!(Utils.CheckDates(currentDateTime,
                StaticData.MultiLanDateFormatChange(appointmentDetails.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss")) )
                && !(currentDateTime.equals(StaticData.MultiLanDateFormatChange(appointmentDetails.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss")))){
            // Reached when CheckDates returns false and the current and appointment time strings
            // differ; equal strings skip this message.
            StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, "", getString(R.string.can_not_check_in));
        }else if(!(distanceKm < 1.0)){
            StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, "", getString(R.string.your_location_is_not_same_as_appointment_location));
        }else if(!appointmentDate.equals(today)){
            StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, "", getString(R.string.can_not_check_in));
        } else {
            // enID carries the payment code chosen in onClick. Code 1 leads to
            // getEncounterId(false) and code 2 to getEncounterId1(true), the free follow-up
            // lookup.
            if (enID == 1) {
                getEncounterId(false);
            } else {
                getEncounterId1(true);
            }
        }

    }

    /**
     * If fine location is not yet granted, shows a non-cancelable custom dialog. Its turn-on
     * choice issues the runtime permission request, and its not-now choice only restores the
     * check-in controls. If the permission is already granted, the request is issued directly
     * without the dialog.
     */
    public final void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(ConfirmAppointmentActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            final Dialog locationPermisionDialog = new Dialog(this);
            locationPermisionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            locationPermisionDialog.setCancelable(false);
            locationPermisionDialog.setContentView(R.layout.activity_location_permision);

            // A transparent window background lets the custom layout's own background set the
            // dialog's visible shape instead of the default window frame.
            locationPermisionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView turnOnText = locationPermisionDialog.findViewById(R.id.lcTurnOn);

            TextView notnow = locationPermisionDialog.findViewById(R.id.lcNothanks);


            turnOnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationPermisionDialog.dismiss();
                    ActivityCompat.requestPermissions(ConfirmAppointmentActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
                    locationPermisionDialog.dismiss();
                }
            });

            notnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationPermisionDialog.dismiss();
                    // Payment code 99 hides the whole check-in area and any other code shows the
                    // button and its layout. The same rule is repeated in onCreate, onResume and
                    // the location callback.
                    if (appointment.getPaymentStatusCode() == 99) {
                        checkInLayout.setVisibility(View.GONE);
                    } else {
                        checkInButton.setVisibility(View.VISIBLE);
                        checkInLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            locationPermisionDialog.show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }
    }


    /**
     * Registered with LocalBroadcastManager for the "home_pressed" action in onCreate and
     * unregistered in onDestroy. Any such local broadcast finishes this screen, including the one
     * this activity sends from its own home icon.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            ConfirmAppointmentActivity.this.finish();
        }
    };

    /**
     * Converts degrees to radians for the distance formula; for example, 180 gives π and 90 gives
     * π/2.
     */
    public final double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    /**
     * Once permission is held, requests high-accuracy fused location updates every 10 s (3 s at
     * the fastest), delivered on the main looper. The callback unregisters itself on its first
     * delivery, so each call yields at most one result. That result sets deviceLatitude,
     * deviceLongitude and distanceKm, then chooses the visibility of the check-in controls from
     * the displayed date, clinic flags, payment code and cancel-notification state.
     */
    public final void startLocationUpdates() {

        // Missing permission starts the permission flow and returns, so no update request is made.
        if (ContextCompat.checkSelfPermission(ConfirmAppointmentActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
            return;
        }
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The button is enabled and turned white before any location result arrives. Taps made
        // while distanceKm is still NaN therefore reach checkInValidation and are refused there on
        // distance.
        checkInButton.setEnabled(true);
        checkInButton.setTextColor(Color.parseColor("#ffffff"));
        LocationServices.getFusedLocationProviderClient(currentActivity)
                .requestLocationUpdates(mLocationRequest, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // Removing the callback on its first delivery makes the request one-shot.
                        // onResume calls startLocationUpdates again to get a fresh reading.
                        LocationServices.getFusedLocationProviderClient(getApplicationContext())
                                .removeLocationUpdates(this);
                        if (locationResult.getLocations().size() > 0) {
                            // The last entry in the batch is treated as the newest reading; an
                            // empty batch changes nothing.
                            int latestLocationIndex = locationResult.getLocations().size() - 1;
                            double latitude = locationResult.getLocations().get(latestLocationIndex).getLatitude();
                            double longitude = locationResult.getLocations().get(latestLocationIndex).getLongitude();
                            deviceLatitude = latitude;
                            deviceLongitude = longitude;
                            Location startPoint = new Location("providerNA");
                            startPoint.setLongitude(longitude);
                            startPoint.setLatitude(latitude);

                            // great-circle distance between device and appointment location, in km
                            double dist = Double.NaN;
                            // The appointment coordinates arrive as strings and are parsed here;
                            // if either is null, dist stays NaN. This is the spherical law of
                            // cosines: a is the cosine of the central angle between the two
                            // points, and acos turns it back into the angle.
                            if (appointment.getLocationLatitude() != null && appointment.getLocationLongitude() != null) {
                                double dLng = Double.parseDouble(appointment.getLocationLongitude()) - deviceLongitude;
                                double a = Math.sin(toRadians(Double.parseDouble(appointment.getLocationLatitude()))) * Math.sin(toRadians(deviceLatitude))
                                        + Math.cos(toRadians(Double.parseDouble(appointment.getLocationLatitude()))) * Math.cos(toRadians(deviceLatitude))
                                        * Math.cos(toRadians(dLng));
                                double c = Math.acos(a);
                                // The angle in degrees times 60 gives nautical miles, times 1.1515
                                // statute miles, and times 1.609344 kilometres. For example, 0.01
                                // degrees gives 0.6 nautical miles, about 0.691 miles and about
                                // 1.112 km, just outside the 1 km check-in radius.
                                dist = c * 180 / Math.PI;
                                dist = dist * 60 * 1.1515;
                                dist = dist * 1.609344;
                            }
                            distanceKm = dist;
                            String formattedDate = null;
                            // The format has no explicit locale, so month names follow the default
                            // locale. The result is compared as a string with the text in
                            // dateText, so both must render identically for the today branch to be
                            // taken.
                            DateFormat df = new SimpleDateFormat("dd MMMM yyyy");

                            Date today = new Date();
                            formattedDate = df.format(today);
                            Utils.showApiResponse("Location Device: ", deviceLatitude + " " + deviceLongitude);
                            Utils.showApiResponse("Location API: ", appointment.getLocationLatitude() + " " + appointment.getLocationLongitude());
                            // Only today's non-executive appointments with no extra fee and a
                            // payment code other than 99 go through the time and distance handling
                            // below. Every other appointment falls to the else branch.
                            if (dateText.getText().toString().equals(formattedDate) && !appointment.getExecutiveClinic() && !appointment.getExtraFeeRequired() && appointment.getPaymentStatusCode() != 99) {
                                // When CheckDates returns false for the stored current time
                                // against the appointment time, the check-in controls are shown at
                                // once without looking at distance.
                                if (!(Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss"))))  {

                                    checkInButton.setVisibility(View.VISIBLE);
                                    checkInLayout.setVisibility(View.VISIBLE);

                                } else {
                                    // The "is_notofication_show" preference gates this visibility
                                    // step. onResume checks the same key to decide whether
                                    // location updates start at all.
                                    if (!MyPreferences.getInstance().getBooleanValue("is_notofication_show")) {
                                        if (appointment.getPaymentStatusCode() == 99) {
                                            checkInLayout.setVisibility(View.GONE);
                                        } else {
                                            checkInButton.setVisibility(View.VISIBLE);
                                            checkInLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Both distance outcomes leave the button enabled. Beyond 1 km
                                    // the controls are also re-shown by payment code, hidden again
                                    // for cancel-notification launches, and the coordinates are
                                    // logged.
                                    if (distanceKm < 1.0) {
                                        checkInButton.setEnabled(true);
                                        checkInButton.setTextColor(Color.parseColor("#ffffff"));
                                    } else {
                                        checkInButton.setEnabled(true);
                                        checkInButton.setTextColor(Color.parseColor("#ffffff"));
                                        if (appointment.getPaymentStatusCode() == 99) {
                                            checkInLayout.setVisibility(View.GONE);
                                        } else {
                                            checkInButton.setVisibility(View.VISIBLE);
                                            checkInLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (cancelNotificationShown) {
                                            checkInLayout.setVisibility(View.GONE);
                                        }
                                        Utils.showApiResponse("Location Device: ", deviceLatitude + " " + deviceLongitude);
                                        Utils.showApiResponse("Location API: ", appointment.getLocationLatitude() + " " + appointment.getLocationLongitude());
                                    }
                                }
                            } else {

                                // For appointments outside today's case, code 99 hides the
                                // check-in area. A cancel-notification launch for which CheckDates
                                // returns true hides both the button and its layout, and anything
                                // else shows them.
                                if (appointment.getPaymentStatusCode() == 99) {
                                    checkInLayout.setVisibility(View.GONE);
                                } else if (cancelNotificationShown &&
                                        Utils.CheckDates(currentDateTime,
                                                StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {
                                    checkInButton.setVisibility(View.GONE);
                                    checkInLayout.setVisibility(View.GONE);
                                } else {
                                    checkInButton.setVisibility(View.VISIBLE);
                                    checkInLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                },
                        Looper.getMainLooper());
    }

    /**********************
     * This method fetches the encounter for check-in
     * and checks in when it is not done yet
     **********************/
    public void getEncounterId(final boolean isFreeFollowUp) {
        // Asks Mob_GetEncounterForCheckin whether this appointment already has an encounter,
        // sending IsFreeFollowUp as false. A statusMsg of "Check-in not done" continues with
        // checkInForHospitalAPI(false). Any other message is handled as an existing check-in: the
        // encounter number, bill number, invoice URL and eligibility icon are filled, a local
        // record is stored and the success dialog is shown. Without connectivity nothing is sent.
        if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {
            StaticData.isProgressShow(ConfirmAppointmentActivity.this, "Please wait");
            // create the request object
            VolleyClient volleyClient = new VolleyClient(this);
            JSONObject jsonBody = null;
            try {
                jsonBody = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                jsonBody.put("ApptAllocationId", appointment.getApptAllocationId());
                jsonBody.put("LocationCode", appointment.getLocationCode());
                jsonBody.put("HospitalId", appointment.getHospitalId());
                jsonBody.put("IsFreeFollowUp", false);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            volleyClient.sendPostRequestWithJsonPara(this, "/api/eAppointment/Mob_GetEncounterForCheckin", jsonBody, new Response.Listener() {
                        @Override
                        public void onResponse(Object response1) {
                            JSONObject response = (JSONObject) response1;
                            if (!TextUtils.isEmpty(response.toString())) {
                                Utils.showApiResponse("/api/eAppointment/Mob_GetEncounterForCheckin", response.toString());
                                try {
                                    Boolean.parseBoolean(response.getString("status"));
                                    // The comparison is exact and case-sensitive on the server's
                                    // text, so any other wording, including a changed spelling,
                                    // takes the already-checked-in branch.
                                    if (response.getString("statusMsg").equals("Check-in not done")) {
                                        // The progress indicator is cancelled before chaining
                                        // because checkInForHospitalAPI shows its own.
                                        StaticData.isProgressCancel();
                                        checkInButton.setVisibility(View.VISIBLE);
                                        checkInForHospitalAPI(false);
                                    } else {
                                        isCheckedIn = true;
                                        StaticData.isProgressCancel();
                                        cancelImageView.setVisibility(View.GONE);
                                        encounterNumText.setText(response.getString("encounterNo"));
                                        invoiceNumText.setText(response.getString("billNo"));
                                        invoiceUrl = response.getString("invoiceUrl");
                                        /**
                                         * Set eligibility status icon of appointment
                                         */
                                        if (response.getInt("eligibilityCheckStatus") == 0) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_yellow_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 1) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_green_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 2) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_red_icon));
                                        }
                                        checkInCourseId = dbHandler.addNewCourse(response.getString("tokenNo"), response.getString("apptAllocationId"), appointment.getDoctorName(), dateText.getText().toString(), qrBase64, MyPreferences.getInstance().getUserloginData().getMrno());
                                        showCheckInSuccess(ConfirmAppointmentActivity.this, checkInCourseId, appointment.getDoctorName(),
                                                response.getString("tokenNo"));
                                    }
                                } catch (Exception ex) {
                                    StaticData.isProgressCancel();
                                    StaticData.showToast(ConfirmAppointmentActivity.this, getResources().getString(R.string.something_went_wrong));
                                    Log.d("error", ex.getMessage());
                                }
                            } else {
                                StaticData.isProgressCancel();
                                try {
                                    StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, getResources().getString(R.string.strCheckin), response.getString("statusMsg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new ResponseCallback2(ConfirmAppointmentActivity.this)
            );
        }
    }

    /**********************
     * This method fetches the encounter for a free follow-up check-in
     * and checks in when it is not done yet
     **********************/
    public void getEncounterId1(final boolean isFreeFollowUp) {
        // Free follow-up variant of getEncounterId. It sends IsFreeFollowUp as true and continues
        // with checkInForHospitalAPI(true) on "Check-in not done". For an existing check-in it
        // also reveals the encounter row, hides the check-in button and shows a success toast
        // before storing the local record.
        if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {
            StaticData.isProgressShow(ConfirmAppointmentActivity.this, "Please wait");
            // create the request object
            VolleyClient volleyClient = new VolleyClient(this);
            JSONObject jsonBody = null;
            try {
                jsonBody = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                jsonBody.put("ApptAllocationId", appointment.getApptAllocationId());
                jsonBody.put("LocationCode", appointment.getLocationCode());
                jsonBody.put("HospitalId", appointment.getHospitalId());
                jsonBody.put("IsFreeFollowUp", true);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            volleyClient.sendPostRequestWithJsonPara(this, "/api/eAppointment/Mob_GetEncounterForCheckin", jsonBody, new Response.Listener() {
                        @Override
                        public void onResponse(Object response1) {
                            JSONObject response = (JSONObject) response1;
                            if (!TextUtils.isEmpty(response.toString())) {
                                Utils.showApiResponse("/api/eAppointment/Mob_GetEncounterForCheckin", response.toString());
                                try {
                                    Boolean.parseBoolean(response.getString("status"));
                                    if (response.getString("statusMsg").equals("Check-in not done")) {
                                        StaticData.isProgressCancel();
                                        checkInButton.setVisibility(View.VISIBLE);
                                        checkInForHospitalAPI(true);
                                    } else {
                                        isCheckedIn = true;
                                        StaticData.isProgressCancel();
                                        encounterLayout.setVisibility(View.VISIBLE);
                                        checkInButton.setVisibility(View.INVISIBLE);
                                        cancelImageView.setVisibility(View.GONE);
                                        Toast.makeText(ConfirmAppointmentActivity.this, "Appointment is checked-in successfully.", Toast.LENGTH_SHORT).show();
                                        // This variant reads the encounter number from
                                        // patFinEncounterId, while getEncounterId and
                                        // checkInForHospitalAPI read encounterNo. A response
                                        // without that key throws into the catch before any local
                                        // record is stored.
                                        encounterNumText.setText(response.getString("patFinEncounterId"));
                                        invoiceNumText.setText(response.getString("billNo"));
                                        invoiceUrl = response.getString("invoiceUrl");
                                        /**
                                         * Set eligibility status icon of appointment
                                         */
                                        if (response.getInt("eligibilityCheckStatus") == 0) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_yellow_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 1) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_green_icon));
                                        } else if (response.getInt("eligibilityCheckStatus") == 2) {
                                            eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_red_icon));
                                        }
                                        checkInCourseId = dbHandler.addNewCourse(response.getString("tokenNo"), response.getString("apptAllocationId"), appointment.getDoctorName(), dateText.getText().toString(), qrBase64, MyPreferences.getInstance().getUserloginData().getMrno());
                                        showCheckInSuccess(ConfirmAppointmentActivity.this, checkInCourseId, appointment.getDoctorName(),
                                                response.getString("tokenNo"));
                                    }
                                } catch (Exception ex) {
                                    StaticData.isProgressCancel();
                                    StaticData.showToast(ConfirmAppointmentActivity.this, getResources().getString(R.string.something_went_wrong));
                                    Log.d("error", ex.getMessage());
                                }
                            } else {
                                try {
                                    StaticData.showCustomSignleButton(ConfirmAppointmentActivity.this, getResources().getString(R.string.strCheckin), response.getString("statusMsg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                StaticData.isProgressCancel();
                            }
                        }
                    }, new EventDispatcher(ConfirmAppointmentActivity.this)
            );
        }
    }

    /**
     * true enables the pay-now card and tints it golden for executive-clinic appointments or with
     * the accent colour otherwise; false disables it and tints it grey. It changes only the
     * enabled state and tint; populateAppointmentViews sets visibility separately.
     */
    public final void setPayNowEnabled(boolean checkCondition) {
        if (checkCondition) {
            payNowCard.setEnabled(checkCondition);
            if(appointment.getExecutiveClinic())
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_golden));
            else
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
        } else {
            payNowCard.setEnabled(checkCondition);
            payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
        }
    }

    /**
     * Fills every appointment-dependent view when appointment is not null. It captures the date
     * strings used by the check-in tests, builds the QR code and its Base64 copy, loads the doctor
     * photo and picks the eligibility icon. Guest users get no payment views, and
     * cancel-notification launches get neither the cancel icon nor payment views. The
     * encounter-row rule at the end runs even when appointment is null.
     */
    public final void populateAppointmentViews() {
        if (appointment != null) {
            docNameText.setText(appointment.getDoctorName());
            specialityText.setText(appointment.getSpecialityName());
            locationText.setText(appointment.getLocationAddress());
            // Date and time both come from the allocation date string, read with the pattern
            // "dd-MM-yyyy HH:mm:ss". dateText later serves as the date stored with a check-in and
            // as the comparison value in the location callback.
            dateText.setText(StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy"));
            timeText.setText(StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            SimpleDateFormat currentDateInArabic = new SimpleDateFormat("dd MMMM yyyy");
            currentDateTime = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
            todayDate = currentDateInArabic.format(new Date());
            appointmentDate = StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy");
            tokenText.setText(appointment.getTokenNo());

            // This block can only enable the check-in button, and only for today's appointments
            // with a positive speciality id, a payment code other than 99, no executive clinic and
            // no extra fee. It never disables the button.
            if (appointmentDate.equals(todayDate) && appointment.getSpecialityId() > 0 && appointment.getPaymentStatusCode() != 99 && !appointment.getExecutiveClinic() && !appointment.getExtraFeeRequired()) {
                if(Utils.CheckDates(currentDateTime, StaticData.MultiLanDateFormatChange(appointment.getAllocationDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMMM yyyy HH:mm:ss"))){
                    if (appointment.getSpecialityId() == 0) {
                        checkInButton.setEnabled(true);
                        checkInButton.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        checkInButton.setEnabled(true);
                        checkInButton.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }

            docNameText.setOnClickListener(this);
            if (StaticData.isCheckGuestUser()) {
                payNowCard.setVisibility(View.GONE);
                viewReceiptCard.setVisibility(View.GONE);
                paymentStatusText.setVisibility(View.GONE);
                paymentStatusLayout.setVisibility(View.GONE);
            } else {
                // pStatus starts from the payment-status label and gets a pending, paid or free
                // suffix for codes 0, 1 and 2. Any other code keeps the bare label and leaves the
                // card visibilities as they were.
                if (!getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false)) {
                    cancelImageView.setVisibility(View.VISIBLE);

                    String pStatus = getString(R.string.payment_status);
                    int paymentStatus = appointment.getPaymentStatusCode();
                    /** if payment status is zero that means
                     *  payment is not done.
                     */
                    if (paymentStatus == 0) {
                        pStatus += getResources().getString(R.string.pending);
                        payNowLabel.setText(getString(R.string.pay_now));
                        // For code 0, whether the pay-now card is shown is left to
                        // Utils.showhidePayNowBtn, which receives the allocation date and the
                        // card.
                        Utils.showhidePayNowBtn(appointment.getAllocationDateUTC(), payNowCard, null, 1);
                        viewReceiptCard.setVisibility(View.GONE);
                        paymentStatusText.setVisibility(View.VISIBLE);
                        paymentStatusLayout.setVisibility(View.VISIBLE);
                    }
                    /** if payment status is one that means
                     * payment is already done and receipt is
                     * generated
                     */
                    else if (paymentStatus == 1) {
                        pStatus += getResources().getString(R.string.paid);
                        viewReceiptText.setText(getString(R.string.view_receipt));
                        payNowCard.setVisibility(View.GONE);
                        viewReceiptCard.setVisibility(View.VISIBLE);
                        paymentStatusText.setVisibility(View.VISIBLE);
                        paymentStatusLayout.setVisibility(View.VISIBLE);
                    }
                    /** if payment status is two that means
                     * payment is free
                     */
                    else if (paymentStatus == 2) {
                        pStatus += getResources().getString(R.string.free);
                        payNowCard.setVisibility(View.GONE);
                        viewReceiptCard.setVisibility(View.GONE);
                        paymentStatusText.setVisibility(View.GONE);
                        paymentStatusLayout.setVisibility(View.GONE);
                    }
                    // The enabled state follows isShowPayment no matter which code branch ran
                    // above, so a hidden card can still end up enabled or disabled.
                    if (!appointment.isShowPayment()) {
                        setPayNowEnabled(false);
                    } else {
                        setPayNowEnabled(true);
                    }

                    paymentStatusText.setText(pStatus);
                    // Executive-clinic appointments never show the status row. Otherwise it is
                    // shown for every code except 2, which also shows it for codes outside 0 to 2.
                    if(appointment.getExecutiveClinic()){
                        paymentStatusLayout.setVisibility(View.GONE);
                    } else if (paymentStatus != 2) {
                        paymentStatusLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancelImageView.setVisibility(View.GONE);
                    payNowCard.setVisibility(View.GONE);
                    viewReceiptCard.setVisibility(View.GONE);
                    paymentStatusText.setVisibility(View.GONE);
                    paymentStatusLayout.setVisibility(View.GONE);
                    if(cancelNotificationShown){
                        checkInLayout.setVisibility(View.GONE);
                    }
                }
            }

            // QR payload: "#", a guest digit (1 for guest, 0 otherwise) followed by the location
            // code id, then the MRNO, allocation id and appointment date in "dd-MM-yyyy", joined
            // by "||" and closed with "#". For example, a non-guest appointment with location code
            // id 12, MRNO M1 and allocation 345 gives "#012||M1||345||" plus the date and "#".
            Object qrObj = StaticData.isCheckGuestUser() ? "1" + appointment.getLocationCodeId() : "0" + appointment.getLocationCodeId();
            String qrValue = "#" + qrObj + "||" + appointment.getMrno() +
                    "||" + appointment.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(appointment.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
            // Encoded as an 800×800 bitmap with a one-module quiet-zone margin. The same bitmap is
            // displayed, enlarged on tap, and compressed below.
            qrBitmap = QRCode.from(qrValue)
                    .withHint(EncodeHintType.MARGIN, 1)
                    .withSize(800, 800).bitmap();
            qrImageView.setImageBitmap(qrBitmap);

            // PNG compression is lossless, so the quality value 100 does not change the output.
            // The Base64 text kept in qrBase64 is what addNewCourse stores with each check-in.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            qrBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            Drawable mDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_userplaceholder);
            Drawable mDrawableBlue = DrawableCompat.wrap(mDrawable);
            DrawableCompat.setTint(mDrawableBlue, Color.BLACK);
            // Memory and disk caching are both turned off, so the photo is downloaded again on
            // every load. The black-tinted placeholder drawable is loaded as a thumbnail request.
            Glide.with(this).load(appointment.getProfilePhotoUrl())
                    .thumbnail(0.5f)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .thumbnail(Glide.with(this).load(mDrawableBlue))
                    .into(doctorPicView);
            if (getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false)) {
                backText.setVisibility(View.GONE);
            }

            /**
             * Set eligibility status icon of appointment
             */
            if (appointment.getEligibilityCheckStatus() == 0) {
                eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_yellow_icon));
            } else if (appointment.getEligibilityCheckStatus() == 1) {
                eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_green_icon));
            } else if (appointment.getEligibilityCheckStatus() == 2) {
                eligibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.eligiable_red_icon));
            }
        }

        // For cancel-notification launches the encounter row stays hidden while no encounter
        // number has been filled in.
        if(cancelNotificationShown){
            if(TextUtils.isEmpty(encounterNumText.getText().toString())){
                encounterLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back leaves in one of three ways. Confirmation or payment-status launches return to the main
     * screen with CLEAR_TOP and set HomeFragment.isNewAppointmentBooked. Cancel or reminder
     * notification launches finish with result code 3 and itemPosition. All others restart the
     * main screen with CLEAR_TOP and CLEAR_TASK.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") || getIntent().hasExtra("IS_FOR_PAYMENT_STATUS")) {
            HomeFragment.isNewAppointmentBooked = true;
            Intent intent = new Intent(ConfirmAppointmentActivity.this, MainActivityBottomNavigation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if(getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false) || getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION", false)){
                Intent intent = new Intent();
                intent.putExtra("position", itemPosition);
                setResult(3, intent);
                finish();
            }else {
                Intent intent = new Intent(ConfirmAppointmentActivity.this, MainActivityBottomNavigation.class);
                // For example, checkInCourseId 7 with isCheckedIn true sends true. A value of -1
                // sends false even when isCheckedIn was seeded true from the launch extra.
                intent.putExtra("IS_AFTER_CHECKIN",checkInCourseId != -1 && isCheckedIn ? true : false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                setResult(RESULT_OK, intent);
                startActivity(intent);
            }
        }
    }

    /**
     * Dispatches every click wired in onCreate by view id. The doctor picture, info icon and name
     * open the profile page in WebviewActivity only when the profile URL is non-empty.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDoctorPic:
            case R.id.ivDoctorInfo:
            case R.id.txtConfirmAppointmentDocName:
                if (appointment != null && !TextUtils.isEmpty(appointment.getProfileUrl())) {
                    Intent intent1 = new Intent(ConfirmAppointmentActivity.this, WebviewActivity.class);
                    intent1.putExtra("DOCTOR_PROFILE_URL", appointment.getProfileUrl());
                    startActivity(intent1);
                }
                break;

            case R.id.txtBack:
                onBackPressed();
                break;

            case R.id.img_home:
                Intent homeIntent = new Intent("home_pressed");
                // A confirmation launch goes straight to the main screen, adding IS_AFTER_CHECKIN
                // and a RESULT_OK result only when a local check-in record exists.
                if (getIntent().hasExtra("IS_FOR_CONFIRMATION")) {
                    HomeFragment.isNewAppointmentBooked = true;
                    Intent intent = new Intent(ConfirmAppointmentActivity.this, MainActivityBottomNavigation.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (checkInCourseId != -1) {
                        intent.putExtra("IS_AFTER_CHECKIN", isCheckedIn);
                        setResult(RESULT_OK, intent);
                    }
                    startActivity(intent);
                } else {
                    // The local broadcast is sent before the extra is added, so only the
                    // system-wide broadcast carries IS_FOR_CONFIRMATION, which is false in this
                    // branch. The local one also reaches homePressedReceiver, which finishes this
                    // activity.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(homeIntent);
                    homeIntent.putExtra("IS_FOR_CONFIRMATION", getIntent().hasExtra("IS_FOR_CONFIRMATION"));
                    sendBroadcast(homeIntent);
                }
                break;

            case R.id.btnCheckIn:
                // The check-in tap needs locationMode above 0, as last read by isLocationEnabled;
                // otherwise the permission flow starts. Payment code 0 opens the payment screen
                // first and sets paymentRedirectState to 1. Codes 1 and 2 go to checkInValidation
                // with enID 1 or 2, and any other code, including 99, does nothing.
                if (ConfirmAppointmentActivity.locationMode > 0) {
                    if (paymentRedirectState == 0) {
                        if (appointment.getPaymentStatusCode() == 0) {
                            Intent intent = new Intent(ConfirmAppointmentActivity.this, PaymentDetailsActivity.class);
                            intent.putExtra("appointmentDetails", appointment);
                            intent.putExtra("IS_FROM_CONFIRMATION", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            paymentRedirectState = 1;
                            startActivity(intent);
                        } else if (appointment.getPaymentStatusCode() == 1) {
                            checkInValidation(appointment, todayDate,appointmentDate, 1);
                        } else if (appointment.getPaymentStatusCode() == 2) {
                            checkInValidation(appointment, todayDate,appointmentDate, 2);
                        }
                    }
                } else {
                    requestLocationPermission();
                }
                break;

            case R.id.txtConfirmAppointmentLocation:
                Intent intent = null;
                // With both coordinates present it opens a navigation view intent for "lat,lng";
                // otherwise it falls back to a geo search for a fixed place name. Both use
                // ACTION_VIEW, so an app able to handle the URI must be installed.
                if (appointment != null &&
                        appointment.getLocationLatitude() != null && appointment.getLocationLongitude() != null) {
                    String uri = "google.navigation:q=" + appointment.getLocationLatitude() + "," + appointment.getLocationLongitude();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                } else {
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode("Sample Medical Center, Sample City"));
                    intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                }
                startActivity(intent);
                break;

            case R.id.imageViewAppointmentDetailsQRCode:
                StaticData.setBarCodeEnlarge(this,qrBitmap);
                break;

            case R.id.cvPayNow:
                Intent paymentIntent = new Intent(ConfirmAppointmentActivity.this, PaymentDetailsActivity.class);
                paymentIntent.putExtra("appointmentDetails", appointment);
                // Pay-now records the appointment's employee id as the provider in
                // RadiologyBookingManager before opening the payment screen. Unlike the check-in
                // path, it leaves paymentRedirectState unchanged.
                RadiologyBookingManager.getInstance().setProviderID(appointment.getEmpId());
                paymentIntent.putExtra("IS_FROM_CONFIRMATION", true);
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(paymentIntent);
                break;

            case R.id.cvViewReceipt:
                // Without a receipt URL a toast asks the user to try again later instead of
                // opening PaymentReceiptWebView.
                if (!TextUtils.isEmpty(appointment.getPaymentReceiptUrl())) {
                    Intent receiptIntent = new Intent(ConfirmAppointmentActivity.this, PaymentReceiptWebView.class);
                    receiptIntent.putExtra("PAYMENT_RECEIPT_URL", appointment.getPaymentReceiptUrl());
                    receiptIntent.putExtra("APP_ALLOCATION_ID", appointment.getApptAllocationId());
                    receiptIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(receiptIntent);
                } else {
                    Toast.makeText(currentActivity, "Receipt is being created, please wait try after sometime", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imageViewCancel:
                try {
                    // The bottom sheet is built with this activity. A failure to show it is logged
                    // under logTag and the click is otherwise ignored.
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(1, "dialog",this);
                    bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheetFragment");
                } catch (Exception ex) {
                    Log.d(logTag, "error", ex);
                }
                break;

            case R.id.img_download_invoice:
                // invoiceUrl is set only by a check-in or encounter response, so before either one
                // the not-found toast is shown.
                if (URLUtil.isValidUrl(invoiceUrl)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl));
                    startActivity(browserIntent);
                } else {
                    StaticData.showToast(ConfirmAppointmentActivity.this, getResources().getString(R.string.str_no_education_material_found));

                }
                break;
        }
    }


    /**
     * Inflates the layout, registers the home receiver, reads the appointment and check-in flag
     * from the intent, wires each clickable view to onClick, and mirrors the cancel icon for
     * Arabic. The launch flags are tested in a fixed order and only the first match is handled;
     * every branch except confirmation and the default starts a server fetch. The screen is then
     * filled from the intent's appointment, and a GPS prompt appears if both location checks
     * report it off.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.confirm_appointment);
        LocationServices.getFusedLocationProviderClient(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver, new IntentFilter("home_pressed"));
        MyPreferences.getInstance().setIntValue("BookingReschduleConfirm", 0);
        dbHandler = new DBHandler(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        getSharedPreferences("mypref",MODE_PRIVATE);

        appointment = (ViewAllAppointmentModel) getIntent().getSerializableExtra("appointmentDetails");
        isCheckedIn = getIntent().getBooleanExtra("isAppointmentCheckedIn", false);

        if (getIntent().hasExtra("str_enid") && getIntent().hasExtra("str_invoice_num") &&
                getIntent().hasExtra("str_invoice_url")) {
            getIntent().getExtras().getString("str_enid");
            getIntent().getExtras().getString("str_invoice_num");
            getIntent().getExtras().getString("str_invoice_url");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        headerIconView = findViewById(R.id.ivHeaderIcon);
        backText = findViewById(R.id.txtBack);
        ImageView homeIcon = findViewById(R.id.img_home);
        backText.setVisibility(View.VISIBLE);
        homeIcon.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        // Assigned before any location callback or check-in dialog can run, since both use this
        // static reference.
        currentActivity = this;
        qrImageView = findViewById(R.id.imageViewAppointmentDetailsQRCode);
        qrImageView.setOnClickListener(this);
        cancelImageView = findViewById(R.id.imageViewCancel);
        cancelImageView.setOnClickListener(this);
        eligibilityImageView = findViewById(R.id.ivEligibilityApproval);
        ImageView imageViewInvoice = findViewById(R.id.img_download_invoice);
        imageViewInvoice.setOnClickListener(this);
        docNameText = findViewById(R.id.txtConfirmAppointmentDocName);
        specialityText = findViewById(R.id.txtConfirmAppointmentSpeciality);
        locationText = findViewById(R.id.txtConfirmAppointmentLocation);
        locationText.setOnClickListener(this);
        dateText = findViewById(R.id.txtConfirmAppointmentDate);
        timeText = findViewById(R.id.txtConfirmAppointmentTime);
        tokenText = findViewById(R.id.txtConfirmAppointmentToken);
        successMessageText = findViewById(R.id.tv_success_booking_message);
        checkInLayout = findViewById(R.id.check_in_layout);
        checkInLayout.setOnClickListener(this);
        checkInButton = findViewById(R.id.btnCheckIn);
        checkInButton.setOnClickListener(this);
        encounterLayout = findViewById(R.id.encounter_layout);
        encounterNumText = findViewById(R.id.textview_encounter_num);
        invoiceNumText = findViewById(R.id.textview_invoice_num);
        doctorPicView = findViewById(R.id.ivDoctorPic);
        doctorPicView.setOnClickListener(this);
        doctorInfoView = findViewById(R.id.ivDoctorInfo);
        doctorInfoView.setOnClickListener(this);
        payNowCard = findViewById(R.id.cvPayNow);
        payNowCard.setOnClickListener(this);
        viewReceiptCard = findViewById(R.id.cvViewReceipt);
        viewReceiptCard.setOnClickListener(this);
        payNowLabel = findViewById(R.id.tvPayNow);
        paymentStatusText = findViewById(R.id.tvPaymentStatus);
        viewReceiptText = findViewById(R.id.tvViewReceipt);
        paymentStatusLayout = findViewById(R.id.llPaymentStatus);
        calendarIconView = findViewById(R.id.ivCalender);
        appointmentLabel = findViewById(R.id.tvLblAppointment);
        waveImageView = findViewById(R.id.ivWave);
        // An "ar" value under Applied_language mirrors the cancel icon horizontally for
        // right-to-left layout; any other value restores normal orientation.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            cancelImageView.setScaleX(-1);
        } else {
            cancelImageView.setScaleX(1);
        }
        // A fresh booking hides back navigation and the success text, shows a booked toast, and
        // lets StaticData decide whether to offer the rating dialog.
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") && getIntent().getBooleanExtra("IS_FOR_CONFIRMATION", false)) {
            backText.setVisibility(View.GONE);
            successMessageText.setVisibility(View.GONE);
            StaticData.showToast(ConfirmAppointmentActivity.this, getResources().getString(R.string.successfully_appointment_booked));
            StaticData.checkAndShowRattingDialog(ConfirmAppointmentActivity.this);
        } else if (getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false)) {
            // Cancel-notification launches fetch with IsCancelAppt true; the other notification
            // kinds pass false.
            cancelNotificationShown = true;
            if (appointment != null) {
                if (appointment.getPaymentStatusCode() == 99) {
                    checkInLayout.setVisibility(View.GONE);
                } else {
                    checkInButton.setVisibility(View.VISIBLE);
                    checkInLayout.setVisibility(View.VISIBLE);
                }
            }
            cancelImageView.setVisibility(View.GONE);
            // Missing extras default to 0 for the appointment id, notification id and item
            // position.
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            itemPosition = getIntent().getIntExtra("itemPosition", 0);
            fetchAppointmentDetails(appId, notificationId, true);
            successMessageText.setText(getResources().getString(R.string.your_appointment_cancel));
        } else if (getIntent().getBooleanExtra("IS_FOR_APPOINTMENT_NOTIFICATION", false) || getIntent().getBooleanExtra("IS_FOR_INVOICE_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            itemPosition = getIntent().getIntExtra("itemPosition", 0);
            fetchAppointmentDetails(appId, notificationId, false);
            successMessageText.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            itemPosition = getIntent().getIntExtra("itemPosition", 0);
            fetchAppointmentDetails(appId, notificationId, false);
            successMessageText.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra("IS_FOR_PAYMENT_NOTIFICATION", false)) {
            int appId = getIntent().getIntExtra("appId", 0);
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            fetchAppointmentDetails(appId, notificationId, false);
            itemPosition = getIntent().getIntExtra("itemPosition", 0);
            successMessageText.setVisibility(View.GONE);
            isPaymentNotification = true;
        } else if (getIntent().getBooleanExtra("IS_FOR_PAYMENT_STATUS", false)) {
            // Payment-status launches read the id from APPOINTMENT_ID instead of appId and pass
            // notification id 0.
            int appId = getIntent().getIntExtra("APPOINTMENT_ID", 0);
            fetchAppointmentDetails(appId, 0, false);
            itemPosition = getIntent().getIntExtra("itemPosition", 0);
            successMessageText.setVisibility(View.GONE);
            backText.setVisibility(View.GONE);
        } else {
            successMessageText.setVisibility(View.GONE);
        }
        // Fills the views from the appointment taken from the intent extra, right after any fetch
        // has been started.
        populateAppointmentViews();
        if (isCheckedIn)
            checkInButton.setVisibility(View.INVISIBLE);

        // The GPS prompt appears only when StaticData.isLocationEnabled reports false and the GPS
        // provider is also off. It cannot be dismissed with back; its Yes and No buttons are
        // handled by LocationSettingsClickListener and GpsCancelListener.
        if (!StaticData.isLocationEnabled(this)) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (appointment != null && appointment.getPaymentStatusCode() == 99) {
                    checkInLayout.setVisibility(View.GONE);
                } else {
                    checkInButton.setVisibility(View.VISIBLE);
                    checkInLayout.setVisibility(View.VISIBLE);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new LocationSettingsClickListener(ConfirmAppointmentActivity.this))
                        .setNegativeButton("No", new GpsCancelListener(ConfirmAppointmentActivity.this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the base teardown, keeping the
        // pair balanced.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    @Override
    public void onDialogItemSelect(String selectedRadioValue) {
        // "0", compared case-insensitively, selects the cancel wording, and any other value
        // selects the reschedule wording. The same value goes to CallbackWrapper with this
        // activity, which handles the Yes/No answer.
        String head = "", subheading = "";
        if (selectedRadioValue.equalsIgnoreCase("0")) {
            head = getResources().getString(R.string.cancelappointmentdialog);
            subheading = getResources().getString(R.string.str_popup_cancel_appointments);
        } else {
            head = getResources().getString(R.string.rescheduleppointmentdialog);
            subheading = getResources().getString(R.string.str_popup_reschedule_appointments);
        }

        StaticData.showDialogWithCustomData(ConfirmAppointmentActivity.this,
                subheading, head, getResources().getString(R.string.yes),
                getResources().getString(R.string.no), new CallbackWrapper(ConfirmAppointmentActivity.this, selectedRadioValue));
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, including from the payment screen. For an
        // appointment with a payment code other than 99, it re-shows the check-in controls and
        // resets paymentRedirectState so check-in can be tapped again. Unless
        // "is_notofication_show" is true, it asks for a fresh location reading and then re-reads
        // the location setting into locationMode.
        super.onResume();
        if (appointment != null) {
            if (appointment.getPaymentStatusCode() == 99) {
                checkInLayout.setVisibility(View.GONE);
            } else {
                paymentRedirectState = 0;
                checkInButton.setVisibility(View.VISIBLE);
                checkInLayout.setVisibility(View.VISIBLE);
            }
            if (!MyPreferences.getInstance().getBooleanValue("is_notofication_show")) {
                startLocationUpdates();
                isLocationEnabled(this);
            }
        }
        // A check-in known from the flag, or a record stored in this session (id above -1), hides
        // the button last, overriding the show above.
        if (isCheckedIn || checkInCourseId > -1)
            checkInButton.setVisibility(View.GONE);
        else {
            paymentRedirectState = 0;
            if (appointment == null || appointment.getPaymentStatusCode() != 99)
                checkInLayout.setVisibility(View.VISIBLE);
        }
        // Resets the App_Stop_CheckinAPI preference to 0 on every resume.
        MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);
    }


    /**************
     * This method fetches the upcoming appointment
     * with the given appointment id
     **************/
    public final void fetchAppointmentDetails(int appointmentID, int notificationId,
                                              boolean isFetchNotificationAppoitment) {

        // Requests the upcoming appointment matching appointmentID, with IsCancelAppt taken from
        // the third argument. All three fields are added only when login data with an MRNO exists;
        // otherwise an empty object is posted. The progress indicator is shown before posting, and
        // no connectivity check is made. The response goes to AppointmentResponseListener together
        // with notificationId.
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            if (MyPreferences.getInstance().getUserloginData() != null &&
                    !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                jsonBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                jsonBody.put("IsCancelAppt", isFetchNotificationAppoitment);
                jsonBody.put("ApptAllocationId", appointmentID);
            }
        } catch (JSONException e) {
            Log.e(logTag, "JSONException", e);
        }

        VolleyClient volleyClient = new VolleyClient(this);

        StaticData.isProgressShow(ConfirmAppointmentActivity.this,
                getResources().getString(R.string.pleasewait));
        String methodToCall = "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT";
        // Guest users are sent to the guest endpoint; everyone else uses the regular
        // upcoming-appointment endpoint.
        if (StaticData.isCheckGuestUser()) {
            methodToCall = "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest";
        } else {
            methodToCall = "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT";
        }

        volleyClient.sendPostRequestWithJsonPara(this,
                methodToCall,
                jsonBody,
                new AppointmentResponseListener(ConfirmAppointmentActivity.this,
                        notificationId),
                new ResponseCallback3(ConfirmAppointmentActivity.this));
    }

}
