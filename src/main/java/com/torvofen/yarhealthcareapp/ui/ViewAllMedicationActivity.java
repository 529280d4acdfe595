/*
 * Shows a patient's current and past medications in two RecyclerViews, switched by a pair of
 * styled tabs, and runs the refill-request flow. Both lists are fetched page by page from one
 * medication endpoint. Each response appends to the matching list field, updates the refill card,
 * address and phone, and then calls showMedications. showMedications builds or refreshes the
 * adapter and installs a scroll listener that asks for the next page once the last row is fully
 * visible. The page counters and fully-loaded flags are shared by those listeners, the request
 * method and restorePageOnFailure, and the indicator layouts' visibility serves as the record of
 * which tab is showing. The refill flow uses address, edit and confirmation dialogs plus
 * profile-update and refill-request calls, with homeAddress, phoneNumber and deliveryType as the
 * state carried between them.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyMedicationAdapter;
import com.torvofen.yarhealthcareapp.adapter.PatientPastMedicationAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationAddressDialog;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationDialog;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogClickListener;
import unnamed.CurrentTabClickListener;
import unnamed.DialogClickHandler;
import unnamed.DialogErrorListener;
import unnamed.MarkReadResponseListener;
import unnamed.EventDispatcher;
import unnamed.MultiTargetClickListener;
import unnamed.ReadNotificationListener;
import unnamed.ResponseDispatcher;
import unnamed.StringBuilderHelper;
import unnamed.MultiScreenCallback;
import unnamed.ViewAllMedicationDialogListener;
import unnamed.ViewAllMedicationListener;
import unnamed.ViewClickHandler;

/**
 * Acts as the click listener for the back and home views and as the row-click listener handed to
 * both medication adapters.
 */
public class ViewAllMedicationActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    public static final String TAG = ViewAllMedicationActivity.class.getName();

    // RecyclerViews for current and past medications
    public RecyclerView ongoingRecyclerView;
    public RecyclerView pastRecyclerView;

    // Reference to tabs
    public TextView currentTab, pastTab;

    /**
     * Row position taken from the notification intent's itemPosition extra; onBackPressed returns
     * it unchanged in the position extra with result code 3.
     */
    public int selectedPosition;

    // Background objects for tab selection
    public GradientDrawable pastTabBackground, currentTabBackground;

    // Adapters for current and past medications
    public MyMedicationAdapter ongoingMedicationAdapter;
    /**
     * Created once, on the first non-empty response for each list, and reused afterwards; each is
     * given the activity's own list field, so rows appended later appear after
     * notifyDataSetChanged.
     */
    public PatientPastMedicationAdapter pastMedicationAdapter;

    // Layout managers for RecyclerViews
    public LinearLayoutManager ongoingLayoutManager;
    /**
     * Created together with the adapters; the scroll listeners ask them for the last completely
     * visible row.
     */
    public LinearLayoutManager pastLayoutManager;

    // TextViews for "no medication found" messages
    public TextView noCurrentMedicationText, noPastMedicationText;

    // Flag for current tab selection state
    public boolean isCurrentMedication = true;

    // Current page number for past pagination
    public int pastPage = 0;

    // Lists to hold current and past medications
    public final ArrayList<MedicationModel> currentMedications = new ArrayList<>();
    /**
     * These lists only grow while the activity lives: each successful page response appends to
     * them with addAll, and onDestroy clears them. Row clicks index into them directly.
     */
    public final ArrayList<MedicationModel> pastMedications = new ArrayList<>();

    // Views for UI elements
    public LinearLayout ongoingIndicator;
    /**
     * Visibility of these two layouts is the tab state read by OnItemClick and showMedications:
     * completedIndicator VISIBLE means the past tab is showing, ongoingIndicator VISIBLE means the
     * current tab is.
     */
    public LinearLayout completedIndicator;
    public ImageView medicationIcon;

    /**
     * Colour, enabled state and text are reset by every medication response from its refill flags,
     * and set to the grey processing state after a successful refill request.
     */
    public CardView refillCard;
    public TextView refillText;

    /**
     * True once the past list holds totalRecords items, and also while a scroll-triggered page
     * request is pending, so the scroll listener cannot fire a second request for the same page.
     */
    public Boolean pastFullyLoaded = false;
    /**
     * Total count reported by the server's totalRecords; stays 0 until a response carries it.
     */
    public int pastTotalRecords;
    /**
     * Page index last requested for the current list. The first request uses 0, each
     * scroll-triggered load adds 1, and restorePageOnFailure takes it back by one when that load
     * fails.
     */
    public int currentPage = 0;
    public Boolean currentFullyLoaded = false;
    public int currentTotalRecords;
    /**
     * Hold the result of findLastCompletelyVisibleItemPosition, which is -1 when no row is fully
     * visible, so an empty or partly shown list never matches the last index.
     */
    public int pastLastVisiblePosition = 0;
    public int currentLastVisiblePosition = 0;

    /**
     * Used only to log the refill event, and only when the production flag is set.
     */
    public FirebaseAnalytics analytics;

    /**
     * Sent as a string in MedicationDeliveryType; showAddressDialog sets it back to 1 each time
     * the address dialog opens.
     */
    public int deliveryType = 1;
    /**
     * Start empty and are filled from the medication response, a successful profile update or an
     * activity result; showAddressDialog prints them after the bold labels.
     */
    public String homeAddress = "", phoneNumber = "";

    @Override
    public void OnItemClick(int p) {
        // The list is chosen from the tab the indicators show, so p must be a row index from that
        // tab's adapter.
        ArrayList<MedicationModel> medicationList = null;
        if(completedIndicator.getVisibility() == View.VISIBLE) {
            medicationList = pastMedications;
        } else {
            medicationList = currentMedications;
        }

        try {
            if (medicationList != null) {
                // A position outside the chosen list makes get throw; the catch below logs it
                // rather than letting the click crash the activity.
                MedicationInformationFragment medicationFragment = new MedicationInformationFragment(medicationList.get(p));
                medicationFragment.show(getSupportFragmentManager().beginTransaction(), "MedicationInformationFragment");
            }
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }
    }

    /**
     * This method updates the tab selection UI based on the selected tab (current or past).
     */
    public final void updateTabSelection() {
        // The two tabs are coloured as mirror images of each other: the active tab has an accent
        // background with white text and the inactive one has the reverse. The indicator
        // visibility set here is what the rest of the activity reads as the active tab.
        if (isCurrentMedication) {
            // Set background and text color for the current tab
            currentTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            currentTab.setTextColor(getResources().getColor(R.color.white));

            // Set background and text color for the past tab
            pastTabBackground.setColor(getResources().getColor(R.color.white));
            pastTab.setTextColor(getResources().getColor(R.color.colorAccent));

            // Show/hide indicators for current and past tabs
            ongoingIndicator.setVisibility(View.VISIBLE);
            completedIndicator.setVisibility(View.GONE);

        } else {
            // Set background and text color for the current tab
            currentTabBackground.setColor(getResources().getColor(R.color.white));
            currentTab.setTextColor(getResources().getColor(R.color.colorAccent));

            // Set background and text color for the past tab
            pastTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            pastTab.setTextColor(getResources().getColor(R.color.white));

            // Show/hide indicators for current and past tabs
            ongoingIndicator.setVisibility(View.GONE);
            completedIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of medications: isOngoing 0 asks for the past list and any other value for
     * the current one. isIndicator only picks which of the two progress dialogs opens; both kinds
     * are cancelled once a response arrives.
     */
    public void callGetCurrentPastMedicationAPI(int currentPage, int isOngoing, boolean isIndicator) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // Without stored login data or an MRNO, the body stays an empty JSON object and
                // the request is still sent.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("IsOngoing", isOngoing);
                    jsonObject.put("CurrentPage", currentPage);
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            if (isIndicator)
                StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            else
                StaticData.isProgressShowPastMedication(this, getResources().getString(R.string.pleasewait));

            VolleyClient volleyClient = new VolleyClient(this);
            // Each response refreshes the refill card, address and phone before status is checked,
            // so those fields update even when status is false.
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Medication/Mob_GetMedication", jsonObject, response -> {
                    JSONObject mainObject;
                    mainObject = response;
                    if (!TextUtils.isEmpty(mainObject.toString())) {
                        JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(mainObject.toString());
                        try {
                            // When refill is enabled the card turns primary-coloured, clickable
                            // and reads request_to_refill; a missing or false flag gives the grey,
                            // disabled processing state.
                            if (dataObject.has("isEnableRefillRequest") && dataObject.getBoolean("isEnableRefillRequest")) {
                                refillCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                refillCard.setEnabled(true);
                                refillText.setText(getResources().getString(R.string.request_to_refill));
                            } else {
                                refillCard.setCardBackgroundColor(getResources().getColor(R.color.bodytextgray));
                                refillCard.setEnabled(false);
                                refillText.setText(getResources().getString(R.string.processing_refill));
                            }

                            // Visibility is separate from the enabled state, so a card can be
                            // visible while greyed out.
                            if (dataObject.has("isShowRefillRequest") && dataObject.getBoolean("isShowRefillRequest")) {
                                refillCard.setVisibility(View.VISIBLE);
                            } else {
                                refillCard.setVisibility(View.GONE);
                            }

                            // A missing key keeps the value from the earlier response, profile
                            // update or activity result.
                            if (dataObject.has("homeAddress")) {
                                homeAddress = dataObject.getString("homeAddress");
                                if (homeAddress == null) {
                                    homeAddress = "";
                                }
                            }

                            if (dataObject.has("phoneNumber")) {
                                phoneNumber = dataObject.getString("phoneNumber");
                                if (phoneNumber == null) {
                                    phoneNumber = "";
                                }
                            }

                            // status is read as a string, and Boolean.parseBoolean counts only
                            // "true", in any case, as success; any other text goes to the failure
                            // branch.
                            if (Boolean.parseBoolean(dataObject.getString("status"))) {
                                if (isOngoing == 0) {
                                    // Pages are appended rather than replacing the list.
                                    // totalRecords, when present, sets the count that the scroll
                                    // listener and the fully-loaded check compare against.
                                    List<MedicationModel> medicationModel = ResponseParser.getInstance().getMedicationList(dataObject.getString("medicationList"));
                                    pastMedications.addAll(medicationModel);
                                    if (dataObject.has("totalRecords")) {
                                        pastTotalRecords = Integer.parseInt(dataObject.getString("totalRecords"));
                                    }
                                    // The past-list progress dialog is closed before the rows are
                                    // displayed.
                                    StaticData.isProgressCancelPastMedication();
                                    showMedications(pastMedications, false);
                                } else {
                                    List<MedicationModel> medicationModel = ResponseParser.getInstance().getMedicationList(dataObject.getString("medicationList"));
                                    currentMedications.addAll(medicationModel);
                                    if (dataObject.has("totalRecords")) {
                                        currentTotalRecords = Integer.parseInt(dataObject.getString("totalRecords"));
                                    }
                                    showMedications(currentMedications, true);
                                }

                                // Both kinds of progress dialog are closed, whichever one this
                                // request opened.
                                StaticData.isProgressCancel();
                                StaticData.isProgressCancelPastMedication();
                            } else {
                                // The page increment is undone first. A server message is shown in
                                // a dialog only for the current list, so a past-list failure that
                                // carries statusMsg shows nothing.
                                restorePageOnFailure(isOngoing, currentPage);
                                if (dataObject.has("statusMsg")) {
                                    if (isOngoing != 0) {
                                        StaticData.showSingleButtonDialogWithCustomData(this, "Current Medication", dataObject.getString("statusMsg"), getResources().getString(R.string.okay), false, DialogErrorListener.SECOND);
                                    }
                                } else {
                                    StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSONException", e);
                            // A malformed field counts as a failed page, so the page counter is
                            // rolled back and the same page can be requested again.
                            restorePageOnFailure(isOngoing, currentPage);
                            StaticData.isProgressCancelPastMedication();
                            StaticData.isProgressCancel();
                        }
                    } else {
                        restorePageOnFailure(isOngoing, currentPage);
                        StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                    }
                    // Both progress dialogs are cancelled on every response path, including the
                    // ones that already cancelled them.
                    StaticData.isProgressCancel();
                    StaticData.isProgressCancelPastMedication();
            }, error -> {
                // Network or server errors also roll the page back before the shared error
                // listener is called with mode 0.
                restorePageOnFailure(isOngoing, currentPage);
                new ViewAllMedicationListener(this, 0).onErrorResponse(error);
            });
        } else {
            // Offline calls roll back too, because the scroll listener has already advanced the
            // page counter before calling here.
            restorePageOnFailure(isOngoing, currentPage);
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Undoes the page increment made by a scroll listener so the same page can be requested again.
     * Example: currentPage goes 1 → 2 and currentFullyLoaded is set true; if page 2 fails, it goes
     * back to 1 and the flag clears, so the next scroll to the bottom asks for page 2 again. A
     * requested page of 0 or less has no earlier page, so nothing changes.
     */
    private void restorePageOnFailure(int isOngoing, int requestedPage) {
        if (requestedPage <= 0) {
            return;
        }
        if (isOngoing == 0) {
            pastPage = requestedPage - 1;
            pastFullyLoaded = false;
        } else {
            currentPage = requestedPage - 1;
            currentFullyLoaded = false;
        }
    }

    /**
     * Sends the refill request with the MRNO and the delivery type chosen through the dialogs; on
     * success it switches the card to the processing state.
     */
    public void callRefillRequestAPI() {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    // deliveryType is concatenated with an empty string, so it is sent as text,
                    // for example "1".
                    jsonObject.put("MedicationDeliveryType", deliveryType + "");
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));

            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Medication/Mob_MedicationRefillRequest", jsonObject, response -> {
                JSONObject mainObject;
                mainObject = response;
                if (!TextUtils.isEmpty(mainObject.toString())) {
                    JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(mainObject.toString());
                    try {
                        if (Boolean.parseBoolean(dataObject.getString("status"))) {
                            try {
                                // Logs to Firebase and the Facebook tracker only in production and
                                // when the analytics instance exists; any exception is logged so
                                // it cannot stop the card update below.
                                if (analytics != null && Config.IS_PRODUCTION_ENABLE) {
                                    Bundle bundle = new Bundle();
                                    analytics.logEvent("request_for_refill", bundle);
                                    FBEventTrack.FacebookEventTrack(this, "request_for_refill", bundle);
                                }
                            } catch (Exception e) {
                                Log.e("FirebaseAnalytics", e.toString());
                            }

                            // Once the card is greyed and disabled it cannot be tapped again until
                            // a later medication response re-enables it.
                            refillCard.setCardBackgroundColor(getResources().getColor(R.color.bodytextgray));
                            refillCard.setEnabled(false);
                            refillText.setText(getResources().getString(R.string.processing_refill));
                        }

                        // The server's statusMsg is shown whether status was true or false; the
                        // generic message is shown only when no statusMsg is present.
                        if (dataObject.has("statusMsg")) {
                            StaticData.showToast(this, dataObject.getString("statusMsg"));
                        } else {
                            StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                        }

                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.e(TAG, "JSONException", e);
                        StaticData.isProgressCancel();
                    }
                } else {
                    StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                }
                // The progress dialog is cancelled again here, because the empty-response branch
                // does not cancel it.
                StaticData.isProgressCancel();
            }, new ViewAllMedicationDialogListener(this, 0));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Sends the edited address and phone number as form parameters. On a confirmed success it
     * copies them into homeAddress and phoneNumber, and every path, including offline, ends by
     * opening the address dialog again so the user sees the values now in effect.
     */
    public void callUpdatePatientProfileAPI(String updateAddress, String updatePhoneNo) {
        if (Connectivity.isConnected(this)) {
            HashMap<String, String> jsonTopObject = new HashMap<>();
            // Without login data or an MRNO the map stays empty and is still sent.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                jsonTopObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                jsonTopObject.put("MobileNumber", updatePhoneNo);
                jsonTopObject.put("Address", updateAddress);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));

            VolleyClient volleyClient = new VolleyClient(this);

            volleyClient.sendPostRequestWithMap(this, "/api/Mob_UpdatePatientProfile", jsonTopObject, response -> {
                String responseBody = response;
                if (!TextUtils.isEmpty(responseBody)) {
                        try {
                            JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(responseBody);
                            if (jsonObject != null) {
                                if (jsonObject.has("status")) {
                                    // Success needs status to be a JSON boolean true and
                                    // statusMessage to be present. Otherwise the server's
                                    // statusMessage is shown; if that key is missing, getString
                                    // throws and the catch shows the generic message.
                                    if ((boolean) jsonObject.get("status") && jsonObject.has("statusMessage")) {
                                        StaticData.isProgressCancel();
                                        homeAddress = updateAddress;
                                        phoneNumber = updatePhoneNo;
                                    } else {
                                        StaticData.showToast(this, jsonObject.getString("statusMessage"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSONException", e);
                            StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                        }
                } else {
                    StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                // Runs after success or failure alike; on failure the dialog shows the earlier
                // address and phone.
                showAddressDialog();
            }, new ResponseDispatcher(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            // The address dialog reopens even offline, so the user is not left without a dialog.
            showAddressDialog();
        }
    }

    /**
     * This method displays medications based on the selected tab (current or past). It also implements
     * pagination logic by loading additional data as the user scrolls to the end of the list.
     *
     * @param medications A list of MedicationModel objects to display to the user.
     * @param isOngoing   Whether the list holds ongoing (current) medications rather than past ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showMedications(ArrayList<MedicationModel> medications, boolean isOngoing) {

        // Check if there are no medications to display
        if (medications.isEmpty()) {
            // An empty list hides its own RecyclerView. Its empty message is shown, and the other
            // tab's views hidden, only while this list's tab is showing.
            if (isOngoing) {
                // Hide RecyclerViews and show the "no medication found" message for the current tab
                ongoingRecyclerView.setVisibility(View.GONE);
                // completedIndicator not being VISIBLE means the current tab is showing, so only
                // then is the empty message shown and the past views hidden.
                if (completedIndicator.getVisibility() != View.VISIBLE) {
                    noCurrentMedicationText.setVisibility(View.VISIBLE);
                    pastRecyclerView.setVisibility(View.GONE);
                    noPastMedicationText.setVisibility(View.GONE);
                }
            } else {
                // Hide RecyclerViews and show the "no medication found" message for the past tab
                pastRecyclerView.setVisibility(View.GONE);
                // Same rule for the past tab: its empty message appears only while the current
                // tab's indicator is hidden.
                if (ongoingIndicator.getVisibility() != View.VISIBLE) {
                    noPastMedicationText.setVisibility(View.VISIBLE);
                    ongoingRecyclerView.setVisibility(View.GONE);
                    noCurrentMedicationText.setVisibility(View.GONE);
                }
            }
        } else {
            // Process medications based on the selected tab
            if (isOngoing) {
                // A current-list response can arrive while the past tab is shown. In that case the
                // current views are hidden and the past views are set from whatever past list has
                // already loaded.
                if (completedIndicator.getVisibility() == View.VISIBLE) {
                    ongoingRecyclerView.setVisibility(View.GONE);
                    noCurrentMedicationText.setVisibility(View.GONE);
                    if (pastMedications != null && !pastMedications.isEmpty()) {
                        pastRecyclerView.setVisibility(View.VISIBLE);
                        noPastMedicationText.setVisibility(View.GONE);
                    } else {
                        pastRecyclerView.setVisibility(View.GONE);
                        noPastMedicationText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The current tab is showing, so its list is displayed and the past list is
                    // hidden.
                    ongoingRecyclerView.setVisibility(View.VISIBLE);
                    pastRecyclerView.setVisibility(View.GONE);
                }

                // Recomputed after every page. Equal size and total means there are no more pages,
                // and it also clears the pending flag set by the scroll listener. Example if
                // totalRecords is 25 and pages held 10: after two pages the size is 20 and the
                // flag is false; after the third, 25 == 25 and it stays true.
                currentFullyLoaded = currentMedications.size() == currentTotalRecords;

                // If adapter exists, update the list; otherwise, create a new adapter
                if (ongoingMedicationAdapter != null) {
                    // The adapter already holds currentMedications itself, since every call here
                    // passes that field, so this refresh shows the newly appended rows.
                    ongoingMedicationAdapter.notifyDataSetChanged();
                } else {
                    // Built only on the first non-empty current response; the layout manager
                    // created below is the one the scroll listener reads.
                    ongoingMedicationAdapter = new MyMedicationAdapter(this, medications, true);
                    ongoingMedicationAdapter.setClickListener(this);

                    // Set up RecyclerView and its adapter
                    ongoingRecyclerView.setHasFixedSize(true);
                    ongoingLayoutManager = new LinearLayoutManager(this);
                    ongoingRecyclerView.setLayoutManager(ongoingLayoutManager);
                    ongoingRecyclerView.setAdapter(ongoingMedicationAdapter);
                }

                // Implement pagination logic for current tab
                ongoingRecyclerView.clearOnScrollListeners();
                // Old listeners are cleared first because this code runs after every page;
                // otherwise each page would add another listener and a single scroll could send
                // several requests.
                ongoingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Scroll down
                        if (dy > 0) {
                            // Only downward scrolls are checked, and the trigger is the last row
                            // of the list becoming fully visible.
                            currentLastVisiblePosition = ongoingLayoutManager.findLastCompletelyVisibleItemPosition();
                            // Check if the user has reached the end of the list
                            if (!currentFullyLoaded && currentLastVisiblePosition == (currentMedications.size() - 1)) {
                                // Check if there are more records to load
                                if (currentMedications.size() < currentTotalRecords) {
                                    // Increment the current page and fetch more data
                                    currentPage += 1;
                                    // The flag is set before the call so further scroll events
                                    // during the request cannot ask for the same page again; the
                                    // next showMedications or restorePageOnFailure clears it.
                                    currentFullyLoaded = true; // Set the flag to indicate loading
                                    // isIndicator true makes scroll-triggered loads use the
                                    // standard progress dialog.
                                    callGetCurrentPastMedicationAPI(currentPage, 1, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    }
                });
            } else {
                // A past-list response can arrive while the current tab is shown; the past views
                // are then hidden and the current views follow the current list already loaded.
                if (ongoingIndicator.getVisibility() == View.VISIBLE) {
                    pastRecyclerView.setVisibility(View.GONE);
                    noPastMedicationText.setVisibility(View.GONE);
                    if (currentMedications != null && !currentMedications.isEmpty()) {
                        ongoingRecyclerView.setVisibility(View.VISIBLE);
                        noCurrentMedicationText.setVisibility(View.GONE);
                    } else {
                        ongoingRecyclerView.setVisibility(View.GONE);
                        noCurrentMedicationText.setVisibility(View.VISIBLE);
                    }
                } else {
                    pastRecyclerView.setVisibility(View.VISIBLE);
                    ongoingRecyclerView.setVisibility(View.GONE);
                }

                // Works like the current-list check: when size equals the total, paging stops, and
                // otherwise the pending flag is cleared.
                pastFullyLoaded = pastMedications.size() == pastTotalRecords;

                // If adapter exists, update the list; otherwise, create a new adapter
                if (pastMedicationAdapter != null) {
                    // The adapter holds pastMedications itself, so appended rows appear after this
                    // refresh.
                    pastMedicationAdapter.notifyDataSetChanged();
                } else {
                    pastMedicationAdapter = new PatientPastMedicationAdapter(this, medications, true);
                    pastMedicationAdapter.setClickListener(this);

                    // Set up RecyclerView and its adapter
                    pastRecyclerView.setHasFixedSize(true);
                    pastLayoutManager = new LinearLayoutManager(this);
                    pastRecyclerView.setLayoutManager(pastLayoutManager);
                    pastRecyclerView.setAdapter(pastMedicationAdapter);
                }

                // Implement pagination logic for past tab
                pastRecyclerView.clearOnScrollListeners();
                // Replaces any earlier listener for the same reason as on the current list.
                pastRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Scroll down
                        if (dy > 0) {
                            // Past paging fires on the same condition: a downward scroll that
                            // leaves the last row fully visible.
                            pastLastVisiblePosition = pastLayoutManager.findLastCompletelyVisibleItemPosition();
                            // Check if the user has reached the end of the list
                            if (!pastFullyLoaded && pastLastVisiblePosition == (pastMedications.size() - 1)) {

                                // Check if there are more records to load
                                if (pastMedications.size() < pastTotalRecords) {
                                    // Increment the current page and fetch more data
                                    pastPage += 1;
                                    // Blocks repeat requests until the response or the failure
                                    // rollback resets the flag.
                                    pastFullyLoaded = true; // Set the flag to indicate loading
                                    // isOngoing 0 selects the past list; isIndicator true shows
                                    // the standard progress dialog even though this is a past-list
                                    // load.
                                    callGetCurrentPastMedicationAPI(pastPage, 0, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    }
                });
            }
        }
    }

    /**
     * This method is called when the activity is created.
     * It initializes the UI components and sets up listeners.
     *
     * @param savedInstanceState If the activity is re-initialized after being shut down, this Bundle contains the data it most recently supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it sets is in place when the layout is inflated.
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_view_all_medication);

        // Initialize recycler views
        ongoingRecyclerView = findViewById(R.id.rvMedication);
        pastRecyclerView = findViewById(R.id.rvPastMedication);

        // Initialize indicator layouts
        ongoingIndicator = findViewById(R.id.llOngoingMedicationIndicator);
        completedIndicator = findViewById(R.id.llCompletedMedicationIndicator);

        // Initialize tab layouts
        pastTab = findViewById(R.id.tvPastPrescription);
        currentTab = findViewById(R.id.tvCurrentPrescription);
        // These casts need the two tab views' backgrounds to be GradientDrawables;
        // updateTabSelection recolours these same objects.
        pastTabBackground = (GradientDrawable) pastTab.getBackground();
        currentTabBackground = (GradientDrawable) currentTab.getBackground();


        // Initialize "no medication found" messages
        noCurrentMedicationText = findViewById(R.id.tv_no_current_medication_found);
        noPastMedicationText = findViewById(R.id.tv_no_past_medication_found);
        medicationIcon = findViewById(R.id.ivMedicationIcon);
        refillCard = findViewById(R.id.cvRefill);
        refillText = findViewById(R.id.tvRefillText);

        analytics = FirebaseAnalytics.getInstance(this);

        // Initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Set up back button and listener
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);

        setSupportActionBar(toolbar);

        // When the extra is missing, the value defaults to true, so the current tab is shown.
        isCurrentMedication = getIntent().getBooleanExtra("isForCurrentMedication", true);

        // Update tab selection based on intent data
        updateTabSelection();

        // Fetch medication data from API
        callGetCurrentPastMedicationAPI(pastPage, 1, true);
        // Together with the call above, this requests page 0 of both lists at start-up, since
        // pastPage and currentPage are both still 0. The current list uses the standard progress
        // dialog and the past list uses the past-medication one.
        callGetCurrentPastMedicationAPI(currentPage, 0, false);

        // Mark the notification as read
        if (getIntent().getBooleanExtra("IS_FOR_MEDICATION_NOTIFICATION", false)) {
            // The row position is kept so onBackPressed can hand it back to the caller.
            selectedPosition = getIntent().getIntExtra("itemPosition", 0);
            // Uses the notificationID extra, or 0 when it is missing.
            APICommunicator.getInstance().callMarkReadApi(this, getIntent().getIntExtra("notificationID", 0), ReadNotificationListener.responseListener, new MarkReadResponseListener(this));

        }

        // Set up click listeners for tabs
        currentTab.setOnClickListener(new CurrentTabClickListener(this));
        pastTab.setOnClickListener(new MultiTargetClickListener(this));

        refillCard.setOnClickListener(new ViewClickHandler(this));

        // When the stored language is "ar", a right-to-left language, the icon is mirrored
        // horizontally; any other value restores normal orientation.
        if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
            medicationIcon.setScaleX(-1);
        } else {
            medicationIcon.setScaleX(1);
        }
    }

    /**
     * This method handles click events for various UI elements.
     * It checks the ID of the clicked view and performs the corresponding action.
     * @param v The view that was clicked.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Dispatches on the view id; any other id is ignored.
        switch (v.getId()) {
            // Handle clicks on the back button
            case R.id.txtBack:
                // Goes through onBackPressed so the notification-specific back handling applies.
                onBackPressed();
                break;

            // Handle clicks on the home button
            case R.id.img_home:
                // Broadcasts the home_pressed action in-process before finishing, so any local
                // receiver registered for it can react.
                Intent intentHome = new Intent("home_pressed");
                // Broadcast that the home button was pressed
                LocalBroadcastManager.getInstance(ViewAllMedicationActivity.this).sendBroadcast(intentHome);
                finish();
                break;
        }
    }

    /**
     * Builds a non-cancellable dialog around one EditText preset to existing. isAddress picks a
     * multi-line text box; otherwise it is a digits-only phone field. The Save handler receives
     * the box, the flag, the heading and the original value.
     */
    public final void showEditDialog(String heading, boolean isAddress, String existing) {
        // Creating an instance of the LinearLayout class
        LinearLayout linearLayout = new LinearLayout(this);
        final EditText alertTextBox = new EditText(this);
        alertTextBox.setText(existing);
        // Puts the cursor after the preset text.
        alertTextBox.setSelection(alertTextBox.getText().length());
        StaticData.setEnglishKeyboard(this, alertTextBox);

        // Creating a instance of the LinearLayout.LayoutParams class for margins
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these margins are not scaled for screen density.
        layoutParams.setMargins(32, 16, 32, 16);
        alertTextBox.setLayoutParams(layoutParams);

        if (isAddress) {
            alertTextBox.setSingleLine(false);
            alertTextBox.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            alertTextBox.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
            // Shows three lines, grows to at most five and scrolls inside the box beyond that.
            alertTextBox.setLines(3);
            alertTextBox.setMaxLines(5);
            alertTextBox.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            alertTextBox.setVerticalScrollBarEnabled(true);
            alertTextBox.setMovementMethod(ScrollingMovementMethod.getInstance());
            alertTextBox.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            StaticData.setEnglishKeyboard(this, alertTextBox);
        } else {
            alertTextBox.setSingleLine(true);
            alertTextBox.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The key listener limits typed characters to the digits 0–9.
            alertTextBox.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        // Adding the views to the layout
        linearLayout.addView(alertTextBox);

        // Displays a dialog box along with two buttons
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(heading);
        builder.setView(linearLayout);

        // Displays a dialog box along with two buttons
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.save), new ConfirmDialogClickListener(this, alertTextBox, isAddress, heading, existing));
        builder.setNegativeButton(getString(R.string.cancel), new DialogClickHandler(this));

        // Creating dialog box
        AlertDialog dialog = builder.create();
        // AlertDialog creates its buttons in show(), so getButton is only called after this line;
        // called earlier, it would return null.
        dialog.show();

        Button negButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negButton.setBackgroundColor(Color.TRANSPARENT);
        // The two-argument getColor exists from API 23 (M); older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            negButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            negButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Button posButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        posButton.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            posButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            posButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public final void showAddressDialog() {
        // The delivery type goes back to 1 every time the address dialog opens, whatever was
        // chosen before.
        deliveryType = 1;
        // First Dialog with Address and Phone Number
        String addressLabel = StringBuilderHelper.newStringBuilder(
                StringBuilderHelper.newStringBuilder("<b>")
                        .append(getResources().getString(R.string.home_address_bold))
                        .append("</b>")
                        .toString()
        ).append(homeAddress).toString();

        // Each label is a bold heading in <b> tags followed by the plain value, for example
        // "<b>label</b>" followed by phoneNumber; an empty value leaves only the heading.
        String phoneLabel = StringBuilderHelper.newStringBuilder(
                StringBuilderHelper.newStringBuilder("<b>")
                        .append(getResources().getString(R.string.phone_number_bold))
                        .append("</b>")
                        .toString()
        ).append(phoneNumber).toString();

        // The three listener objects receive this activity; mode 1 is passed to the two
        // ViewAllMedication listeners, whereas the request paths use mode 0.
        MedicationConfirmationAddressDialog addressDialog = new MedicationConfirmationAddressDialog(
                getResources().getString(R.string.request_to_refill),
                addressLabel,
                phoneLabel,
                new EventDispatcher(this),
                new ViewAllMedicationListener(this, 1),
                getResources().getString(R.string.confirm),
                getResources().getString(R.string.cancel),
                new ViewAllMedicationDialogListener(this, 1));

        addressDialog.show(getSupportFragmentManager().beginTransaction(), "medicationConfirmationAddressDialog");
    }

    /**
     * Builds the message as three condition lines, a blank line and the processing confirmation
     * text, then shows it with yes and no buttons.
     */
    public final void showConfirmationDialog() {
        // Second Dialog with Confirmation Message
        SpannableString message = new SpannableString(
                getResources().getString(R.string.within_jeddah_only) + "\n" +
                        getResources().getString(R.string.suffer_from_chronic_diseases) + "\n" +
                        getResources().getString(R.string.not_include_narcotic) + "\n\n" +
                        getResources().getString(R.string.processing_refill_confirmation)

        );


        MedicationConfirmationDialog confirmationDialog = new MedicationConfirmationDialog(
                getResources().getString(R.string.request_to_refill),
                message,
                getResources().getString(R.string.yes),
                getResources().getString(R.string.no),
                new MultiScreenCallback(this));

        confirmationDialog.show(getSupportFragmentManager().beginTransaction(), "medicationConfirmationDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK updates the values; each extra must be present and
        // non-null, otherwise the earlier value stays.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra(getString(R.string.mobilenumber)) && data.getStringExtra(getString(R.string.mobilenumber)) != null) {
                    phoneNumber = data.getStringExtra(getString(R.string.mobilenumber));
                }

                if (data.hasExtra(getString(R.string.patientaddress)) && data.getStringExtra(getString(R.string.patientaddress)) != null) {
                    homeAddress = data.getStringExtra(getString(R.string.patientaddress));
                }

            }
        }
        // The address dialog reopens after any result, including a cancel or another request code.
        showAddressDialog();
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: returning depends on whether the app was launched by the
        // push service.
        if (getIntent().getBooleanExtra("IS_FOR_MEDICATION_NOTIFICATION", false)) {
            if (getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false)) {
                Intent intent = new Intent(this, MainActivityBottomNavigation.class);
                // CLEAR_TOP brings an existing instance of the main screen forward and removes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", selectedPosition);
                // Result code 3 returns the row position so the caller can update that
                // notification row.
                setResult(3, intent);
                finish();
            }
        } else {
            // A normal launch just closes; super.onBackPressed is not called on any path.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the current and past medication lists
        currentMedications.clear();
        // The lists are emptied when the activity is destroyed; any adapter still holding them
        // would then see no rows.
        pastMedications.clear();
    }
}
