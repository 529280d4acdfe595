/*
 * Shows the signed-in patient's profile from the server and lets the user edit the address and
 * mobile number. Each onResume posts the stored MRNO to /api/Mob_GetUserDetails. The success
 * callback binds the views, attaches their click listeners, draws a QR code of the MRNO and fills
 * the fields, so those listeners exist only after a profile has loaded once. onClick toggles the
 * address and active-problem panels, opens the wallet, enlarges the QR code, or opens
 * showEditDialog with the field's current text. callUpdatePatientProfileAPI posts the edited
 * address and mobile number and, on success, reloads the profile through loadPatientProfile.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.PatientProfileModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.zxing.EncodeHintType;

import java.util.HashMap;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogClickListener;
import unnamed.ResponseDispatcher;
import unnamed.CancelClickListener;
import unnamed.MultiScreenCallback;

public class PatientProfileDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String IS_FOR_PATIENT_PROFILE = "isforpatientprofile";
    public static final String IS_FROM_MEDICATION_REFILL_DIALOG = "isFromMedicationRefillDialog";
    public static final String TAG = PatientProfileDetailsActivity.class.getName();

    /**
     * Set to this activity in onCreate; the dialog builders, toasts and Volley calls all use it as
     * their Context.
     */
    public Context context;
    /**
     * Replaced on every profile response; it holds whatever ResponseParser returned, including
     * null when parsing yields nothing.
     */
    public PatientProfileModel patientProfile;
    /**
     * These view fields stay null until the first successful profile response binds them in
     * loadPatientProfile.
     */
    public TextView tvMrno, tvNationality, tvPatientName, tvAddress, tvAddressExpand, tvMobileNo, tvIsVip,
            tvIdNumber, tvClinicalWarning, tvAllergy, tvWalletAmount, tvActiveProblem, tvActiveProblemExpand;
    public ImageView ivQrCode;
    /**
     * Only replaced when the loaded MRNO is non-empty, so it keeps its previous value (null before
     * any QR code is drawn); the QR-code click passes it on as it stands.
     */
    public Bitmap qrCodeBitmap;
    public RelativeLayout rlActiveProblemExpandCollapse, rlAddressExpandCollapse;
    public ImageView ivActiveProblemField, ivAddressField, ivAddressEdit, ivMobileNoEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_patient_profile_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView actionBarTitle = findViewById(R.id.txtBack);
        ImageView actionBarHome = findViewById(R.id.img_home);
        // The home icon is set to GONE, so although it gets a listener below it cannot be tapped
        // on this screen.
        actionBarTitle.setVisibility(View.VISIBLE);
        actionBarHome.setVisibility(View.GONE);

        actionBarTitle.setOnClickListener(this);
        actionBarHome.setOnClickListener(this);

        context = this;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the profile each time the screen returns
        // to the foreground, for example after coming back from WalletActivity.
        loadPatientProfile();
    }

    public final void loadPatientProfile() {
        if (Connectivity.isConnected(context)) {
            HashMap<String, String> params = new HashMap<>();
            // MRNO is only added when login data with a non-empty MRNO exists; otherwise the
            // request is still sent, with an empty map.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {

                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
            // The progress dialog opened here is closed at the end of the response listener, on
            // every path through it.
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(context);

            // The Response.Listener handles only non-error replies; error replies go to the
            // ResponseDispatcher built with this activity.
            volleyClient.sendPostRequestWithMap(context, "/api/Mob_GetUserDetails", params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty body and a null parsed profile both end in the same "something went
                    // wrong" toast, and the views are left untouched.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject jsonDataObject = ResponseParser.getInstance().ParseDataObject(response);
                        patientProfile = ResponseParser.getInstance().getPatientProfileDetails(jsonDataObject);
                        if (patientProfile != null) {
                            // Views are looked up and listeners attached on every successful load,
                            // so repeated loads just rebind the same views.
                            tvMrno = (TextView)findViewById(R.id.tv_mrno);
                            tvNationality = (TextView)findViewById(R.id.tv_nationality);
                            tvPatientName = (TextView)findViewById(R.id.tv_patient_name);
                            tvMobileNo = (TextView)findViewById(R.id.tv_mobile_no);
                            tvIsVip = (TextView)findViewById(R.id.tv_is_vip);
                            tvWalletAmount = (TextView)findViewById(R.id.tvWalletAmount);
                            rlAddressExpandCollapse = findViewById(R.id.rl_address_expandCollapse);
                            tvAddress = (TextView)findViewById(R.id.tv_address);
                            tvAddressExpand = findViewById(R.id.tv_address_expand);
                            ivAddressField = findViewById(R.id.iv_address_field);
                            ivAddressField.setOnClickListener(PatientProfileDetailsActivity.this);
                            TextView tvShareMyLocation = findViewById(R.id.tv_shared_my_location);
                            tvShareMyLocation.setOnClickListener(PatientProfileDetailsActivity.this);
                            LinearLayout llWalletView = (LinearLayout)findViewById(R.id.llWalletView);
                            llWalletView.setOnClickListener(PatientProfileDetailsActivity.this);
                            rlActiveProblemExpandCollapse = findViewById(R.id.rl_active_problem_expand_collapse);
                            tvActiveProblem = (TextView)findViewById(R.id.tv_active_problem);
                            tvActiveProblemExpand = findViewById(R.id.tv_active_problem_expand);
                            ivActiveProblemField = findViewById(R.id.iv_active_problem_field);
                            ivActiveProblemField.setOnClickListener(PatientProfileDetailsActivity.this);

                            ivAddressEdit = findViewById(R.id.iv_address_edit);
                            ivAddressEdit.setOnClickListener(PatientProfileDetailsActivity.this);

                            ivMobileNoEdit = findViewById(R.id.iv_mobile_no_edit);
                            ivMobileNoEdit.setOnClickListener(PatientProfileDetailsActivity.this);

                            // When the applied language is "ar", a horizontal scale of -1 mirrors
                            // the two edit icons for right-to-left display, and +1 restores them
                            // for any other language.
                            if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
                                ivAddressEdit.setScaleX(-1);
                                ivMobileNoEdit.setScaleX(-1);
                            }
                            else {
                                ivAddressEdit.setScaleX(+1);
                                ivMobileNoEdit.setScaleX(+1);
                            }

                            tvIdNumber = (TextView)findViewById(R.id.tv_id_number);
                            tvClinicalWarning = (TextView)findViewById(R.id.tv_clinical_warning);
                            tvAllergy = (TextView)findViewById(R.id.tv_allergy);
                            ivQrCode = findViewById(R.id.imagqrcode);
                            ivQrCode.setOnClickListener(PatientProfileDetailsActivity.this);
                            if(patientProfile!=null){


                                // The VIP badge shows only when the flag is exactly "1"
                                // (case-insensitive). INVISIBLE rather than GONE keeps its space
                                // in the layout, so the row does not shift between VIP and non-VIP
                                // patients.
                                if(patientProfile.getIsVip().equalsIgnoreCase("1")){
                                    tvIsVip.setVisibility(View.VISIBLE);
                                }
                                else{
                                    tvIsVip.setVisibility(View.INVISIBLE);
                                }

                                //for qr code
                                String inputString = patientProfile.getMrno();
                                // The QR code encodes the MRNO as a 1000 by 1000 bitmap with a
                                // one-module margin. If the MRNO is empty, the image view and
                                // qrCodeBitmap keep what they had.
                                if (inputString != null && !TextUtils.isEmpty(inputString)) {

                                    QRCode qr = QRCode.from(inputString).withHint(EncodeHintType.MARGIN, 1)
                                            .withSize(1000, 1000);
                                    qrCodeBitmap = qr.bitmap();
                                    ivQrCode.setImageBitmap(qrCodeBitmap);
                                }

                                tvPatientName.setText(patientProfile.getFullName());
                                tvMrno.setText(patientProfile.getMrno());
                                tvAddress.setText(patientProfile.getAddress());
                                tvAddressExpand.setText(patientProfile.getAddress());
                                tvNationality.setText(patientProfile.getNationality());
                                tvMobileNo.setText(patientProfile.getMobileNumber());
                                tvIdNumber.setText(patientProfile.getIdNumber());
                                tvClinicalWarning.setText(patientProfile.getClinicalWarning());
                                tvAllergy.setText(patientProfile.getAllergy());

                                tvWalletAmount.setText(patientProfile.getWalletAmount());
                                // The collapsed and expanded text views always get the same text;
                                // a null active problem leaves both showing their previous text.
                                if (patientProfile.getActiveProblem() != null) {
                                    tvActiveProblem.setText(patientProfile.getActiveProblem());
                                    tvActiveProblemExpand.setText(patientProfile.getActiveProblem());
                                }
                            }

                        } else {
                            StaticData.showToast(context, getResources().getString(R.string.something_went_wrong));
                        }
                    } else {
                        StaticData.showToast(context, getResources().getString(R.string.something_went_wrong));
                    }
                    // The dialog is closed after the toasts so that it is dismissed on both
                    // failure paths as well as on success.
                    StaticData.isProgressCancel();

                }
            }, new ResponseDispatcher(this));
        } else {
            // When there is no connection, no request is sent and no progress dialog is opened, so
            // nothing needs closing.
            StaticData.showToast(context, getResources().getString(R.string.internetnotavailable));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBack:
                Intent intent = new Intent();
                // Returns result code 4 with isPatientProfileUpdate set to true, whether or not
                // anything was edited.
                intent.putExtra("isPatientProfileUpdate", true);
                setResult(4, intent);
                finish();
                break;
            case R.id.img_home:
                // Announces the home press through LocalBroadcastManager with the action
                // "home_pressed", so only receivers inside this app process get it, then closes
                // this screen.
                Intent homeIntent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(PatientProfileDetailsActivity.this).sendBroadcast(homeIntent);
                finish();
                break;
            case R.id.llWalletView:
                Intent walletIntent = new Intent(PatientProfileDetailsActivity.this, WalletActivity.class);
                startActivity(walletIntent);
                break;

            case R.id.iv_address_field:
                // The visibility of the expanded text decides the state: visible means the panel
                // is open and gets collapsed, anything else opens it. The arrow's 180-degree
                // rotation marks the open state.
                if (tvAddressExpand.getVisibility() == View.VISIBLE) {
                    Utils.collapseByViewHeight(rlAddressExpandCollapse);
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddressExpand.setVisibility(View.GONE);
                    ivAddressField.setRotation(0);
                } else {
                    tvAddress.setVisibility(View.GONE);
                    tvAddressExpand.setVisibility(View.VISIBLE);
                    // The expand call comes after the full text is made visible and the one-line
                    // text is hidden, so the container already holds its expanded content.
                    Utils.expandByViewHeight(rlAddressExpandCollapse);
                    ivAddressField.setRotation(180);
                }
                break;
            case R.id.iv_active_problem_field:
                if (tvActiveProblemExpand.getVisibility() == View.VISIBLE) {
                    Utils.collapseByViewHeight(rlActiveProblemExpandCollapse);
                    tvActiveProblem.setVisibility(View.VISIBLE);
                    tvActiveProblemExpand.setVisibility(View.GONE);
                    ivActiveProblemField.setRotation(0);
                } else {
                    tvActiveProblem.setVisibility(View.GONE);
                    tvActiveProblemExpand.setVisibility(View.VISIBLE);
                    Utils.expandByViewHeight(rlActiveProblemExpandCollapse);
                    ivActiveProblemField.setRotation(180);
                }
                break;
            case R.id.imagqrcode:
                StaticData.setBarCodeEnlarge(this, qrCodeBitmap);
                break;
            // Both edit dialogs start from the text currently shown on screen, not from
            // patientProfile.
            case R.id.iv_address_edit:
                showEditDialog(getResources().getString(R.string.address), true,
                        tvAddress.getText().toString());
                break;
            case R.id.iv_mobile_no_edit:
                showEditDialog(getResources().getString(R.string.mobile_number), false,
                        tvMobileNo.getText().toString());
                break;
        }
    }

    /**
     * Builds and shows a modal dialog holding one EditText. isAddress picks between a multi-line
     * address field and a single-line digits-only mobile field. title and previousValue are handed
     * to ConfirmDialogClickListener together with the field, and that listener handles Save.
     */
    public final void showEditDialog(final String title, final boolean isAddress, String previousValue) {
        final LinearLayout layout = new LinearLayout(context);
        final EditText editText = new EditText(context);

        editText.setText(previousValue);
        // Places the cursor after the existing text so the user can keep typing at the end.
        editText.setSelection(editText.getText().length());
        StaticData.setEnglishKeyboard(this, editText);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // setMargins takes raw pixels, so the 32 and 16 insets shrink visually on denser screens.
        layoutParams.setMargins(32, 16, 32, 16);
        editText.setLayoutParams(layoutParams);

        if (isAddress) {
            editText.setSingleLine(false);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            StaticData.setEnglishAlphabet(editText);
            editText.setLines(3);
            editText.setMaxLines(5);
            // setImeOptions replaces rather than adds, so after this call the field carries only
            // IME_FLAG_FORCE_ASCII and the earlier IME_FLAG_NO_ENTER_ACTION no longer applies.
            editText.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            editText.setVerticalScrollBarEnabled(true);
            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            StaticData.setEnglishKeyboard(this, editText);
        } else {
            editText.setSingleLine(true);
            // The input type asks for a numeric keyboard, but the DigitsKeyListener set next
            // accepts only 0 to 9, so a minus sign or decimal point is not entered.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Numeric Characters Allow only
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        layout.addView(editText);

        // The last part of the method simply creates the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(layout);
        // Not cancelable, so back presses and outside taps are ignored and only Save or Cancel
        // closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.save), new ConfirmDialogClickListener(this, editText,
                isAddress, title, previousValue));
        builder.setNegativeButton(context.getString(R.string.cancel), CancelClickListener.INSTANCE);

        // The buttons are styled after show() because AlertDialog.getButton returns null until the
        // dialog has been created and shown.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setBackgroundColor(Color.TRANSPARENT);
        // getColor with a Theme argument exists from API 23 (M); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            negative.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            //noinspection deprecation
            negative.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }

        Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positive.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            //noinspection deprecation
            positive.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Sends both values together, so the field that was not edited is sent as the caller passes
     * it. MRNO, MobileNumber and Address are added only when a logged-in MRNO exists; otherwise an
     * empty map is posted.
     */
    public void callUpdatePatientProfileAPI(final String address, final String mobileNumber) {
        if (Connectivity.isConnected(context)) {
            HashMap<String, String> params = new HashMap<>();
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                params.put("MobileNumber", mobileNumber);
                params.put("Address", address);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(context);

            volleyClient.sendPostRequestWithMap(context, "/api/Mob_UpdatePatientProfile", params, new Response.Listener<String>
                    () {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        Utils.showApiResponse("/api/Mob_UpdatePatientProfile", response);
                        try {
                            JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(response);
                            // A reply without "status" shows no toast and falls through to closing
                            // the progress dialog.
                            if (jsonObject != null && jsonObject.has("status")) {
                                Boolean isStatus = (Boolean) jsonObject.get("status");
                                // Success needs both a true status and a statusMessage. A true
                                // status without a message goes to the else branch, where
                                // getString throws JSONException, which is logged.
                                if (isStatus && jsonObject.has("statusMessage")) {
                                    StaticData.showToast(context, jsonObject.getString("statusMessage"));
                                    StaticData.isProgressCancel();
                                    // loadPatientProfile opens its own progress dialog, and the
                                    // return skips the close below. Without the return, that close
                                    // would dismiss the reload's dialog while its request is still
                                    // running.
                                    loadPatientProfile();
                                    return;
                                } else {
                                    // A false status shows the server's statusMessage; if that key
                                    // is missing, getString throws and the catch below only logs
                                    // it.
                                    StaticData.showToast(context, jsonObject.getString("statusMessage"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSONException", e);
                        }

                    } else {
                        StaticData.showToast(context, getResources().getString(R.string.something_went_wrong));
                    }
                    // Reached on every path except the success return above, so the dialog opened
                    // before the request is always closed.
                    StaticData.isProgressCancel();
                }
            }, new MultiScreenCallback(this));
        } else {
            StaticData.showToast(context, getResources().getString(R.string.internetnotavailable));
        }
    }
}
