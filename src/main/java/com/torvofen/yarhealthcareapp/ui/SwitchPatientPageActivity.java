/*
 * Lets the signed-in user pick a linked patient from a server-fetched relation list and switch to
 * that patient after OTP verification. onCreate wires the views and registers a local receiver for
 * "otpVerified". It then calls loadRelationList, which fills relationList and rebuilds the adapter
 * through refreshAdapter. Tapping a row copies that relation's MRN, mobile, age and name into
 * fields and preferences, and sets whether submit is enabled. In link mode, submit opens
 * OTPActivity with the chosen MRN and mobile. When the "otpVerified" broadcast arrives, the
 * receiver posts the login MRN and relationMrn to the logout-switch endpoint. The preference keys
 * "parentMRN" and "relationMRN" are shared across these steps, and the receiver must be
 * unregistered in onDestroy.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.SwitchPatientLinkListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientReleationListListener;
import com.torvofen.yarhealthcareapp.interfaces.RecyclerItemClickListener;
import com.torvofen.yarhealthcareapp.model.SwitchtLinkListModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCallbacks;
import unnamed.LogoutSwitchErrorListener;
import unnamed.RelationListErrorListener;
import unnamed.SwitchPatientResponseListener;

/**
 * Of the three listener interfaces, only View.OnClickListener and the relation callback do work
 * here; row taps arrive through a RecyclerView touch listener set in onCreate.
 */
public class SwitchPatientPageActivity extends AppCompatActivity implements OnItemClickListner, PatientReleationListListener, View.OnClickListener {
    public EditText mrnInput, saudiIdInput, iqamaIdInput;
    public MaterialButton submitButton;
    public RecyclerView linkListView;
    public SwitchPatientLinkListAdepter linkListAdapter;
    public ImageView titleImage;
    public String logTag = SwitchPatientPageActivity.class.getName();
    /**
     * The list object is created once and never reassigned. Each load clears and refills it in
     * place, and refreshAdapter hands this same instance to every new adapter.
     */
    public List<SwitchtLinkListModel> relationList = new ArrayList<>();
    public FieldValidation fieldValidation = new FieldValidation();
    public TextView backButton, emptyView, orTextFirst, orTextSecond;
    public FirebaseAnalytics analytics;
    /**
     * These are set from the tapped row and stay null until a row is tapped. onClick reads them to
     * build the OTP intent, and the receiver reads relationMrn for the switch request.
     */
    public String relationMrn, relationMobile, relationRefreshToken;
    public String selectedRelationName;
    public int selectedAge;
    public boolean initialized = false;
    /**
     * hasSelection and selectedIndex are passed into each adapter that refreshAdapter builds, so a
     * reload keeps the highlighted row.
     */
    public boolean hasSelection;
    public int selectedIndex;
    public final static int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_patient_page);
        // The key is written only when absent, so an existing value survives a new visit; the row
        // tap later overwrites it with "first".
        if(MyPreferences.getInstance().getStringValue("switchpatientfirst") == null){
            MyPreferences.getInstance().setStringValue("switchpatientfirst","firstvisit");
        }
        analytics = FirebaseAnalytics.getInstance(this);
        mrnInput = (EditText) findViewById(R.id.editEnterMRN);
        orTextFirst = (TextView) findViewById(R.id.ORtxtfirst);
        saudiIdInput = (EditText) findViewById(R.id.editEnterSaudiId);
        orTextSecond = (TextView) findViewById(R.id.ORtxtsecond);
        iqamaIdInput = (EditText) findViewById(R.id.editEnterIqamaId);
        submitButton = (MaterialButton) findViewById(R.id.btnLPSubmit);
        submitButton.setOnClickListener(this);
        linkListView = findViewById(R.id.rvPatientlinkList);
        titleImage = findViewById(R.id.imgPatientsTitle);
        backButton = findViewById(R.id.txtBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        emptyView = findViewById(R.id.tvSwitchpatientEmpty);
        emptyView.setVisibility(View.GONE);
        // Submit starts disabled and greyed out; only the row-tap handler turns it on.
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.color_gray));

        // Registration here is paired with unregistration in onDestroy, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(SwitchPatientPageActivity.this).registerReceiver(
                otpVerifiedReceiver,new IntentFilter("otpVerified"));

        // The list is fetched on every creation, but only when there is a network connection;
        // offline, the list stays empty.
        loadRelationList();
        // Any exception from the token request is swallowed, so screen setup continues regardless.
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(AppCallbacks.completeListenerInstance);
        }catch (Exception e){

        }
        titleImage.setVisibility(View.VISIBLE);
        DSFHViewModel addWordViewModel = ViewModelProviders.of(SwitchPatientPageActivity.this).get(DSFHViewModel.class);
        // Taps are resolved by position against relationList, so the position must index the list
        // the adapter currently shows.
        linkListView.addOnItemTouchListener(new RecyclerItemClickListener(SwitchPatientPageActivity.this,
                linkListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyPreferences.getInstance().setStringValue("switchpatientfirst","first");
                // The selected relation's data is held in fields for later use by onClick and the
                // OTP receiver, and the MRN is also stored under "relationMRN".
                relationMrn = relationList.get(position).getRelatioN_MRNO();
                relationMobile = relationList.get(position).getMobile();
                MyPreferences.getInstance().setStringValue("relationMRN", relationMrn);
                relationRefreshToken = relationList.get(position).getRefresH_TOKEN();
                selectedAge = relationList.get(position).getAge();
                selectedRelationName = relationList.get(position).getRelatioN_NAME();
                hasSelection = true;
                selectedIndex = position;
                linkListAdapter.showSelection(position);
                // When no parent MRN is stored and the row is the logged-in user, submit is
                // enabled. When a parent MRN is stored and the row is the logged-in user, it is
                // disabled. Any other row enables it. Example: parentMRN "", login MRN "AB1", row
                // MRN "ab1" matches ignoring case, so submit is enabled.
                if(MyPreferences.getInstance().getStringValue("parentMRN").equals("") && relationList.get(position).getRelatioN_MRNO()
                        .equalsIgnoreCase(MyPreferences.getInstance().getUserloginData().getMrno())){
                    if(position == 0){
                        submitButton.setEnabled(true);
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        submitButton.setEnabled(true);
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }else if(!MyPreferences.getInstance().getStringValue("parentMRN").equals("")
                && relationList.get(position).getRelatioN_MRNO().equalsIgnoreCase(MyPreferences.getInstance().getUserloginData().getMrno())){
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(getResources().getColor(R.color.color_gray));
                }else{
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                }
            }
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }
    /**
     * Fired by the "otpVerified" local broadcast; if the device is offline when it arrives,
     * nothing is sent.
     */
    public BroadcastReceiver otpVerifiedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Connectivity.isConnected(SwitchPatientPageActivity.this)) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // Both keys are added only when login data carries a non-empty MRN; otherwise
                    // an empty JSON object is posted.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        jsonObject.put("RELATION_MRNO", relationMrn);
                    }
                } catch (JSONException e) {
                    Log.d(logTag, "error", e);
                }
                // A progress dialog is shown before the request; handling of the reply is left to
                // the response and error listeners passed below.
                StaticData.isProgressShow(SwitchPatientPageActivity.this, getResources().getString(R.string.pleasewait));
                VolleyClient client = new VolleyClient(SwitchPatientPageActivity.this);
                client.sendPostRequestWithJsonPara(SwitchPatientPageActivity.this, "/api/Mob_LogOutSwitch",
                        jsonObject, new SwitchPatientResponseListener(SwitchPatientPageActivity.this), LogoutSwitchErrorListener.INSTANCE);
            }
        }
    };
    /**
     * Posts the account MRN to the relation-list endpoint and, on success, refills relationList,
     * marks the current user's row and rebuilds the adapter.
     */
    public final void loadRelationList() {
        if (Connectivity.isConnected(SwitchPatientPageActivity.this)) { //check internet connectivity
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    // A stored parent MRN takes priority over the login MRN. Example: parentMRN ""
                    // and login MRN "100" sends "100"; parentMRN "200" sends "200".
                    jsonObject.put("MRNO", MyPreferences.getInstance().getStringValue("parentMRN").equalsIgnoreCase("") ? MyPreferences.getInstance().getUserloginData().getMrno(): MyPreferences.getInstance().getStringValue("parentMRN"));
                }
            }catch(JSONException e){
                Log.d(logTag,"error",e);
            }
            StaticData.isProgressShow(SwitchPatientPageActivity.this,getResources().getString(R.string.pleasewait));
            VolleyClient client = new VolleyClient(SwitchPatientPageActivity.this);
            client.sendPostRequestWithJsonPara(SwitchPatientPageActivity.this, "/api/Patient/Mob_GetPatientRelationList", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {

                    JSONObject jsonObject = (JSONObject) response;
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        jsonObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                        try {
                            // parseBoolean yields true only for "true" in any case, so any other
                            // status value, such as "1", takes the failure branch.
                            if (Boolean.parseBoolean(jsonObject.getString("status"))) {
                                // Clearing before addAll keeps repeated loads, such as the one
                                // after Submit, from duplicating rows.
                                relationList.clear();
                                List<SwitchtLinkListModel>  relationList1 = ResponseParser.getInstance()
                                        .getSwitchPatientLinkList(jsonObject.get("mobPatientRelationList").toString());
                                relationList.addAll(relationList1);
                                // The first row whose MRN equals the login MRN, ignoring case, is
                                // marked selected and the loop stops. If no row matches, nothing
                                // is marked.
                                for (int i = 0; i < relationList.size(); i++) {
                                    if (!MyPreferences.getInstance().getStringValue("parentMRN").equalsIgnoreCase("") && relationList.get(i).getRelatioN_MRNO().equalsIgnoreCase(
                                            MyPreferences.getInstance().getUserloginData().getMrno())) {
                                        relationList.get(i).setSelected(true);
                                        break;
                                    }else if (relationList.get(i).getRelatioN_MRNO().equalsIgnoreCase(
                                            MyPreferences.getInstance().getUserloginData().getMrno())) {
                                        relationList.get(i).setSelected(true);
                                        break;
                                    }
                                }
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // On a false status the list is hidden in favour of the empty
                                // view, and the server's statusMsg is toasted when present.
                                emptyView.setVisibility(View.VISIBLE);
                                linkListView.setVisibility(View.GONE);
                                if (jsonObject.has("statusMsg")) {
                                    StaticData.showToast(SwitchPatientPageActivity.this,  jsonObject.getString("statusMsg"));
                                }else{
                                    StaticData.showToast(SwitchPatientPageActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            // The adapter is rebuilt on both the success and false-status paths.
                            StaticData.isProgressCancel();
                            refreshAdapter(SwitchPatientPageActivity.this);
                        } catch (Exception e) {
                            Log.d(logTag, "error", e);
                            StaticData.showToast(SwitchPatientPageActivity.this, getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();//remove progress bar from window
                    }
                    StaticData.isProgressCancel(); //remove progress bar from window

                }

            }, RelationListErrorListener.INSTANCE);
        }
    }
    /**
     * Static and taking the activity explicitly. Each call builds a fresh adapter and layout
     * manager over the same relationList, carrying the current hasSelection and selectedIndex.
     */
    public static void refreshAdapter(SwitchPatientPageActivity activity) {
        activity.linkListAdapter = new SwitchPatientLinkListAdepter(activity, activity.relationList, activity.hasSelection, activity.selectedIndex, activity);
        activity.linkListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        activity.linkListView.setLayoutManager(mLayoutManager);
        activity.linkListView.setAdapter(activity.linkListAdapter);
        activity.linkListAdapter.notifyDataSetChanged();
    }
    /**
     * Left empty; row selection is handled by the touch listener and onItemClickPatientReleation.
     */
    @Override
    public void OnItemClick(int pos) {

    }
    @Override
    public void onClick(View view) {
        // The submit button runs in two modes, chosen by its label. "Submit" validates the MRN
        // field, reloads the list and switches the screen to list view. Any other label is link
        // mode.
        switch (view.getId()) {
            case R.id.btnLPSubmit:
                if (submitButton.getText().toString().equals("Submit")) {
                    boolean isValid = true;
                    // An empty MRN field blocks the whole entry step, and a toast explains why.
                    if (fieldValidation.isEditTextNull(mrnInput)) {
                        isValid = false;
                        StaticData.showToast(SwitchPatientPageActivity.this,getResources().getString(R.string.enteremptymrnumber));
                    }

                    if (isValid) {
                        String currentNationalityId="";
                        if(iqamaIdInput.length()<0){
                            currentNationalityId = iqamaIdInput.getText().toString();
                        }else if(saudiIdInput.length()<0){
                            currentNationalityId = saudiIdInput.getText().toString();
                        }else{
                           mrnInput.getText().toString();
                        }
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        // hideSoftInputFromWindow needs a window token, so a throwaway View stands
                        // in when nothing has focus.
                        View focusedView = getCurrentFocus();
                        if (focusedView == null) {
                            focusedView = new View(SwitchPatientPageActivity.this);
                        }
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        loadRelationList();
                        backButton.setVisibility(View.VISIBLE);
                        titleImage.setVisibility(View.VISIBLE);
                        // After entry, the input fields and "or" separators are hidden and the
                        // button is relabelled, so the next press takes the link-mode branch.
                        mrnInput.setVisibility(View.GONE);
                        orTextFirst.setVisibility(View.GONE);
                        saudiIdInput.setVisibility(View.GONE);
                        orTextSecond.setVisibility(View.GONE);
                        iqamaIdInput.setVisibility(View.GONE);
                        submitButton.setText(getResources().getString(R.string.item_txt_link_patient));
                        linkListView.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (selectedAge > 18 && selectedRelationName.equals("Self") && relationMrn.equals(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        if (selectedRelationName.equals("Self") && relationMrn.equals(MyPreferences.getInstance().getUserloginData().getMrno())) {
                            StaticData.showToast(SwitchPatientPageActivity.this, getResources().getString(R.string.error_id_same));
                        } else {

                            StaticData.showToast(SwitchPatientPageActivity.this,
                                    getResources().getString(R.string.txt_below_eighteen)
                                    + " " + selectedAge + ". " + getResources().getString(R.string.txt_below_eighteen_msg));
                        }
                    } else {
                        // Opens the OTP screen for the selected relation; a successful
                        // verification comes back through the "otpVerified" broadcast handled by
                        // otpVerifiedReceiver.
                        Intent intent = new Intent(SwitchPatientPageActivity.this, OTPActivity.class);
                        intent.putExtra("SwitchPatientOTP", "SwitchPatient");
                        intent.putExtra("mrnno", relationMrn);
                        intent.putExtra("mobilenumber", relationMobile);
                        intent.putExtra("NATIONALITY_ID_LOGIN", true);
                        startActivity(intent);
                        // "relationMRN" is stored again so it matches the relation just sent for
                        // verification.
                        MyPreferences.getInstance().setStringValue("relationMRN", relationMrn);
                    }

                }
                break;
            // Back simply closes this screen.
            case R.id.txtBack:
                finish();
                break;
        }
    }
    @Override
    public void onItemClickPatientReleation(int flag_Check, String relationMRN, String refreshToken, int position) {
        // The adapter passes the relation's mobile number as relationMRN; the MRN is the row's.
        MyPreferences.getInstance().setStringValue("relationMRN", relationList.get(position).getRelatioN_MRNO());
        // The refresh token comes from the callback argument, while the MRN and mobile are read
        // from relationList at the given position.
        MyPreferences.getInstance().setStringValue("refresh_token", refreshToken);
        relationMrn = relationList.get(position).getRelatioN_MRNO();
        relationMobile = relationList.get(position).getMobile();
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(SwitchPatientPageActivity.this).unregisterReceiver(otpVerifiedReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
