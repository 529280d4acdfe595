/*
 * Runs the patient home screen: it builds the list of home cards, shows them in a stacked card
 * layout, and fills each card from network calls and from JSON cached in the activity's view
 * model. Setup runs from onViewCreated through homeUI. homeUI first requests the location list,
 * whose response creates MyCardStackAdapter in setupCardStack, and in the same pass registers
 * cache observers and starts per-card fetches in callHomeScreenAPI. Parsed results go into static
 * lists that other screens read through the getters, and each result is also pushed into the
 * adapter. Adapter and dialog callbacks drive card expansion, medication refill requests,
 * insurance image capture and upload, and promotion pop-ups.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerPromotionAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.OnRestartRequest;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.interfaces.PatientHomeScreenCameraListener;
import com.torvofen.yarhealthcareapp.interfaces.PromotionalDialogDismiss;
import com.torvofen.yarhealthcareapp.interfaces.RefillClickListner;
import com.torvofen.yarhealthcareapp.interfaces.SwipeDownListener;
import com.torvofen.yarhealthcareapp.model.CheckInTokenModel;
import com.torvofen.yarhealthcareapp.model.HealthEducationForMeModel;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.model.PatientProfileModel;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.GetLocationModel;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceDetailsList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceImageList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceList;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.roomDB.DBHandler;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.Prefs;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.torvofen.yarhealthcareapp.utils.apiCallHomeScreenEnum;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tramsun.libs.prefcompat.Pref;
import com.yarhelthcare.cardstack.CardStackAdapter;
import com.yarhelthcare.cardstack.CardStackLayout;
import com.yarhelthcare.cardstack.utils.Units;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.huseyinozer.TooltipIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiErrorListener;
import unnamed.ApiResponseHelper;
import unnamed.ApiSuccessListener;
import unnamed.AppointmentActionConfirmListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.DefaultErrorListener;
import unnamed.LocationNoThanksListener;
import unnamed.EditDialogCancelListener;
import unnamed.ErrorMessageHelper;
import unnamed.HomeFragmentResponseListener;
import unnamed.HomeFragmentRunnable;
import unnamed.HomeRadiologyResponseHandler;
import unnamed.ImageUploadListener;
import unnamed.InsuranceApprovalHandler;
import unnamed.LocationTurnOnListener;
import unnamed.MultiScreenResponseHandler;
import unnamed.RefillOptionClickListener;
import unnamed.TimelineResponseListener;
import unnamed.TokenMatchPredicate;

/**
 * Besides being a Fragment, it is the callback target for the card adapter (module selection, card
 * reset, refill, camera, appointment list), the bottom sheet, the promotion dialog and restart
 * requests. Most interface methods forward straight to the network helpers below.
 */
public class HomeFragment extends Fragment implements OnRestartRequest, SwipeDownListener, DialogSelectItemListner, PatientAppointmentSelectListListener, PromotionalDialogDismiss, RefillClickListner, PatientHomeScreenCameraListener, MyCardStackAdapter.selectedModuleApiListener, MyCardStackAdapter.resetCardListener {
    /**
     * These codes are for screens started for a result. Every one except
     * REQUEST_CODE_FOR_PROMOTIONS belongs to the group that onActivityResult handles with the same
     * refresh steps. The address editor uses the literal code 100 instead.
     */
    public static final int REQUEST_CODE_FOR_MEDICATION = 7;
    public static final int REQUEST_CODE_FOR_LAB_WORK = 8;
    public static final int REQUEST_CODE_FOR_APPOINTMENT = 5;
    public static final int REQUEST_CODE_FOR_ARRANGE_CARD = 1;
    public static final int REQUEST_CODE_FOR_PROMOTIONS = 10;
    public static final int REQUEST_CODE_FOR_SETTING = 2;
    public static final int REQUEST_CODE_FOR_NOTIFICATIONSCARD = 3;
    public static final int REQUEST_CODE_FOR_PATIENT_PROFILE = 4;
    public static final int REQUEST_CODE_FOR_FEEDBACK = 11;
    public static final int REQUEST_CODE_FOR_INSURANCE = 12;
    public static final int REQUEST_CODE_FOR_APPROVALS_INSURANCE = 13;

    public static final int REQUEST_CODE_FOR_TIMELINE = 6;
    public static final int REQUEST_CODE_FOR_RADIOLOGY = 9;
    /**
     * Static, so it is shared by every instance and outlives the view. setupCardStack replaces it
     * with a new adapter each time it runs. Until then it is null, or it still holds the adapter
     * of an earlier instance.
     */
    public static MyCardStackAdapter myCardStackAdapter;
    public boolean isRefreshing;

    /**
     * Reassigned in onAttach, onCreate, onPause and onResume. onActivityResult and onResume read
     * its intent extras.
     */
    public static Activity currentActivity;
    /**
     * Observers and API callbacks replace these lists by assignment, not by filling them in place.
     * A reference taken earlier from a getter can therefore stop matching the data that is
     * current.
     */
    public static List viewAllAppointmentList = new ArrayList<ViewAllAppointmentModel>();
    public static List pastMedicationList = new ArrayList<MedicationModel>();
    public static List currentMedicationList = new ArrayList<MedicationModel>();
    public static List timelineList = new ArrayList<PatientTimelineModel>();
    public static List notificationList = new ArrayList<NotificationList>();
    public static List laboratoryList = new ArrayList<LaboratoryModel>();
    public static PatientProfileModel patientProfile = new PatientProfileModel();
    public static List radiologyList = new ArrayList<RadiologyModel>();
    public static List promotionsList = new ArrayList<PromotionalVideoModel>();
    public static List healthEducationList = new ArrayList<PromotionalVideoModel>();
    public static List healthEducationForMeList = new ArrayList<HealthEducationForMeModel>();
    public static List insuranceList = new ArrayList<InsuranceDetailsList>();
    public static List insuranceApprovalList = new ArrayList<InsuranceApprovalList>();
    public static List imageInsuranceList = new ArrayList<InsuranceList>();
    /**
     * Stays null until callGetAllLocation gets a non-empty response, so getLocationList returns
     * null before that.
     */
    public static List locationList;
    public static List feedbackList = new ArrayList<NotificationList>();
    /**
     * Copied from the argument on every callHomeScreenAPI call, so it records only the most recent
     * request's choice.
     */
    public static boolean isClearAllCacheData;
    public static boolean isNewAppointmentBooked = false;
    /**
     * The medication response in this file only ever sets these flags to true. A false value in a
     * later response leaves the earlier true in place.
     */
    public static boolean enableRefillRequest = false;
    public static boolean showRefillRequest = false;
    public static boolean activeMainActivity = false;
    public static List<HomeCardModel> cardList = new ArrayList<HomeCardModel>();
    public FirebaseAnalytics firebaseAnalytics;
    public MainActivityBottomNavigation mainActivity;
    /**
     * Refreshed from the adapter in callAfterHomeDataApiCall, but only on refresh and only while
     * the adapter exists.
     */
    public int selectedCardIndex = 0;
    /**
     * Read in three places. On refresh it chooses setAdapter over resetAdapter. When true it stops
     * onResume's second appointment fetch. It is also passed to updateCheckInTokens, which does
     * nothing while it is false.
     */
    public boolean isAdapterRefreshed;
    /**
     * The camera and permission request codes are kept apart from the REQUEST_CODE values so that
     * onActivityResult can tell a photo result from a screen result.
     */
    public int cameraRequestCode = 4589;
    public int permissionRequestCode = 9854;
    public boolean cameraPermissionGranted = false;
    /**
     * Set by openCameraAddInsurance or openCameraRetakeInsurance before the camera opens, then
     * sent with the upload in onActivityResult. A new image keeps imageId empty.
     */
    public String insuranceId = "";
    public String imageId = "";
    public String locationCode = "";
    /**
     * Filled from the medication response, from a successful profile update or from the address
     * editor's result extras. showAddressConfirmationDialog displays them.
     */
    public String homeAddress = "";
    public String phoneNumber = "";
    /**
     * Sent as the delivery type in the refill request. showAddressConfirmationDialog resets it to
     * 1 each time it opens.
     */
    public int medicationDeliveryType = 1;
    /**
     * Both are set by openCamera before the camera app returns. onActivityResult compresses and
     * uploads the file at imagePath.
     */
    public String imagePath = "";
    public File photoFile = null;
    public ScrollView scrollView;
    /**
     * These flags stop repeat fetches. In this file medicationFetched and laboratoryFetched are
     * set after a successful response, and deleteInsuranceImage clears insuranceFetched to force
     * an insurance reload.
     */
    public boolean healthEducationFetched;
    public boolean promotionsFetched;
    public boolean radiologyFetched;
    public boolean laboratoryFetched;
    public boolean timelineFetched;
    public boolean medicationFetched;
    public boolean insuranceFetched;
    /**
     * Selection state for an expanded card. callOnSelectedModuleAPI sets all four, onPause copies
     * pendingCardIndex into savedCardY when a card is selected, and resetCard updates
     * cardSelectedState.
     */
    public int pendingCardIndex;
    public boolean cardSelectedState;
    public int savedCardY;
    public boolean hasSelectedCard;
    public DSFHViewModel viewModel;
    public CardStackLayout cardStackLayout;
    public int selectedItemPosition;
    public List promotionalVideoList;
    public PromotionalVideoFragment promotionalVideoFragment;
    public ViewPager viewPager;
    public LinearLayout sliderDots;
    public int dotsCount;
    public ImageView[] dots;
    public ViewPagerPromotionAdapter viewPagerPromotionAdapter;
    public RelativeLayout promotionalLayout;
    public LinearLayout viewPagerBorderLayout;
    /**
     * Created in homeUI. sliderRunnable posts itself on it, so it must not run before homeUI.
     */
    public Handler handler;
    public TooltipIndicator tooltipIndicator;
    /**
     * Delay in milliseconds between automatic promotion page changes.
     */
    public int sliderDelay = 7000;
    public int currentPage = 0;
    /**
     * Its value equals REQUEST_CODE_FOR_ARRANGE_CARD. It is used only in a permission request,
     * which has its own result callback.
     */
    public int locationPermissionRequestCode = 1;

    // Advances the promotion pager and schedules itself again
    public Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // The index wraps after the last page. With 3 pages it runs 1, 2, then 0.
            int count = viewPagerPromotionAdapter.getCount();
            // With an empty adapter, count is 0 and the condition is true, so the pager is asked
            // for page 0.
            if (currentPage + 1 >= count) {
                currentPage = 0;
            } else {
                currentPage = currentPage + 1;
            }
            viewPager.setCurrentItem(currentPage, true);
            // Reposting itself keeps the rotation going every sliderDelay milliseconds for as long
            // as the callback stays queued on handler.
            handler.postDelayed(this, sliderDelay);
        }
    };

    // Reloads the home screen data when a refresh is broadcast
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast triggers a refresh that keeps the cached data (isClearAllCacheData
            // false).
            callHomeScreenAPI(true, false);
        }
    };

    /**
     * Does nothing until setupCardStack has created myCardStackAdapter.
     */
    public static void clearAppointments() {

        if (myCardStackAdapter != null)
            myCardStackAdapter.clearAppointment(viewAllAppointmentList);

    }

    /**
     * Lists are emptied in place and the profile is replaced. Unlike clearAppointments, this
     * dereferences myCardStackAdapter without a check, so setupCardStack must have run first.
     * notificationList, feedbackList, healthEducationForMeList, locationList and cardList are left
     * as they are.
     */
    public static void clearHomeScreenData() {
        pastMedicationList.clear();
        currentMedicationList.clear();
        myCardStackAdapter.clearAppointment(viewAllAppointmentList);
        timelineList.clear();
        patientProfile = new PatientProfileModel();
        laboratoryList.clear();
        radiologyList.clear();
        promotionsList.clear();
        healthEducationList.clear();
        insuranceList.clear();
        insuranceApprovalList.clear();
        imageInsuranceList.clear();
    }

    public static List<HomeCardModel> getCardList() {
        return cardList;
    }

    /**
     * The setters store the caller's list as the shared static reference. Later changes the caller
     * makes to that list are seen by every reader.
     */
    public static void setCardList(List<HomeCardModel> cardList) {
        HomeFragment.cardList = cardList;
    }

    public static List<ViewAllAppointmentModel> getViewAllAppointmentModelList() {
        return viewAllAppointmentList;
    }

    public static void setViewAllAppointmentModelList(List<ViewAllAppointmentModel> viewAllAppointmentModelList) {
        HomeFragment.viewAllAppointmentList = viewAllAppointmentModelList;
    }

    public static List<LaboratoryModel> getLaboratoryModels() {
        return laboratoryList;
    }

    public static void setLaboratoryModels(List<LaboratoryModel> laboratoryModels) {
        HomeFragment.laboratoryList = laboratoryModels;
    }

    public static List<NotificationList> getNotificationList() {
        return notificationList;
    }

    public static void setNotificationList(List<NotificationList> notificationList) {
        HomeFragment.notificationList = notificationList;
    }

    public static List<MedicationModel> getPastMedicationModelArrayList() {
        return pastMedicationList;

    }

    public static void setPastMedicationModelArrayList(List<MedicationModel> pastMedicationModelArrayList) {
        HomeFragment.pastMedicationList = pastMedicationModelArrayList;
    }

    public static List<MedicationModel> getCurrentMedicationModelArrayList() {
        return currentMedicationList;

    }

    public static void setCurrentMedicationModelArrayList(List<MedicationModel> pastMedicationModelArrayList) {
        HomeFragment.currentMedicationList = pastMedicationModelArrayList;
    }

    public static List<PatientTimelineModel> getTimelineOverViewDetails() {
        return timelineList;
    }

    public static void setTimelineOverViewDetails(List<PatientTimelineModel> timelineOverViewDetails) {
        HomeFragment.timelineList = timelineOverViewDetails;
    }

    public static PatientProfileModel getPatientProfileDetails() {
        return patientProfile;
    }

    public static List<RadiologyModel> getRadiologyList() {
        return radiologyList;
    }

    public static void setRadiologyList(List<RadiologyModel> radiologyList) {
        HomeFragment.radiologyList = radiologyList;
    }

    public static List<PromotionalVideoModel> getPromotionsList() {
        return promotionsList;
    }

    public static void setPromotionsList(List<PromotionalVideoModel> promotionsList) {
        HomeFragment.promotionsList = promotionsList;
    }

    public static List<PromotionalVideoModel> getHealthEducationList() {
        return healthEducationList;
    }

    public static void setHealthEducationList(List<PromotionalVideoModel> healthEducationList) {
        HomeFragment.healthEducationList = healthEducationList;
    }

    public static List<HealthEducationForMeModel> getHealthEducationForMeList() {
        return healthEducationForMeList;
    }

    public static void setHealthEducationForMeList(List<HealthEducationForMeModel> healthEducationForMeList) {
        HomeFragment.healthEducationForMeList = healthEducationForMeList;
    }

    public static List<InsuranceDetailsList> getInsuranceLists() {
        return insuranceList;
    }

    public static void setInsuranceLists(List<InsuranceDetailsList> insuranceLists) {
        HomeFragment.insuranceList = insuranceLists;
    }

    public static List<InsuranceApprovalList> getInsuranceApprovalLists() {
        return insuranceApprovalList;
    }

    public static void setInsuranceApprovalLists(List<InsuranceApprovalList> insuranceApprovalLists) {
        HomeFragment.insuranceApprovalList = insuranceApprovalLists;
    }

    public static List<InsuranceList> getImageInsuranceLists() {
        return imageInsuranceList;
    }

    public static void setImageInsuranceLists(List<InsuranceList> insuranceLists) {
        HomeFragment.imageInsuranceList = insuranceLists;
    }

    public static List<GetLocationModel> getLocationList() {
        return locationList;
    }

    public static List<NotificationList> getFeedbackList() {
        return feedbackList;
    }

    public static void setFeedbackList(List<NotificationList> feedbackList) {
        HomeFragment.feedbackList = feedbackList;
    }

    public static boolean getEnableRefillRequest() {
        return enableRefillRequest;
    }

    public static void setEnableRefillRequest(boolean enableRefillRequest) {
        HomeFragment.enableRefillRequest = enableRefillRequest;
    }

    public static boolean getShowRefillRequest() {
        return showRefillRequest;
    }

    public static void setShowRefillRequest(boolean showRefillRequest) {
        HomeFragment.showRefillRequest = showRefillRequest;
    }

    public static boolean isActiveMainActivity() {
        return activeMainActivity;
    }

    public static void setActiveMainActivity(boolean activeMainActivity) {
        HomeFragment.activeMainActivity = activeMainActivity;
    }

    /**
     * Always attaches an empty arguments Bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Called at the end of callHomeScreenAPI. On a refresh it saves the adapter's selected
     * position and closes the progress dialog. If a card was expanded, it then either resets the
     * layout to the current adapter or sets the adapter again, depending on isAdapterRefreshed.
     */
    public void callAfterHomeDataApiCall(boolean isRefresh) {
        if (!isRefresh) {
            cardStackLayout.getAdapter();
        } else {
            if (myCardStackAdapter != null) {
                selectedCardIndex = myCardStackAdapter.getSelectedCardPosition();
            }

            StaticData.isProgressCancel();

            if (hasSelectedCard) {
                // This reads the layout's adapter before resetAdapter runs, so savedCardY goes to
                // the adapter the layout held before this call.
                CardStackAdapter cardStackAdapter = cardStackLayout.getAdapter();

                if (!isAdapterRefreshed) {
                    cardStackLayout.resetAdapter(myCardStackAdapter);
                    cardStackAdapter.getCardOriginalY(savedCardY);
                } else {
                    cardStackLayout.setAdapter(myCardStackAdapter);
                }
            }
        }
    }

    /**
     * Called by the adapter when a card is tapped. isExpanded equal to cardPos means the card at
     * cardPos is now expanded. Each API here fires only when its apiCallHomeScreenEnum flag is
     * false, which is the opposite of callHomeScreenAPI. Each module is therefore loaded either up
     * front or lazily on first expansion, never both ways.
     */
    public void callOnSelectedModuleAPI(int isExpanded, int cardPos) {
        if (isExpanded == cardPos) {

            // A touch listener that returns true consumes every touch, so the outer ScrollView
            // stops scrolling while a card is expanded. resetCard installs one returning false to
            // undo this.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });

            scrollView.requestDisallowInterceptTouchEvent(true);

            pendingCardIndex = cardPos;
            // savedCardY holds the card position here, not a pixel offset. That same value is
            // later passed to getCardOriginalY.
            savedCardY = cardPos;
            cardSelectedState = true;
            hasSelectedCard = true;

        }
        List<HomeCardModel> user_cards = MyPreferences.getInstance().getUserCard();
        for (int j = 0; j <= user_cards.size(); j++) {

            if (isExpanded == cardPos) {
                if (cardPos == j) {
                    String title = user_cards.get(j).getTitle();
                    // Cards are identified by title, compared without case against string
                    // resources, not by id. A stored title that differs from the resource text
                    // matches no module.
                    if (title.equalsIgnoreCase(getResources().getString(R.string.match_timeline))) {
                        if (!apiCallHomeScreenEnum.Timeline && !timelineFetched) {
                            callGetTimelineListAPI();
                        }
                    }
                    if (title.equalsIgnoreCase(getResources().getString(R.string.match_medication))) {
                        if (!apiCallHomeScreenEnum.Medication && !medicationFetched) {
                            callGetCurrentPastMedicationAPI(1); //present true
                        }
                    }

                    if (title.equalsIgnoreCase(getResources().getString(R.string.match_labworks))) {
                        if (!apiCallHomeScreenEnum.Laboratory && !laboratoryFetched) {
                            callGetLaboratoryAPI();
                        }
                    }

                    if (title.equalsIgnoreCase(getResources().getString(R.string.match_radiology))) {
                        if (!apiCallHomeScreenEnum.Radiology && !radiologyFetched) {
                            fetchRadiology();
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the user's saved cards in order. For each recognised title it may observe the cached
     * JSON for that module and may start a network fetch. Each observer ignores null or empty
     * values and any value equal to the copy already in Prefs. An identical re-emission is
     * therefore neither parsed nor pushed to the adapter again.
     */
    public void callHomeScreenAPI(boolean isRefresh, boolean isClearAllCacheData) {
        HomeFragment.isClearAllCacheData = isClearAllCacheData;

        if (isClearAllCacheData) {
            viewModel.delete();
        }
        // Guests do not reach this from homeUI, which calls callViewAllAppointment for them
        // instead.
        List<HomeCardModel> user_cards = MyPreferences.getInstance().getUserCard();

        for (int j = 0; j < user_cards.size(); j++) {
            String title = user_cards.get(j).getTitle();
            if (title.equalsIgnoreCase(getResources().getString(R.string.match_appointment))) {
                if (apiCallHomeScreenEnum.Appointments) {
                    viewModel = mainActivity.viewModel;
                    // Every call registers another observer on the same key for the view's
                    // lifetime. After a refresh broadcast, two observers may see the same new
                    // string. The first one stores it in Prefs, so the second finds it equal and
                    // returns.
                    viewModel.getJsonData("appointmentsData").observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String appointmentsData) {
                            if (appointmentsData != null && !appointmentsData.equals("")) {
                                // Example: the first emission after a fresh install differs from
                                // Prefs, so it is saved and parsed. A later emission with the same
                                // text stops at this comparison.
                                if (!Prefs.getAppointmentsData().equals(appointmentsData)) {
                                    Prefs.setAppointmentsData(appointmentsData);

                                    viewAllAppointmentList = ResponseParser.getInstance().getUpcomingAppointmentList(appointmentsData);
                                    if (viewAllAppointmentList.size() != 0) {
                                        myCardStackAdapter.setAppointmentData(viewAllAppointmentList);
                                    } else
                                        myCardStackAdapter.setAppointmentData(viewAllAppointmentList);
                                }
                            }
                        }
                    });
                    callViewAllAppointment();
                }
            }

            // The timeline, medication, laboratory and radiology observers are registered whatever
            // their enum flag says. Only the network call depends on the flag. Appointments,
            // promotions, health education and insurance observe only when their flag is on.
            if (title.equalsIgnoreCase(getResources().getString(R.string.match_timeline))) {
                viewModel = mainActivity.viewModel;
                viewModel.getJsonData("timelineData").observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String timelineData) {
                        if (timelineData != null && !timelineData.equals("")) {
                            if (!Prefs.getTimelineData().equals(timelineData)) {
                                Prefs.setTimelineData(timelineData);

                                timelineList = ResponseParser.getInstance().getTimelineOverViewModel(timelineData).getPatientTimeline();

                                myCardStackAdapter.setDataTimeline(timelineList);
                            }
                        }
                    }
                });
                if (apiCallHomeScreenEnum.Timeline) {
                    if (!timelineFetched) {
                        callGetTimelineListAPI();
                    }
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_medication))) {
                viewModel = mainActivity.viewModel;
                viewModel.getJsonData("currentMedicationData").observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String medicationData) {
                        if (medicationData != null && !medicationData.equals("")) {
                            if (!Prefs.getCurrentMedicationData().equals(medicationData)) {
                                Prefs.setCurrentMedicationData(medicationData);
                                currentMedicationList = ResponseParser.getInstance().getMedicationList(medicationData);
                                myCardStackAdapter.setDataCurrentMedication(currentMedicationList);
                            }
                        }
                    }
                });
                if (apiCallHomeScreenEnum.Medication) {
                    if (!medicationFetched)
                        callGetCurrentPastMedicationAPI(1); //present true
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_labworks))) {
                viewModel = mainActivity.viewModel;
                viewModel.getJsonData("laboratoryData").observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String laboratoryData) {
                        if (laboratoryData != null && !laboratoryData.equals("")) {
                            if (!Prefs.getLaboratoryData().equals(laboratoryData)) {
                                Prefs.setLaboratoryData(laboratoryData);
                                laboratoryList = ResponseParser.getInstance().getLaboratoryList(laboratoryData);
                                myCardStackAdapter.setDataLaboratory(laboratoryList);
                            }
                        }
                    }
                });
                if (apiCallHomeScreenEnum.Laboratory) {
                    if (!laboratoryFetched)
                        callGetLaboratoryAPI();
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_radiology))) {
                viewModel = mainActivity.viewModel;
                viewModel.getJsonData("radiologyData").observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String radiologyData) {
                        if (radiologyData != null && !radiologyData.equals("")) {
                            if (!Prefs.getRadiologyData().equals(radiologyData)) {
                                Prefs.setRadiologyData(radiologyData);
                                radiologyList = ResponseParser.getInstance().getRadiologyList(radiologyData);
                                myCardStackAdapter.setDataRadiology(radiologyList);
                            }
                        }
                    }
                });
                if (apiCallHomeScreenEnum.Radiology) {
                    if (!radiologyFetched) {
                        fetchRadiology();
                    }
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_promotions))) {
                if (apiCallHomeScreenEnum.Promotions) {
                    // This branch does not refresh viewModel from mainActivity. It uses whatever
                    // the field already holds from onAttach or an earlier branch.
                    viewModel.getJsonData("promotionData").observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String promotionData) {
                            if (promotionData != null && !promotionData.equals("")) {
                                if (!Prefs.getPromotionData().equals(promotionData)) {
                                    Prefs.setPromotionData(promotionData);
                                    promotionsList = ResponseParser.getInstance().getHomePromotionList(promotionData);
                                    myCardStackAdapter.setDataPromotions(promotionsList);
                                }
                            }
                        }
                    });
                    if (!promotionsFetched)
                        fetchPromotions(true); //isPromotionTypeOne true
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_health_education))) {
                if (apiCallHomeScreenEnum.HealthEducation) {
                    viewModel = mainActivity.viewModel;
                    viewModel.getJsonData("healthEducationForYouData").observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String healthEducationData) {
                            if (healthEducationData != null && !healthEducationData.equals("")) {
                                if (!Prefs.getForYouHealthEducationData().equals(healthEducationData)) {
                                    Prefs.setForYouHealthEducationData(healthEducationData);

                                    healthEducationForMeList = ResponseParser.getInstance().getHealthEducationGeneralList(healthEducationData);
                                    myCardStackAdapter.setHealthEducationForYouData(healthEducationForMeList);
                                }
                            }
                        }
                    });
                    // For this card the fetch goes through fetchActiveDiagnosis, the same request
                    // used by selectForYouGeneralHealthEducation(true).
                    if (!healthEducationFetched)
                        fetchActiveDiagnosis();
                }
            }

            if (title.equalsIgnoreCase(getResources().getString(R.string.match_insurance))) {
                if (apiCallHomeScreenEnum.Insurance) {
                    viewModel = mainActivity.viewModel;
                    viewModel.getJsonData("myInsuranceData").observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String insuranceData) {
                            if (insuranceData != null && !insuranceData.equals("")) {
                                if (!Prefs.getInsuranceData().equals(insuranceData)) {
                                    Prefs.setInsuranceData(insuranceData);
                                    JSONObject response = null;
                                    try {
                                        // The cached text is unwrapped before parsing. Every
                                        // backslash is removed, then the first and last characters
                                        // are dropped. Example: "{\"a\":1}" with its outer quotes
                                        // becomes "{"a":1}" and then {"a":1}. Backslashes inside
                                        // values are removed too.
                                        String decodedStr = insuranceData.replace("\\", "");
                                        StringBuilder stringBuilder = new StringBuilder(decodedStr);
                                        stringBuilder.deleteCharAt(decodedStr.length() - 1);
                                        stringBuilder.deleteCharAt(0);
                                        response = new JSONObject(stringBuilder.toString());
                                        JSONObject insuranceObject = ResponseParser.getInstance().ParseDataObject(response.toString());

                                        // insuranceList is replaced before the image key is read.
                                        // If "insuranceImageDetails" is missing, the JSONException
                                        // leaves the new insurance list stored but not passed to
                                        // the adapter.
                                        insuranceList = ResponseParser.getInstance().getAllInsuranceList(insuranceObject.get("mobInsuranceDetail").toString());
                                        imageInsuranceList = ResponseParser.getInstance().getInsuranceImageList(insuranceObject.get("insuranceImageDetails").toString());

                                        // An empty parsed list leaves the card with the data it
                                        // already shows. Only JSONException is caught here, so
                                        // other runtime exceptions from malformed input leave
                                        // onChanged.
                                        if (insuranceList != null && !insuranceList.isEmpty()) {
                                            if (myCardStackAdapter != null)
                                                myCardStackAdapter.setMyInsuranceData(insuranceList);
                                            setInsuranceLists(insuranceList);
                                        }
                                        if (imageInsuranceList != null) {
                                            if (myCardStackAdapter != null)
                                                myCardStackAdapter.setImageInsuranceData();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    if (!insuranceFetched) {
                        fetchInsurance();
                    }
                }
            }
        }
        callAfterHomeDataApiCall(isRefresh);
    }

    /**
     * Sends a refill request for the logged-in patient. MRNO and delivery type are added only when
     * a patient number exists; otherwise an empty JSON object is posted. On success the whole home
     * screen is refreshed.
     */
    public void callRefillRequestAPI() {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    // The type is sent as a string, so a value of 1 goes out as "1".
                    requestObject.put("MedicationDeliveryType", "" + medicationDeliveryType);
                }
            } catch (JSONException e) {
                Log.d("JsonException", "error", e);
            }

            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Medication/Mob_MedicationRefillRequest", requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    StaticData.isProgressCancel();
                    if (!TextUtils.isEmpty(response.toString())) {
                        JSONObject responseObject = ResponseParser.getInstance().ParseDataObject(response.toString());
                        try {
                            // The status is read as text and parsed ignoring case. "true" or
                            // "TRUE" counts as success; any other text, including a missing value,
                            // does not.
                            if (Boolean.parseBoolean(responseObject.getString("status"))) {
                                try {
                                    if (firebaseAnalytics != null && Config.IS_PRODUCTION_ENABLE) {
                                        Bundle bundle = new Bundle();
                                        // The analytics event is logged only in production builds
                                        // with an analytics instance. Any exception there is
                                        // logged so the refresh below still runs.
                                        firebaseAnalytics.logEvent("request_for_refill", bundle);
                                        FBEventTrack.FacebookEventTrack(getActivity(), "request_for_refill", bundle);
                                    }
                                } catch (Exception e) {
                                    Log.e("FirebaseAnalytics", e.toString());
                                }
                                callHomeScreenAPI(true, false);
                            }
                            // statusMsg is shown whether or not the status was true. Without it a
                            // generic error toast appears.
                            if (responseObject.has("statusMsg")) {
                                StaticData.showToast(getActivity(), responseObject.getString("statusMsg"));
                            } else {
                                StaticData.showToast(getActivity(), getResources().getString(R.string.something_went_wrong));
                            }
                        } catch (JSONException e) {
                            Log.e("JsonException", "JSONException", e);
                        }
                    } else {
                        ErrorMessageHelper.showMessage(HomeFragment.this, R.string.something_went_wrong, getActivity());
                    }
                }
            }, new ImageUploadListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Creates a temporary JPEG in the app's external Pictures folder and starts the camera with
     * EXTRA_OUTPUT, so the full-size photo is written into that file. The result arrives in
     * onActivityResult under cameraRequestCode.
     */
    public final void openCamera() {

        File mediaStorageDir = new File(getActivity().getExternalFilesDir(null), getString(R.string.app_name));
        // A failed mkdirs only shows a toast. The method carries on, because the photo goes to the
        // Pictures folder, not this one.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                StaticData.showToast(getActivity(), "Storage Not Found!");
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            File image = File.createTempFile(
                    "IMG_",  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Resetting first means a failed createTempFile leaves photoFile null instead of pointing
        // at the previous capture.
        photoFile = null;
        try {
            photoFile = File.createTempFile(
                    "IMG_",  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            // FileProvider needs an authority declared for the app. This code builds it as the
            // package name plus ".provider".
            Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, cameraRequestCode);
            // imagePath is set after the activity is started, but the result is delivered later,
            // so the path is in place when onActivityResult reads it.
            imagePath = photoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares the card list, registers the refresh receiver and starts the first loads. Guests
     * always get the fixed guest_user_cards set. Other users get their stored cards, or the
     * default card_array the first time, which is then stored.
     */
    public void homeUI() {
        MyPreferences.getInstance().setStringValue("LockUnLockEnable", "Disabled");
        MyPreferences.getInstance().setIntValue("ReschduleConfirm", 0);
        if (StaticData.isCheckGuestUser()) {
            if (cardList != null) {
                cardList = new ArrayList<HomeCardModel>();
                String[] cardarray = getResources().getStringArray(R.array.guest_user_cards);
                for (int i = 0; i < cardarray.length; i++) {
                    HomeCardModel cardModel = new HomeCardModel();
                    cardModel.setId(i);
                    cardModel.setTitle(cardarray[i]);
                    cardList.add(cardModel);
                    setCardList(cardList);
                }
            }
        } else {
            cardList = MyPreferences.getInstance().getUserCard();
            if (cardList == null) {
                cardList = new ArrayList<HomeCardModel>();
                String[] cardarray = getResources().getStringArray(R.array.card_array);
                for (int i = 0; i < cardarray.length; i++) {
                    HomeCardModel cardModel = new HomeCardModel();
                    cardModel.setId(i);
                    cardModel.setTitle(cardarray[i]);
                    cardList.add(cardModel);
                    setCardList(cardList);
                }
                MyPreferences.getInstance().storeUserCard(cardList);

            } else {
                boolean isCardFound = false;
                // The merge below runs only when Utils.getAppVersion returns 15. Other versions
                // use the stored list unchanged.
                if (Utils.getAppVersion(requireActivity()) == 15) {
                    if (cardList != null) {
                        String[] cardArray = getResources().getStringArray(R.array.new_card_array);
                        for (int position = 0; position < cardArray.length; position++) {
                            isCardFound = false;
                            for (int i = 0; i < cardList.size(); i++) {
                                if (cardList.get(i).getTitle().equalsIgnoreCase(cardArray[position])) {
                                    isCardFound = true;
                                    break;
                                }
                            }
                            if (!isCardFound) {
                                HomeCardModel cardModel = new HomeCardModel();
                                cardModel.setId(position);
                                cardModel.setTitle(cardArray[position]);
                                // Missing cards are inserted at the front in array order, so later
                                // ones end up first. Example: if new_card_array holds A then B and
                                // both are missing, the list becomes B, A, followed by the old
                                // cards. Each new card's id is its index in that array.
                                cardList.add(0, cardModel);
                                setCardList(cardList);
                            }
                        }
                        cardArray = getResources().getStringArray(R.array.remove_card_array);
                        for (int position = 0; position < cardArray.length; position++) {
                            for (int i = 0; i < cardList.size(); i++) {
                                if (cardList.get(i).getTitle().equalsIgnoreCase(cardArray[position])) {
                                    // Only the first card with a matching title is removed per
                                    // entry. Duplicate titles keep their later copies.
                                    cardList.remove(i);
                                    break;
                                }
                            }
                        }
                        MyPreferences.getInstance().storeUserCard(cardList);
                    }
                }
            }
        }
        // Must exist before sliderRunnable is posted, since the runnable reposts itself on this
        // handler.
        handler = new Handler();


        // Paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, new IntentFilter("refresh_home_data"));
        requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        MyPreferences.getInstance().setStringValue("Stop_logout_msg", "1");
        // The adapter is built only when this location response arrives, while callHomeScreenAPI
        // below registers observers and starts fetches at once. Those callbacks use whatever
        // myCardStackAdapter the static field holds when they fire.
        callGetAllLocation();
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        if (StaticData.isCheckGuestUser()) {
            callViewAllAppointment();
        } else {
            callHomeScreenAPI(false, false);
        }
        // Promotions (type 1) are requested for every user, guests included, separately from the
        // promotion card's own fetch in callHomeScreenAPI.
        fetchPromotions(true); /* isPromotionTypeOne parameter value is true*/
        // After a sign-in (show_promotion) the patient is offered a promotion not yet visited, once.
        if (requireActivity().getIntent().getBooleanExtra(StaticData.SHOW_PROMOTION_ON_L0GIN, false)) {
            // Removing the extra makes the offer appear only once per sign-in, even if the view is
            // created again from the same intent.
            requireActivity().getIntent().removeExtra(StaticData.SHOW_PROMOTION_ON_L0GIN);
            fetchPromotionAfterLogin();
        }
    }

    /**
     * Shows the first promotion the patient has not visited in PromotionalVideoFragment; closing it
     * marks it visited.
     */
    public final void fetchPromotionAfterLogin() {
        JSONObject requestObject = new JSONObject();
        try {
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
        } catch (JSONException e) {
            Log.d("home_fragment", "error", e);
        }
        new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Promotion/Mob_GetPromotionAfterLogin", requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
                List<PromotionalVideoModel> offered = ResponseParser.getInstance().getPromotionList(data.optJSONArray("promotionDetails"));
                // The dialog appears only when the status is true, at least one promotion came
                // back and the fragment is still attached. A late response after leaving the
                // screen shows nothing, and only the first promotion is used.
                if (Boolean.parseBoolean(data.optString("status")) && !offered.isEmpty() && isAdded()) {
                    PromotionalVideoModel promotion = offered.get(0);
                    // The second argument asks for video mode when the promotion has a video URL.
                    promotionalVideoFragment = new PromotionalVideoFragment(getActivity(), !TextUtils.isEmpty(promotion.getVideoUrl()), promotion);
                    promotionalVideoFragment.OnClickDismiss(HomeFragment.this);
                    // Because it cannot be cancelled, the dialog closes only through its own
                    // dismiss action, which reaches onDialogDismiss.
                    promotionalVideoFragment.setCancelable(false);
                    promotionalVideoFragment.show(getParentFragmentManager(), "promotion");
                }
            }
        }, new ApiErrorListener(this, 1));
    }

    // Helper method to check camera permission
    public final void checkCameraPermission() {
        // Only CAMERA is checked here. requestCameraPermission also asks for storage and media
        // permissions.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            cameraPermissionGranted = true;
        } else {
            cameraPermissionGranted = false;
        }
        if (cameraPermissionGranted) {
            openCamera();
        } else if (cameraPermissionGranted) {
            openCamera();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Fetches every location and, only on a non-empty response, builds the card stack. If there is
     * no connection, an empty body or an error, a message is shown and setupCardStack is not
     * called from here.
     */
    public void callGetAllLocation() {
        if (Connectivity.isConnected(getActivity())) {

            new VolleyClient(getActivity()).sendGetRequest(getActivity(), "/api/Location/Mob_GetAllLocation", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    if (!TextUtils.isEmpty(response)) {
                        Utils.showApiResponse("/api/Location/Mob_GetAllLocation", response);

                        JSONArray responseObject = ResponseParser.getInstance().ParseDataArray(response);
                        locationList = ResponseParser.getInstance().getAllLocation(responseObject);

                        setupCardStack();
                    } else {
                        ErrorMessageHelper.showMessage(HomeFragment.this, R.string.location_not_found, getActivity());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ErrorMessageHelper.showMessage(HomeFragment.this, R.string.location_not_found, getActivity());
                }
            });

        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * present 1 asks for ongoing medication and 0 for past medication, matching selectPastModule.
     * Along with the list, the response also supplies the refill flags and the address and phone
     * number used by the refill dialogs.
     */
    public void callGetCurrentPastMedicationAPI(int present) {

        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("IsOngoing", present);
                    requestObject.put("CurrentPage", 0);
                }
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }

            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));

            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Medication/Mob_GetMedication", requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!TextUtils.isEmpty(response.toString())) {
                        response = ApiResponseHelper.getResponseParser(response, "/api/Medication/Mob_GetMedication").ParseDataObject(response.toString());

                        try {


                            if (response.has("isEnableRefillRequest") && response.getBoolean("isEnableRefillRequest")) {
                                setEnableRefillRequest(response.getBoolean("isEnableRefillRequest"));
                            }
                            if (response.has("isShowRefillRequest") && response.getBoolean("isShowRefillRequest")) {
                                setShowRefillRequest(response.getBoolean("isShowRefillRequest"));
                            }
                            // A present key replaces the stored value, even if it is empty. An
                            // absent key keeps the previous address or phone number.
                            if (response.has("homeAddress")) {
                                homeAddress = response.getString("homeAddress");
                                if (homeAddress == null) homeAddress = "";
                            }
                            if (response.has("phoneNumber")) {
                                phoneNumber = response.getString("phoneNumber");
                                if (phoneNumber == null) phoneNumber = "";
                            }

                            boolean status = Boolean.parseBoolean(response.getString("status"));

                            // Both lists are emptied in place before the status check, whichever
                            // tab was requested. With present 0, currentMedicationList also stays
                            // empty until it is fetched again.
                            if (currentMedicationList != null)
                                currentMedicationList.clear();

                            if (pastMedicationList != null)
                                pastMedicationList.clear();

                            if (status) {

                                // Past results are neither cached nor marked as fetched. Only the
                                // present branch sets medicationFetched and writes to the cache.
                                if (present == 0) {
                                    setPastMedicationModelArrayList(pastMedicationList = ResponseParser.getInstance().getMedicationList(response.getString("medicationList")));

                                    StaticData.isProgressCancelPastMedication();

                                    if (myCardStackAdapter != null)
                                        myCardStackAdapter.setDataPastMedication(pastMedicationList); //Past Tab
                                } else {
                                    setCurrentMedicationModelArrayList(currentMedicationList = ResponseParser.getInstance().getMedicationList(response.getString("medicationList")));

                                    medicationFetched = true;
                                    if (myCardStackAdapter != null)
                                        myCardStackAdapter.setDataCurrentMedication(currentMedicationList); //Present Tab
                                    // The list is stored as Gson JSON under
                                    // "currentMedicationData", the key the medication observer in
                                    // callHomeScreenAPI watches.
                                    DSFHEntity currentMedicationData = new DSFHEntity("currentMedicationData", new Gson().toJson(currentMedicationList));
                                    viewModel.insert(currentMedicationData);
                                }
                                //Cancel ProgressBar On Success
                                StaticData.isProgressCancel();

                            } else {
                                if (present == 0) {
                                    if (myCardStackAdapter != null)
                                        myCardStackAdapter.setDataPastMedication(pastMedicationList); //Past Tab No Data
                                } else {
                                    if (myCardStackAdapter != null)
                                        myCardStackAdapter.setDataCurrentMedication(currentMedicationList); //Present Tab No Data
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("home_fragment", "JSONException", e);
                            StaticData.isProgressCancel();
                        }
                    } else {
                        ErrorMessageHelper.showMessage(HomeFragment.this, R.string.something_went_wrong, getActivity());
                    }
                    StaticData.isProgressCancel();
                }
            }, new HomeRadiologyResponseHandler(this, 0));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Requests the first timeline page with empty speciality, month and year filters. Results and
     * errors are handled by listener objects given this fragment and a selector number.
     */
    public void callGetTimelineListAPI() {

        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                // Unlike selectInsuranceApproval, the page and filter fields are added only when a
                // patient number exists.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("CurrentPage", 0);
                    requestObject.put("Speciality", "");
                    requestObject.put("Month", "");
                    requestObject.put("Year", "");
                }
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }

            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Timeline/Mob_GetPatientTimelineOverview", requestObject, new TimelineResponseListener(this, 0), new InsuranceApprovalHandler(this, 0));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Posts the patient number as a form map; guests without a number send an empty map. This
     * request is made from homeUI for guests, from callHomeScreenAPI for the appointment card,
     * from onResume and after check-in.
     */
    public void callViewAllAppointment() {
        if (Connectivity.isConnected(getActivity())) {
            HashMap<String, String> requestObject = new HashMap<>();

            if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                requestObject.put("MRNO", "" + MyPreferences.getInstance().getUserloginData().getMrno());
            }

            APICommunicator.getInstance().callViewAllAppointment(viewModel, true, getActivity(), requestObject, new ApiSuccessListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Requests every laboratory record with all filters empty. Unlike the other requests,
     * CurrentPage is sent as an empty string here.
     */
    public void callGetLaboratoryAPI() {
        if (Connectivity.isConnected(getActivity())) {

            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("CurrentPage", "");
                    requestObject.put("TestName", "");
                    requestObject.put("Month", "");
                    requestObject.put("Year", "");
                    requestObject.put("StartDate", "");
                    requestObject.put("EndDate", "");
                }
            } catch (JSONException e) {
                Log.d("Error", e.getMessage());
            }


            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Laboratory/Mob_GetLaboratoryDetails_V2", requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!TextUtils.isEmpty(response.toString())) {
                        response = ResponseParser.getInstance().ParseDataObject(response.toString());
                        try {
                            boolean status = Boolean.parseBoolean(response.getString("status"));
                            if (laboratoryList != null)
                                laboratoryList.clear();
                            if (status) {
                                // On success the list becomes the shared static list, the module
                                // is marked fetched, and the list is cached as Gson JSON under
                                // "laboratoryData" for the observer.
                                setLaboratoryModels(laboratoryList = ResponseParser.getInstance().getLaboratoryList(response.get("laboratoryList").toString()));
                                laboratoryFetched = true;
                                // The adapter is used here without a null check, so this response
                                // expects setupCardStack to have run already.
                                myCardStackAdapter.setDataLaboratory(laboratoryList);

                                DSFHEntity dsfhEntity = new DSFHEntity("laboratoryData", new Gson().toJson(laboratoryList));
                                viewModel.insert(dsfhEntity);
                            } else {
                                myCardStackAdapter.setDataLaboratory(laboratoryList);
                            }
                            StaticData.isProgressCancel();
                        } catch (JSONException e) {
                            Log.d("Error", e.getMessage());
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        ErrorMessageHelper.showMessage(HomeFragment.this, R.string.something_went_wrong, getActivity());
                    }
                    StaticData.isProgressCancel();
                }
            }, new ApiErrorListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * The same endpoint serves both kinds of content: type code "1" returns promotions and "2"
     * returns health education. It always asks for page 0, and guests send no MRNO.
     */
    public final void fetchPromotions(boolean isPromotionTypeOne) {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                if (isPromotionTypeOne) {
                    requestObject.put("PromotionTypeCode", "1"); // Promotions
                } else {
                    requestObject.put("PromotionTypeCode", "2"); // Health Education
                }
                requestObject.put("CurrentPage", 0);
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }

            // No progress dialog is shown for this request, unlike the medication, laboratory,
            // timeline and radiology calls.
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Promotion/Mob_GetAllPromotion", requestObject, new MultiScreenResponseHandler(this, isPromotionTypeOne), new ApiErrorListener(this, 1));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Requests radiology results with every filter empty. The response is handled by
     * HomeRadiologyResponseHandler in mode 1.
     */
    public final void fetchRadiology() {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("TestName", "");
                    requestObject.put("Month", "");
                    requestObject.put("Year", "");
                    requestObject.put("StartDate", "");
                    requestObject.put("EndDate", "");
                }
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Radiology/Mob_GetRadiologyDetail_V2", requestObject, new HomeRadiologyResponseHandler(this, 1), new ImageUploadListener(this, 1));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Loads the patient-specific health education data. It runs for the health education card and
     * when the "for you" tab is chosen.
     */
    public final void fetchActiveDiagnosis() {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Medication/Mob_GetActiveDiagnosis", requestObject, new HomeFragmentResponseListener(this, 1), new HomeRadiologyResponseHandler(this, 2));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * Sends the patient number with the user id and unique key. deleteInsuranceImage calls this
     * again after clearing insuranceFetched.
     */
    public final void fetchInsurance() {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                    requestObject.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                }
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }

            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Insurance/Mob_GetAllInsurance", requestObject, new ApiSuccessListener(this, 2), new TimelineResponseListener(this, 2));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }


    /**
     * Saves the edited address and mobile number. The local fields change only after a successful
     * response. Whatever the outcome, the address confirmation dialog opens again, showing the new
     * values or the old ones.
     */
    public void callUpdatePatientProfileAPI(String mAddress, String mMobile) {

        if (Connectivity.isConnected(getActivity())) {
            final HashMap<String, String> requestObject = new HashMap<>();

            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                requestObject.put("MobileNumber", mMobile);
                requestObject.put("Address", mAddress);
            }

            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithMap(getActivity(), "/api/Mob_UpdatePatientProfile", requestObject, new Response.Listener<String>() {
                @Override
                public void onResponse(String strResponse) {

                    if (!TextUtils.isEmpty(strResponse)) {
                        try {
                            JSONObject response = ResponseParser.getInstance().ParseDataObject(strResponse);

                            if (response != null && response.has("status")) {
                                boolean status = (boolean) response.get("status");
                                // If the status is true but "statusMessage" is missing, the else
                                // branch's getString throws. The catch then shows the generic
                                // error, and the fields keep their old values.
                                if (status && response.has("statusMessage")) {

                                    StaticData.isProgressCancel();
                                    homeAddress = mAddress;
                                    phoneNumber = mMobile;
                                } else {
                                    StaticData.showToast(getActivity(), response.getString("statusMessage"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("home_fragment", "JSONException", e);
                            ErrorMessageHelper.showMessage(HomeFragment.this, R.string.something_went_wrong, getActivity());
                        }
                    } else {
                        ErrorMessageHelper.showMessage(HomeFragment.this, R.string.something_went_wrong, getActivity());
                    }
                    StaticData.isProgressCancel();
                    showAddressConfirmationDialog();
                }
            }, new HomeFragmentResponseListener(this, 0));
        } else {
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
            showAddressConfirmationDialog();
        }
    }


    /**
     * The three checks below are independent if statements, so one result can match more than one
     * of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FOR_ARRANGE_CARD || requestCode == REQUEST_CODE_FOR_SETTING || requestCode == REQUEST_CODE_FOR_TIMELINE || requestCode == REQUEST_CODE_FOR_LAB_WORK || requestCode == REQUEST_CODE_FOR_MEDICATION || requestCode == REQUEST_CODE_FOR_APPOINTMENT || requestCode == REQUEST_CODE_FOR_PATIENT_PROFILE || requestCode == REQUEST_CODE_FOR_NOTIFICATIONSCARD || requestCode == REQUEST_CODE_FOR_FEEDBACK
                || requestCode == REQUEST_CODE_FOR_INSURANCE || requestCode == REQUEST_CODE_FOR_APPROVALS_INSURANCE || requestCode == REQUEST_CODE_FOR_RADIOLOGY) {
            StaticData.setIsRefreshAfterFeedback(false);

            if (StaticData.isCheckGuestUser()) {
                callViewAllAppointment();
            }
            // IS_AFTER_CHECKIN is read from the activity's own intent, not from the result data.
            // It is not removed here, so it applies again on each matching result while the intent
            // still carries it.
            if (currentActivity.getIntent().getExtras() != null && currentActivity.getIntent().getExtras().getBoolean("IS_AFTER_CHECKIN")) {
                DBHandler db = new DBHandler(currentActivity);
                refreshAppointmentListTokenListOnCard(db);
            }
        }

        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {

            // Utils.compressImage runs on the captured file before the upload reads the same
            // imagePath.
            Utils.compressImage(getActivity(), imagePath, photoFile, 1500);

            // Upload the captured insurance image
            if (Connectivity.isConnected(getActivity())) {
                final HashMap<String, String> requestObject = new HashMap<>();

                try {
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        // ImageId is empty for a new image and set for a retake. The two camera
                        // entry points choose this before the photo is taken.
                        requestObject.put("ImageId", imageId);
                        requestObject.put("InsuranceId", insuranceId);
                        requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        requestObject.put("LocationCode", locationCode);
                        requestObject.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                        requestObject.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                    }
                } catch (Exception e) {
                    Log.d("home_fragment", "error", e);
                }
                HashMap headerParam = new HashMap<String, String>();
                headerParam.put("Accept-Language", MyPreferences.getInstance().getStringValue("Applied_language"));

                if (MyPreferences.getInstance().getUserloginData() != null) {
                    // Authorization joins the token type and access token with one space. For
                    // example, type "Bearer" and token "abc" give "Bearer abc".
                    headerParam.put("Authorization", MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token());
                    headerParam.put("RefreshToken", MyPreferences.getInstance().getUserloginData().getRefresh_token());
                    headerParam.put("UserType", MyPreferences.getInstance().getUserloginData().getUserType());
                }

                StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
                new VolleyClient(getActivity()).uploadDoingImage(getActivity(), "/api/Insurance/Mob_SaveInsuranceImage", imagePath, "InsuranceImage", headerParam, requestObject, new ImageUploadListener(this, 2), DefaultErrorListener.INSTANCE);
            } else {
                ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
            }
        }
        // Result of the address and phone editor. Either extra may be absent. Even a cancelled
        // result reopens the confirmation dialog, with the previous values.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("mNo") && data.getStringExtra("mNo") != null) {
                    phoneNumber = data.getStringExtra("mNo");
                }
                if (data.hasExtra("pAdd") && data.getStringExtra("pAdd") != null) {
                    homeAddress = data.getStringExtra("pAdd");
                }

            }
            showAddressConfirmationDialog();
        }
    }

    /**
     * Clears the appointment card, requests appointments again and updates check-in tokens. The
     * fetch is asynchronous, so the token update sees the appointment list as it is before the new
     * response arrives.
     */
    public void refreshAppointmentListTokenListOnCard(DBHandler db) {
        StaticData.isProgressShow(getActivity(), "Please Wait!..");
        clearAppointments();
        callViewAllAppointment();
        updateCheckInTokens(isAdapterRefreshed, db.readCourses(), db);
    }

    /**
     * For each stored check-in token, a matching appointment marks the token by setting its
     * hospital location field to "T". A token with no match triggers deletion of records through
     * dbHandler. Nothing is marked or deleted while the appointment list is empty, and the whole
     * method does nothing unless isRefresh is true and the adapter exists.
     */
    public final void updateCheckInTokens(boolean isRefresh, ArrayList tokens, DBHandler dbHandler) {
        if (isRefresh && myCardStackAdapter != null) {

            for (int i = 0; i < tokens.size(); i++) {
                if (viewAllAppointmentList.size() > 0) {
                    if (viewAllAppointmentList.stream().anyMatch(new TokenMatchPredicate(tokens, i))) {
                        ((CheckInTokenModel) tokens.get(i)).setCh_hospital_appLocationId("T");
                    } else {
                        dbHandler.deleteRecordIfExists(viewAllAppointmentList);
                    }
                }
            }

            // The token adapter is rebuilt from the filtered tokens before both lists are redrawn.
            myCardStackAdapter.checkInTokenAdapter =
                    myCardStackAdapter.setTokenAdapter(myCardStackAdapter.setFilterList(tokens));
            if (myCardStackAdapter.checkInTokenAdapter != null) {
                if (myCardStackAdapter.appointmentAdapter != null) {
                    myCardStackAdapter.appointmentAdapter.notifyDataSetChanged();
                }
                myCardStackAdapter.checkInTokenAdapter.notifyDataSetChanged();
            }
            StaticData.isProgressCancel();
        }
    }

    /**
     * Captures the activity's view model at attach time, so it is ready before onCreate and before
     * any observer in callHomeScreenAPI needs it. Any other host activity leaves mainActivity and
     * viewModel unset.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        currentActivity = (Activity) context;
        if (currentActivity instanceof MainActivityBottomNavigation) {
            mainActivity = (MainActivityBottomNavigation) currentActivity;
            MainActivityBottomNavigation activity = ((MainActivityBottomNavigation) currentActivity);
            viewModel = activity.viewModel;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Context context = getActivity();
        // When fine location is not granted, a non-cancellable custom dialog is shown. Its turn-on
        // and no-thanks actions are handled by listeners that receive the dialog.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activity_location_permision);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView tchange = (TextView) dialog.findViewById(R.id.lcTurnOn);
                TextView cancel = (TextView) dialog.findViewById(R.id.lcNothanks);

                tchange.setOnClickListener(new LocationTurnOnListener(this, dialog));
                cancel.setOnClickListener(new LocationNoThanksListener(this, dialog));
                dialog.show();

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
            }

        }

        currentActivity = getActivity();

        if (currentActivity instanceof MainActivityBottomNavigation) {
            mainActivity = (MainActivityBottomNavigation) currentActivity;
            MainActivityBottomNavigation activity = ((MainActivityBottomNavigation) currentActivity);
            viewModel = activity.viewModel;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Closing the video dialog in fetchPromotionAfterLogin leads here. The same model is reused
     * for the image-only dialog.
     */
    @Override
    public void onDialogDismiss() {
        // The closed video pop-up is followed by its promotion's image, whose closing marks it visited.
        promotionalVideoFragment.dismiss();
        if (!TextUtils.isEmpty(promotionalVideoFragment.promotionalModel.getImageUrl())) {
            PromotionalVideoModel promotionalVideoModel = promotionalVideoFragment.promotionalModel;
            // A failure to show the new dialog, such as having no parent fragment manager, is only
            // logged.
            try {
                promotionalVideoFragment = new PromotionalVideoFragment(getActivity(), false, promotionalVideoModel);
                promotionalVideoFragment.OnClickDismiss(this);
                promotionalVideoFragment.setCancelable(false);
                promotionalVideoFragment.show(getParentFragmentManager(), "promotion");
            } catch (Exception e) {
                Log.d("home_fragment", "error", e);
            }
        }
    }

    /**
     * Value "0" selects the cancel texts and any other value selects the reschedule texts. The
     * original value goes to AppointmentActionConfirmListener, which handles the yes choice.
     */
    @Override
    public void onDialogItemSelect(String value) {

        String message;
        String title;

        if (value.equalsIgnoreCase("0")) {
            message = getResources().getString(R.string.cancelappointmentdialog);
            title = getResources().getString(R.string.str_popup_cancel_appointments);
        } else {
            message = getResources().getString(R.string.rescheduleppointmentdialog);
            title = getResources().getString(R.string.str_popup_reschedule_appointments);

        }

        StaticData.showDialogWithCustomData(getActivity(), title, message, getResources().getString(R.string.yes), getResources().getString(R.string.no), new AppointmentActionConfirmListener(this, value));
    }

    /**
     * Refreshes the activity references, resets two integer flags in preferences, and keeps the
     * expanded card's position so setupCardStack can restore it when the stack is rebuilt.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentActivity = getActivity();

        if (currentActivity instanceof MainActivityBottomNavigation) {
            mainActivity = (MainActivityBottomNavigation) currentActivity;
            MainActivityBottomNavigation activity = ((MainActivityBottomNavigation) currentActivity);
            viewModel = activity.viewModel;
        }

        MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);
        MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);

        if (cardSelectedState) {
            savedCardY = pendingCardIndex;
            hasSelectedCard = cardSelectedState;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled. A result for any other code is passed to super and
        // ignored here.
        if (requestCode == permissionRequestCode) {


            try {
                // From Android 13 a granted camera at index 0 is enough. Before that, it counts as
                // granted only if camera, read storage and write storage come back in exactly that
                // order at indices 0, 1 and 2, all granted. A shorter result array throws inside
                // the try and counts as denied.
                if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (permissions[1].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED && permissions[2].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[2] == PackageManager.PERMISSION_GRANTED))) { // permission was granted
                    cameraPermissionGranted = true;
                    openCamera(); // permission is granted you can go ahead using the camera
                } else {
                    cameraPermissionGranted = false; // permission is not granted
                }
            } catch (Exception e) {

                Log.d("home_fragment", "error", e);
                cameraPermissionGranted = false; // permission is not granted
            }
        }
    }

    /**
     * Refreshes the activity references and appointments on every resume. It then runs a full
     * refresh if one was requested after feedback, and refreshes tokens if the activity was opened
     * after a check-in.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentActivity = getActivity();

        if (currentActivity instanceof MainActivityBottomNavigation) {
            mainActivity = (MainActivityBottomNavigation) currentActivity;
            MainActivityBottomNavigation activity = ((MainActivityBottomNavigation) currentActivity);
            viewModel = activity.viewModel;
            callViewAllAppointment();
        }
        MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);
        MyPreferences.getInstance().setStringValue("is_general_health_tap", "2");
        MyPreferences.getInstance().setStringValue("LockUnLockEnable", "Enabled");


        if (StaticData.getIsRefreshAfterFeedback()) {
            StaticData.setIsRefreshAfterFeedback(false);
            callHomeScreenAPI(true, false);
        }

        // When the activity is MainActivityBottomNavigation and isAdapterRefreshed is false,
        // appointments are requested twice in one resume.
        if (!isAdapterRefreshed) {
            callViewAllAppointment();
        }
        if (currentActivity.getIntent().getExtras() != null) {
            if (currentActivity.getIntent().getExtras().getBoolean("IS_AFTER_CHECKIN")) {
                DBHandler db = new DBHandler(currentActivity);
                refreshAppointmentListTokenListOnCard(db);
            }
        }
    }

    /**
     * Remembers the tapped item and opens a bottom sheet in mode 1, passing this fragment as its
     * listener. Errors from showing the sheet are only logged.
     */
    @Override
    public void onSelectItem(int position) {

        try {
            selectedItemPosition = position;
            BottomSheetFragment bottomSheetFragmentView = new BottomSheetFragment(1, "dialog", this);
            bottomSheetFragmentView.show(requireActivity().getSupportFragmentManager(), "BottomSheetFragment");

        } catch (Exception e) {
            Log.d("home_fragment", "error", e);
        }
    }

    /**
     * The dialog offers home delivery, collection at the hospital, or cancel.
     * RefillOptionClickListener receives the same array so it can match the tapped entry.
     */
    @Override
    public void onTapRefill() {

        final CharSequence[] items = {getResources().getString(R.string.home_delivery), getResources().getString(R.string.receive_hospital), getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new RefillOptionClickListener(this, items));
        builder.show();
    }

    /**
     * Marks the main activity as active and binds the views before homeUI. homeUI leads to
     * setupCardStack and callAfterHomeDataApiCall, which use cardStackLayout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActiveMainActivity(true);

        tooltipIndicator = view.findViewById(R.id.tooltip_indicator);

        viewPagerBorderLayout = view.findViewById(R.id.viewpagerBorderLayout);
        viewPagerBorderLayout.setVisibility(View.GONE);
        viewPager = view.findViewById(R.id.pagerMainActivity);
        promotionalLayout = view.findViewById(R.id.promotionalLayout);
        sliderDots = view.findViewById(R.id.SliderDots);
        TabLayout tabPagerIndictor = view.findViewById(R.id.tabPagerIndictor);
        // The indicator is forced left to right, so its order stays the same in right-to-left
        // languages.
        tabPagerIndictor.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        scrollView = view.findViewById(R.id.scrollViewHome);
        cardStackLayout = view.findViewById(R.id.cardStack);

        StaticData.isProgressCancel();
        homeUI();
    }

    /**
     * A new image has no image id, so the upload creates an image instead of replacing one.
     * locationCode is always empty from both camera entry points.
     */
    @Override
    public void openCameraAddInsurance(String id) {
        insuranceId = id;
        imageId = "";
        locationCode = "";
        checkCameraPermission();
    }

    @Override
    public void openCameraRetakeInsurance(InsuranceImageList insuranceImageList) {
        insuranceId = insuranceImageList.getInsuranceId();
        imageId = insuranceImageList.getImageId();
        locationCode = "";
        checkCameraPermission();
    }

    /**
     * A false status does nothing. On success a message is shown, the "showInitAnimation"
     * preference is set, and insurance is fetched again after clearing its fetched flag.
     */
    @Override
    public void deleteInsuranceImage(boolean status) {
        if (status) {
            ErrorMessageHelper.showMessage(this, R.string.successfully_image_delete, getActivity());
            Pref.putBoolean("showInitAnimation", Boolean.TRUE);
            insuranceFetched = false;
            fetchInsurance();
        }
    }

    /**
     * Loads insurance approvals on the first page with empty service, month and year filters.
     * These fields are added even when no patient number is available.
     */
    @Override
    public void selectInsuranceApproval() {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                requestObject.put("CurrentPage", 0);
                requestObject.put("ServiceName", "");
                requestObject.put("Month", "");
                requestObject.put("Year", "");
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
            }

            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/Insurance/Mob_GetPatientInsuranceApprovals", requestObject, new InsuranceApprovalHandler(this, 2), new ApiErrorListener(this, 2));
        } else {
            ErrorMessageHelper.showMessage(this, R.string.internetnotavailable, getActivity());
        }
    }

    /**
     * If the user denied the camera earlier, a toast is shown and the app's settings page opens;
     * no permission request is made then. Otherwise five permissions are requested in an order
     * that onRequestPermissionsResult depends on: camera at index 0, read storage at 1, write
     * storage at 2.
     */
    public final void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA)) {
            // Explanation: User denied permission previously; explain why permission is needed
            Toast.makeText(getActivity(), R.string.camera_permissions_needed,
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",
                    getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);


        } else {

            // Request permission from the user
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                    permissionRequestCode);
        }
    }

    /**
     * Applies stack settings from Prefs and creates a new adapter from cardList and the location
     * list. This fragment serves as every listener the adapter takes. The card gap is 50 dp, with
     * a bottom gap of 50 dp for guests and 12 dp for other users.
     */
    public final void setupCardStack() {
        cardStackLayout.setShowInitAnimation(Prefs.isShowInitAnimationEnabled());
        cardStackLayout.setParallaxEnabled(Prefs.isParallaxEnabled());
        cardStackLayout.setParallaxScale(Prefs.getParallaxScale(requireActivity()));
        cardStackLayout.setCardGap(Units.dpToPx(requireActivity(), 50));
        if (StaticData.isCheckGuestUser()) {

            cardStackLayout.setCardGapBottom(Units.dpToPx(requireActivity(), 50));
        } else {
            cardStackLayout.setCardGapBottom(Units.dpToPx(requireActivity(), 12));

        }

        myCardStackAdapter = new MyCardStackAdapter(this, cardList, getLocationList(), this, this, this);
        myCardStackAdapter.appointmentListListener(this);
        myCardStackAdapter.cameraListener(this);

        StaticData.isProgressCancel();
        // When the layout already holds an adapter, the expanded-card state saved in onPause
        // decides between restoring the stack at the saved offset and setting a fresh adapter.
        if (hasSelectedCard && cardStackLayout.getAdapter() != null) {
            CardStackAdapter cardStackAdapter = cardStackLayout.getAdapter();
            cardStackAdapter.getCardOriginalY(savedCardY);
            cardStackLayout.resetAdapter(myCardStackAdapter);
        } else {
            cardStackLayout.setAdapter(myCardStackAdapter);
        }
    }

    /**
     * Only collapses the stack when a card is currently selected; otherwise nothing happens.
     */
    @Override
    public void swipeDown() {
        if (cardStackLayout.isCardSelected()) {
            cardStackLayout.restoreCards();
        }
    }

    @Override
    public void setSelectedModule(int isExpanded, int cardPos) {
        callOnSelectedModuleAPI(isExpanded, cardPos);
    }

    /**
     * Removes the adapter at once and posts HomeFragmentRunnable on the layout 200 ms later.
     */
    @Override
    public void requestRestart() {
        cardStackLayout.removeAdapter();
        cardStackLayout.postDelayed(new HomeFragmentRunnable(this, 0), 200);
    }

    @Override
    public void selectPastModule(boolean present) {
        // Maps the tab choice to the API flag: true gives 1 (ongoing) and false gives 0 (past).
        callGetCurrentPastMedicationAPI(present ? 1 : 0);
    }

    /**
     * The message is three condition lines, a blank line, then the confirmation question.
     * ImageUploadListener in mode 3 handles the yes and no buttons.
     */
    public final void showRefillConfirmationDialog() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.within_jeddah_only) + "\n" +
                getResources().getString(R.string.suffer_from_chronic_diseases) + "\n" +
                getResources().getString(R.string.not_include_narcotic) + "\n" +
                "\n" + getResources().getString(R.string.processing_refill_confirmation));
        MedicationConfirmationDialog medicationConfirmationDialog = new MedicationConfirmationDialog(getResources().getString(R.string.request_to_refill), ss,
                getResources().getString(R.string.yes), getResources().getString(R.string.no), new ImageUploadListener(this, 3));
        medicationConfirmationDialog.show(getParentFragmentManager().beginTransaction(), "medicationConfirmationDialog");
    }

    /**
     * Each opening resets the delivery type to 1. Labels are wrapped in b tags and the values are
     * appended as they are. Example: an empty homeAddress gives just the bold label.
     */
    public final void showAddressConfirmationDialog() {
        medicationDeliveryType = 1;
        String address = "<b>" + getResources().getString(R.string.home_address_bold) + "</b>" + homeAddress;
        String phone_number = "<b>" + getResources().getString(R.string.phone_number_bold) + "</b>" + phoneNumber;

        MedicationConfirmationAddressDialog medicationConfirmationAddressDialog = new MedicationConfirmationAddressDialog(getResources().getString(R.string.request_to_refill),
                address, phone_number,
                new ApiSuccessListener(this, 1), new TimelineResponseListener(this, 1), getResources().getString(R.string.confirm), getResources().getString(R.string.cancel), new InsuranceApprovalHandler(this, 1));
        medicationConfirmationAddressDialog.show(getParentFragmentManager().beginTransaction(), "medicationConfirmationAddressDialog");
    }

    /**
     * Builds an input dialog for one field. Multi-line mode takes text with 3 to 5 visible lines,
     * and single-line mode takes digits only. ConfirmDialogClickListener receives the field, the
     * mode, the title and the starting value to handle Save.
     */
    public final void showEditDialog(String title, boolean isMultiLine, String initialValue) {
        LinearLayout container = new LinearLayout(getActivity());
        EditText editText = new EditText(getActivity());
        // Set the initial value in the EditText
        editText.setText(initialValue);
        editText.setSelection(editText.getText().length()); // Move cursor to the end
        StaticData.setEnglishKeyboard(getActivity(), editText);
        LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixels, so these gaps are 32 and 16 pixels, not density-scaled values.
        int horizontalGap = 32; // Adjust the gap for left and right sides
        int verticalGap = 16; // Adjust the gap for top and bottom sides
        editTextLayoutParams.setMargins(
                horizontalGap, verticalGap, horizontalGap, verticalGap
        );

        editText.setLayoutParams(editTextLayoutParams);
        if (isMultiLine) {

            editText.setSingleLine(false);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setLines(3); // Set the number of lines you want
            editText.setMaxLines(5); // Set the maximum number of lines


            editText.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            editText.setVerticalScrollBarEnabled(true);
            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            StaticData.setEnglishKeyboard(getActivity(), editText);

        } else {
            editText.setSingleLine(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The key listener limits input to 0 to 9, so signs and decimal points are rejected
            // even though the input type allows them.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        container.addView(editText);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // Attach the EditText using setView method
        builder.setView(container);

        builder.setCancelable(false);

        builder.setPositiveButton(getActivity().getString(R.string.save), new ConfirmDialogClickListener(this, editText, isMultiLine, title, initialValue));

        builder.setNegativeButton(getActivity().getString(R.string.cancel), new EditDialogCancelListener(this));

        // getButton returns the buttons only after show(), which is why they are styled after the
        // dialog is displayed.
        AlertDialog dialog = builder.create();

        // Show the dialog
        dialog.show();
        // Access and customize the buttons
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.TRANSPARENT);
        // getColor with a theme argument exists from API 23. Older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            negativeButton.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark, null));

        } else
            negativeButton.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positiveButton.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark, null));
        } else
            positiveButton.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Installs a scroll listener that returns false, so the ScrollView scrolls again, and records
     * the selection state for onPause. When selected is true, the promotion area and indicator are
     * shown only if promotionalVideoList holds at least one item; when false, both are hidden.
     */
    @Override
    public void resetCard(boolean selected) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        cardSelectedState = selected;
        if (selected) {
            if (promotionalVideoList != null) {
                if (promotionalVideoList.size() >= 1) {
                    promotionalLayout.setVisibility(View.VISIBLE);
                    tooltipIndicator.setVisibility(View.VISIBLE);
                }
            }
        } else {
            promotionalLayout.setVisibility(View.GONE);
            tooltipIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * True loads the personal list through fetchActiveDiagnosis. False loads general health
     * education, which is promotion type 2.
     */
    @Override
    public void selectForYouGeneralHealthEducation(boolean forYou) {
        if (forYou) {
            fetchActiveDiagnosis();
        } else {
            fetchPromotions(false);
        }
    }


}
