/*
 * Shows one booked appointment (doctor, speciality, location, date, time, token), a QR code built
 * from the appointment's identifiers, and pay or receipt controls. onCreate binds the views and
 * reads the appointment model from the "appointmentDetails" extra. It then picks a mode from
 * boolean intent extras; the notification and payment-status modes also send a server request
 * through fetchAppointment, whose responses go to AppointmentResponseListener and
 * ResponseDispatcher. populateAppointmentDetails then fills the views, and applyExclusiveTheme
 * recolours them for executive-clinic appointments. The home button sends a local "home_pressed"
 * broadcast, and every instance registered for it, this one included, finishes.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvofen.yarhealthcareapp.R;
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

import unnamed.AppointmentResponseListener;
import unnamed.MultiCallback2;
import unnamed.PreferenceValueMatcher;
import unnamed.ResponseDispatcher;

public class RadiologyConfirmAppointmentActivity extends AppCompatActivity implements View.OnClickListener, DialogSelectItemListner {

    public ImageView qrCodeImage, cancelImage;
    public TextView doctorNameText;
    public TextView specialityText;
    public TextView locationText;
    public TextView dateText;
    public TextView timeText;
    public TextView tokenText;
    public TextView backText;
    /**
     * Kept after rendering so a tap on the QR image can enlarge the same bitmap without encoding
     * it again.
     */
    public Bitmap qrCodeBitmap;
    public ImageView doctorPicImage;
    public ImageView doctorInfoImage;
    public ImageView waveImage;
    public ImageView calendarImage;
    public ImageView headerIcon;
    /**
     * Read from the "appointmentDetails" extra in onCreate and possibly null;
     * populateAppointmentDetails and applyExclusiveTheme do nothing when it is null.
     */
    public ViewAllAppointmentModel appointmentModel;

    public TextView successMessageText;
    public CardView payNowCard;
    public CardView viewReceiptCard;
    public TextView payNowText;
    public TextView paymentStatusText;
    public TextView viewReceiptText;
    public LinearLayout paymentStatusLayout;
    /**
     * Filled from the "itemPosition" extra in the notification and payment-status modes.
     * onBackPressed returns it as "position" in the cancel and reminder modes.
     */
    public int itemPosition = 0;
    /**
     * Static reference to the most recently created instance, set in onCreate and returned by
     * getActivity.
     */
    public static Activity activity;
    /**
     * Static flag that is reachable only through the two accessors below; this class never reads
     * or writes it itself.
     */
    public static boolean checkAppointmentCanceled = false;
    public boolean isFlagSet = false;

    /**
     * Set to true only in the payment-notification branch of onCreate.
     */
    public boolean isPaymentNotification = false;
    public String logTag = RadiologyConfirmAppointmentActivity.class.getName();
    public TextView appointmentLabel;

    public static Activity getActivity() {
        return activity;
    }

    public static boolean isCheckAppointmentCanceled() {
        return checkAppointmentCanceled;
    }

    public static void setCheckAppointmentCanceled(boolean checkAppointmentCanceled) {
        RadiologyConfirmAppointmentActivity.checkAppointmentCanceled = checkAppointmentCanceled;
    }

    /**
     * The body carries MRNO, IsCancelAppt and ApptAllocationId only when login data with a
     * non-empty MRNO exists. Otherwise an empty JSON object is still posted. appNotIDForReminder
     * is handed to the response listener together with this activity.
     */
    public final void fetchAppointment(int appointmentID,final int appNotIDForReminder,boolean canAppointment){
        JSONObject jsonObject=new JSONObject();
        try {
            if(MyPreferences.getInstance().getUserloginData()!=null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                jsonObject.put("IsCancelAppt", canAppointment);
                jsonObject.put("ApptAllocationId", appointmentID);
            }
        }catch (JSONException e){
            // On a JSON error the request is still sent, with whatever fields were put before the
            // failure.
            Log.e(logTag, "JSONException", e);
        }

        VolleyClient volleyClient=new VolleyClient(this);
        // The progress dialog is shown before the request starts.
        StaticData.isProgressShow(this,getResources().getString(R.string.pleasewait));
        // Guest users get the guest endpoint and signed-in users get the appointment endpoint.
        // Success goes to AppointmentResponseListener and errors go to ResponseDispatcher.
        volleyClient.sendPostRequestWithJsonPara(this, StaticData.isCheckGuestUser()?"/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest":"/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT", jsonObject, new AppointmentResponseListener(this, appNotIDForReminder), new ResponseDispatcher(this));

    }

    /**
     * When check is true, appointmentModel is read to choose golden for an executive clinic or
     * accent colour otherwise. So the model must be non-null on that path. When check is false the
     * card is disabled and tinted gray.
     */
    public final void setPayNowEnabled(boolean check){
        if(check){
            payNowCard.setEnabled(true);
            if(appointmentModel.getExecutiveClinic()){
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.exclusive_golden));
            }else{
                payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.colorAccent));
            }
        }else{
            payNowCard.setEnabled(false);
            payNowCard.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.bodytextgray));
        }
    }

    /**
     * Changes colours only when the appointment is an executive clinic. Nothing resets them, so a
     * non-executive appointment keeps the layout's default theme.
     */
    public final void applyExclusiveTheme(){
        if(appointmentModel!=null){
            if(appointmentModel.getExecutiveClinic()){
                headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.fakeeh_logo));
                waveImage.setImageDrawable(getResources().getDrawable(R.drawable.wave_gold));
                calendarImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.MULTIPLY);
                cancelImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
                doctorInfoImage.setColorFilter(ContextCompat.getColor(this, R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
                appointmentLabel.setTextColor(getResources().getColor(R.color.exclusive_black));
                locationText.setTextColor(getResources().getColor(R.color.exclusive_golden));
                tokenText.setTextColor(getResources().getColor(R.color.exclusive_golden));
                payNowCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
                viewReceiptCard.setCardBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            }
        }

    }

    /**
     * Fills the views from appointmentModel and decides which payment controls show. It also
     * builds the QR code and loads the doctor photo. It does nothing when the model is null.
     */
    public final void populateAppointmentDetails(){
        if(appointmentModel!=null){
            doctorNameText.setText(appointmentModel.getDoctorName());
            specialityText.setText(appointmentModel.getSpecialityName());
            locationText.setText(appointmentModel.getLocationAddress());
            // Both lines parse the same "dd-MM-yyyy HH:mm:ss" string. The first renders day, full
            // month name and year; the second renders 12-hour time with an AM/PM marker.
            dateText.setText(StaticData.MultiLanDateFormatChange(appointmentModel.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy"));
            timeText.setText(StaticData.MultiLanDateFormatChange(appointmentModel.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            tokenText.setText(appointmentModel.getTokenNo());
            doctorNameText.setOnClickListener(this);
            // Guests never see pay, receipt or payment-status views.
            if(StaticData.isCheckGuestUser()){
                payNowCard.setVisibility(View.GONE);
                viewReceiptCard.setVisibility(View.GONE);
                paymentStatusText.setVisibility(View.GONE);
                paymentStatusLayout.setVisibility(View.GONE);
            }else {
                // In cancel-notification mode the cancel button and all payment views are hidden
                // (else branch). Otherwise the status code drives them.
                if(!getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION",false)){
                    cancelImage.setVisibility(View.VISIBLE);
                    String paymentStatus=getString(R.string.payment_status);
                    // 0 = pending, 1 = paid, 2 = free
                    switch (appointmentModel.getPaymentStatusCode()){
                        // A code outside 0–2 matches no case. The views keep their current
                        // visibility, and the status text is only the prefix.
                        case 0:
                            paymentStatus=paymentStatus+getResources().getString(R.string.pending);
                            payNowText.setText(getString(R.string.pay_now));
                            payNowCard.setVisibility(View.VISIBLE);
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            paymentStatus=paymentStatus+getResources().getString(R.string.paid);
                            viewReceiptText.setText(getString(R.string.view_receipt));
                            payNowCard.setVisibility(View.GONE);
                            viewReceiptCard.setVisibility(View.VISIBLE);
                            paymentStatusText.setVisibility(View.VISIBLE);
                            paymentStatusLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            paymentStatus=paymentStatus+getResources().getString(R.string.free);
                            payNowCard.setVisibility(View.GONE);
                            viewReceiptCard.setVisibility(View.GONE);
                            paymentStatusText.setVisibility(View.GONE);
                            paymentStatusLayout.setVisibility(View.GONE);
                            break;
                    }
                    // Enablement follows isShowPayment for every status code, even when the pay
                    // card was just hidden.
                    if(!appointmentModel.isShowPayment()){
                        setPayNowEnabled(false);
                    }else{
                        setPayNowEnabled(true);
                    }
                    paymentStatusText.setText(paymentStatus);
                    // The executive-clinic check runs after the switch, so it overrides it and
                    // hides the status layout even for pending or paid. Otherwise the layout is
                    // shown again for any code except free.
                    if(appointmentModel.getExecutiveClinic()){
                        paymentStatusLayout.setVisibility(View.GONE);
                    }else if(appointmentModel.getPaymentStatusCode() != 2){
                        paymentStatusLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    cancelImage.setVisibility(View.GONE);
                    payNowCard.setVisibility(View.GONE);
                    viewReceiptCard.setVisibility(View.GONE);
                    paymentStatusText.setVisibility(View.GONE);
                    paymentStatusLayout.setVisibility(View.GONE);
                }
            }
            // QR payload: #<user type digit + location code>||<MRNO>||<allocation id>||<date>#
            String locationCodeId=StaticData.isCheckGuestUser() ? "1"+appointmentModel.getLocationCodeId() : "0"+appointmentModel.getLocationCodeId();
            String dateString= StaticData.appointmentDateOnly(appointmentModel.getAllocationDateUTC(),"dd-MM-yyyy");
            String finalString="#"+locationCodeId+"||"+appointmentModel.getMrno()+"||"+appointmentModel.getApptAllocationId()+"||"+dateString+"#";
            QRCode from = QRCode.from(finalString);
            // Encoded as a 1000×1000 bitmap with a one-module quiet margin.
            qrCodeBitmap= from.withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
            qrCodeImage.setImageBitmap(qrCodeBitmap);

            // requireNonNull throws if the placeholder resource cannot be loaded. The wrapped copy
            // is tinted black and loaded as a thumbnail request below.
            Drawable placeholder = Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_userplaceholder));
            Drawable wrapDrawable = DrawableCompat.wrap(placeholder);
            DrawableCompat.setTint(wrapDrawable, Color.BLACK);

            // Memory and disk caching are both skipped, so the photo is fetched again on each
            // load.
            Glide.with(this)
                    .load(appointmentModel.getProfilePhotoUrl())
                    .thumbnail(0.5f)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .thumbnail(Glide.with(this).load(wrapDrawable))
                    .into(doctorPicImage);

            // Launched from a push message, the back text is hidden even if an earlier branch left
            // it visible.
            if(getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE",false)){
                backText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.radiology_confirm_appointment);

        // Registered here and unregistered in onDestroy, so the receiver's lifetime matches the
        // activity's.
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver,
                new IntentFilter("home_pressed"));

        // Null when the extra is absent. The later populate and theme calls then skip all work.
        appointmentModel = (ViewAllAppointmentModel) getIntent().getSerializableExtra("appointmentDetails");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        headerIcon = findViewById(R.id.ivHeaderIcon);
        backText = findViewById(R.id.txtBack);
        ImageView homeImage = findViewById(R.id.img_home);
        backText.setVisibility(View.VISIBLE);
        homeImage.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        activity = this;
        qrCodeImage = findViewById(R.id.imageViewAppointmentDetailsQRCode);
        qrCodeImage.setOnClickListener(this);
        cancelImage = findViewById(R.id.imageViewCancel);
        cancelImage.setOnClickListener(this);
        doctorNameText = findViewById(R.id.txtConfirmAppointmentDocName);
        specialityText = findViewById(R.id.txtConfirmAppointmentSpeciality);
        locationText = findViewById(R.id.txtConfirmAppointmentLocation);
        locationText.setOnClickListener(this);
        dateText = findViewById(R.id.txtConfirmAppointmentDate);
        timeText = findViewById(R.id.txtConfirmAppointmentTime);
        tokenText = findViewById(R.id.txtConfirmAppointmentToken);
        successMessageText = findViewById(R.id.tv_success_booking_message);
        doctorPicImage = findViewById(R.id.ivDoctorPic);
        doctorPicImage.setOnClickListener(this);
        doctorInfoImage = findViewById(R.id.ivDoctorInfo);
        doctorInfoImage.setOnClickListener(this);
        payNowCard = findViewById(R.id.cvPayNow);
        payNowCard.setOnClickListener(this);
        viewReceiptCard = findViewById(R.id.cvViewReceipt);
        viewReceiptCard.setOnClickListener(this);
        payNowText = findViewById(R.id.tvPayNow);
        paymentStatusText = findViewById(R.id.tvPaymentStatus);
        viewReceiptText = findViewById(R.id.tvViewReceipt);
        paymentStatusLayout = findViewById(R.id.llPaymentStatus);
        calendarImage = findViewById(R.id.ivCalender);
        appointmentLabel = findViewById(R.id.tvLblAppointment);
        waveImage = findViewById(R.id.ivWave);

        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            cancelImage.setScaleX(-1);//if lang== arabic then the image is mirrored horizontally
        } else {
            cancelImage.setScaleX(1);//if lang==!arabic then the image is shown normally
        }
        // Confirmation mode: hides back text and success message, shows a booked toast and may
        // show the rating dialog.
        if(getIntent().hasExtra("IS_FOR_CONFIRMATION") && getIntent().getBooleanExtra("IS_FOR_CONFIRMATION",false)){
            backText.setVisibility(View.GONE);
            successMessageText.setVisibility(View.GONE);
            StaticData.showToast(this,getResources().getString(R.string.successfully_appointment_booked));
            StaticData.checkAndShowRattingDialog(this);
        }else if(getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION",false)){
            cancelImage.setVisibility(View.GONE);
            int appointmentID=getIntent().getIntExtra("appId",0);
            int appNotIDForCancel=getIntent().getIntExtra("notificationID",0);
            itemPosition=getIntent().getIntExtra("itemPosition",0);
            fetchAppointment(appointmentID,appNotIDForCancel,true);
            successMessageText.setText(getResources().getString(R.string.your_appointment_cancel));

        }else if(getIntent().getBooleanExtra("IS_FOR_APPOINTMENT_NOTIFICATION",false)){
            int appointmentID=getIntent().getIntExtra("appId",0);
            int appNotIDForReminder=getIntent().getIntExtra("notificationID",0);
            itemPosition=getIntent().getIntExtra("itemPosition",0);
            fetchAppointment(appointmentID,appNotIDForReminder,false);
            successMessageText.setVisibility(View.GONE);

        }else if(getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION",false)){
            int appointmentID=getIntent().getIntExtra("appId",0);
            int appNotIDForReminder=getIntent().getIntExtra("notificationID",0);
            itemPosition=getIntent().getIntExtra("itemPosition",0);
            fetchAppointment(appointmentID,appNotIDForReminder,false);
            successMessageText.setVisibility(View.GONE);

        }else if(getIntent().getBooleanExtra("IS_FOR_PAYMENT_NOTIFICATION",false)){
            int appointmentID=getIntent().getIntExtra("appId",0);
            int appNotIDForPayment=getIntent().getIntExtra("notificationID",0);
            fetchAppointment(appointmentID,appNotIDForPayment,false);
            itemPosition=getIntent().getIntExtra("itemPosition",0);
            successMessageText.setVisibility(View.GONE);
            isPaymentNotification=true;

        }else if(getIntent().getBooleanExtra("IS_FOR_PAYMENT_STATUS",false)){
            int appointmentID=getIntent().getIntExtra("APPOINTMENT_ID",0);
            fetchAppointment(appointmentID,0,false);
            itemPosition=getIntent().getIntExtra("itemPosition",0);
            successMessageText.setVisibility(View.GONE);
            backText.setVisibility(View.GONE);
        }else{
            successMessageText.setVisibility(View.GONE);
        }

        // Runs right after the request is sent, using the model from the intent, not the server
        // response.
        populateAppointmentDetails();
        applyExclusiveTheme();


    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    /**
     * Finishes on any "home_pressed" broadcast, including the one this activity sends in onClick.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // hasExtra tests presence only, so a confirmation or payment-status extra set to false
        // still routes to the main screen. That screen is reached with CLEAR_TOP, and
        // HomeFragment.isNewAppointmentBooked is set first.
        if(getIntent().hasExtra("IS_FOR_CONFIRMATION") || getIntent().hasExtra("IS_FOR_PAYMENT_STATUS")){
            HomeFragment.isNewAppointmentBooked = true;
            Intent intent=new Intent(this, MainActivityBottomNavigation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(getIntent().getBooleanExtra("IS_FOR_CANCEL_NOTIFICATION",false) ||
                    getIntent().getBooleanExtra("IS_FOR_REMINDER_NOTIFICATION",false) ) {

            // Cancel and reminder modes return result code 3 with the list position, so the caller
            // can find the item.
            Intent intent = new Intent();
            intent.putExtra("position",itemPosition);
            setResult(3, intent);
            finish();
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.img_home:
                // The broadcast also reaches this activity's own receiver; finish() follows
                // anyway.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            case R.id.imageViewAppointmentDetailsQRCode:
                StaticData.setBarCodeEnlarge(this,qrCodeBitmap);
                break;
            case R.id.imageViewCancel:
                try {
                    // Passes this activity, which implements DialogSelectItemListner, so the
                    // user's choice arrives in onDialogItemSelect. Any failure while showing the
                    // sheet is only logged.
                    BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment(1,"dialog",this) ;
                    bottomSheetDialogFragment.show(getSupportFragmentManager(),"BottomSheetFragment");
                }catch (Exception e) {
                    Log.d(logTag, "error", e);
                }
                break;
            case R.id.txtConfirmAppointmentLocation:
                Intent mapIntent;
                // With both coordinates present it opens a navigation URI to "lat,long". Otherwise
                // it falls back to a geo search on a fixed, URI-encoded place name.
                if(appointmentModel!=null && appointmentModel.getLocationLatitude()!=null && appointmentModel.getLocationLongitude()!=null) {
                    String uri = "google.navigation:q=" + appointmentModel.getLocationLatitude()+","+appointmentModel.getLocationLongitude();
                    mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }else{
                    String uri = "geo:0,0?q=" + Uri.encode("Example Clinic, Example City");
                    mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }
                startActivity(mapIntent);
                break;
            case R.id.cvPayNow:
                // Reuses the intent variable declared in the img_home case. It is in scope across
                // the whole switch block but must be assigned before use here.
                intent=new Intent(this, PaymentDetailsActivity.class);
                intent.putExtra("appointmentDetails",appointmentModel);
                intent.putExtra("IS_FROM_CONFIRMATION",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.cvViewReceipt:
                // The receipt screen opens only when a receipt URL is present. The allocation id
                // goes with it.
                if(!TextUtils.isEmpty(appointmentModel.getPaymentReceiptUrl())) {
                    intent = new Intent(this, PaymentReceiptWebView.class);
                    intent.putExtra("PAYMENT_RECEIPT_URL", appointmentModel.getPaymentReceiptUrl());
                    intent.putExtra("APP_ALLOCATION_ID", appointmentModel.getApptAllocationId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            // Doctor name, photo and info icon all open the profile page, and only when a profile
            // URL exists.
            case R.id.txtConfirmAppointmentDocName:
            case R.id.ivDoctorPic:
            case R.id.ivDoctorInfo:
                if(appointmentModel!=null && !TextUtils.isEmpty(appointmentModel.getProfileUrl())) {
                    intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("DOCTOR_PROFILE_URL", appointmentModel.getProfileUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDialogItemSelect(String seletedID) {
        String message="";
        if(seletedID.equalsIgnoreCase("0")){
            message=getResources().getString(R.string.cancelappointmentdialog);
        }else {
            message=getResources().getString(R.string.rescheduleppointmentdialog);
        }
        StaticData.showDialogWithCustomData(this,"",message,getResources().getString(R.string.yes),getResources().getString(R.string.no), new MultiCallback2(this,seletedID));

    }

}
