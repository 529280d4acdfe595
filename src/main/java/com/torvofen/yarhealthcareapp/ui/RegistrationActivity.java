/*
 * Guest-user registration screen that collects an ID type and number, names, gender, birth date,
 * nationality, address, phone and emergency contact, region and location, then hands the entered
 * data to OTPActivity. onCreate wires the views and fires country and region list requests;
 * nationalities load lazily into arrNationality, either on the first Saudi ID selection or on the
 * first tap on the nationality field. State is shared through fields: the ID spinner sets idType,
 * the address spinner sets addressSelecType, and dialog fragments report back through
 * onDialogItemSelect and onAddressSelect. On submit, onClick runs an ordered validation chain and
 * only a fully valid form builds the parameter map and starts the OTP screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.NationalityPatientAppointmentSelectFragment;
import com.torvofen.yarhealthcareapp.fragments.NewMemberAddressFragment;
import com.torvofen.yarhealthcareapp.interfaces.AddressSelectionListener;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.model.guestuser.AddressModel;
import com.torvofen.yarhealthcareapp.model.guestuser.NationalityModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateSetListener;
import unnamed.ErrorMessageHelper;
import unnamed.GenderCheckListener;
import unnamed.TermsClickListener;
import unnamed.CallbackDispatcher;
import unnamed.RegionListResponseListener;
import unnamed.RegistrationRegionErrorListener;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.PathUtils;
import unnamed.ResponseCallback3;
import unnamed.EventDispatcher;

/**
 * Acts as its own click listener, nationality dialog listener and address dialog listener, so the
 * fragments it opens pass this activity in and report back through onDialogItemSelect,
 * onAddressSelect and onAddressDismiss.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, DialogSelectItemListner, AddressSelectionListener {

    public RadioGroup radioGroupGenderSelect;
    public EditText etFirstName, etNewMemRegiFamilyName, etTelephoneNumberRegister, etEmergencyName, etEmergencyPhone;
    public TextView txtNationality;
    public FieldValidation fieldValidation;
    /**
     * All three start empty. gender must be non-empty for submit to pass, birthDate is sent as
     * DOB, and imageURI is passed to the OTP screen as-is.
     */
    public String gender = "", birthDate = "", imageURI = "";
    public TextView txtSelectDOB;
    /**
     * Stays null until a nationality response has been parsed. A null list is what makes a
     * nationality tap or a Saudi ID selection start a fresh request instead of using cached data.
     */
    public List<NationalityModel> arrNationality;
    public Spinner spinnerSaudiOrIqamaID;
    public EditText edtGuestID;
    /**
     * 0 means no ID type chosen, 1 Saudi ID and 2 Iqama. It drives the ID hint, the SAUDI
     * preselect, the required first digit of the ID and the NationalIdType value sent.
     */
    public int idType = 0;
    public CheckBox checkboxTerms;
    /**
     * Key of the boolean extra that tells OTPActivity this flow is a guest registration.
     */
    public static final String IS_FOR_GUEST_USER = "isforguestuser";
    public String logTag = RegistrationActivity.class.getName();
    /**
     * Index into arrNationality of the last dialog pick; it defaults to 0 when nothing has been
     * picked yet.
     */
    public int selectnationalityPos;
    public Spinner addressType;
    public ImageView ivId;
    public TextView tvNewMemberFullAddress;
    public AddressModel addressModel;
    public AppCompatTextView termsConditionHighlight;
    public List countryArraylist;
    public List countryNameList;
    /**
     * Spinner position plus one: 1 for home, 2 for business. It starts at 1 to match the spinner's
     * first item.
     */
    public int addressSelecType = 1;
    /**
     * Both hospitalId and regionId must be set before submit passes; they are sent as HospitalID
     * and RegionId.
     */
    public String hospitalId;
    public Integer regionId;
    public Spinner spinnerRegion;
    public Spinner spinnerRegionLocation;
    public List arrayListRegion;
    public List arrayListLocation;
    public List addressList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after this call.
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);

        radioGroupGenderSelect = findViewById(R.id.radioGroupGender);
        etFirstName = findViewById(R.id.edtGuestFirstName);
        etNewMemRegiFamilyName = findViewById(R.id.edtNewMemRegiFamilyName);
        etTelephoneNumberRegister = findViewById(R.id.edtGuestMobileNumber);
        txtSelectDOB = findViewById(R.id.txtSelectDOB);
        txtNationality = findViewById(R.id.txtNationality);
        Button btnSubmit = findViewById(R.id.btnRegisterGuestUserSubmit);
        txtSelectDOB.setOnClickListener(this);
        txtNationality.setOnClickListener(this);
        fieldValidation = new FieldValidation();
        btnSubmit.setOnClickListener(this);
        spinnerSaudiOrIqamaID = findViewById(R.id.spinnerSaudiOrIqamaID);
        edtGuestID = findViewById(R.id.edtNewMemberSaudiOrIqama);
        addressType = findViewById(R.id.spinnerNewMemberAddressSelection);
        tvNewMemberFullAddress = findViewById(R.id.tvNewMemberFullAddress);
        ivId = findViewById(R.id.ivNewMemberRegistrationID);
        etEmergencyName = findViewById(R.id.edtNewMemberEmergencyFirstName);
        etEmergencyPhone = findViewById(R.id.edtNewMemberEmergencyPhone);
        // etMiddleName is declared lower down, next to capitalizeFirst. Java allows a method to
        // use a field declared later in the class.
        etMiddleName = findViewById(R.id.edtNewMemberMiddleName);
        checkboxTerms = findViewById(R.id.checkboxTermsCondition);
        termsConditionHighlight = findViewById(R.id.txtTermsCondition);
        // Starts unchecked on every creation of the screen.
        checkboxTerms.setChecked(false);
        spinnerRegion = findViewById(R.id.spinnerRegion);
        spinnerRegionLocation = findViewById(R.id.spinnerRegionLocation);

        //keylistener numbers
        etTelephoneNumberRegister.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etEmergencyPhone.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        //keyboard
        StaticData.setEnglishKeyboard(this, etFirstName);
        StaticData.setEnglishKeyboard(this, etNewMemRegiFamilyName);
        StaticData.setEnglishKeyboard(this, etTelephoneNumberRegister);
        StaticData.setEnglishKeyboard(this, edtGuestID);

        ivId.setOnClickListener(this);
        tvNewMemberFullAddress.setOnClickListener(this);
        addressModel = new AddressModel();
        setupAddressSpinner();

        // The link movement method is what lets spans inside this text react to taps.
        termsConditionHighlight.setMovementMethod(LinkMovementMethod.getInstance());

        String termsConditionText = getResources().getString(R.string.terms_condition_register);
        String TextConditionPrefix = getResources().getString(R.string.By_Continuing_register);
        // The span covers only the last termsConditionText.length() characters. For example, a
        // 13-character prefix, one space and a 5-character terms text give length 19, so only
        // characters 14 to 19 are clickable.
        SpannableStringBuilder SpanText = new SpannableStringBuilder(PathUtils.concat(TextConditionPrefix, " "));
        SpanText.append(termsConditionText); // clickable terms and conditions part
        SpanText.setSpan(new TermsClickListener(this), SpanText.length() - termsConditionText.length(), SpanText.length(), 0);
        termsConditionHighlight.setText(SpanText, TextView.BufferType.SPANNABLE);

        // Items come from a string array. Position 0 is the placeholder, 1 is Saudi ID and 2 is
        // Iqama, matching the branches below.
        ArrayList<String> idsTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.RegisterationIDsArray)));
        spinnerSaudiOrIqamaID.setAdapter(StaticData.getSpinnerAdepter(this, idsTypes));
        spinnerSaudiOrIqamaID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View
                    view, int i, long l) {
                // Selecting the placeholder only greys the shown text. It does not reset idType or
                // hide the ID field.
                if (i == 0) {
                    ((TextView) spinnerSaudiOrIqamaID.getSelectedView()).setTextColor(getResources().getColor(R.color.bodytextgray));
                } else if (i == 1) {
                    idType = 1;
                    edtGuestID.setHint(getResources().getString(R.string.enter_saudi_Id));
                    showIdInput(RegistrationActivity.this);
                    // With no list yet, loadNationalities is called. Because idType is already 1,
                    // its response preselects SAUDI rather than opening the picker.
                    if (arrNationality == null)
                        loadNationalities();  //Api to get nationality and preselect SAUDI.
                    else if (idType == 1) {
                        // Linear, case-insensitive scan where the first match wins. If no entry is
                        // named SAUDI, the nationality text stays as it was.
                        for (int s = 0; s < arrNationality.size(); s++) {
                            if (arrNationality.get(s).getNationality().equalsIgnoreCase("SAUDI")) {
                                txtNationality.setText(arrNationality.get(s).getNationality());
                                break;
                            }
                        }
                    }

                } else if (i == 2) {
                    idType = 2;
                    edtGuestID.setHint(getResources().getString(R.string.enter_iqama_id_hint));
                    // Switching to Iqama clears any preselected nationality, so the user has to
                    // pick one from the dialog.
                    txtNationality.setText("");
                    txtNationality.setHint(getResources().getString(R.string.nationality_lable));
                    if (arrNationality != null) {
                        // Clears the selected flag on the last picked entry. With no pick yet,
                        // selectnationalityPos is 0, so entry 0 is the one cleared.
                        final NationalityModel nationalityModel = arrNationality.get(selectnationalityPos);
                        nationalityModel.setSelected(false);
                    }
                    showIdInput(RegistrationActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //gender selection
        radioGroupGenderSelect.setOnCheckedChangeListener(new GenderCheckListener(this));

        // Country list request: ListType COUNTRY with ListId "1", with a progress dialog shown.
        // The success and error callbacks are objects built around this activity.
        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ListType", "COUNTRY");
                jsonObject.put("ListId", "1");
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
            new VolleyClient(RegistrationActivity.this).sendPostRequestWithJsonPara(RegistrationActivity.this, "/api/DropDown/Mod_Get_CountryList", jsonObject, new ResponseCallback3(RegistrationActivity.this), new CallbackDispatcher(this));
        } else {
            ErrorMessageHelper.showMessage(this,R.string.internetnotavailable,this);
        }

        //load Region
        if (Connectivity.isConnected(RegistrationActivity.this)) {
            // Region list request. It runs independently of the country request, so the two
            // responses can arrive in either order, and no progress dialog is shown for this one.
            new VolleyClient(RegistrationActivity.this).sendGetRequest(RegistrationActivity.this, "/api/Location/Mob_GetRegion", new RegionListResponseListener(this), new RegistrationRegionErrorListener(this));
        } else {
            ErrorMessageHelper.showMessage(this,R.string.internetnotavailable,this);
        }
    }

    /**
     * load location according to region
     */
    public static void loadLocationsByRegion(RegistrationActivity activity, String regionId) {
        if (Connectivity.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegionId", regionId);
            } catch (JSONException e) {
                Log.e(activity.logTag, "JSONException", e);
            }
            new VolleyClient(activity).sendPostRequestWithJsonPara(activity, "/api/Location/Mob_GetLocationByRegion", jsonObject, new EventDispatcher(activity), new ResponseCallback2(activity));
        } else {
            ErrorMessageHelper.showMessage(activity,R.string.internetnotavailable,activity);
        }

    }


    /**
     * Enables, focuses and shows the ID field; both real ID-type branches call it after setting
     * their hint.
     */
    public static void showIdInput(RegistrationActivity activity) {
        activity.edtGuestID.setEnabled(true);
        activity.edtGuestID.setFocusableInTouchMode(true);
        activity.edtGuestID.requestFocus();
        activity.edtGuestID.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case handles one clickable view registered in onCreate. Clicks from any other view
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.txtNationality:
                // open nationality dialog
                if (arrNationality == null)
                    loadNationalities();
                else
                    try {
                        // With a Saudi ID the picker never opens, so the nationality stays as the
                        // SAUDI preselect.
                        if (idType != 1) {
                            NationalityPatientAppointmentSelectFragment selectAppointSemester = new NationalityPatientAppointmentSelectFragment(0, arrNationality);
                            selectAppointSemester.show(getSupportFragmentManager(), "NationalityPatientAppointmentSelectFragment");
                        }
                    } catch (Exception e) {
                        Log.d(logTag, "error", e);
                    }
                break;

            case R.id.txtSelectDOB:
                //Select Date of birth
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(this), mYear, mMonth, mDay);
                // The maximum is set to the current time, so future birth dates cannot be picked;
                // the chosen date goes to DateSetListener.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;

            case R.id.tvNewMemberFullAddress:
                try {
                    // The dialog gets the current addressModel and addressList and reports back to
                    // this activity. Its tag is the localised home or business label, and an
                    // addressSelecType other than 1 or 2 shows nothing.
                    DialogFragment fullAddress = new NewMemberAddressFragment(addressModel, addressList, this);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (addressSelecType == 1)
                        fullAddress.show(fragmentTransaction, getResources().getString(R.string.home_address));
                    else if (addressSelecType == 2)
                        fullAddress.show(fragmentTransaction, getResources().getString(R.string.business_address));
                } catch (Resources.NotFoundException e) {
                    Log.d(logTag, "error", e);
                }
                break;

            case R.id.btnRegisterGuestUserSubmit:
                // Checks run in a fixed order: ID, first, middle and family names, gender, DOB,
                // nationality, address, phone, emergency name and phone, hospital, then region.
                // The first failing check shows its message and ends the chain; isValid becomes
                // true only if every check passes.
                boolean isValid = false;

                // An empty ID gets a message that depends on idType, so with no type chosen the
                // user is asked to pick one.
                if (fieldValidation.isEditTextNull(edtGuestID)) {
                    if (idType == 1)
                        ErrorMessageHelper.showMessage(this, R.string.enter_valid_sauid_id, this);
                    else if (idType == 2)
                        ErrorMessageHelper.showMessage(this, R.string.enter_valid_iqama_id, this);
                    else
                        ErrorMessageHelper.showMessage(this, R.string.please_select_id_type, this);
                } else if (fieldValidation.checkMinChar(edtGuestID, 10)) {
                    StaticData.showToast(this, getResources().getString(R.string.id_number) + " " + getResources().getString(R.string.must_be_atleast) + " " + "10" + " " + getResources().getString(R.string.characters_long));
                } else if (!fieldValidation.isEditTextNull(edtGuestID) && idType == 1 && !(edtGuestID.getText().toString().trim().substring(0, 1).equalsIgnoreCase("1"))) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_valid_sauid_id, this);
                } else if (!fieldValidation.isEditTextNull(edtGuestID) && idType == 2 && !(edtGuestID.getText().toString().trim().substring(0, 1).equalsIgnoreCase("2"))) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_valid_iqama_id, this);
                } else if (fieldValidation.isEditTextNull(etFirstName)) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_first_name, this);
                } else if (fieldValidation.checkMinChar(etFirstName, 2)) {
                    // capitalizeFirst lowercases everything after the first letter, so the joined
                    // label pieces read as one sentence-case message.
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.first_name) + " " + getResources().getString(R.string.must_be_atleast) + " " + "2" + " " + getResources().getString(R.string.characters_long)));
                } else if (fieldValidation.isEditTextNull(etMiddleName)) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_middle_name, this);
                } else if (fieldValidation.checkMinChar(etMiddleName, 2)) {
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.middle_name) + " " + getResources().getString(R.string.must_be_atleast) + " " + "2" + " " + getResources().getString(R.string.characters_long)));
                } else if (fieldValidation.isEditTextNull(etNewMemRegiFamilyName)) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_family_name, this);
                } else if (fieldValidation.checkMinChar(etNewMemRegiFamilyName, 2)) {
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.family_name) + " " + getResources().getString(R.string.must_be_atleast) + " " + "2" + " " + getResources().getString(R.string.characters_long)));
                } else if (TextUtils.isEmpty(gender)) {
                    ErrorMessageHelper.showMessage(this, R.string.select_gender, this);
                } else if (TextUtils.isEmpty(txtSelectDOB.getText().toString())) {
                    ErrorMessageHelper.showMessage(this, R.string.select_birthdate, this);
                } else if (TextUtils.isEmpty(txtNationality.getText().toString())) {
                    ErrorMessageHelper.showMessage(this, R.string.select_nationality, this);
                } else if (TextUtils.isEmpty(tvNewMemberFullAddress.getText().toString())) {
                    ErrorMessageHelper.showMessage(this, R.string.please_enter_address, this);
                } else if (fieldValidation.isEditTextNull(etTelephoneNumberRegister)) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_phone_number, this);
                } else if (fieldValidation.checkMinChar(etTelephoneNumberRegister, 8)) {
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.phone_number) + " " + getResources().getString(R.string.must_be_atleast) + " " + "8" + " " + getResources().getString(R.string.characters_long)));
                } else if (fieldValidation.isEditTextNull(etEmergencyName)) {
                    ErrorMessageHelper.showMessage(this, R.string.enter_emergency_name, this);
                } else if (fieldValidation.checkMinChar(etEmergencyName, 2)) {
                    // The emergency name message reuses the first_name label.
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.first_name) + " " + getResources().getString(R.string.must_be_atleast) + " " + "2" + " " + getResources().getString(R.string.characters_long)));
                } else if (fieldValidation.isEditTextNull(etEmergencyPhone)) {
                    ErrorMessageHelper.showMessage(this, R.string.please_enter_emergency_phone, this);
                } else if (fieldValidation.checkMinChar(etEmergencyPhone, 8)) {
                    StaticData.showToast(this, capitalizeFirst(getResources().getString(R.string.phone_number) + " " + getResources().getString(R.string.must_be_atleast) + " " + "8" + " " + getResources().getString(R.string.characters_long)));
                } else if (TextUtils.isEmpty(hospitalId)) {
                    ErrorMessageHelper.showMessage(this, R.string.select_location_region, this);
                } else if (TextUtils.isEmpty("" + regionId)) {
                    ErrorMessageHelper.showMessage(this, R.string.select_location, this);
                } else {
                    isValid = true;
                }

                if (isValid) {
                    // Plain string map of every registration field; nothing is sent to the server
                    // from this screen.
                    HashMap<String, String> mapParams = new HashMap<>();
                    try {
                        // NationalIdType is added only for idType 1 or 2.
                        if (idType == 1) {
                            mapParams.put("NationalIdType", "SAUDI ID");
                        } else if (idType == 2) {
                            mapParams.put("NationalIdType", "IQAMA");
                        }
                        mapParams.put("NationalId", edtGuestID.getText().toString());
                        mapParams.put("FirstName", etFirstName.getText().toString());
                        mapParams.put("MiddleName", etMiddleName.getText().toString());
                        mapParams.put("FamilyName", etNewMemRegiFamilyName.getText().toString());
                        mapParams.put("Gender", gender);
                        mapParams.put("DOB", birthDate);
                        mapParams.put("Nationality", txtNationality.getText().toString());
                        // Any addressSelecType other than 1 is sent as BUSINESS.
                        if (addressSelecType == 1)
                            mapParams.put("AddressType", "HOME");
                        else
                            mapParams.put("AddressType", "BUSINESS");
                        // Values come from the model set by onAddressSelect, or from the empty
                        // AddressModel created in onCreate if no address was chosen.
                        mapParams.put("Address1", addressModel.getAddressLine1());
                        mapParams.put("Address2", addressModel.getAddressLine2());
                        mapParams.put("Address3", addressModel.getAddressLine3());
                        mapParams.put("Country", addressModel.getCountry());
                        mapParams.put("State", addressModel.getState());
                        mapParams.put("City", addressModel.getCity());
                        mapParams.put("ZipCode", addressModel.getZipCode());
                        mapParams.put("MobileNumber", etTelephoneNumberRegister.getText().toString());
                        mapParams.put("EmergencyContactName", etEmergencyName.getText().toString());
                        mapParams.put("EmergencyContactNo", etEmergencyPhone.getText().toString());
                        mapParams.put("HospitalID", hospitalId);
                        mapParams.put("RegionId", regionId + "");
                    } catch (Exception e) {
                        Log.d(logTag, "JSONException", e);
                    }

                    // An empty bundle is passed under firebaseParams.
                    Bundle firebaseBundle = new Bundle();
                    Intent otpIntent = new Intent(RegistrationActivity.this, OTPActivity.class);
                    otpIntent.putExtra(IS_FOR_GUEST_USER, true);
                    otpIntent.putExtra("mobilenumber", etTelephoneNumberRegister.getText().toString());
                    otpIntent.putExtra("imageURI", imageURI);
                    // HashMap is Serializable, so the whole parameter map travels as a single
                    // extra for the OTP screen to use.
                    otpIntent.putExtra("guestUserParam", mapParams);
                    otpIntent.putExtra("firebaseParams", firebaseBundle);
                    startActivity(otpIntent);
                }

                break;
        }
    }
    public EditText etMiddleName;

    /**
     * Capitalize the first character and lowercase the rest
     *
     * @param input input string
     */
    public final String capitalizeFirst(String input) {
        String result = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
        return result;
    }

    /**
     * Load nationality
     */
    public final void loadNationalities() {
        // Shows a progress dialog before the request. The finally block below cancels it on the
        // success path whether or not parsing worked; errors go to ResponseDispatcher.
        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            new VolleyClient(RegistrationActivity.this).sendGetRequest(RegistrationActivity.this, "/api/DropDown/Mob_Get_Nationality", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // An empty body only shows a toast and leaves arrNationality as it was.
                        if (TextUtils.isEmpty(response)) {
                            StaticData.showToast(RegistrationActivity.this, getResources().getString(R.string.something_went_wrong));
                        } else {

                            JSONArray resultArray = ResponseParser.getInstance().ParseDataArray(response);
                            // preselect SAUDI for a Saudi ID, otherwise let the user pick a nationality
                            arrNationality = ResponseParser.getInstance().getNationalityList(resultArray);
                            // idType is read when the response arrives, not when the request was
                            // sent, so a type change made while waiting decides the outcome.
                            if (idType == 1) {
                                for (int s = 0; s < arrNationality.size(); s++) {
                                    if (arrNationality.get(s).getNationality().equalsIgnoreCase("SAUDI")) {
                                        txtNationality.setText(arrNationality.get(s).getNationality());
                                        break;
                                    }
                                }
                            } else {
                                try {
                                    // The picker receives the full list, and the user's choice
                                    // comes back through onDialogItemSelect.
                                    NationalityPatientAppointmentSelectFragment selectNationality = new NationalityPatientAppointmentSelectFragment(0, arrNationality);
                                    selectNationality.show(getSupportFragmentManager(), "NationalityPatientAppointmentSelectFragment");
                                } catch (Exception e) {
                                    Log.d(logTag, "error", e);
                                }
                            }

                        }
                    } catch (Resources.NotFoundException e) {
                        Log.d(logTag, "error", e);
                    } finally {
                        StaticData.isProgressCancel();

                    }
                }
            }, new ResponseDispatcher(RegistrationActivity.this));
        } else {
            ErrorMessageHelper.showMessage(this,R.string.internetnotavailable,this);
        }
    }

    /**
     * address selection spinner
     */
    public final void setupAddressSpinner() {
        // The order matters: position 0 must be home and position 1 business, because the listener
        // stores position plus one.
        String[] timeItem = new String[]{getResources().getString(R.string.home_address), getResources().getString(R.string.business_address)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, timeItem);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressType.setAdapter(adapter);
        addressType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 becomes 1 (home) and position 1 becomes 2 (business).
                addressSelecType = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    @Override
    public void onDialogItemSelect(String selectPos) {
        // selectPos is a list index sent as a string, and an empty value is ignored. For example,
        // "3" shows arrNationality.get(3) and stores 3 in selectnationalityPos; a non-numeric
        // value would make parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(selectPos)) {
            int itemPos = Integer.parseInt(selectPos);
            String itemValue = String.valueOf(arrNationality.get(itemPos).getNationality());
            selectnationalityPos = itemPos;
            txtNationality.setText(itemValue);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Handles request code 101. Empty results (a cancelled request) and a denial both show
            // the camera and file permission toast.
            case 101:
                try {
                    if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        StaticData.showToast(this, getResources().getString(R.string.camera_file_permission));
                    }
                } catch (Resources.NotFoundException e) {
                    Log.d(logTag, "error", e);
                }
                break;
        }
    }

    @Override
    public void onAddressSelect(AddressModel addressModel) {
        this.addressModel = addressModel;
        StringBuilder address = new StringBuilder();
        address.append(this.addressModel.getAddressLine1());
        if (!TextUtils.isEmpty(this.addressModel.getAddressLine2()))
            address.append(", ").append(this.addressModel.getAddressLine2());
        if (!TextUtils.isEmpty(this.addressModel.getAddressLine3()))
            address.append(", ").append(this.addressModel.getAddressLine3());

        address.append("\n").append(this.addressModel.getCity());
        address.append(", ").append(this.addressModel.getState());
        address.append(", ").append(this.addressModel.getCountry());
        if (!TextUtils.isEmpty(this.addressModel.getZipCode()))
            address.append(", ").append(this.addressModel.getZipCode());
        tvNewMemberFullAddress.setText(address);
    }

    @Override
    public void onAddressDismiss() {
        // If the dialog closes with no first address line, setting a fresh adapter moves the
        // spinner back to its first item, Home.
        if (addressModel != null && TextUtils.isEmpty(addressModel.getAddressLine1())) {
            setupAddressSpinner();
        }
    }
}
