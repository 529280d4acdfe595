/*
 * Screen for one video-consultation appointment and the actions on it: paying, viewing the
 * receipt, opening the doctor profile, confirming, joining the call, and cancelling or
 * rescheduling. onCreate binds the views and then either takes the appointment from the intent or
 * fetches it by an id chosen from whichever notification flag is set. renderAppointment maps the
 * payment code and the VC status onto which layouts, cards and buttons are visible. Some state is
 * kept in static fields: the latest instance, a flag that is true between onResume and onPause,
 * and the current appointment id. Other state is kept in public fields: MarkReadClickListener sets
 * markingRead, and DoctorStartCallReceiver changes appointmentModel. onResume refetches the
 * appointment unless skipNextResume is set, which suppresses exactly one reload.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.BottomSheetFragment;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.VCCallSummaryFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppointmentResponseListener;
import unnamed.PreferenceValueMatcher;
import unnamed.VCAppointmentDismissListener;
import unnamed.CancelAppointmentSuccessListener;
import unnamed.CancelAppointmentErrorListener;
import unnamed.UpdateAppointmentSuccessListener;
import unnamed.AppointmentErrorListener;
import unnamed.StartCallSuccessListener;
import unnamed.StartCallErrorListener;

public class VCAppointmentDetailActivity extends AppCompatActivity implements View.OnClickListener, DialogSelectItemListner {
    public static final String DoctorStartCallBroadcastReceiver = "DoctorStartCallBroadcastReceiver";
    public static String TAG = VCAppointmentDetailActivity.class.getName();
    /**
     * Holds the most recently created instance. onCreate sets it, and DoctorStartCallReceiver
     * reads it because it has no other reference to the screen.
     */
    public static VCAppointmentDetailActivity instance;
    /**
     * True only between onResume and onPause of an instance, through setIsVCDetailRunning.
     */
    public static boolean vcDetailRunning = false;
    /**
     * Static, so every instance shares one id. The notification branches of onCreate and
     * renderAppointment write it, and onResume refetches by it.
     */
    public static int currentAppointmentId = 0;
    public boolean markingRead = false; // set when the notification is marked as read
    /**
     * Starts true, so the first onResume after onCreate does not fetch a second time, since
     * onCreate already fetches. onActivityResult sets it again to suppress one reload after the
     * call screen returns.
     */
    public boolean skipNextResume = true;
    public ImageView headerIconImage, doctorPicImage, doctorInfoImage, cancelImage,
            sandClockImage, calendarImage, checkRightImage, webCamImage, waveImage;
    public TextView backText, doctorNameText, specialityText, dateText, timeText, confirmAvailabilityText, appointmentLabelText;
    public CardView payNowCard, viewReceiptCard;
    public TextView payNowText, paymentStatusText, viewReceiptText;
    public LinearLayout paymentStatusLayout;
    public Button confirmButton, cancelButton, joinNowButton;
    public LinearLayout awaitingLayout, confirmLayout, joinNowLayout, completedLayout;
    /**
     * Comes from the serializable appointmentDetails extra and is null when that extra is absent.
     * The pay, receipt and profile click cases dereference it without a null check.
     */
    public ViewAllAppointmentModel appointmentModel;
    /**
     * Registered with LocalBroadcastManager for the home_pressed action in onCreate and
     * unregistered in onDestroy. Because the home icon broadcasts that action, every live instance
     * finishes, not only the one that was tapped.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static int getAppointmentId() {
        return currentAppointmentId;
    }

    public static VCAppointmentDetailActivity getVcAppointmentDetailActivity() {
        return instance;
    }

    public static boolean isIsVCDetailRunning() {
        return vcDetailRunning;
    }

    public static void setAppointmentId(int id) {
        currentAppointmentId = id;
    }

    public static void setIsVCDetailRunning(boolean isVCDetailRunning) {
        vcDetailRunning = isVCDetailRunning;
    }

    public static void setVcAppointmentDetailActivity(VCAppointmentDetailActivity vda) {
        instance = vda;
    }

    /**
     * Posts a query for the appointment's upcoming-appointment record and hands the response to
     * AppointmentResponseListener together with notificationId. A progress dialog is shown before
     * sending, and on error this method cancels it before the Volley error message is shown.
     * Callers pass notificationId 0 when the screen was not opened from a notification.
     */
    public final void fetchAppointment(int appointmentId, int notificationId) {
        JSONObject params = new JSONObject();
        try {
            // MRNO is added only when there is login data with a non-empty MRNO, so guests send
            // the request without it.
            if (MyPreferences.getInstance().getUserloginData() != null &&
                    !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
            // get api for view All appointment
            params.put("IsCancelAppt", false);

            // If a put throws, the exception is logged and the request is still sent with whatever
            // keys were added before the failure.
            params.put("ApptAllocationId", appointmentId);

        } catch (JSONException ex) {
            Log.d(TAG, "error", ex);
        }

        VolleyClient client = new VolleyClient(this);
        StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
        // The guest endpoint is chosen whenever StaticData reports a guest user; both paths
        // receive the same params.
        client.sendPostRequestWithJsonPara(this,
                StaticData.isCheckGuestUser() ? "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest" :
                        "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT",
                params, new AppointmentResponseListener(this, notificationId), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path must dismiss the progress dialog shown before the
                        // request, or it stays on screen.
                        StaticData.isProgressCancel();
                        StaticData.setErrorMessageFromVolley(VCAppointmentDetailActivity.this, error);
                    }
                });
    }

    /**
     * Enabling reads appointmentModel to pick the golden tint for executive clinics or the accent
     * colour otherwise, so the model must be non-null. Disabling applies the grey tint and does
     * not touch the model.
     */
    public final void setJoinButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            joinNowButton.setEnabled(true);
            if (appointmentModel.getExecutiveClinic())
                joinNowButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_golden));
            else
                joinNowButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
        } else {
            joinNowButton.setEnabled(false);
            joinNowButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
        }
    }

    /**
     * Same rule as setJoinButtonEnabled, applied to the pay card: an enabled card gets the
     * clinic-dependent tint, a disabled one gets grey.
     */
    public final void setPayButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            payNowCard.setEnabled(true);
            if (appointmentModel.getExecutiveClinic())
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_golden));
            else
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
        } else {
            payNowCard.setEnabled(false);
            payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
        }
    }

    /**
     * Recolours icons, cards and buttons and hides the payment status row, but only for a non-null
     * executive-clinic model; there is no else branch that restores colours. When called at the
     * end of onCreate, it sees only the model from the appointmentDetails extra.
     */
    public final void applyExclusiveTheme() {
        if (appointmentModel != null && appointmentModel.getExecutiveClinic()) {
            headerIconImage.setImageDrawable(getResources().getDrawable(R.drawable.fakeeh_logo));
            waveImage.setImageDrawable(getResources().getDrawable(R.drawable.wave_gold));
            sandClockImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            calendarImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            checkRightImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            webCamImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            cancelImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            doctorInfoImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            appointmentLabelText.setTextColor(getResources().getColor(R.color.exclusive_black));
            // This can be undone later, because renderAppointment sets this layout VISIBLE for
            // pending, paid and due payments.
            paymentStatusLayout.setVisibility(View.GONE);
            payNowCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            viewReceiptCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_golden));
            cancelButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.exclusive_black));
        }
    }

    /**
     * Also shows the cancel icon. showJoinNowLayout leaves that icon alone, so its callers set it
     * themselves.
     */
    public final void showAwaitingLayout() {
        cancelImage.setVisibility(View.VISIBLE);
        awaitingLayout.setVisibility(View.VISIBLE);
        joinNowLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
    }

    public final void showJoinNowLayout() {
        awaitingLayout.setVisibility(View.GONE);
        joinNowLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the screen from appointmentModel: the payment section, the text details, the doctor
     * photo and the status-specific layout. It does nothing when the model is null. Only
     * Resources.NotFoundException is caught, so a null payment code or a null VC status still
     * throws.
     */
    public final void renderAppointment() {
        try {
            if (appointmentModel != null) {
                // Payment
                if (StaticData.isCheckGuestUser()) {
                    payNowCard.setVisibility(View.GONE);
                    viewReceiptCard.setVisibility(View.GONE);
                    paymentStatusText.setVisibility(View.GONE);
                    paymentStatusLayout.setVisibility(View.GONE);
                } else {
                    String paymentStatus = getString(R.string.payment_status);
                    // Codes outside 0 to 3 fall to default. That leaves every visibility unchanged
                    // and the status text as the bare prefix.
                    switch (Objects.requireNonNull(appointmentModel.getPaymentStatusCode())) {
                        case 0: // Pending payment
                            paymentStatus += getResources().getString(R.string.pending);
                            payNowText.setText(getString(R.string.pay_now));
                            // This case does not set the pay card's visibility itself;
                            // Utils.showhidePayNowBtn decides it from the UTC allocation time.
                            Utils.showhidePayNowBtn(appointmentModel.getAllocationDateUTC(), payNowCard, null, 1);
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1: // Paid payment
                            paymentStatus += getResources().getString(R.string.paid);
                            viewReceiptText.setText(getString(R.string.view_receipt));
                            payNowCard.setVisibility(View.GONE);
                            viewReceiptCard.setVisibility(View.VISIBLE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2:  // Free payment
                            paymentStatus += getResources().getString(R.string.free);
                            payNowCard.setVisibility(View.GONE);
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.GONE);
                            paymentStatusLayout.setVisibility(View.GONE);
                            break;
                        case 3: // Due payment
                            paymentStatus += getResources().getString(R.string.appointment_payment_due);
                            // The button reads pay, a space, the due amount and then the currency
                            // string; a due amount of 150 puts 150 between them.
                            String paySAR = getResources().getString(R.string.pay) + " " + appointmentModel.getDueAmount()
                                    + getResources().getString(R.string.sar);
                            payNowText.setText(paySAR);
                            paymentStatusText.setText(paymentStatus);
                            Utils.showhidePayNowBtn(appointmentModel.getAllocationDateUTC(), payNowCard, null, 1);
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    // Runs for every non-guest code, so the pay card is enabled and tinted even
                    // when an earlier case hid it.
                    setPayButtonEnabled(true);
                    paymentStatusText.setText(paymentStatus);
                }

                // Details
                setAppointmentId(appointmentModel.getApptAllocationId());
                doctorNameText.setText(appointmentModel.getDoctorName());
                specialityText.setText(appointmentModel.getSpecialityName());
                // All three texts parse the UTC allocation string with the pattern dd-MM-yyyy
                // HH:mm:ss. They reformat it as a full date, as 12-hour time with an AM/PM marker,
                // and as the date appended to the confirm-availability label.
                dateText.setText(StaticData.MultiLanDateFormatChange(
                        appointmentModel.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy"));
                timeText.setText(StaticData.MultiLanDateFormatChange(
                        appointmentModel.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
                confirmAvailabilityText.setText(getResources().getString(R.string.confirm_availability)
                        + " " + StaticData.MultiLanDateFormatChange(
                        appointmentModel.getAllocationDateUTC(),
                        "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy"));

                // Pick the profile
                Drawable placeholder = AppCompatResources.
                        getDrawable(this, R.drawable.ic_userplaceholder);
                // Fails fast if the placeholder resource cannot be loaded as a drawable.
                Objects.requireNonNull(placeholder);
                // Wrapping lets setTint apply on older API levels; the black-tinted result is used
                // as the loading thumbnail below.
                Drawable wrapDrawable = DrawableCompat.wrap(placeholder);
                DrawableCompat.setTint(wrapDrawable, Color.BLACK);

                // fetch pic
                Glide.with(this).load(appointmentModel.getProfilePhotoUrl())
                        .thumbnail(0.5f)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .thumbnail(Glide.with(this).load(wrapDrawable))
                        .into(doctorPicImage);
                // Memory and disk caching are both disabled for the photo, so it is loaded again
                // on every render. Status names are compared ignoring case, and any unrecognised
                // status falls to the last branch.
                if (appointmentModel.getVcApptStatus().equalsIgnoreCase("Pending")) {
                    // isShowConfirm chooses between the confirm buttons and the awaiting message;
                    // in both cases the cancel icon stays visible and joining is disabled.
                    if (appointmentModel.isShowConfirm()) {
                        cancelImage.setVisibility(View.VISIBLE);
                        awaitingLayout.setVisibility(View.GONE);
                        joinNowLayout.setVisibility(View.GONE);
                        confirmLayout.setVisibility(View.VISIBLE);
                        completedLayout.setVisibility(View.GONE);
                    } else {
                        showAwaitingLayout();
                    }
                    setJoinButtonEnabled(false);
                    cancelImage.setVisibility(View.VISIBLE);
                } else if (appointmentModel.getVcApptStatus().equalsIgnoreCase("OnHold")) {
                    showJoinNowLayout();
                    setJoinButtonEnabled(false);
                    cancelImage.setVisibility(View.INVISIBLE);
                } else if (appointmentModel.getVcApptStatus().equalsIgnoreCase("Confirmed")) {
                    showJoinNowLayout();
                    setJoinButtonEnabled(false);
                    cancelImage.setVisibility(View.VISIBLE);
                } else if (appointmentModel.getVcApptStatus().equalsIgnoreCase("InProgress")) {
                    showJoinNowLayout();
                    setJoinButtonEnabled(true);
                    cancelImage.setVisibility(View.INVISIBLE);
                } else if (appointmentModel.getVcApptStatus().equalsIgnoreCase("Completed")) {
                    awaitingLayout.setVisibility(View.GONE);
                    joinNowLayout.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.GONE);
                    completedLayout.setVisibility(View.VISIBLE);
                    cancelImage.setVisibility(View.INVISIBLE);
                } else {
                    showAwaitingLayout();
                    cancelImage.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Resources.NotFoundException ex) {
            Log.d(TAG, "error", ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing start or end extra defaults to the current time, so if both are
                    // missing the duration is close to zero.
                    Date startDate = new Date(data.getLongExtra("startDate", new Date().getTime()));
                    Date endDate = new Date(data.getLongExtra("endDate", new Date().getTime()));

                    // Example: 125000 ms gives min = 125000 / 60000 % 60 = 2 and sec = 125 % 60 =
                    // 5, shown as 02.05. Whole hours are dropped by the % 60, so 3700000 ms shows
                    // as 01.40.
                    long different = endDate.getTime() - startDate.getTime();
                    int min = (int) (different / (1000 * 60)) % 60;
                    long sec = (int) (different / 1000) % 60;

                    // The summary is shown only when a doctor name exists; the title embeds that
                    // name between <b> tags.
                    if (appointmentModel != null && !TextUtils.isEmpty(appointmentModel.getDoctorName())) {
                        String lastedForTitle = getResources().getString(R.string.vc_lasted_for)
                                + " " + String.format("%02d", min) + "." + String.format("%02d", sec)
                                + " " + getResources().getString(R.string.mins_with) + " <b>"
                                + appointmentModel.getDoctorName() + "</b>";

                        // show the call summary
                        VCCallSummaryFragment summary = new VCCallSummaryFragment(lastedForTitle,
                                appointmentModel.getExecutiveClinic());
                        summary.show(getSupportFragmentManager().beginTransaction(), "VCCallSummaryFragment");
                    }
                }

                // skip the reload in the next onResume
                skipNextResume = true;
                // The OnHold state exists only locally. The flag set just above keeps the next
                // onResume from refetching and replacing it.
                if (appointmentModel != null) appointmentModel.setVcApptStatus("OnHold");
                showJoinNowLayout();
                setJoinButtonEnabled(false);
            } catch (Resources.NotFoundException ex) {
                Log.d(TAG, "error", ex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The mere presence of either extra is enough, whatever its boolean value. The main screen
        // is reopened with HomeFragment.isNewAppointmentBooked set, instead of simply finishing.
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") || getIntent().hasExtra("IS_FOR_PAYMENT_STATUS")) {
            HomeFragment.isNewAppointmentBooked = true;
            Intent i = new Intent(this, MainActivityBottomNavigation.class);
            // CLEAR_TOP closes the activities above an existing main screen in the task, including
            // this one, so no explicit finish is called here.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves every clickable view registered in onCreate and dispatches on the
        // view id.
        switch (view.getId()) {
            case R.id.cvPayNow:
                Intent payIntent = new Intent(this, PaymentDetailsActivity.class);
                payIntent.putExtra("appointmentDetails", appointmentModel);
                payIntent.putExtra("vcAppointmentDetails", true);
                // Code 3 (due payment) tells the payment screen to use the due amount; every other
                // code passes false.
                if (appointmentModel.getPaymentStatusCode() == 3)
                    payIntent.putExtra("dueAmount", true);
                else
                    payIntent.putExtra("dueAmount", false);
                payIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(payIntent);
                break;
            case R.id.cvViewReceipt:
                // Nothing happens when the receipt URL is null or empty.
                if (!TextUtils.isEmpty(appointmentModel.getPaymentReceiptUrl())) {
                    Intent receiptIntent = new Intent(this, PaymentReceiptWebView.class);
                    receiptIntent.putExtra("PAYMENT_RECEIPT_URL", appointmentModel.getPaymentReceiptUrl());
                    receiptIntent.putExtra("APP_ALLOCATION_ID", appointmentModel.getApptAllocationId());
                    receiptIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(receiptIntent);
                }
                break;
            // The photo, the info icon and the doctor name all open the profile page, and only
            // when a profile URL exists.
            case R.id.ivDoctorPic:
            case R.id.ivDoctorInfo:
            case R.id.txtConfirmAppointmentDocName:
                Intent infoIntent = new Intent(this, WebviewActivity.class);
                if (!TextUtils.isEmpty(appointmentModel.getProfileUrl())) {
                    infoIntent.putExtra("DOCTOR_PROFILE_URL", appointmentModel.getProfileUrl());
                    startActivity(infoIntent);
                }
                break;
            case R.id.btnConfirm:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                // Setting Dialog Title
                alertDialog.setTitle(getResources().getString(R.string.virtual_appointment));
                // Setting Dialog Message
                alertDialog.setMessage(getResources().getString(R.string.confirmed_appointment_disclaimer));
                // Setting Positive Button
                alertDialog.setPositiveButton(getResources().getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ViewAllAppointmentModel model = appointmentModel;
                        if (Connectivity.isConnected(VCAppointmentDetailActivity.this)) {
                            HashMap<String, String> params = new HashMap<>();
                            if (model != null) {
                                params.put("ApptAllocationId", model.getApptAllocationId().toString());
                                params.put("LocationCode", model.getLocationCode());
                                params.put("ApptStatus", "Confirmed");
                                // Concatenating with the empty string turns non-string ids into
                                // text for the string map.
                                params.put("VCInfoId", "" + model.getVcInfoId());
                                params.put("MRNO", model.getMrno());
                                params.put("EmpId", "" + model.getEmpId());
                                StaticData.isProgressShow(VCAppointmentDetailActivity.this, getResources().getString(R.string.pleasewait));
                                APICommunicator.getInstance().UpdateAppointmentStatus(VCAppointmentDetailActivity.this,
                                        params, new UpdateAppointmentSuccessListener(VCAppointmentDetailActivity.this),
                                        new AppointmentErrorListener(VCAppointmentDetailActivity.this));
                            }
                        } else
                            StaticData.showToast(VCAppointmentDetailActivity.this,
                                    getResources().getString(R.string.internetnotavailable));
                    }
                });
                AlertDialog alert = alertDialog.create();
                alert.show();
                break;
            // Registered as clickable in onCreate, but it has no action.
            case R.id.tvConfirmAvailability:
                break;
            case R.id.btnJoinNow:
                int permissionCamera = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                int permissionRecord = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO);
                // Both camera and microphone must be granted before the call is started.
                boolean isPermissionGranter = permissionCamera == PackageManager.PERMISSION_GRANTED &&
                        permissionRecord == PackageManager.PERMISSION_GRANTED;

                if (!isPermissionGranter) {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user chose not to be asked again. In that case the system
                    // dialog is requested with code 458, and the result arrives in
                    // onRequestPermissionsResult. Otherwise the user has declined at least once,
                    // so a toast is shown and the app's settings page is opened.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                458);
                    } else {
                        Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    ViewAllAppointmentModel model = appointmentModel;
                    // check internet connection
                    if (Connectivity.isConnected(this)) {
                        HashMap<String, String> params = new HashMap<>();
                        if (model != null) {
                            params.put("ApptAllocationId", model.getApptAllocationId().toString());
                            params.put("LocationCode", model.getLocationCode());
                            params.put("VCInfoId", "" + model.getVcInfoId());
                            // Asks the server to move the appointment to InProgress as the
                            // patient, with IsDoctor set to false. The request is skipped when
                            // offline or when the model is null.
                            params.put("ApptStatus", "InProgress");
                            params.put("IsDoctor", "false");
                            params.put("EmpId", model.getEmpId());
                            params.put("MRNO", model.getMrno());
                            params.put("AppointmentStatusId", model.getAppointmentStatusId().toString());
                            StaticData.isProgressShow(this, getResources().getString(R.string.verifying_appointment));
                            APICommunicator.getInstance().startCall(this, params,
                                    new StartCallSuccessListener(this), new StartCallErrorListener(this));
                        }
                    } else
                        StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                }
                break;

            case R.id.btnCancel:
            case R.id.imageViewCancel:
                try {
                    // This activity is passed as the DialogSelectItemListner, whose
                    // onDialogItemSelect below handles the cancel or reschedule choice. Any
                    // exception while showing the sheet is only logged.
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(1, "dialog", this);
                    bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheetFragment");
                } catch (Exception ex) {
                    Log.d(TAG, "error", ex);
                }
                break;
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.img_home:
                // The broadcast finishes every registered instance of this screen, and this
                // instance also finishes itself directly.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("home_pressed"));
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds the views, then chooses how to load the appointment. The first true flag wins,
        // checked in this order: call join, cancel notification, confirm VC, just before call,
        // payment status, due amount. With no flag set, the model from the intent is refetched by
        // its own id. applyExclusiveTheme runs last, after every view it colours has been found.
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_vc_appointment_detail);
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver, new IntentFilter("home_pressed"));
        // Null when the screen is opened without the appointmentDetails extra; the notification
        // paths fetch by appId instead.
        appointmentModel = (ViewAllAppointmentModel) getIntent().getSerializableExtra("appointmentDetails");
        // Published statically so that DoctorStartCallReceiver can reach the screen.
        setVcAppointmentDetailActivity(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        headerIconImage = findViewById(R.id.ivHeaderIcon);
        backText = findViewById(R.id.txtBack);
        ImageView homeImage = findViewById(R.id.img_home);
        backText.setVisibility(View.VISIBLE);
        homeImage.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        doctorNameText = findViewById(R.id.txtConfirmAppointmentDocName);
        doctorNameText.setOnClickListener(this);
        specialityText = findViewById(R.id.txtConfirmAppointmentSpeciality);
        dateText = findViewById(R.id.txtConfirmAppointmentDate);
        timeText = findViewById(R.id.txtConfirmAppointmentTime);
        doctorPicImage = findViewById(R.id.ivDoctorPic);
        doctorPicImage.setOnClickListener(this);
        doctorInfoImage = findViewById(R.id.ivDoctorInfo);
        doctorInfoImage.setOnClickListener(this);
        awaitingLayout = findViewById(R.id.llAwaitingAppointment);
        confirmLayout = findViewById(R.id.llConfirmAppointment);
        joinNowLayout = findViewById(R.id.llJoinNow);
        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        joinNowButton = findViewById(R.id.btnJoinNow);
        joinNowButton.setOnClickListener(this);
        ImageView vcIconImage = findViewById(R.id.ivVcIcon);
        cancelImage = findViewById(R.id.imageViewCancel);
        cancelImage.setOnClickListener(this);
        confirmAvailabilityText = findViewById(R.id.tvConfirmAvailability);
        confirmAvailabilityText.setOnClickListener(this);
        completedLayout = findViewById(R.id.llCompletedAppointment);

        payNowCard = findViewById(R.id.cvPayNow);
        payNowCard.setOnClickListener(this);
        viewReceiptCard = findViewById(R.id.cvViewReceipt);
        viewReceiptCard.setOnClickListener(this);
        payNowText = findViewById(R.id.tvPayNow);
        paymentStatusText = findViewById(R.id.tvPaymentStatus);
        viewReceiptText = findViewById(R.id.tvViewReceipt);
        paymentStatusLayout = findViewById(R.id.llPaymentStatus);

        calendarImage = findViewById(R.id.ivCalender);
        sandClockImage = findViewById(R.id.ivSandClock);
        checkRightImage = findViewById(R.id.ivCheckRight);
        webCamImage = findViewById(R.id.ivWebCam);
        appointmentLabelText = findViewById(R.id.tvLblAppointment);
        waveImage = findViewById(R.id.ivWave);

        // For Arabic, the cancel icon is mirrored horizontally by setting scaleX to -1.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar"))
            cancelImage.setScaleX(-1);
        else
            cancelImage.setScaleX(1);

        // Booking confirmation hides the back text, shows a success toast and calls the
        // rating-dialog check. How the appointment is loaded still depends on the branches below.
        if (getIntent().hasExtra("IS_FOR_CONFIRMATION") && getIntent().
                getBooleanExtra("IS_FOR_CONFIRMATION", false)) {
            // Hide the back button
            backText.setVisibility(View.GONE);

            // welcome message
            StaticData.showToast(this, getResources().getString(R.string.successfully_appointment_booked));

            // check and show rating dialog
            StaticData.checkAndShowRattingDialog(this);
        }

        // The four notification branches and the due-amount branch work the same way. Each reads
        // notificationID, defaulting to 0, and only if appId is present stores it as the current
        // id and fetches it; without appId nothing is loaded.
        if (getIntent().hasExtra("IS_FOR_CALL_JOIN") && getIntent().
                getBooleanExtra("IS_FOR_CALL_JOIN", false)) {
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            if (getIntent().hasExtra("appId")) {
                currentAppointmentId = getIntent().getIntExtra("appId", 0);
                setAppointmentId(currentAppointmentId);
                fetchAppointment(getIntent().getIntExtra("appId", 0), notificationId);
            }
        } else if (getIntent().hasExtra("IS_FOR_CANCEL_NOTIFICATION")
                && getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION", false)) {
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            if (getIntent().hasExtra("appId")) {
                currentAppointmentId = getIntent().getIntExtra("appId", 0);
                setAppointmentId(currentAppointmentId);
                fetchAppointment(getIntent().getIntExtra("appId", 0), notificationId);
            }
        } else if (getIntent().hasExtra("IS_FOR_CONFIRM_VC") && getIntent().getBooleanExtra("IS_FOR_CONFIRM_VC", false)) {
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            if (getIntent().hasExtra("appId")) {
                currentAppointmentId = getIntent().getIntExtra("appId", 0);
                setAppointmentId(currentAppointmentId);
                fetchAppointment(getIntent().getIntExtra("appId", 0), notificationId);
            }
        } else if (getIntent().hasExtra("JUST_BEFORE_CALL") && getIntent().getBooleanExtra("JUST_BEFORE_CALL", false)) {
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            if (getIntent().hasExtra("appId")) {
                currentAppointmentId = getIntent().getIntExtra("appId", 0);
                setAppointmentId(currentAppointmentId);
                fetchAppointment(getIntent().getIntExtra("appId", 0), notificationId);
            }
        } else if (getIntent().getBooleanExtra("IS_FOR_PAYMENT_STATUS", false)) {
            backText.setVisibility(View.GONE);
            int appointmentId = getIntent().getIntExtra("APPOINTMENT_ID", 0);
            fetchAppointment(appointmentId, 0);
        } else if (getIntent().hasExtra("IS_FOR_DUE_AMOUNT") && getIntent().getBooleanExtra("IS_FOR_DUE_AMOUNT", false)) {
            int notificationId = getIntent().getIntExtra("notificationID", 0);
            if (getIntent().hasExtra("appId")) {
                currentAppointmentId = getIntent().getIntExtra("appId", 0);
                setAppointmentId(currentAppointmentId);
                fetchAppointment(getIntent().getIntExtra("appId", 0), notificationId);
            }
        } else if (appointmentModel != null)
            fetchAppointment(appointmentModel.getApptAllocationId(), 0);
        applyExclusiveTheme();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so a destroyed activity stops receiving
        // home_pressed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    @Override
    public void onDialogItemSelect(String selectedItem) {
        // open Option Dialog
        StaticData.showDialogWithCustomData(this, "", selectedItem.equalsIgnoreCase("0") ?
                        getResources().getString(R.string.cancelappointmentdialog) : getResources().getString(R.string.rescheduleppointmentdialog),
                getResources().getString(R.string.yes), getResources().getString(R.string.no),
                new AlertDialogListner() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog) {
                        if (selectedItem.equalsIgnoreCase("0")) {
                            dialog.dismiss();
                            ViewAllAppointmentModel model = appointmentModel;
                            if (Connectivity.isConnected(VCAppointmentDetailActivity.this)) {
                                HashMap<String, String> params = new HashMap<>();
                                if (model != null) {
                                    params.put("ApptAllocationId", model.getApptAllocationId().toString());
                                    params.put("MRNO", model.getMrno());
                                    params.put("HospitalId", model.getHospitalId());
                                    params.put("IsVC", String.valueOf(model.isVc()));
                                    params.put("VCInfoId", "" + model.getVcInfoId());
                                    // A speciality id of 0 marks the cancel request as a radiology
                                    // appointment.
                                    if (model.getSpecialityId() == 0) {
                                        params.put("IsRadiologyAppointment", "true");
                                    } else {
                                        params.put("IsRadiologyAppointment", "false");
                                    }
                                    StaticData.isProgressShow(VCAppointmentDetailActivity.this,
                                            getResources().getString(R.string.pleasewait));
                                    APICommunicator.getInstance().callCancelAppointment(VCAppointmentDetailActivity.this,
                                            params, new CancelAppointmentSuccessListener(VCAppointmentDetailActivity.this),
                                            new CancelAppointmentErrorListener(VCAppointmentDetailActivity.this));
                                }
                            } else
                                StaticData.showToast(VCAppointmentDetailActivity.this, getResources().
                                        getString(R.string.internetnotavailable));
                        } else {
                            // Rescheduling opens the booking screen with the current model as
                            // BOOKED_APPOINTMENT and closes this one. Calling finish before
                            // startActivity still works, because finish only marks the activity as
                            // finishing.
                            Intent intent = new Intent(VCAppointmentDetailActivity.this, BookAppointmentActivity_.class);
                            intent.putExtra("BOOKED_APPOINTMENT", appointmentModel);
                            finish();
                            startActivity(intent);
                        }
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code, including 458 from the join button, is passed on to
        // StaticData.openSettingsIfCallPermissionsRefused.
        StaticData.openSettingsIfCallPermissionsRefused(this, requestCode, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the static running flag while the screen is out of the foreground.
        setIsVCDetailRunning(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setIsVCDetailRunning(true);
        // Refetches by the static current id on every resume except the one right after a skip.
        // Clearing the flag means the resume after that reloads again.
        if (!skipNextResume)
            fetchAppointment(getAppointmentId(), 0);
        else
            skipNextResume = false;
    }

    /**
     * Reads the static instance rather than a context-bound reference. Does nothing unless an
     * activity has passed onCreate, is not finishing or destroyed, and has a non-null
     * appointmentModel. The status changes locally to InProgress without a refetch.
     */
    public static class DoctorStartCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VCAppointmentDetailActivity activity = VCAppointmentDetailActivity.getVcAppointmentDetailActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()
                    || activity.appointmentModel == null)
                return;
            // Only the local model changes; the views are updated directly below instead of
            // through renderAppointment.
            activity.appointmentModel.setVcApptStatus("InProgress");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            // Setting Dialog Message
            alertDialog.setMessage(intent.getStringExtra("body"));
            // Setting Positive Button
            alertDialog.setPositiveButton(activity.getResources().getString(R.string.okay), new VCAppointmentDismissListener(activity));
            AlertDialog alert = alertDialog.create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();
            // Shows the join layout and enables joining without changing the cancel icon's
            // visibility.
            activity.showJoinNowLayout();
            activity.setJoinButtonEnabled(true);
        }
    }
}
