/*
 * Lets the logged-in user find another patient by MRN, Saudi ID or Iqama ID, pick one under
 * eighteen from the returned list, choose a relationship, and then go to OTP verification before
 * the link is saved. Three text watchers keep only one ID field filled and record enteredId and
 * idType. The submit button validates the entry, posts the lookup and relation-list requests, and
 * switches the same screen into list mode; from then on its label sends clicks down the linking
 * branch. Picking a relation stores the relation type and MRN in preferences, and the
 * otpVerifiedLinkPatient broadcast makes the receiver read them back and post the insert request.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.PatientLinkListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientReleationListListener;
import com.torvofen.yarhealthcareapp.interfaces.RecyclerItemClickListener;
import com.torvofen.yarhealthcareapp.model.PatientLinkListModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LinkPatientResponseListener;
import unnamed.LinkPatientInsertResponseListener;
import unnamed.RelationListResponseListener;
import unnamed.PatientRelationListResponseListener;
import unnamed.UnableErrorDialogCallback;
import unnamed.DialogErrorListener;
import unnamed.ActivityErrorCallback;
import unnamed.EventDispatcher;

/**
 * Responsible for Link patient Page Activity
 */
public class LinkPatientPageActivity extends AppCompatActivity implements OnItemClickListner, PatientReleationListListener {
    /**
     * Used as the Log.d tag when building a JSON body fails, including from the static
     * loadRelationList through the activity instance it is given.
     */
    public String logTag = LinkPatientPageActivity.class.getName();
    /**
     * Raw list, but the row-click handler casts each item to PatientLinkListModel by position, so
     * it must hold only those models and its indices must match the adapter positions.
     */
    public List patientList = new ArrayList();
    public List pendingList = new ArrayList();
    /**
     * Passed to the adapter together with patientList in setupRecyclerView; nothing in this class
     * adds to it.
     */
    public List displayList = new ArrayList();
    public RecyclerView patientListView;
    public EditText mrnEditText, saudiIdEditText, iqamaEditText;
    public ImageView titleImage;
    public MaterialButton submitButton;
    public FieldValidation fieldValidator = new FieldValidation();
    public DSFHViewModel viewModel;
    public PatientLinkListAdepter patientLinkAdapter;
    public static final int DEFAULT_INDEX = 0;
    public boolean patientSelected;//For checking if user has selected any patient from list
    public int selectedPosition;//For handling color of selected patient
    /**
     * Starts as whatever ID was last typed and is replaced by the chosen patient's MRN on a valid
     * row click. It is sent as "ID" in the lookup, as "mrnno" to the OTP page, and saved as
     * getRELATION_MRNO on each relation pick.
     */
    public String enteredId;//For making request on the OTP page to verify
    public String idType;//ID type sent with the patient link list request
    public TextView backText, orTextFirst, orTextSecond, emptyText;
    public LinearLayout headingLayout;
    public String mobileNumber;//For making request on the OTP page to verify
    public int selectedAge;//For showing age of selected patient
    /**
     * Compared with the picked relation in onItemClickPatientReleation. Nothing in this class
     * assigns them, and TextUtils.isEmpty treats null the same as an empty string.
     */
    public String fatherRelation;
    public String motherRelation;

    /**
     * An empty string means no relation is chosen. It is reset on every accepted row click, so
     * changing the patient needs a fresh relation pick before the OTP step.
     */
    public String selectedRelation = "";
    /**
     * Set to true just before the insert request is sent. While it is true, further
     * otpVerifiedLinkPatient broadcasts are ignored, so repeated broadcasts cannot post the same
     * link twice.
     */
    public boolean requestInProgress = false;

    /**
     * This is on created method of Activity life cycle
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        StaticData.setForceFullyLanguage(LinkPatientPageActivity.this);
        setContentView(R.layout.activity_link_patient_page_actiity);
        viewModel = ViewModelProviders.of(LinkPatientPageActivity.this).get(DSFHViewModel.class);
        mrnEditText = findViewById(R.id.editEnterMRN);
        orTextFirst = findViewById(R.id.ORtxtfirst);
        saudiIdEditText = findViewById(R.id.editEnterSaudiId);
        orTextSecond = findViewById(R.id.ORtxtsecond);
        iqamaEditText = findViewById(R.id.editEnterIqamaId);
        submitButton = findViewById(R.id.btnLPSubmit);
        patientListView = findViewById(R.id.rvPatientlinkList);
        titleImage = findViewById(R.id.imgPatientsTitle);
        backText = findViewById(R.id.txtBack);
        headingLayout = findViewById(R.id.headingLayout);
        emptyText = findViewById(R.id.tvLinkpatientEmpty);
        // Grey text marks the button as inactive until one of the ID watchers turns it white.
        submitButton.setTextColor(getResources().getColor(R.color.color_gray));
        // Registered here and unregistered only in onDestroy, so the receiver still works while
        // OTPActivity is on top of this screen and this activity is stopped.
        LocalBroadcastManager.getInstance(LinkPatientPageActivity.this).registerReceiver(otpVerifiedReceiver,
                new IntentFilter("otpVerifiedLinkPatient"));

        // Starting state is entry mode: ID fields shown, list and heading hidden. A valid submit
        // swaps these.
        titleImage.setVisibility(View.VISIBLE);
        patientListView.setVisibility(View.GONE);
        headingLayout.setVisibility(View.GONE);
        iqamaEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing here clears the other two fields so only one ID is ever sent. Those
                // setText calls fire the other watchers, which write an empty ID and their own
                // type. The assignments at the end of this method run afterwards and win.
                if (s.length() != 0) {
                    saudiIdEditText.setText("");
                    mrnEditText.setText("");
                }


                // Length rules: 0 or 1 characters leave the button as it was, 2 to 10 enable it,
                // and 11 or more disable it with a toast. For example, typing an 11th digit
                // disables it, and deleting back to 10 enables it again.
                if (s.length() > 1) {
                    if (s.length() > 10) {

                        if (MyPreferences.getInstance().getStringValue("Applied_language").contains("ar")) {
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_maximum));
                            submitButton.setEnabled(false);

                        } else {
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_maximum));
                            submitButton.setEnabled(false);
                        }

                    } else {

                        // The label check keeps this watcher from re-enabling the button once the
                        // screen has switched to list mode and the label reads link patient.
                        if (submitButton.getText().toString().equals(getString(R.string.submit))) {
                            submitButton.setEnabled(true);
                            submitButton.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }

                // Runs after the clears above, so enteredId and idType end up describing this
                // field.
                enteredId = s.toString();
                idType = "IQAMA";
            }
        });

        saudiIdEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rules as the Iqama watcher, with the roles of the fields swapped; the last
                // assignments mark the ID as SAUDI.
                if (s.length() != 0) {
                    iqamaEditText.setText("");
                    mrnEditText.setText("");
                }


                // Lengths 2 to 10 enable the button only while it still reads submit. Lengths
                // above 10 disable it with the maximum-length toast.
                if (s.length() > 1) {
                    if (s.length() > 10) {

                        if (MyPreferences.getInstance().getStringValue("Applied_language").contains("ar")) {
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_maximum));
                            submitButton.setEnabled(false);

                        } else {
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_maximum));
                            submitButton.setEnabled(false);
                        }

                    } else {

                        if (submitButton.getText().toString().equals(getString(R.string.submit))) {
                            submitButton.setEnabled(true);
                            submitButton.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }
                enteredId = s.toString();
                idType = "SAUDI";
            }
        });
        //Handling text change for enabling and disabling Submit button
        mrnEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty MRN enables the button, whatever its length and whatever the
                // button currently reads.
                if (s.length() != 0) {
                    saudiIdEditText.setText("");
                    iqamaEditText.setText("");
                    submitButton.setEnabled(true);
                }
                //Getting the ID user entered to verify it with OTP
                enteredId = s.toString();
                idType = "MRNO";
                // Unlike the ID watchers this puts no limit on length. The MRN is checked only
                // on submit, by the three-character rule.
                submitButton.setTextColor(getResources().getColor(R.color.white));


            }
        });
        //Handling button click
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the MRN field is compared with the logged-in user's MRN, which stops a user
                // from linking their own record. A Saudi or Iqama ID is not checked against the
                // user here.
                if (MyPreferences.getInstance().getUserloginData().getMrno().equals(mrnEditText.getText().toString())) {

                    if (MyPreferences.getInstance().getStringValue("Applied_language").contains("ar")) {
                        StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_same));

                    } else {
                        StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_id_same));
                    }


                } else {


                    /* Checking if button text is submit then it is Link Patient button */
                    if (submitButton.getText().toString().equals(getString(R.string.submit))) {
                        boolean validationCheck = true;

                        // Checks run in order and only the first failure shows its toast: all
                        // fields empty, then an MRN that checkMinChar reports against 3, then an
                        // invalid or wrong-length Saudi ID, then the same for Iqama.
                        if (fieldValidator.isEditTextNull(mrnEditText) && fieldValidator.isEditTextNull(saudiIdEditText) &&
                                fieldValidator.isEditTextNull(iqamaEditText)) {
                            validationCheck = false;
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.enteremptymrnumber));
                        } else if (!fieldValidator.isEditTextNull(mrnEditText) && fieldValidator.checkMinChar(mrnEditText, 3)) {
                            validationCheck = false;
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.mrn_maxLength));
                        } else if (!fieldValidator.isEditTextNull(saudiIdEditText) && (!fieldValidator.checkValidSaudiID(saudiIdEditText) ||
                                !fieldValidator.checkSaudiIDChar(saudiIdEditText, 10))) {
                            validationCheck = false;
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.saudi_id_length));
                        } else if (!fieldValidator.isEditTextNull(iqamaEditText) && (!fieldValidator.checkValidIqamaID(iqamaEditText) ||
                                !fieldValidator.checkIqamaIDChar(iqamaEditText, 10))) {
                            validationCheck = false;
                            StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.iqama_id_length));
                        }

                        if (validationCheck) {

                            if (iqamaEditText.length() < 0) {
                                iqamaEditText.getText().toString();
                            } else if (saudiIdEditText.length() < 0) {
                                saudiIdEditText.getText().toString();
                            } else {
                                mrnEditText.getText().toString();
                            }
                        }

                        // On success the keyboard is hidden and the screen moves to list mode at
                        // once, without waiting for either response.
                        if (validationCheck) {
                            //Hiding the keyboard from the focused view
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            View focusedView = getCurrentFocus();
                            // Falls back to a new View when nothing has focus, so getWindowToken
                            // is never called on null.
                            inputMethodManager.hideSoftInputFromWindow((focusedView == null ? new View(LinkPatientPageActivity.this)
                                    : focusedView).getWindowToken(), 0);
                            // Both requests go out back to back, and their results come back
                            // through the response listeners. Only the patient lookup shows a
                            // progress dialog.
                            getPatientRelationList();
                            fetchPatientList();
                            //Link patient button
                            backText.setVisibility(View.VISIBLE);
                            titleImage.setVisibility(View.VISIBLE);
                            mrnEditText.setVisibility(View.GONE);
                            orTextFirst.setVisibility(View.GONE);
                            saudiIdEditText.setVisibility(View.GONE);
                            orTextSecond.setVisibility(View.GONE);
                            iqamaEditText.setVisibility(View.GONE);
                            // Changing the label is what sends the next click to the linking
                            // branch. The button stays disabled until a relation pick enables it.
                            submitButton.setText(getResources().getString(R.string.item_txt_link_patient));
                            patientListView.setVisibility(View.VISIBLE);
                            headingLayout.setVisibility(View.VISIBLE);
                            submitButton.setEnabled(false);
                            submitButton.setTextColor(getResources().getColor(R.color.color_gray));
                        }

                    } else {

                        // A patient row must have been accepted and a relation picked. The row
                        // click clears selectedRelation, so a new patient needs a new pick.
                        if (selectedRelation.equals("")) {

                            StaticData.showToast(LinkPatientPageActivity.this, getString(R.string.please_select_relationship_first));

                        } else {
                            //Go to OTP Page with SwitchPatientOTP string
                            Intent otpActivityIntent = new Intent(LinkPatientPageActivity.this, OTPActivity.class);
                            otpActivityIntent.putExtra("SwitchPatientOTP", "LinkPatient");
                            otpActivityIntent.putExtra("mrnno", enteredId);
                            otpActivityIntent.putExtra("mobilenumber", mobileNumber);
                            otpActivityIntent.putExtra("NATIONALITY_ID_LOGIN", true);
                            startActivity(otpActivityIntent);
                        }
                    }
                }
            }
        });
        //Hadling Click of Back Text
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen from either mode. The receiver is then unregistered in
                // onDestroy.
                finish();
            }
        });
        //On clicking the records of recyclerview
        patientListView.addOnItemTouchListener(new RecyclerItemClickListener(LinkPatientPageActivity.this, patientListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // patientSelected and selectedPosition are updated before the age check.
                // enteredId, mobileNumber and the relation list change only for an accepted row.
                patientSelected = true;
                selectedPosition = position;//To handle view color
                selectedAge = ((PatientLinkListModel) patientList.get(position)).getAge();
                // Strictly under 18 is accepted: age 17 loads relations, while age 18 shows a
                // toast that includes the age and changes nothing else.
                if (selectedAge < 18) {//Show patient below eighteen
                    enteredId = ((PatientLinkListModel) patientList.get(position)).getMrno();
                    mobileNumber = ((PatientLinkListModel) patientList.get(position)).getMobile();

                    // Only the exact string "Female" maps to 0; any other value, including a
                    // different case, maps to 1.
                    if (((PatientLinkListModel) patientList.get(position)).getGender().equals("Female")) {
                        selectedGender = 0;
                        loadRelationList(LinkPatientPageActivity.this, selectedGender);
                    } else {
                        selectedGender = 1;
                        loadRelationList(LinkPatientPageActivity.this, selectedGender);
                    }
                    selectedRelation = "";


                } else {
                    StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.txt_below_eighteen_linkpatient) + " "
                            + selectedAge + ". " + getResources().getString(R.string.txt_below_eighteen_linkpatient_msg));
                }


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


    }


    /**
     * 0 for a female patient and 1 otherwise, as passed to loadRelationList for the relation
     * drop-down.
     */
    public int selectedGender;


    /**
     * Handles the OTP-verified broadcast by posting the relation link built from values saved in
     * onItemClickPatientReleation.
     */
    public BroadcastReceiver otpVerifiedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
           if (!requestInProgress) {
               // Both values were written to preferences on the last relation pick, so the most
               // recent pick is what gets linked.
               String mrno = MyPreferences.getInstance().getStringValue("getRELATION_MRNO");
               int relation = MyPreferences.getInstance().getIntValue("App_getRelationTypeId");
               JSONObject jsonObjectPatient = null;
               // When offline, nothing is sent and requestInProgress stays false, so a later
               // broadcast can still try again.
               if (Connectivity.isConnected(LinkPatientPageActivity.this)) {
                   requestInProgress = true;
                   try {
                       jsonObjectPatient = new JSONObject();
                       // Without login data the body stays an empty object, but the request is
                       // still sent.
                       if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                           jsonObjectPatient.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                           jsonObjectPatient.put("RELATION_MRNO", mrno);
                           jsonObjectPatient.put("RELATION_TYPE", relation);
                           // Guardian, valid, audit and emergency-contact fields are always sent
                           // as these fixed values.
                           jsonObjectPatient.put("ISGUARDIAN", 0);
                           jsonObjectPatient.put("ISVALID", 1);
                           jsonObjectPatient.put("GEN_AUDIT_ID", 0);
                           jsonObjectPatient.put("ISEMERGENCY_CONTACT", 0);

                       }

                   } catch (JSONException e) {
                       Log.d(logTag, "error", e);
                   }

                   StaticData.isProgressShow(LinkPatientPageActivity.this, getResources().getString(R.string.pleasewait));
                   VolleyClient volleyClient = new VolleyClient(LinkPatientPageActivity.this);
                   // The response goes to LinkPatientInsertResponseListener, and errors to the
                   // EventDispatcher, each given this activity.
                   volleyClient.sendPostRequestWithJsonPara(LinkPatientPageActivity.this, "/api/Patient/Mob_InsertPatientRelationLink", jsonObjectPatient,
                           new LinkPatientInsertResponseListener(LinkPatientPageActivity.this), new EventDispatcher(LinkPatientPageActivity.this));
               }

           }
        }
    };


    /**
     * Posts the lookup using the ID and type recorded by the watchers, for example ID "1234567890"
     * with Type "SAUDI". Nothing is sent when offline, and no message is shown.
     */
    private void fetchPatientList() {
        JSONObject jsonObjectPatient = null;
        if (Connectivity.isConnected(LinkPatientPageActivity.this)) {
            try {
                jsonObjectPatient = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObjectPatient.put("ID", enteredId);
                    jsonObjectPatient.put("Type", idType);
                    jsonObjectPatient.put("LoggedMRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }

            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            StaticData.isProgressShow(LinkPatientPageActivity.this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(LinkPatientPageActivity.this);
            volleyClient.sendPostRequestWithJsonPara(LinkPatientPageActivity.this, "/api/Patient/Mob_GetPatientLinkList", jsonObjectPatient, new LinkPatientResponseListener(LinkPatientPageActivity.this),
                    UnableErrorDialogCallback.INSTANCE);
        }
    }

    /**
     * Fetches the relations already on file for this account. It shows no progress dialog, unlike
     * the other requests.
     */
    private void getPatientRelationList() {
        JSONObject jsonObjectPatient = null;
        if (Connectivity.isConnected(LinkPatientPageActivity.this)) {

            try {
                jsonObjectPatient = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    // Uses the stored parentMRN when it is non-empty, and otherwise the logged-in
                    // user's MRN. With no parentMRN saved, the user's own MRN is sent.
                    jsonObjectPatient.put("MRNO", MyPreferences.getInstance().getStringValue("parentMRN").equalsIgnoreCase("") ? MyPreferences.getInstance().getUserloginData().getMrno() : MyPreferences.getInstance().getStringValue("parentMRN"));
                }

            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            VolleyClient volleyClient = new VolleyClient(LinkPatientPageActivity.this);
            volleyClient.sendPostRequestWithJsonPara(LinkPatientPageActivity.this, "/api/Patient/Mob_GetPatientRelationList", jsonObjectPatient,
                    new PatientRelationListResponseListener(LinkPatientPageActivity.this), DialogErrorListener.FIRST);
        }

    }


    /**
     * Method for loading relation list api call
     * parameter RelationId, 0 for female and 1 for other patients
     */
    public static void loadRelationList(LinkPatientPageActivity loadingdata, int RelationId) {

        // Static and given the activity, so it can run from the row-click listener. RelationId is
        // selectedGender: 0 for female, 1 otherwise.
        JSONObject jsonObjectPatient = null;
        if (Connectivity.isConnected(loadingdata)) {
            try {
                jsonObjectPatient = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObjectPatient.put("RelationId", RelationId);
                }

            } catch (JSONException e) {
                Log.d(loadingdata.logTag, "error", e);
            }
            // Shows the wait dialog before posting. Results go to RelationListResponseListener,
            // and errors to the link-patient error callback.
            StaticData.isProgressShow(loadingdata, loadingdata.getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(loadingdata);
            volleyClient.sendPostRequestWithJsonPara(loadingdata, "/api/DropDown/Mob_Get_RelationList", jsonObjectPatient, new RelationListResponseListener(loadingdata), ActivityErrorCallback.LINK_PATIENT_CALLBACK);
        }
    }

    /**
     * Sets up the RecyclerView with the patient link list adapter.
     *
     * @param setpatientlist
     * @param hideLayout
     */
    public static void setupRecyclerView(LinkPatientPageActivity setpatientlist, boolean hideLayout) {
        // Builds a new adapter on every call from the activity's current lists and flags.
        // selectedPosition and hideLayout are passed by value, so a later change shows only after
        // this runs again.
        setpatientlist.patientLinkAdapter = new PatientLinkListAdepter(setpatientlist, setpatientlist.patientList, setpatientlist.displayList, hideLayout, setpatientlist.selectedPosition, setpatientlist);
        // The activity itself is the last adapter argument and also the caller's target, so the
        // adapter can reach this class's listener methods.
        setpatientlist.patientListView.setHasFixedSize(true);
        LinearLayoutManager customAppointLinearLayoutManager = new LinearLayoutManager(setpatientlist);
        setpatientlist.patientListView.setLayoutManager(customAppointLinearLayoutManager);
        setpatientlist.patientListView.setAdapter(setpatientlist.patientLinkAdapter);
    }

    public static void hideKeyboardFrom(Context context, View view) {
    }


    @Override
    public void OnItemClick(int position) {

    }


    @Override
    public void onDestroy() {
        //Unregistering receiver
        LocalBroadcastManager.getInstance(LinkPatientPageActivity.this).unregisterReceiver(otpVerifiedReceiver);

        super.onDestroy();
    }

    @Override
    public void onItemClickPatientReleation(int id, String relation, String relationCode, int whichClick) {

        // Saved here rather than kept in fields, because the OTP-verified receiver reads them from
        // preferences. Each pick overwrites the previous one.
        MyPreferences.getInstance().setIntValue("App_getRelationTypeId", id);
        MyPreferences.getInstance().setStringValue("getRELATION_MRNO", enteredId);
        selectedRelation = relation;
        // A pick equal to a non-empty fatherRelation or motherRelation disables the button, greys
        // its text and shows the matching error. Any other pick enables the button.
        if (TextUtils.isEmpty(motherRelation) && TextUtils.isEmpty(fatherRelation)) {//If both is empty
            submitButton.setEnabled(true);
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else if (TextUtils.isEmpty(motherRelation)) {

            if (!TextUtils.isEmpty(fatherRelation) && relation.equals(fatherRelation)) {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(R.color.color_gray));
                StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_father_releation));
                return;
            } else if (TextUtils.isEmpty(motherRelation) && relation.equals(motherRelation)) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(R.color.white));
            }

        } else if (TextUtils.isEmpty(fatherRelation)) {

            if (!TextUtils.isEmpty(motherRelation) && relation.equals(motherRelation)) {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(R.color.color_gray));

                StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_mother_releation));
            } else {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(R.color.white));
            }
        } else {


            // Both relations set. With father "Father" and mother "Mother", picking "Mother"
            // disables the button with the mother error, and picking anything else enables it.
            if (!TextUtils.isEmpty(motherRelation) && relation.equals(motherRelation)) {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(R.color.color_gray));
                StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_mother_releation));
            } else {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(R.color.white));
            }
            // Runs after the mother check above, so a father match disables the button even
            // though it was just enabled.
            if (!TextUtils.isEmpty(fatherRelation) && relation.equals(fatherRelation)) {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(R.color.color_gray));
                StaticData.showToast(LinkPatientPageActivity.this, getResources().getString(R.string.error_father_releation));
            }
        }
    }

    /**
     * This and the following lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
