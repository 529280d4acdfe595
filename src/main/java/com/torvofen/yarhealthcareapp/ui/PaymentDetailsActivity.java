/*
 * Shows the price breakdown for an appointment and lets the patient pay by insurance, or by wallet
 * plus card. onCreate reads the appointment and flags from the Intent, then requests the patient's
 * insurance list and either a radiology payment quote or a wallet detail quote. Which quote it
 * requests depends on whether the RadiologyBookingManager singleton reports a rejected-insurance
 * flow and whether the appointment's speciality id is 0. Tapping an option tile calls
 * selectPaymentMethod, which restyles the tiles and may request a fresh quote, and
 * showPaymentDetails renders the figures held in paymentDetail. The pay button then sends a wallet
 * payment request or opens WebViewPaymentControllerActivity, reading state that the click logic
 * and the handler objects built around this activity share through public fields.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.payment.InsuranceListModel;
import com.torvofen.yarhealthcareapp.model.payment.PaymentDetailModel;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.CallbackWrapper;
import unnamed.CardCheckChangeListener;
import unnamed.InitInsurancePaymentSuccessHandler;
import unnamed.AppointmentActionConfirmListener;
import unnamed.MultiCallback;
import unnamed.EventDispatcher;
import unnamed.PaymentSuccessHandler;
import unnamed.ResponseCallback2;
import unnamed.ResponseCallback3;
import unnamed.MultiScreenCallback;
import unnamed.WalletCheckChangeListener;

/**
 * Every network call goes through VolleyClient with two handler objects that are each built around
 * this activity. The public fields below hold the state that those handlers and the click logic
 * read and write between requests.
 */
public class PaymentDetailsActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * Holds the most recently created instance. onCreate sets it and onDestroy clears it only while
   * it still points at the instance being destroyed, so a newer instance created before an older
   * one is destroyed keeps its reference.
   */
  public static Activity currentActivity;
  public TextView walletLabel;
  public TextView insuranceLabel;
  public ImageView insuranceIcon;
  public ImageView walletIcon;
  public ImageView cardIcon;
  public LinearLayout walletLayout;
  public LinearLayout insuranceLayout;
  public LinearLayout calculationLayout;
  public LinearLayout netAmountLayout;
  public TextView discountAmount;
  public TextView vatAmount;
  public TextView sponsorAmount;
  public TextView patientAmount;
  public TextView amountToBePaid;
  public TextView grossAmount;
  public TextView availableBalanceText;
  public TextView walletAmount;
  public TextView cardAmount;
  public CheckBox walletCheckBox;
  public CheckBox cardCheckBox;
  public Spinner insuranceSpinner;
  public Button payButton;
  public CardView insuranceCard;
  public CardView walletCard;
  /**
   * The last payment quote. showPaymentDetails renders it and does nothing while it is null.
   */
  public PaymentDetailModel paymentDetail;
  /**
   * unusedAmount is not read anywhere in this class.
   */
  public double unusedAmount = 0.0d;
  /**
   * Parsed from the quote's AmountToBePaid in showPaymentDetails. It is the upper bound for
   * usedWalletAmount.
   */
  public double amountToPay = 0.0d;
  /**
   * Read by the pay-button logic. A value of exactly 0 sends a direct wallet payment request
   * instead of opening the card web view. This class never changes it from 0.
   */
  public double remainingAmount = 0.0d;
  /**
   * Set equal to amountToPay in showPaymentDetails and passed to the web view as
   * FINAL_AMOUNT_TO_BE_PAY.
   */
  public double finalAmount = 0.0d;
  /**
   * The wallet share of the bill: the smaller of amountToPay and walletBalance, sent as PaidAmount
   * in both wallet payment requests.
   */
  public double usedWalletAmount = 0.0d;
  /**
   * Set by onClick just before a payment is started. It is forwarded to the web view, while the
   * wallet request methods receive their own parameter.
   */
  public boolean fullPaymentUsingWallet = false;
  public double walletBalance = 0.0d;
  /**
   * True after the insurance tile is chosen and false after the wallet tile. It is sent as
   * PaidByInsurance and decides whether INSURANCE_ID carries selectedInsuranceIdText or an empty
   * string.
   */
  public boolean paidByInsurance = false;
  public boolean cardSelected = false;
  public ViewAllAppointmentModel appointment;
  public boolean vcAppointmentDetails = false;
  public boolean fromAppointment = false;
  public boolean fromMain = false;
  public boolean fromConfirmation = false;
  /**
   * Chooses the wallet branch of the pay-button logic. In the non-rejected radiology quote it also
   * forces SchemeID to 0.
   */
  public boolean walletSelected = false;
  /**
   * Whether the last payment option selection switched to another option
   */
  public boolean selectionChanged = false;
  /**
   * Set when a preselected insurance is found in the list. It is cleared when the placeholder
   * entry is picked without a preselection. Together with selectedInsuranceId != -1 it opens the
   * insurance branch of the pay-button logic.
   */
  public boolean insuranceSelected = false;

  /**
   * True only when the current quote is an insurance payment without copay. The pay-button logic
   * then sends a wallet request with fullPaymentUsingWallet false instead of opening the web view.
   */
  public boolean fullPaymentUsingInsurance = false;
  /**
   * Built in onCreate with currentActivity as its context, which is why currentActivity is
   * assigned earlier in onCreate.
   */
  public ProgressBar progressBar;


  /**
   * True when the spinner's new item has the same text as the previous one, compared ignoring
   * case. While it is true, re-selecting the placeholder does not trigger another quote request.
   */
  public boolean spinnerReset = false;
  public String previousSpinnerSelection = "";
  public RelativeLayout insuranceSelectionLayout;

  /**
   * An index into insuranceList, not a spinner position. The matching spinner position is one
   * higher because position 0 holds the placeholder.
   */
  public int preselectedIndex;
  public String hospitalId;
  public boolean preselectedInsurance;
  public String serviceId;
  /**
   * -1 means no insurance is chosen. Both the spinner listener and the pay-button check test for
   * it.
   */
  public int selectedInsuranceId = -1;
  public String selectedInsuranceIdText = "";
  public String logTag = PaymentDetailsActivity.class.getName();
  /**
   * Taken from the quote's NetAmount and shown in the gross amount label. The wallet branch
   * refuses to pay unless it is above 0.
   */
  public double netAmount = 0.0;
  /**
   * Stays true once any list entry matches the approved insurance. Later non-matching entries in
   * the same loop then cannot hide the insurance tile again.
   */
  public boolean insuranceMatched = false;
  /**
   * Untyped list of InsuranceListModel that every use casts. Spinner position i refers to element
   * i - 1.
   */
  public List insuranceList;
  /**
   * 0 for the insurance option and 1 for the wallet option. In the rejected-insurance quote, 1
   * sends SchemeID 0.
   */
  public int selectedPaymentMode = 0;
  public String providerId;

  /**
   * Used as the context for the progress dialogs. It returns null once the current instance has
   * been destroyed.
   */
  public static Activity getActivity() {
    return currentActivity;
  }

  @Override
  protected void onDestroy() {
    if (currentActivity == this) {
      currentActivity = null;
    }
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called before setContentView so that the layout is inflated afterwards.
    StaticData.setForceFullyLanguage(this);
    setContentView(R.layout.activity_payment_details);

    //region Widgets initialization
    TextView headerBackTv = (TextView) findViewById(R.id.txtBack);
    ImageView headerHomeTv = (ImageView) findViewById(R.id.img_home);

    headerBackTv.setVisibility(View.VISIBLE);
    headerHomeTv.setVisibility(View.VISIBLE);

    headerBackTv.setOnClickListener(this);
    headerHomeTv.setOnClickListener(this);

    walletLayout = (LinearLayout) findViewById(R.id.llWallet);
    insuranceLayout = (LinearLayout) findViewById(R.id.llInsurance);
    insuranceIcon = (ImageView) findViewById(R.id.ivInsurance);
    walletIcon = (ImageView) findViewById(R.id.ivWallet);
    cardIcon = (ImageView) findViewById(R.id.ivCard);
    insuranceLabel = (TextView) findViewById(R.id.tvInsuranceLabel);
    walletLabel = (TextView) findViewById(R.id.tvWalletLabel);
    insuranceSelectionLayout = findViewById(R.id.rlInsuranceSelection);
    insuranceSpinner = findViewById(R.id.spinnerInsuranceLabel);
    LinearLayout fromWalletLayout = (LinearLayout) findViewById(R.id.llFromWallet);
    LinearLayout fromCardLayout = (LinearLayout) findViewById(R.id.llFromCard);

    payButton = (Button) findViewById(R.id.btnPayment);
    payButton.setOnClickListener(this);

    insuranceCard = (CardView) findViewById(R.id.cvInsurance);
    walletCard = (CardView) findViewById(R.id.cvWallet);

    walletLayout.setOnClickListener(this);
    insuranceLayout.setOnClickListener(this);


    discountAmount = findViewById(R.id.tvDiscountAmount);
    vatAmount = findViewById(R.id.tvVATAmount);
    sponsorAmount = findViewById(R.id.tvSponsorAmount);
    patientAmount = findViewById(R.id.tvPatientAmount);
    amountToBePaid = findViewById(R.id.tvAmountToBePaid);

    walletAmount = findViewById(R.id.tvWalletAmount);
    cardAmount = findViewById(R.id.tvCardAmount);
    grossAmount = findViewById(R.id.tvGrossAmount);


    walletCheckBox = findViewById(R.id.checkAdvancedWallet);
    cardCheckBox = findViewById(R.id.checkCardPayment);
    availableBalanceText = findViewById(R.id.tvAvailableWalletBalance);

    calculationLayout = (LinearLayout) findViewById(R.id.llCalculateLoginPayment);
    netAmountLayout = (LinearLayout) findViewById(R.id.llNetAmount);
    LinearLayout discountRawLayout = findViewById(R.id.llDiscountRaw);


    // The button starts disabled and every amount label starts empty until a quote has been
    // rendered.
    setPayButtonEnabled(false);
    discountAmount.setText("");
    vatAmount.setText("");
    sponsorAmount.setText("");
    patientAmount.setText("");
    amountToBePaid.setText("");
    grossAmount.setText("");
    availableBalanceText.setText("");
    walletAmount.setText("");
    cardAmount.setText("");
    // Assigned here because the progress dialog in loadInsuranceList takes getActivity() as its
    // context and progressBar is built from this field further down.
    currentActivity = this;
    insuranceLayout.setVisibility(View.VISIBLE);


    //endregion

    //region Payment options aesthetic and logic
    // Use wrapped mutable drawable for background
    GradientDrawable insuranceBackground    = (GradientDrawable) insuranceLayout.getBackground();
    GradientDrawable walletBackground       = (GradientDrawable) walletLayout.getBackground();
    Drawable walletDrawable       = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_my_wallet));
    Drawable cardDrawable         = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_card));
    Drawable insuranceDrawable    = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_insurance));

    // Set colors
    // All desaturated
    insuranceBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.bodytextgray));
    walletBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.bodytextgray));

    DrawableCompat.setTint(insuranceDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
    insuranceIcon.setImageDrawable(insuranceDrawable);
    DrawableCompat.setTint(cardDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
    cardIcon.setImageDrawable(cardDrawable);
    DrawableCompat.setTint(walletDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
    walletIcon.setImageDrawable(walletDrawable);
    insuranceLabel.setTextColor(getResources().getColor(R.color.bodytextgray));
    walletLabel.setTextColor(getResources().getColor(R.color.bodytextgray));

    //endregion

    payButton.setVisibility(View.GONE);
    netAmountLayout.setVisibility(View.INVISIBLE);
    walletSelected = false;



    progressBar = new ProgressBar(currentActivity, null, android.R.attr.progressBarStyleSmall);

    // The non-rejected branches below use this extra without a null check, so callers outside the
    // rejected-insurance flow must put "appointmentDetails" in the Intent.
    appointment = (ViewAllAppointmentModel) getIntent().getSerializableExtra("appointmentDetails");

    // In the rejected-insurance flow the insurance tile and picker are always shown. Otherwise
    // they are hidden for a radiology appointment (speciality id 0) that has no approved
    // insurance.
    if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
      insuranceLayout.setVisibility(View.VISIBLE);
      insuranceSelectionLayout.setVisibility(View.VISIBLE);
    }else {
      if((appointment.getSpecialityId()==0) && (appointment.getApprovedInsuranceId()==0)){
        insuranceLayout.setVisibility(View.GONE);
        insuranceSelectionLayout.setVisibility(View.GONE);
      }

    }

    vcAppointmentDetails = getIntent().getBooleanExtra("vcAppointmentDetails", false);
    fromAppointment = getIntent().getBooleanExtra("IS_FROM_APPOINTMENT", false);
    fromMain = getIntent().getBooleanExtra("IS_FROM_MAIN", false);
    fromConfirmation = getIntent().getBooleanExtra("IS_FROM_CONFIRMATION", false);
    // These extras are read only in the rejected-insurance flow. They supply hospitalId, serviceId
    // and providerId to the quote request, the insurance list request and the web view.
    if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
      hospitalId= getIntent().getStringExtra("HOSPITAL_ID");
      String getEmrPatDtlsInvOrderId= String.valueOf(getIntent().getIntExtra("GET_EmrPatDtlsInvOrderId", 0));
      serviceId= getIntent().getStringExtra("UNRAP_SERVICE_Id");
      providerId= getIntent().getStringExtra("getproviderID");

    }

    // Every branch requests the insurance list. The rejected flow and radiology appointments then
    // request a radiology quote, and other appointments request a wallet detail quote. The two
    // requests are sent back to back, and nothing here orders their replies.
    if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
      loadInsuranceList();
      loadRadiologyPayment();

    }else if (appointment.getSpecialityId()==0){
      loadInsuranceList();
      loadRadiologyPayment();

    }else {
      loadInsuranceList();
      loadWalletDetail(appointment);
    }
  }

  /**
   * Sends MRNO, allocation date and hospital to the insurance list endpoint. If there is no
   * logged-in user or no MRNO, the request is still sent with an empty body. With no connection
   * only a toast is shown.
   */
  public final void loadInsuranceList() {

    if (Connectivity.isConnected(this)) {
      JSONObject insuranceListParams = new JSONObject();
      try {
        if (MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getMrno() != null) {
          insuranceListParams.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
          // The rejected flow takes the date from the "LockUnLockDate" preference and the hospital
          // from the Intent. Otherwise the appointment's allocation date is reformatted from
          // "dd-MM-yyyy HH:mm" to "yyyy-MM-dd".
          if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
            insuranceListParams.put("ApptAllocationDate", MyPreferences.getInstance().getStringValue("LockUnLockDate"));
            insuranceListParams.put("HospitalId", hospitalId);
          }else {
            insuranceListParams.put("ApptAllocationDate", StaticData.getDateToPassServer(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm", "yyyy-MM-dd"));
            insuranceListParams.put("HospitalId", appointment.getHospitalId());
          }

        }
      } catch (JSONException e) {
        Log.d(logTag, "error", e);
      }

      // A non-cancelable wait dialog that is handed to both handler objects. Nothing in this
      // method dismisses it.
      ProgressDialog p = new ProgressDialog(PaymentDetailsActivity.getActivity());
      p.setMessage(getResources().getString(R.string.pleasewait));
      p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      p.setCancelable(false);
      p.setCanceledOnTouchOutside(false);
      if (!p.isShowing()) {
        p.show();
      }
      new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Insurance/Mob_GetPatientInsuranceList", insuranceListParams, new AppointmentActionConfirmListener(this, p), new CallbackWrapper(this, p));
    } else {
      StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
    }
  }
  /**
   * Requests the radiology price quote. Unlike the other request methods, it shows no wait dialog
   * and does not check connectivity first.
   */
  public final void loadRadiologyPayment() {

    JSONObject radiologyPayment = new JSONObject();
    if (RadiologyBookingManager.getInstance().isRejectedInsurance()) {
      try {
        radiologyPayment.put("LocationCode", RadiologyBookingManager.getInstance().getSlotLocationCode());
        radiologyPayment.put("HospitalId", hospitalId);
        // A real allocation id is sent only in the reschedule flow. A new booking sends 0.
        if(RadiologyBookingManager.getInstance().isBlockRescheduleflow()){
          radiologyPayment.put("ApptAllocationId", RadiologyBookingManager.getInstance().getApptAllocationId());
        }else {
          radiologyPayment.put("ApptAllocationId", 0);
        }
        radiologyPayment.put("ServiceID",  serviceId);
        radiologyPayment.put("EmrPatDtlsInvOrderId",  RadiologyBookingManager.getInstance().getEmrPatDtlsInvOrderID());
        radiologyPayment.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
        radiologyPayment.put("ApptResourceCategoryID", getIntent().getIntExtra("getApptResourceCategoryID", 0));

        // This branch chooses SchemeID from selectedPaymentMode, and the other branch chooses it
        // from walletSelected. selectPaymentMethod sets both fields together, so they agree.
        if (selectedPaymentMode == 1){
          radiologyPayment.put("SchemeID", 0);
        }else {
          radiologyPayment.put("SchemeID", getIntent().getStringExtra("getapprovedInsurance"));
        }

      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      try {
        radiologyPayment.put("LocationCode", appointment.getLocationCode());
        radiologyPayment.put("MRNO", appointment.getMrno());
        radiologyPayment.put("HospitalId", appointment.getHospitalId());
        radiologyPayment.put("ApptAllocationId", appointment.getApptAllocationId());
        // Integer.parseInt throws NumberFormatException for a non-numeric service id. The
        // surrounding catch handles only JSONException, so that exception leaves the method.
        radiologyPayment.put("ServiceID", Integer.parseInt(appointment.getInvMastServiceID()));
        radiologyPayment.put("ApptResourceCategoryID", appointment.getApptResourceCategoryID());
        radiologyPayment.put("EmrPatDtlsInvOrderId", RadiologyBookingManager.getInstance().getEmrPatDtlsInvOrderID());

        if (!walletSelected) {
          radiologyPayment.put("SchemeID", appointment.getApprovedInsuranceId());
        } else {
          radiologyPayment.put("SchemeID", 0);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Payment/Mob_GetPatientRadiologyPayment",
            radiologyPayment, new ResponseCallback3(this), new CallbackDispatcher(this));
  }

  /**
   * methodIndex 0 selects insurance and 1 selects wallet. Any other value only loads the
   * drawables. The second argument does not touch the pay button here: it only decides whether a
   * changed selection reloads the wallet quote.
   */
  public final void selectPaymentMethod(int methodIndex, boolean payButtonEnabled) {
    // Use wrapped mutable drawable for background
    GradientDrawable insuranceBackground    = (GradientDrawable) insuranceLayout.getBackground();
    GradientDrawable walletBackground       = (GradientDrawable) walletLayout.getBackground();
    Drawable walletDrawable       = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_my_wallet));
    Drawable cardDrawable         = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_card));
    Drawable insuranceDrawable    = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_insurance));

    switch (methodIndex) {
      case 0:
        // True only when switching away from the wallet. For example, clicking insurance while the
        // wallet is chosen gives true, and clicking insurance again gives false.
        selectionChanged = walletSelected;
        walletSelected = false;


        // Set elevation
        insuranceCard.setElevation(Utils.dpToPx(5));
        walletCard.setElevation(0);

        // Set colors
        // Main color
        insuranceBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.colorAccent));
        walletBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.bodytextgray));

        DrawableCompat.setTint(insuranceDrawable, ContextCompat.getColor(this, R.color.colorAccent));
        insuranceIcon.setImageDrawable(insuranceDrawable);
        DrawableCompat.setTint(cardDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
        cardIcon.setImageDrawable(cardDrawable);
        DrawableCompat.setTint(walletDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
        walletIcon.setImageDrawable(walletDrawable);
        insuranceLabel.setTextColor(getResources().getColor(R.color.colorAccent));
        walletLabel.setTextColor(getResources().getColor(R.color.bodytextgray));


        // The breakdown and the pay button become visible, and paidByInsurance is set even before
        // any insurance has been picked in the spinner.
        calculationLayout.setVisibility(View.VISIBLE);
        payButton.setText(getResources().getString(R.string.pay_now));
        payButton.setVisibility(View.VISIBLE);
        netAmountLayout.setVisibility(View.VISIBLE);
        paidByInsurance = true;

        // The id text is cleared only for non-radiology appointments outside the rejected flow. A
        // radiology preselection set by populateInsuranceSpinner therefore survives the tile
        // click.
        if(!RadiologyBookingManager.getInstance().isRejectedInsurance()){
          if(appointment.getSpecialityId()!=0){
            selectedInsuranceIdText = "";
          }
        }

        // When switching back from the wallet while a real insurance is showing, the spinner is
        // moved to the placeholder. When the listener fires, it recomputes spinnerReset from the
        // item text.
        if(insuranceSpinner.getSelectedItemPosition() > 0 ){
          if(selectionChanged){
            spinnerReset = true;
            insuranceSpinner.setSelection(0);
          }
        } else {
          // If the placeholder is already showing, a switch back from the wallet reloads the
          // wallet quote for non-radiology appointments. This happens only when the caller allows
          // reloads.
          if(selectionChanged && payButtonEnabled){
            if(appointment.getSpecialityId()!=0){
              loadWalletDetail(appointment);
            }
          }

        }

        selectedPaymentMode = 0;


        break;

      case 1:

        // True only when switching into the wallet from another option.
        selectionChanged = !walletSelected;
        walletSelected = true;

        // Set elevation
        walletCard.setElevation(Utils.dpToPx(5));
        selectedPaymentMode = 1;
        insuranceCard.setElevation(0);

        // Set colors
        // Main color
        walletBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.colorAccent));
        insuranceBackground.setStroke(Utils.dpToPx(3), getResources().getColor(R.color.bodytextgray));

        DrawableCompat.setTint(walletDrawable, ContextCompat.getColor(this, R.color.colorAccent));
        walletIcon.setImageDrawable(walletDrawable);
        // The card icon is coloured as well, because a wallet payment can be topped up by card.
        DrawableCompat.setTint(cardDrawable, ContextCompat.getColor(this, R.color.colorAccent));
        cardIcon.setImageDrawable(cardDrawable);
        DrawableCompat.setTint(insuranceDrawable, ContextCompat.getColor(this, R.color.bodytextgray));
        insuranceIcon.setImageDrawable(insuranceDrawable);
        walletLabel.setTextColor(getResources().getColor(R.color.colorAccent));
        insuranceLabel.setTextColor(getResources().getColor(R.color.bodytextgray));
        // The insurance picker is hidden while the wallet option is active.
        insuranceSelectionLayout.setVisibility(View.GONE);
        calculationLayout.setVisibility(View.VISIBLE);
        payButton.setText(getResources().getString(R.string.pay_now));
        payButton.setVisibility(View.VISIBLE);
        netAmountLayout.setVisibility(View.VISIBLE);
        paidByInsurance = false;


        // Cleared so that no insurance id reaches the web view for a wallet payment.
        selectedInsuranceIdText = "";

        // The rejected flow always requests a fresh radiology quote here. The other flow reloads
        // the wallet quote only for non-radiology appointments on a real switch.
        if(RadiologyBookingManager.getInstance().isRejectedInsurance()){

          loadRadiologyPayment();

        }else {
          if(selectionChanged && payButtonEnabled){
            if(appointment.getSpecialityId() !=0){
              loadWalletDetail(appointment);

            }

          }
        }


        break;
    }
  }

  /**
   * Requests the non-radiology wallet quote. A null appointment still sends the request, with an
   * empty body. The date is read from the appointment field rather than the parameter, and every
   * caller in this class passes that field.
   */
  public final void loadWalletDetail(ViewAllAppointmentModel appointmentDetailsObj) {

    if (Connectivity.isConnected(this)) {
      JSONObject walletDetailParams = new JSONObject();
      if (appointmentDetailsObj != null) {
        try {
          walletDetailParams.put("ProviderId", appointmentDetailsObj.getEmpId());
          walletDetailParams.put("MRNO", appointmentDetailsObj.getMrno());
          walletDetailParams.put("HospitalId", appointmentDetailsObj.getHospitalId());
          walletDetailParams.put("LocationCode", appointmentDetailsObj.getLocationCode());
          walletDetailParams.put("ApptAllocationDate", StaticData.getDateToPassServer(appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm", "yyyy-MM-dd"));
          walletDetailParams.put("ApptAllocationId", appointmentDetailsObj.getApptAllocationId());
        } catch (JSONException e) {
          Log.d(logTag, "error", e);
        }
      }
      StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
      new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Payment/Mob_GetPatientWalletDetail", walletDetailParams, new EventDispatcher(this), new ResponseCallback2(this));
    } else {
      StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
    }
  }

  /**
   * Passes the amounts, the chosen option and the origin flags to the card payment screen. The
   * rejected flow sends allocation id 0 and takes its ids from the Intent extras. Otherwise they
   * come from the appointment, which is passed whole only for radiology.
   */
  public final void openPaymentWebView() {
    Intent intent = new Intent(this, WebViewPaymentControllerActivity.class);
    intent.putExtra("vcAppointmentDetails", vcAppointmentDetails);
    intent.putExtra("IS_USED_WALLET_AMOUNT", walletCheckBox.isChecked());
    intent.putExtra("FINAL_AMOUNT_TO_BE_PAY", finalAmount);

    if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
      intent.putExtra("LOCATION", RadiologyBookingManager.getInstance().getSlotLocationCode());
      intent.putExtra("HOSPITAL_ID", hospitalId);
      intent.putExtra("APP_ALLOCATION_ID", 0);
      intent.putExtra("PROVIDER_ID", providerId);
      intent.putExtra("UNRAP_SERVICE_Id", serviceId);
      intent.putExtra("Slots_ids ", (String) null);
      intent.putExtra("Is_rejected_insurance",true );
      intent.putExtra("IS_RADIOLOGY_APPOINTMENT",true );

    }else {
      if(appointment.getSpecialityId()==0){
        intent.putExtra("IS_RADIOLOGY_APPOINTMENT",true );
        intent.putExtra("appointmentDetails", appointment);
      }else {
        intent.putExtra("IS_RADIOLOGY_APPOINTMENT",false);
      }

      intent.putExtra("LOCATION", appointment.getLocationCode());
      intent.putExtra("HOSPITAL_ID", appointment.getHospitalId());
      intent.putExtra("APP_ALLOCATION_ID", appointment.getApptAllocationId());
      intent.putExtra("PROVIDER_ID", appointment.getEmpId());
      intent.putExtra("UNRAP_SERVICE_Id", appointment.getInvMastServiceID());
    }


    intent.putExtra("IS_FULL_PAYMENT_USING_WALLET", fullPaymentUsingWallet);
    intent.putExtra("USED_WALLET_AMOUNT", usedWalletAmount);
    intent.putExtra("IS_INSURANCE_PAYMENT", paidByInsurance);
    intent.putExtra("IS_FULL_PAYMENT_USING_INSURANCE", fullPaymentUsingInsurance);
    intent.putExtra("IS_FROM_APPOINTMENT", fromAppointment);
    intent.putExtra("IS_FROM_MAIN", fromMain);
    intent.putExtra("IS_FROM_CONFIRMATION", fromConfirmation);
    intent.putExtra("IS_CARD_SELECTED", cardSelected);
    // The insurance id is forwarded only when the insurance option is active. Otherwise an empty
    // string is sent.
    if (paidByInsurance) {
      intent.putExtra("INSURANCE_ID", selectedInsuranceIdText);
    } else {
      intent.putExtra("INSURANCE_ID", "");
    }
    startActivity(intent);
  }

  /**
   * Rebuilds the spinner from insuranceList. Position 0 is always the placeholder. If the list is
   * null, only the placeholder is shown. The first block picks which names to add and records a
   * preselection. The second block adds the remaining entries for the cases the first block
   * skipped and toggles the insurance tile.
   */
  public final void populateInsuranceSpinner() {

    List insuranceNames;
    if (insuranceList != null) {
      insuranceNames = new ArrayList<>();

      // Rejected flow: only the entry whose id equals the approved insurance from
      // RadiologyBookingManager is added. That value goes through Integer.parseInt, so a
      // non-numeric value throws NumberFormatException.
      if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
        insuranceNames.add(getResources().getString(R.string.select_insurance));
        for (int i = 0; i < insuranceList.size(); i++) {
          insuranceLayout.setVisibility(View.VISIBLE);
          insuranceSelectionLayout.setVisibility(View.VISIBLE);
          int getapprovedInsurance=Integer.parseInt(RadiologyBookingManager.getInstance().getApprovedInsurance());
          if (((InsuranceListModel) insuranceList.get(i)).getInsuranceId().equals(getapprovedInsurance)) {
            preselectedIndex = i;
            preselectedInsurance = true;
            insuranceNames.add(((InsuranceListModel) insuranceList.get(i)).getInsuranceName());
            // Check if we have a preselected insurance and if so select it
            if (preselectedInsurance) {
              insuranceSpinner.setSelection(preselectedIndex + 1);
              selectedInsuranceId = getapprovedInsurance;
              selectedInsuranceIdText = String.valueOf(getapprovedInsurance);
              insuranceSelected = true;
            }
          }
        }
      }else if (appointment.getSpecialityId() == 0) {
        insuranceNames.add(getResources().getString(R.string.select_insurance));
        for (int i = 0; i < insuranceList.size(); i++) {
          if (appointment.getApprovedInsuranceId() == 0) {
            insuranceNames.add(((InsuranceListModel) insuranceList.get(i)).getInsuranceName());
          }
          if (((InsuranceListModel) insuranceList.get(i)).getInsuranceId().equals(appointment.getApprovedInsuranceId())) {
            preselectedIndex = i;
            preselectedInsurance = true;
            insuranceSpinner.setSelection(i + 1);
            selectedInsuranceId = appointment.getApprovedInsuranceId();
            selectedInsuranceIdText = String.valueOf(selectedInsuranceId);
            insuranceSelected = true;
          }
        }
      } else {


          // Non-radiology: only the entry that matches the approved insurance is added. When the
          // approved id is 0, the second block below adds every name instead.
          insuranceSelectionLayout.setVisibility(View.VISIBLE);
          insuranceNames.add(getResources().getString(R.string.select_insurance));
          for (int i = 0; i < insuranceList.size(); i++) {
            if (appointment.getApprovedInsuranceId().equals(((InsuranceListModel) insuranceList.get(i)).getInsuranceId())){
              insuranceNames.add(((InsuranceListModel) insuranceList.get(i)).getInsuranceName());
            }
          }
        }

      if (RadiologyBookingManager.getInstance().isRejectedInsurance()){

        if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
          for (int i = 0; i < insuranceList.size(); i++) {
            if (((InsuranceListModel) insuranceList.get(i)).getInsuranceId().equals(Integer.parseInt(RadiologyBookingManager.getInstance().getApprovedInsurance()))) {

            }
          }
        }else {
          for (int i = 0; i < insuranceList.size(); i++) {
            if (((InsuranceListModel) insuranceList.get(i)).getInsuranceId().equals(Integer.parseInt(RadiologyBookingManager.getInstance().getApprovedInsurance()))) {
              setPayButtonEnabled(true);
              insuranceSelectionLayout.setVisibility(View.VISIBLE);
            }
          }

          insuranceNames.add(((InsuranceListModel) insuranceList.get(preselectedIndex)).getInsuranceName());
        }
      } else if(appointment.getApprovedInsuranceId() == 0){
        for (int i = 0; i < insuranceList.size(); i++) {
          if (appointment.getSpecialityId() != 0) {
            insuranceNames.add(((InsuranceListModel) insuranceList.get(i)).getInsuranceName());
          }
        }
      } else {
        for (int i = 0; i < insuranceList.size(); i++) {
          if (appointment.getSpecialityId() == 0){
            if(!((InsuranceListModel) insuranceList.get(i)).getInsuranceId().equals(appointment.getApprovedInsuranceId())){
              if (!insuranceMatched) {
                insuranceLayout.setVisibility(View.GONE);
                insuranceSelectionLayout.setVisibility(View.GONE);
              }
            } else {
              insuranceMatched = true;
              setPayButtonEnabled(true);
              insuranceLayout.setVisibility(View.VISIBLE);
              insuranceSelectionLayout.setVisibility(View.VISIBLE);
            }
          }
        }
        if (appointment.getSpecialityId() == 0 && preselectedInsurance) {
          insuranceNames.add(((InsuranceListModel) insuranceList.get(preselectedIndex)).getInsuranceName());
        }
      }
    } else {
      insuranceNames = new ArrayList<>();
      insuranceNames.add(getResources().getString(R.string.select_insurance));
    }

    // Initializing an ArrayAdapter
    ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, insuranceNames);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
    // attaching data adapter to spinner
    insuranceSpinner.setAdapter(dataAdapter);



    // With a preselection, position 1 holds the approved insurance in both of these cases.
    if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
      if (preselectedInsurance) {
        insuranceSpinner.setSelection(1);
      } else {
        insuranceSpinner.setSelection(Integer.MIN_VALUE, true);
      }
    }else if (appointment.getSpecialityId() == 0) {
      if (preselectedInsurance) {
        insuranceSpinner.setSelection(1);
      } else {
        insuranceSpinner.setSelection(Integer.MIN_VALUE, true);
      }
    }



    insuranceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {

          // Compares the new item text with the one stored at the end of the previous callback.
          spinnerReset = insuranceSpinner.getSelectedItem().toString().equalsIgnoreCase(previousSpinnerSelection);
          // If the item shown contains "Select" and there is at least one real entry, the spinner
          // is moved to position 1. The position i handled below is still the one this callback
          // received.
          if (insuranceSpinner.getSelectedItem().toString().contains("Select") && insuranceNames.size() >1){
            insuranceSpinner.setSelection(1);
          }


          // The placeholder was newly chosen. The choice is cleared unless it was preselected, and
          // the quote is then reloaded without insurance: the radiology quote for speciality 0,
          // otherwise the wallet quote.
          if (i == 0 && !spinnerReset) {
            if(!preselectedInsurance){
              insuranceSelected = false;
              // clear the selected insurance id
              selectedInsuranceId = -1;
              selectedInsuranceIdText = "";
            }

            if(appointment.getSpecialityId() ==0){
              loadRadiologyPayment();
            }else {
              loadWalletDetail(appointment);
            }

            /*
             * i > 0 to ignore first element setting default payment
             * */
          } else if (i > 0) {
            // The name check guards the i - 1 mapping. That mapping holds only when every name was
            // added in list order. In a filtered list, position 1 may not match element 0, and
            // then nothing is updated. Out-of-range indexes end in the catch below.
            String selectedInsurance = (String) insuranceNames.get(i);
            if (insuranceList != null && ((InsuranceListModel) insuranceList.get(i - 1)).getInsuranceName().equalsIgnoreCase(selectedInsurance)) {
              selectedInsuranceId = ((InsuranceListModel) insuranceList.get(i - 1)).getInsuranceId();
              selectedInsuranceIdText = String.valueOf(selectedInsuranceId);

              // Only non-radiology appointments start an insurance payment request here. For
              // radiology, the id is just recorded for the pay button.
              if (appointment.getSpecialityId() != 0) {
                if (selectedInsuranceId != -1)
                  PaymentDetailsActivity.initiateInsurancePayment(PaymentDetailsActivity.this, ((InsuranceListModel) insuranceList.get(i - 1)).getInsuranceId());
              }

            }
          }
        } catch (Exception ex) {
          Log.d(logTag, "error", ex);
        }
        // Stored after handling, even when an exception was logged, so the next callback compares
        // against the item that is now shown.
        previousSpinnerSelection = insuranceSpinner.getSelectedItem().toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }

    });
  }

  /**
   * Static, and takes the activity explicitly. The dialog's context comes from getActivity(),
   * which is the same instance while this activity is the current one. With a null appointment the
   * request is sent with an empty body.
   */
  public static void initiateInsurancePayment(PaymentDetailsActivity activity, int insuranceId) {
    if (Connectivity.isConnected(activity)) {

      JSONObject walletDetailParams = new JSONObject();
      try {
        ViewAllAppointmentModel appointment = activity.appointment;
        if (appointment != null) {
          walletDetailParams.put("MRNO", appointment.getMrno());
          walletDetailParams.put("ApptAllocationId", activity.appointment.getApptAllocationId());
          walletDetailParams.put("ApptAllocationDate", StaticData.getDateToPassServer(activity.appointment.getAllocationDateUTC(), "dd-MM-yyyy HH:mm", "yyyy-MM-dd"));
          walletDetailParams.put("LocationCode", activity.appointment.getLocationCode());
          walletDetailParams.put("HospitalId", activity.appointment.getHospitalId());
          walletDetailParams.put("ProviderId", activity.appointment.getEmpId());
          walletDetailParams.put("InsuranceId", insuranceId);
        }
      } catch (JSONException e) {
        Log.d(activity.logTag, "error", e);
      }

      ProgressDialog dialog = new ProgressDialog(getActivity());
      dialog.setMessage(activity.getResources().getString(R.string.pleasewait));
      dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      if (!dialog.isShowing()) {
        dialog.show();
      }

      new VolleyClient(activity).sendPostRequestWithJsonPara(activity, "/api/Insurance/Mob_InitializeInsurancePayment", walletDetailParams, new InitInsurancePaymentSuccessHandler(activity, dialog), new CallbackDispatcher4(activity, dialog));
    } else {
      StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
    }
  }

  /**
   * Renders the quote in paymentDetail and recomputes the wallet share. isInsurancePayment decides
   * whether a quote without copay counts as full insurance coverage. Non-numeric amounts make
   * Double.parseDouble throw NumberFormatException, which is not caught here.
   */
  public final void showPaymentDetails(boolean isInsurancePayment) {
    if (paymentDetail != null) {

      // reset wallet and card checkbox
      walletCheckBox.setChecked(false);
      cardCheckBox.setChecked(false);
      setPayButtonEnabled(false);

      double totalDiscount = 0.0d;
      double totalVAT = 0.0d;
      double patient = 0.0d;
      String discountAmountText = "";
      String vatAmountText = "";
      String sponsorAmountText = "";
      String patientAmountText = "";
      String amountToBePaidText = "";
      String grossAmountText = "";
      String walletBalanceText = "";
      // Discount, VAT, sponsor and patient show the server string with the currency suffix. The
      // amount to pay, the gross amount and the wallet balance are formatted through
      // StaticData.setDoubleValue.
      if (!TextUtils.isEmpty(paymentDetail.getDiscount())) {
        totalDiscount += Double.parseDouble(paymentDetail.getDiscount());
        discountAmountText = paymentDetail.getDiscount() + getResources().getString(R.string.sar);
      }
      discountAmount.setText(discountAmountText);

      if (!TextUtils.isEmpty(paymentDetail.getVat())) {
        totalVAT = Double.parseDouble(String.valueOf(paymentDetail.getVat()));
        vatAmountText = paymentDetail.getVat() + getResources().getString(R.string.sar);
      }
      vatAmount.setText(vatAmountText);

      if (!TextUtils.isEmpty(paymentDetail.getSponsor())) {
        sponsorAmountText = Double.parseDouble(String.valueOf(paymentDetail.getSponsor())) + getResources().getString(R.string.sar);
        sponsorAmountText = paymentDetail.getSponsor() + getResources().getString(R.string.sar);
      }
      sponsorAmount.setText(sponsorAmountText);

      if (!TextUtils.isEmpty(paymentDetail.getPatient())) {
        patient = Double.parseDouble(String.valueOf(paymentDetail.getPatient()));
        patientAmountText = paymentDetail.getPatient() + getResources().getString(R.string.sar);
      }
      patientAmount.setText(patientAmountText);

      if (!TextUtils.isEmpty(paymentDetail.getAmountToBePaid())) {
        amountToPay = Double.parseDouble(paymentDetail.getAmountToBePaid());
        amountToBePaidText = StaticData.setDoubleValue((amountToPay)) + getResources().getString(R.string.sar);
      }
      amountToBePaid.setText(amountToBePaidText);

      netAmount = 0.0d;
      if (!TextUtils.isEmpty(paymentDetail.getNetAmount())) {
        netAmount = Double.parseDouble(String.valueOf(paymentDetail.getNetAmount()));
        grossAmountText = StaticData.setDoubleValue(netAmount) + getResources().getString(R.string.sar);
      }
      grossAmount.setText(grossAmountText);


      if (!TextUtils.isEmpty(paymentDetail.getAdvanceWallet())) {
        walletBalance = Double.parseDouble(String.valueOf(paymentDetail.getAdvanceWallet()));
        walletBalanceText = getResources().getString(R.string.available_wallet_balance) + " " + StaticData.setDoubleValue(walletBalance) + getResources().getString(R.string.sar);
      }
      availableBalanceText.setText("(" + walletBalanceText + ")");

      // The wallet pays at most the amount due. Example: with 250 due and 100 in the wallet, the
      // wallet label shows 100 and the card label shows 250. With 400 in the wallet, both labels
      // show 250.
      if (amountToPay > walletBalance) {
        usedWalletAmount = walletBalance; // initially we will pay from wallet max walletBalance
      } else {
        usedWalletAmount = amountToPay;
      }
      finalAmount = amountToPay;
      walletAmount.setText(StaticData.setDoubleValue(usedWalletAmount) + getResources().getString(R.string.sar));
      cardAmount.setText(StaticData.setDoubleValue(amountToPay) + getResources().getString(R.string.sar));

      setPayButtonEnabled(false);
      walletCheckBox.setOnCheckedChangeListener(new WalletCheckChangeListener(this));
      cardCheckBox.setOnCheckedChangeListener(new CardCheckChangeListener(this));

      // An insurance quote without copay is fully covered and can be paid at once. With copay, the
      // button stays disabled at this point.
      if (isInsurancePayment) {
        if (!paymentDetail.isCopay()) {
          fullPaymentUsingInsurance = true;
          setPayButtonEnabled(true);
        } else {
          fullPaymentUsingInsurance = false;
        }
      } else {
        fullPaymentUsingInsurance = false;
      }
      // A bill of exactly 0 always enables the button, whichever option is active.
      if (amountToPay == 0.0d) {
        setPayButtonEnabled(true);
      }
    }
  }

  /**
   * Sends the radiology wallet payment. When the "LockUnLockAPIflow" preference equals "YES", the
   * body is built from RadiologyBookingManager and the login data. Otherwise it is built from the
   * appointment, and a null appointment sends an empty body. The last handler argument is 0 here
   * and 1 in payWithWallet.
   */
  public final void payWithRadiologyWallet(ViewAllAppointmentModel selectedAppointmentObj, boolean fullPaymentUsingWallet) {

    if (Connectivity.isConnected(this)) {
      JSONObject walletPaymentParams = new JSONObject();
      try {
        if (MyPreferences.getInstance().getStringValue("LockUnLockAPIflow").equals("YES")) {

          walletPaymentParams.put("ServiceID", serviceId);
          walletPaymentParams.put("EmpId",RadiologyBookingManager.getInstance().getEmpId());
          walletPaymentParams.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
          walletPaymentParams.put("ApptAllocationId",0);
          walletPaymentParams.put("LocationCode", RadiologyBookingManager.getInstance().getSlotLocationCode());
          walletPaymentParams.put("HospitalId", hospitalId);
          walletPaymentParams.put("PaidAmount", usedWalletAmount);
          walletPaymentParams.put("PaidByInsurance", paidByInsurance);
          walletPaymentParams.put("EmrPatDtlsInvOrderId",RadiologyBookingManager.getInstance().getEmrPatDtlsInvOrderID());
          walletPaymentParams.put("IsRadiologyAppointment", true);
          walletPaymentParams.put("UniqueKey",MyPreferences.getInstance().getUserloginData().getUniqueKey());

          // The slot ids are joined with ", ", so ids 11 and 12 become "11, 12". The joined text
          // is stored back in the singleton before it is sent as scheduleSettingsDtlsId.
          String getSlots= RadiologyBookingManager.getInstance().slotIds.stream().map(Object::toString).collect(Collectors.joining(", "));
          RadiologyBookingManager.getInstance().setGetSlots(getSlots);

          walletPaymentParams.put("scheduleSettingsDtlsId", ""+getSlots);
          walletPaymentParams.put("IsVC", 0);
          walletPaymentParams.put("ApptResourceCategoryID", RadiologyBookingManager.getInstance().getApptResourceCategoryID());
          walletPaymentParams.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
          walletPaymentParams.put("IsGuestUser", false);
          walletPaymentParams.put("PatSchemeId", RadiologyBookingManager.getInstance().getPatFinEncounterID());
          walletPaymentParams.put("NoOfSlots",RadiologyBookingManager.getInstance().getNoSlot() );

        } else {
          if (selectedAppointmentObj != null) {
            walletPaymentParams.put("ServiceID", selectedAppointmentObj.getInvMastServiceID());
            walletPaymentParams.put("EmpId", selectedAppointmentObj.getEmpId());
            walletPaymentParams.put("MRNO", selectedAppointmentObj.getMrno());
            walletPaymentParams.put("ApptAllocationId", selectedAppointmentObj.getApptAllocationId());
            walletPaymentParams.put("LocationCode", selectedAppointmentObj.getLocationCode());
            walletPaymentParams.put("HospitalId", selectedAppointmentObj.getHospitalId());
            walletPaymentParams.put("PaidAmount", usedWalletAmount);
            walletPaymentParams.put("PaidByInsurance", paidByInsurance);
            walletPaymentParams.put("EmrPatDtlsInvOrderId", selectedAppointmentObj.getEmrPatDtlsInvOrderId());

          }
        }

      } catch (JSONException e) {
        Log.d(logTag, "error", e);
      }
      StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
      new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Payment/Mob_RadiologyWalletPayment", walletPaymentParams, new PaymentSuccessHandler(this, fullPaymentUsingWallet, 0), new MultiCallback(this));
    } else {
      StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
    }
  }

  /**
   * @param fullPaymentUsingWallet whether the whole payment is covered without a card payment
   */
  public final void payWithWallet(ViewAllAppointmentModel selectedAppointmentObj, boolean fullPaymentUsingWallet) {

    if (Connectivity.isConnected(this)) {
      JSONObject walletPaymentParams = new JSONObject();
      if (selectedAppointmentObj != null) {
        try {
          // This body carries no service id and none of the radiology fields. PaidAmount is the
          // wallet share computed by showPaymentDetails.
          walletPaymentParams.put("EmpId", selectedAppointmentObj.getEmpId());
          walletPaymentParams.put("MRNO", selectedAppointmentObj.getMrno());
          walletPaymentParams.put("ApptAllocationId", selectedAppointmentObj.getApptAllocationId());
          walletPaymentParams.put("LocationCode", selectedAppointmentObj.getLocationCode());
          walletPaymentParams.put("HospitalId", selectedAppointmentObj.getHospitalId());
          walletPaymentParams.put("PaidAmount", usedWalletAmount);
          walletPaymentParams.put("PaidByInsurance", paidByInsurance);

        } catch (JSONException e) {
          Log.d(logTag, "error", e);
        }
      }
      StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
      new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Payment/Mob_WalletPayment", walletPaymentParams, new PaymentSuccessHandler(this, fullPaymentUsingWallet, 1), new MultiScreenCallback(this));
    } else {
      StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
    }
  }

  /**
   * The tint follows the same accent and grey colours that mark a chosen or unchosen option tile.
   */
  public final void setPayButtonEnabled(boolean isEnabled) {
    if (isEnabled) {
      payButton.setEnabled(true);
      payButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
    } else {
      payButton.setEnabled(false);
      payButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bodytextgray));
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.txtBack) {
      finish();
    } else if (view.getId() == R.id.img_home) {
      // Sends the "home_pressed" broadcast through LocalBroadcastManager before finishing, so
      // other registered screens can react to it.
      Intent exit = new Intent("home_pressed");
      LocalBroadcastManager.getInstance(this).sendBroadcast(exit);
      finish();
    } else if (view.getId() == R.id.llInsurance) {

      // In the rejected flow the list is reloaded before the tile is selected, and the singleton's
      // wallet flag is cleared before the quote request. In the other flow the tile is selected
      // first, and only radiology requests a new quote.
      if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
        loadInsuranceList();
        selectPaymentMethod(0, true);

        RadiologyBookingManager.getInstance().setWalletCheck(false);

        loadRadiologyPayment();

      }else {
        selectPaymentMethod(0, true);
        loadInsuranceList();
        if(appointment.getSpecialityId() ==0){
          loadRadiologyPayment();
        }
      }

    } else if (view.getId() == R.id.llWallet) {
      // Clicking the wallet tile marks the wallet in the singleton for the rejected flow.
      // Radiology appointments then request a new quote without a scheme.
      if(RadiologyBookingManager.getInstance().isRejectedInsurance()){
        selectPaymentMethod(1, true);
        RadiologyBookingManager.getInstance().setWalletCheck(true);
        loadRadiologyPayment();

      }else {
        selectPaymentMethod(1, true);
        if(appointment.getSpecialityId() ==0){
          loadRadiologyPayment();

        }
      }
    } else if (view.getId() == R.id.btnPayment) {
      if (payButton.isEnabled()) {
        if(!RadiologyBookingManager.getInstance().isRejectedInsurance()){
          // The current time is formatted to "dd-MM-yyyy HH:mm:ss" and parsed back, then compared
          // with the allocation time. A payment attempted after that time shows a dialog and
          // stops. The rejected flow skips this check.
          Date expDate = StaticData.getDateFromUTCString(appointment.getAllocationDateUTC());
          String currentDate = (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")).format(new Date());
          Date selectedDateTime = StaticData.convertDate_ddMMyyyy_HHmmss(currentDate);
          if (selectedDateTime.after(expDate)) {
            StaticData.showLatePayment(PaymentDetailsActivity.this, getResources().getString(R.string.payment),
                    getResources().getString(R.string.time_exceed));
            return;
          }

          FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
          Bundle bundle = new Bundle();

          // Wallet selected
          if (walletSelected) {
            if (walletCheckBox.isChecked()) {
              if (Config.IS_PRODUCTION_ENABLE)
                mFirebaseAnalytics.logEvent("used_wallet", bundle);
            }

            // A wallet payment needs a positive net amount. If nothing remains after the wallet
            // share, the wallet endpoint settles the bill directly. Otherwise the card web view is
            // opened for the rest.
            if (this.netAmount > 0){
              // Wallet only payment
              if (remainingAmount == 0) {
                fullPaymentUsingWallet = true;
                if(appointment.getSpecialityId() ==0){
                  payWithRadiologyWallet(appointment, true);
                }else {
                  payWithWallet(appointment, true);
                }
              }else {
                fullPaymentUsingWallet = false;
                progressBar.setVisibility(View.VISIBLE);
                openPaymentWebView();
              }
            } else {
              StaticData.showToast(this, getResources().getString(R.string.zero_appointment_payment));
            }

          }

          // Insurance selected
          else if (insuranceSelected && (selectedInsuranceId != -1)) {

            if (mFirebaseAnalytics != null) {
              if (Config.IS_PRODUCTION_ENABLE) {
                if (walletCheckBox.isChecked()) {
                  mFirebaseAnalytics.logEvent("used_wallet", bundle);
                }
                // Either copay or full payment by insurance
                mFirebaseAnalytics.logEvent("used_insurance", bundle);
              }

            }
            if (fullPaymentUsingInsurance) {
              fullPaymentUsingWallet = false;
              if(appointment.getSpecialityId() ==0){
                payWithRadiologyWallet(appointment, false);
              }else {
                payWithWallet(appointment, false);
              }
            } else if (remainingAmount == 0) {
              fullPaymentUsingWallet = true;
              if(appointment.getSpecialityId() ==0){
                payWithRadiologyWallet(appointment, true);
              }else {
                payWithWallet(appointment, true);
              }
            } else {
              fullPaymentUsingWallet = false;
              openPaymentWebView();
            }
          } else {
            StaticData.showToast(PaymentDetailsActivity.this, getResources().getString(R.string.select_insurance_or_card_test));
          }
        }else {
          // Same routing for the rejected-insurance flow, without the expiry check. A full wallet
          // payment here always uses the radiology endpoint, and it is sent before the field is
          // set. The request reads its own argument, not the field.
          FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
          Bundle bundle = new Bundle();

          // Wallet selected
          if (walletSelected) {
            if (walletCheckBox.isChecked()) {
              if (Config.IS_PRODUCTION_ENABLE)
                mFirebaseAnalytics.logEvent("used_wallet", bundle);
            }

            if (this.netAmount > 0){
              // Wallet only payment
              if (remainingAmount == 0) {
                payWithRadiologyWallet(appointment, true);
                fullPaymentUsingWallet = true;
              }else {
                fullPaymentUsingWallet = false;
                progressBar.setVisibility(View.VISIBLE);
                openPaymentWebView();
              }
            } else {
              StaticData.showToast(this, getResources().getString(R.string.zero_appointment_payment));
            }

          }

          // Insurance selected
          else if (insuranceSelected && (selectedInsuranceId != -1)) {

            if (mFirebaseAnalytics != null) {
              if (Config.IS_PRODUCTION_ENABLE) {
                if (walletCheckBox.isChecked()) {
                  mFirebaseAnalytics.logEvent("used_wallet", bundle);
                }
                // Either copay or full payment by insurance
                mFirebaseAnalytics.logEvent("used_insurance", bundle);
              }

            }
            // The same three-way split as the non-rejected insurance branch, choosing the
            // radiology endpoint from the appointment's speciality id.
            if (fullPaymentUsingInsurance) {
              fullPaymentUsingWallet = false;
              if(appointment.getSpecialityId() ==0){
                payWithRadiologyWallet(appointment, false);
              }else {
                payWithWallet(appointment, false);
              }
            } else if (remainingAmount == 0) {
              fullPaymentUsingWallet = true;
              if(appointment.getSpecialityId() ==0){
                payWithRadiologyWallet(appointment, true);
              }else {
                payWithWallet(appointment, true);
              }
            } else {
              fullPaymentUsingWallet = false;
              openPaymentWebView();
            }
          } else {
            StaticData.showToast(PaymentDetailsActivity.this, getResources().getString(R.string.select_insurance_or_card_test));
          }
        }

      }
    }
  }
}
