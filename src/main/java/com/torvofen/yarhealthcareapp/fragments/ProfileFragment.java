/*
 * Shows the logged-in patient's profile and lets them edit their address or mobile number.
 * onCreateView binds the views and sets context, and onResume then calls loadProfile, which posts
 * the stored MRNO to the server and fills those views, patientProfile and qrBitmap from the reply.
 * Taps are handled in onClick, which expands or collapses the address and active-problem panels,
 * enlarges the QR code, opens the wallet, or opens showEditDialog. That dialog's save button is
 * handled by ConfirmDialogClickListener, while callUpdatePatientProfileAPI posts a changed address
 * and number and reloads the profile on success. Views must be bound before any load callback
 * arrives, because the callbacks write straight into those fields.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.PatientProfileModel;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.WalletActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.zxing.EncodeHintType;

import java.util.HashMap;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import com.torvofen.yarhealthcareapp.utils.DismissClickListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.ProfileDetailsErrorCallback;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys declared for callers; nothing in this class reads them.
     */
    public static final String IS_FOR_PATIENT_PROFILE = "isforpatientprofile";
    public static final String IS_FROM_MEDICATION_REFILL_DIALOG = "isFromMedicationRefillDialog";
    /**
     * Last profile parsed by loadProfile; it is replaced on every successful load and is null
     * until the first one.
     */
    public PatientProfileModel patientProfile;
    /**
     * QR image of the MRNO, kept so onClick can pass the same bitmap to the enlarge view; it is
     * null until a load returns a non-empty MRNO.
     */
    public Bitmap qrBitmap;
    public ImageView qrCodeImage;
    public static final String logTag=ProfileFragment.class.getName();
    public RelativeLayout addressExpandLayout, activeProblemExpandLayout;
    /**
     * Set from getActivity() in onCreateView and used by every request, toast and dialog
     * afterwards, so those methods need onCreateView to have run first.
     */
    public Context context;
    public TextView patientNameText;
    public TextView addressText,activeProblemText;
    public TextView addressExpandText, mrnoText,activeProblemExpandText;
    public TextView nationalityText;
    public TextView mobileNumberText, idNumberText;
    public TextView clinicalWarningText;
    public TextView allergyText,vipText,walletAmountText;
    public ImageView addressFieldIcon, activeProblemFieldIcon, addressEditIcon, mobileEditIcon;

    /**
     * Stores both strings in the arguments Bundle under the keys "param1" and "param2".
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is present only when the fragment was built through newInstance or given
        // arguments another way.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applies the forced app language before inflating, so the layout's strings resolve in
        // that locale.
        StaticData.setForceFullyLanguage(getActivity());
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        context = getActivity();
        mrnoText = view.findViewById(R.id.tv_mrno);
        nationalityText = view.findViewById(R.id.tv_nationality);
        patientNameText = view.findViewById(R.id.tv_patient_name);
        mobileNumberText = view.findViewById(R.id.tv_mobile_no);
        vipText = view.findViewById(R.id.tv_is_vip);
        walletAmountText = view.findViewById(R.id.tvWalletAmount);

        addressExpandLayout = view.findViewById(R.id.rl_address_expandCollapse);
        addressText = view.findViewById(R.id.tv_address);
        addressExpandText=view.findViewById(R.id.tv_address_expand);
        addressFieldIcon=view.findViewById(R.id.iv_address_field);
        addressFieldIcon.setOnClickListener(this);

        // The location label gets this fragment as its listener, but onClick has no case for its
        // id, so a tap falls to the default branch.
        TextView textView=(TextView)view.findViewById(R.id.tv_shared_my_location);
        textView.setOnClickListener(this);
        LinearLayout llWalletView=(LinearLayout)view.findViewById(R.id.llWalletView);
        llWalletView.setOnClickListener(this);

        activeProblemExpandLayout = view.findViewById(R.id.rl_active_problem_expand_collapse);
        activeProblemText = view.findViewById(R.id.tv_active_problem);
        activeProblemExpandText = view.findViewById(R.id.tv_active_problem_expand);
        activeProblemFieldIcon = view.findViewById(R.id.iv_active_problem_field);
        activeProblemFieldIcon.setOnClickListener(this);

        addressEditIcon = view.findViewById(R.id.iv_address_edit);
        addressEditIcon.setOnClickListener(this);
        mobileEditIcon = view.findViewById(R.id.iv_mobile_no_edit);
        mobileEditIcon.setOnClickListener(this);
        String language = MyPreferences.getInstance().getStringValue("Applied_language");
        // For Arabic the two edit icons are mirrored horizontally (scaleX -1) to suit
        // right-to-left layout. Any other value resets them to normal, which also undoes an
        // earlier mirror when the view is recreated.
        if (language.equalsIgnoreCase("ar")) {
            addressEditIcon.setScaleX(-1);
            mobileEditIcon.setScaleX(-1);
        } else {
            addressEditIcon.setScaleX(1);
            mobileEditIcon.setScaleX(1);
        }
        idNumberText = view.findViewById(R.id.tv_id_number);
        clinicalWarningText = view.findViewById(R.id.tv_clinical_warning);
        allergyText = view.findViewById(R.id.tv_allergy);
        qrCodeImage = view.findViewById(R.id.imagqrcode);
        qrCodeImage.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
    }

    /*
     * API Methods for Profile Screen
     * */

    public void callUpdatePatientProfileAPI(String address, String mobileNo) {

        if (Connectivity.isConnected(context)) {
            HashMap<String, String> params = new HashMap<>();
            // The three fields go into the map only when login data with a non-empty MRNO exists.
            // Otherwise an empty map is posted.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                params.put("MobileNumber", mobileNo);
                params.put("Address", address);
            }
            // The progress dialog shown here has to be cancelled on every path the response
            // listener can take.
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(context);
            volleyClient.sendPostRequestWithMap(context, "/api/Mob_UpdatePatientProfile", params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String data = (String) response;
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(data);
                            // status is read with a boolean cast, so a reply whose status is not a
                            // JSON boolean throws ClassCastException, which the JSONException
                            // catch does not handle.
                            if (jsonObject != null && jsonObject.has("status")) {
                                boolean status = (boolean) jsonObject.get("status");
                                // On success the progress is cancelled before the reload so that
                                // loadProfile can open its own. The early return skips the second
                                // cancel below.
                                if (status) {
                                    String msg = jsonObject.optString("statusMessage");
                                    if (!TextUtils.isEmpty(msg)) {
                                        StaticData.showToast(context, msg);
                                    }
                                    StaticData.isProgressCancel();
                                    // isAdded guards the reload because the reply can arrive after
                                    // the fragment has left its activity, when loadProfile's
                                    // getResources call would throw.
                                    if (isAdded()) {
                                        loadProfile();
                                    }
                                    return;
                                } else {
                                    // getString throws JSONException if statusMessage is missing,
                                    // and the catch then only logs it. A reply without "status"
                                    // shows no message at all.
                                    StaticData.showToast(context, jsonObject.getString("statusMessage"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(logTag, "JSONException", e);
                        }
                    } else {
                        StaticData.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                    }
                    // Reached after a failed status, a parse error or an empty reply, so the
                    // spinner is always cleared on those paths.
                    StaticData.isProgressCancel();

                }
            }, new MultiCallback(this));
        } else {
            StaticData.showToast(context, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Fetches the user details for the stored MRNO and copies each field into the bound views.
     * Network errors go to ProfileDetailsErrorCallback.
     */
    public final void loadProfile() {
        if (Connectivity.isConnected(context)) {
            HashMap<String, String> params = new HashMap<>();
            // Same guard as the update call: without a stored MRNO an empty map is posted.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
            String url = "/api/Mob_GetUserDetails";
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(context);
            volleyClient.sendPostRequestWithMap(context, url, params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String data = (String) response;
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(data);
                        // A null result means the reply could not be turned into a profile, and
                        // that case shows the generic error toast.
                        patientProfile = ResponseParser.getInstance().getPatientProfileDetails(jsonObject);
                        if (patientProfile != null) {
                            // Only the exact value "1", ignoring case, shows the VIP badge.
                            // INVISIBLE rather than GONE keeps its space in the layout, so nearby
                            // views don't shift.
                            if(patientProfile.getIsVip().equalsIgnoreCase("1")){
                                vipText.setVisibility(View.VISIBLE);
                            }else{
                                vipText.setVisibility(View.INVISIBLE);
                            }
                            String mrno = patientProfile.getMrno();
                            if (mrno != null && !TextUtils.isEmpty(mrno)) {
                                // Encodes the MRNO as a 1000 x 1000 pixel QR bitmap with a
                                // one-module quiet zone. An empty MRNO leaves the previous bitmap
                                // and image in place.
                                qrBitmap = QRCode.from(mrno).withHint(EncodeHintType.MARGIN, 1).
                                        withSize(1000, 1000).bitmap();
                                qrCodeImage.setImageBitmap(qrBitmap);
                            }
                            patientNameText.setText(patientProfile.getFullName());
                            mrnoText.setText(patientProfile.getMrno());
                            addressText.setText(patientProfile.getAddress());
                            addressExpandText.setText(patientProfile.getAddress());
                            nationalityText.setText(patientProfile.getNationality());
                            mobileNumberText.setText(patientProfile.getMobileNumber());
                            idNumberText.setText(patientProfile.getIdNumber());
                            clinicalWarningText.setText(patientProfile.getClinicalWarning());
                            allergyText.setText(patientProfile.getAllergy());
                            walletAmountText.setText(patientProfile.getWalletAmount());
                            // Active problem text is only overwritten when present, so a null
                            // value keeps what a previous load displayed.
                            if (patientProfile.getActiveProblem() != null) {
                                activeProblemText.setText(patientProfile.getActiveProblem());
                                activeProblemExpandText.setText(patientProfile.getActiveProblem());
                            }

                        } else {
                            StaticData.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                        }
                    } else {
                        StaticData.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();

                }
            }, new ProfileDetailsErrorCallback(this));
        } else {
            StaticData.showToast(context, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Builds an alert dialog with one EditText preloaded with value, with the cursor at the end.
     * isMultipleLine picks a 3 to 5 line text box for the address or a digits-only single line for
     * the mobile number.
     */
    public final void showEditDialog(final String fieldName, boolean isMultipleLine, final String value) {
        LinearLayout layout = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setText(value);
        input.setSelection(input.getText().length());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These margins are raw pixels, not dp, so the padding looks smaller on dense screens.
        lp.setMargins(32, 16, 32, 16);
        input.setLayoutParams(lp);
        // Dots are replaced with spaces as the user types
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // replace below fires afterTextChanged again. Removing the watcher first stops it
                // from calling itself, and it is added back afterwards. Example: typing "Flat 4.2"
                // becomes "Flat 4 2".
                input.removeTextChangedListener(this);
                s.replace(0, s.length(), s.toString().replaceAll("\\.", " "));
                input.addTextChangedListener(this);
            }
        });
        if (isMultipleLine) {
            input.setSingleLine(false);
            input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            input.setLines(3);
            input.setMaxLines(5);
            input.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            input.setVerticalScrollBarEnabled(true);
            input.setMovementMethod(ScrollingMovementMethod.getInstance());
            input.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        } else {
            input.setSingleLine(true);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The key listener accepts only the ten digits, so the signed and decimal flags on the
            // line above don't let "-" or "." through from the keyboard.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        layout.addView(input);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(fieldName);
        builder.setView(layout);
        // With the dialog not cancelable, back or an outside tap can't close it. Only Save or
        // Cancel can.
        builder.setCancelable(false);

        // Set up the buttons for save
        builder.setPositiveButton(context.getString(R.string.save), new ConfirmDialogClickListener(this, input, isMultipleLine, fieldName, value));

        builder.setNegativeButton(context.getString(R.string.cancel), new DismissClickListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons can only be fetched after show(), because AlertDialog creates them while it
        // is being shown, and getButton returns null before that.
        Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.TRANSPARENT);
        // From API 23 getColor takes a theme argument. Passing null resolves the color without a
        // theme. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            buttonNegative.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            buttonNegative.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
        Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            buttonPositive.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            buttonPositive.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Each id here is registered with this listener
        // in onCreateView.
        switch (view.getId()) {
            case R.id.imagqrcode:
                // qrBitmap is null if no load has yet returned an MRNO.
                StaticData.setBarCodeEnlarge(getActivity(),qrBitmap);
                break;
            case R.id.iv_address_field:
                // Whether the expanded text is visible decides the direction: hidden means expand,
                // showing the full text and turning the arrow 180 degrees, while visible means
                // collapse back to the short line.
                if (addressExpandText.getVisibility() != View.VISIBLE) {
                    addressText.setVisibility(View.GONE);
                    addressExpandText.setVisibility(View.VISIBLE);
                    Utils.expandByViewHeight(addressExpandLayout);
                    addressFieldIcon.setRotation(180);
                } else {
                    // The collapse animation starts before the visibility swap, while the expanded
                    // text still sets the layout height. The expand branch swaps first, so the
                    // taller content can be measured.
                    Utils.collapseByViewHeight(addressExpandLayout);
                    addressText.setVisibility(View.VISIBLE);
                    addressExpandText.setVisibility(View.GONE);
                    addressFieldIcon.setRotation(0);
                }
                break;
            case R.id.iv_active_problem_field:
                if (activeProblemExpandText.getVisibility() != View.VISIBLE) {
                    activeProblemText.setVisibility(View.GONE);
                    activeProblemExpandText.setVisibility(View.VISIBLE);
                    Utils.expandByViewHeight(activeProblemExpandLayout);
                    activeProblemFieldIcon.setRotation(180);
                } else {
                    Utils.collapseByViewHeight(activeProblemExpandLayout);
                    activeProblemText.setVisibility(View.VISIBLE);
                    activeProblemExpandText.setVisibility(View.GONE);
                    activeProblemFieldIcon.setRotation(0);
                }
                break;
            case R.id.iv_address_edit:
                // The dialog is seeded with the text currently shown, not patientProfile, so an
                // edit starts from whatever was last displayed.
                showEditDialog(getResources().getString(R.string.address), true, addressText.getText().toString());
                break;

            case R.id.iv_mobile_no_edit:
                // The mobile field opens in single-line, digits-only mode.
                showEditDialog(getResources().getString(R.string.mobile_number), false, mobileNumberText.getText().toString());
                break;
            case R.id.llWalletView:
                // The wallet screen opens on top, and returning from it triggers onResume, which
                // reloads the profile and its wallet amount.
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            default:
                break;
        }
    }
}
