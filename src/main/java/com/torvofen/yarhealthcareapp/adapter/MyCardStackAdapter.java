/*
 * Builds the home screen's stack of cards, choosing each card's layout by matching its
 * HomeCardModel title against localized match strings and filling it from the list getters on
 * HomeFragment. createView keeps the views of each card it inflates in fields. The set* methods
 * later refill those same views with fresh lists, so each one needs its card to have been built
 * first and acts on the most recently built copy. Clicks go to listener objects constructed with
 * this adapter. The two interface callbacks update the medical report and stock check cards. Card
 * moves either animate here or are reported to selectedModuleApiListener before CardStackAdapter
 * handles them.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.BottomSheetNewInterface;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.interfaces.PatientHomeScreenCameraListener;
import com.torvofen.yarhealthcareapp.interfaces.RefillClickListner;
import com.torvofen.yarhealthcareapp.interfaces.TimelineItemListener;
import com.torvofen.yarhealthcareapp.model.CheckInTokenFilterMrnModel;
import com.torvofen.yarhealthcareapp.model.CheckInTokenModel;
import com.torvofen.yarhealthcareapp.model.HealthEducationForMeModel;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.LabworkInprogressModel;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.RadiologyPendingModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.GetLocationModel;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceDetailsList;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.roomDB.DBHandler;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.Prefs;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yarhelthcare.cardstack.CardStackAdapter;
import com.yarhelthcare.cardstack.utils.Units;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AddInsuranceClickListener;
import unnamed.AddTagClickListener;
import unnamed.CardActionClickListener;
import unnamed.CardModuleClickListener;
import unnamed.CardStackItemClickListener;
import unnamed.CardStackListener;
import unnamed.InsuranceTabClickListener;
import unnamed.InsuranceViewAllClickListener;
import unnamed.MedicationInfoClickListener;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.NavigateClickListener;
import unnamed.NoOpClickListener;
import unnamed.PreferenceValueMatcher;
import unnamed.PromotionsClickListener;
import unnamed.RefillHintRunnable;
import unnamed.ReportRequestHandler;
import unnamed.SectionClickListener;
import unnamed.StringBuilderHelper;
import unnamed.TabClickListener;
import unnamed.TabSwitchClickListener;
import unnamed.TokenMatchPredicate;
import unnamed.ViewAllClickListener;
import unnamed.ViewInflater;

/**
 * One adapter instance owns every card view it creates. Almost all fields below are view
 * references written by createView and read by the setters, so they are null until the matching
 * card has been inflated at least once.
 */
public class MyCardStackAdapter extends CardStackAdapter implements BottomSheetNewInterface, TimelineItemListener {
    public final LayoutInflater inflater;
    public String className = MyCardStackAdapter.class.getName();
    public boolean isInitialized = true;
    public final AppCompatActivity activity;
    /**
     * Starts empty and is replaced wholesale by the database read in the appointment branch of
     * createView, not merged.
     */
    public ArrayList<CheckInTokenModel> checkInTokens = new ArrayList<>();
    /**
     * Stays null until setFilterList runs. setTokenAdapter checks this field's size rather than
     * its parameter, so setFilterList must have run first.
     */
    public ArrayList<CheckInTokenFilterMrnModel> filteredTokens;
    /**
     * Raw list whose elements are cast to HomeCardModel wherever they are read. Its size is the
     * card count, and its order decides which card createView finds for each position.
     */
    public List cards;
    /**
     * Stored from the constructor, but the insurance location strip and onGetLocationData read
     * HomeFragment.getLocationList() instead.
     */
    public List locations;
    /**
     * Each of these is overwritten whenever createView inflates the card that holds it, so only
     * the latest copy of a card is reachable from the setters.
     */
    public RecyclerView tokenRecycler, labWorkRecycler, radiologyRecycler,
            forYouRecycler, generalHealthRecycler, medicalReportRecycler;
    //=======timeline
    public RecyclerView timelineRecycler;
    public TextView noTimelineText;
    public Button timelineViewAll;
    public PatientTimeLineAdapter timelineAdapter;
    //=======appointment
    public RecyclerView rvAppointments;
    public MyAppointmentAdapter appointmentAdapter;
    public TextView appointmentTitle, selectedLocationText;
    public PatientAppointmentSelectListListener appointmentSelectListener;
    public RelativeLayout tokenPopLayout;
    public Button appointmentViewAll;
    public CheckInTokenAdapter checkInTokenAdapter;
    public DBHandler dbHandler;
    public TextView noUpcomingAppointmentText;
    public MyPreferences preferences;
    //=======medication
    public RecyclerView medicationRecycler, pastMedicationRecycler;
    public TextView noCurrentMedicationText, noPastMedicationText;
    public Button medicationViewAll;
    public MyMedicationAdapter medicationAdapter;
    public PatientPastMedicationAdapter pastMedicationAdapter;
    public TextView currentPrescriptionTab, pastPrescriptionTab, newTab, pastTab,
            visitDetailsText, noMedicalReportText;
    public ImageView timelineDetailsIcon;
    public LinearLayout visitDetailsLayout;
    public PatientTimelineModel selectedTimeline;
    public EditText emailField, whatsAppField;
    public FrameLayout newFrame, pastFrame;
    public MaterialButton submitButton;
    public SwitchCompat reportSwitch1, reportSwitch2, reportSwitch3, reportSwitch4,
            reportSwitch5, reportSwitch6, reportSwitch7;

    //=======labworks
    public LabWorkMainAdapter labWorkAdapter;
    public Button labViewAll;
    public TextView noLabWorkText;
    /**
     * The lab works branch appends two fixed entries each time it runs, so the list grows by two
     * per build. Nothing shown reads it for display.
     */
    public List labWorkItems = new ArrayList();
    //=======radiology
    public RadiologyAdepter radiologyAdapter;
    public Button radiologyViewAll;
    public TextView noRadiologyText;
    /**
     * Same growth as labWorkItems: two fixed entries are added per radiology card build.
     */
    public List radiologyItems = new ArrayList();
    //=======insurance
    public RecyclerView myInsuranceRecycler, newInsuranceRecycler, approvalsRecycler;
    public InsuranceImageAdapter insuranceImageAdapter;
    //=======medicine stock check
    public ArrayList selectedMedicines = new ArrayList<>();
    public SelectedMedicineAdapter selectedMedicineAdapter;
    //=======health education
    public HealthEducationForMeAdepter generalHealthAdapter = null;
    public HealthEducationForMeAdepter forYouAdapter = null;
    public TextView noForYouText, noPromotionsText;
    public TextView noApprovalsText;
    public ApprovalsInsuranceAdepter approvalsAdapter;
    public Button insuranceViewAll, healthEducationViewAll;
    /**
     * Read by updateTabColors. true means the New tab and its frame are shown; false means the
     * Past tab.
     */
    public boolean isNewTabSelected = true;
    public List pendingItems = new ArrayList();
    public MyHealthInsuranceAdepter myInsuranceAdapter;
    public NestedScrollView insuranceScrollView;
    public TextView noMyInsuranceText;
    public RefillClickListner refillListener;
    /**
     * May be null. getAnimatorForView checks it before reporting a card move.
     */
    public selectedModuleApiListener moduleApiListener;
    public resetCardListener mResetCardListener;
    public PatientHomeScreenCameraListener cameraListener;

    /**
     * Stores the listeners and card lists only. No view exists until createView runs.
     */
    public MyCardStackAdapter(HomeFragment homeFragment, List<HomeCardModel> userList, List<GetLocationModel> locationList, RefillClickListner listener, selectedModuleApiListener
            apiListener, resetCardListener listener1) {
        super(homeFragment.requireActivity());
        // This calls the superclass method directly, so the override below does not run.
        // mResetCardListener is not yet assigned at this point in any case.
        super.returnIsReset(true);
        this.moduleApiListener = apiListener;
        // The fragment's context is cast to AppCompatActivity, so the host must be one or a
        // ClassCastException follows. requireContext and requireActivity throw if the fragment is
        // not attached.
        this.activity = (AppCompatActivity) homeFragment.requireContext();
        this.inflater = LayoutInflater.from(homeFragment.requireActivity());
        this.refillListener = listener;
        cards = userList;
        locations = locationList;
        mResetCardListener = listener1;
    }

    /**
     * The listener is passed into each MyAppointmentAdapter when that adapter is constructed. Set
     * it before the appointment card is built or refilled; adapters created earlier keep the old
     * value.
     */
    public void appointmentListListener(PatientAppointmentSelectListListener listener) {
        appointmentSelectListener = listener;
    }

    /**
     * Works only after the medical report card is built, because newTab, pastTab and both frames
     * come from it. The tab backgrounds must be GradientDrawables or the casts throw. One branch
     * swaps the accent and white colours between the two tabs and shows only the matching frame.
     */
    public final void updateTabColors() {
        GradientDrawable passtTabBackground = (GradientDrawable) pastTab.getBackground();
        GradientDrawable newTabBackground = (GradientDrawable) newTab.getBackground();
        if (isNewTabSelected) {
            newTabBackground.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            newTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            passtTabBackground.setColor(ContextCompat.getColor(activity, R.color.white));
            pastTab.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            newFrame.setVisibility(View.VISIBLE);
            pastFrame.setVisibility(View.GONE);
        } else {
            newTabBackground.setColor(ContextCompat.getColor(activity, R.color.white));
            newTab.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            passtTabBackground.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            pastTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            newFrame.setVisibility(View.GONE);
            pastFrame.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Used only when InsuranceImageAdapter is created in setImageInsuranceData. Set it before the
     * insurance card is built for the image list to receive it.
     */
    public void cameraListener(PatientHomeScreenCameraListener listener1) {
        this.cameraListener = listener1;
    }

    /**
     * An empty list is left alone. A non-empty list is emptied in place, so the caller's list
     * object is cleared too. It is then passed as an empty, non-null list to setAppointmentData,
     * which shows the empty state. appointmentAdapter must already exist, or the next call throws.
     */
    public void clearAppointment(List<ViewAllAppointmentModel> appointmentList) {
        if (appointmentList.size() != 0) {
            appointmentList.clear();
            setAppointmentData(appointmentList);
            // The adapter's own list is cleared after the empty state is shown, and the recycler's
            // child views are then dropped without a layout pass.
            appointmentAdapter.clearAppoitmentList();
            rvAppointments.removeAllViewsInLayout();
        }
    }

    @Override
    public View createView(int position, ViewGroup container) {
        // Example: with position 2, if card 2's title matches no branch, card 3 is tested and its
        // layout is returned for slot 2. Every branch returns, so the loop only continues past
        // non-matching titles.
        for (int i = position; i < cards.size(); i++) {
            // Branches are tested in a fixed order: timeline, appointment, lab works, medication,
            // radiology, health education, insurance, stock check, report request. A title that
            // contains several match strings gets the first one.
            if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_timeline))) {
                CardView v = (CardView) inflater.inflate(R.layout.timeline_card, container, false);
                LinearLayout ll_timeline_card = (LinearLayout) v.findViewById(R.id.ll_timeline_card);
                timelineViewAll = (Button) v.findViewById(R.id.btnViewAll);
                noTimelineText = (TextView) v.findViewById(R.id.tv_no_timeline_found);
                timelineRecycler = (RecyclerView) v.findViewById(R.id.recyclerView_timeline);
                CardView cvRequestReport = (CardView) v.findViewById(R.id.cvRequestReport);
                // For Arabic the timeline label is capped at 120 dp, converted to pixels for the
                // current screen density.
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    TextView tvTimelineCardOP = (TextView) v.findViewById(R.id.tvTimelineCardOP);
                    tvTimelineCardOP.setMaxWidth(Units.dpToPx(activity, 120));
                }


                // A null or empty timeline list shows the empty text. In that case the view-all
                // button keeps the visibility it has in the inflated layout.
                if (HomeFragment.getTimelineOverViewDetails() != null && !HomeFragment.getTimelineOverViewDetails().isEmpty()) {
                    timelineAdapter = new PatientTimeLineAdapter(activity, HomeFragment.getTimelineOverViewDetails(), false);
                    timelineRecycler.setHasFixedSize(true);
                    timelineRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    timelineRecycler.setAdapter(timelineAdapter);
                    timelineRecycler.setVisibility(View.VISIBLE);
                    noTimelineText.setVisibility(View.GONE);
                    timelineViewAll.setVisibility(View.VISIBLE);
                } else {
                    timelineRecycler.setVisibility(View.GONE);
                    noTimelineText.setVisibility(View.VISIBLE);
                }

                timelineViewAll.setOnClickListener(new NavigateClickListener(this, 0));
                cvRequestReport.setOnClickListener(new ViewAllClickListener(this, 1));
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_appointment))) {
                CardView v = (CardView) inflater.inflate(R.layout.appointment_card, container, false);
                appointmentTitle = v.findViewById(R.id.txt_title);
                appointmentViewAll = v.findViewById(R.id.tvViewAll);
                tokenPopLayout = v.findViewById(R.id.layout_pop_token);
                tokenRecycler = v.findViewById(R.id.rcv_token);
                noUpcomingAppointmentText = v.findViewById(R.id.tvUpcomingNoAppointment);
                activity.getSharedPreferences(
                        "mypref", Context.MODE_PRIVATE);
                // A new DBHandler is created on every appointment card build and kept in the
                // field.
                dbHandler = new DBHandler(activity);
                ImageView imgBookAppointment = v.findViewById(R.id.imgBookAppointment);
                imgBookAppointment.setOnClickListener(new CardActionClickListener(this, 1));
                // Replaces the token field with the stored rows. The size check that follows
                // decides whether the token strip can appear at all.
                checkInTokens = dbHandler.readCourses();

                List<ViewAllAppointmentModel> viewAllAppointmentModels = HomeFragment.getViewAllAppointmentModelList();
                if (checkInTokens.size() > 0) {
                    // Each stored token is checked against the appointment list by its index. A
                    // token with a matching appointment is flagged with "T"; a token without one
                    // triggers deletion through the handler. When the appointment list is null or
                    // empty, neither happens.
                    for (int position1 = 0; position1 < checkInTokens.size(); position1++) {
                        // for delete local tokens for filter
                        if (viewAllAppointmentModels != null && viewAllAppointmentModels.size() > 0) {
                            // The predicate is given this adapter and the token index, so each
                            // pass tests the token at position1 against every appointment.
                            if (viewAllAppointmentModels.stream().anyMatch(new TokenMatchPredicate(this, position1))) {
                                checkInTokens.get(position1).setCh_hospital_appLocationId("T");
                            } else {
                                // The whole appointment list is passed for deletion, not the
                                // single token. The adapters are refreshed only when both exist
                                // from an earlier build; on a first build they are null and this
                                // is skipped.
                                dbHandler.deleteRecordIfExists(viewAllAppointmentModels);
                                if (appointmentAdapter != null && checkInTokenAdapter != null) {
                                    checkInTokenAdapter.notifyDataSetChanged();
                                    appointmentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // The filter is rebuilt on every pass. The final pass comes after every
                        // "T" flag has been set, so the list used below reflects all of them.
                        setFilterList(checkInTokens);
                    }
                    // When no token survives the filter, this returns null and the pop layout
                    // keeps its inflated visibility rather than being hidden.
                    checkInTokenAdapter = setTokenAdapter(filteredTokens);
                } else {
                    // No stored tokens at all: the token strip is hidden.
                    tokenPopLayout.setVisibility(View.GONE);
                }
                // rvAppointments holds the list from the most recently built appointment card of
                // this adapter. clearAppointment and setAppointmentData act on that one.
                rvAppointments = v.findViewById(R.id.rvAppointments);
                // The stored refresh flag value 1 hides the list even when appointments exist. The
                // later else branch attaches the adapter but does not make the list visible again.
                if (MyPreferences.getInstance().getIntValue("upcoming_appt_refresh") == 1) {
                    rvAppointments.setVisibility(View.GONE);
                } else {
                    rvAppointments.setVisibility(View.VISIBLE);
                }

                // Only a non-null empty list shows the empty text. A null list falls to the else
                // branch and is handed to the adapter.
                if (HomeFragment.getViewAllAppointmentModelList() != null && HomeFragment.getViewAllAppointmentModelList().isEmpty()) {
                    noUpcomingAppointmentText.setVisibility(View.VISIBLE);
                    rvAppointments.setVisibility(View.GONE);
                    appointmentViewAll.setVisibility(View.GONE);
                } else {
                    appointmentAdapter = new MyAppointmentAdapter(activity, HomeFragment.getViewAllAppointmentModelList(), appointmentSelectListener, null, false);
                    rvAppointments.setHasFixedSize(true);
                    rvAppointments.setLayoutManager(new LinearLayoutManager(activity));
                    rvAppointments.setAdapter(appointmentAdapter);
                    appointmentViewAll.setVisibility(View.VISIBLE);
                }

                // Guest users who already have appointments lose the booking icon and view-all
                // button. Guests with no appointments keep them.
                if (StaticData.isCheckGuestUser()) {
                    if (HomeFragment.getViewAllAppointmentModelList() != null && HomeFragment.getViewAllAppointmentModelList().size() > 0) {
                        imgBookAppointment.setVisibility(View.GONE);
                        appointmentViewAll.setVisibility(View.GONE);
                    }
                }

                appointmentViewAll.setOnClickListener(new NavigateClickListener(this, 1));
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_labworks))) {
                // Two fixed entries are appended to the field on each build. The card itself is
                // filled from HomeFragment.getLaboratoryModels() below.
                LabworkInprogressModel inprogressModel = new LabworkInprogressModel();
                inprogressModel.setIn_progress_labwork_name("Blood Sugar");
                inprogressModel.setIn_progress_labwork_date("21 August 2021");
                inprogressModel.setIn_progress_labwork_time("04:45 pm");
                labWorkItems.add(inprogressModel);

                LabworkInprogressModel inprogressModel1 = new LabworkInprogressModel();
                inprogressModel1.setIn_progress_labwork_name("Complete Blood Count");
                inprogressModel1.setIn_progress_labwork_date("20 March 2022");
                inprogressModel1.setIn_progress_labwork_time("02:45 pm");
                labWorkItems.add(inprogressModel1);

                CardView v = (CardView) inflater.inflate(R.layout.lab_works_card, container, false);
                labViewAll = (Button) v.findViewById(R.id.btnViewAll);
                noLabWorkText = (TextView) v.findViewById(R.id.tv_no_labwork_found);
                labWorkRecycler = (RecyclerView) v.findViewById(R.id.rvLabWorks);

                // Same null-or-empty rule as the timeline card. The view-all button is shown only
                // when there are items.
                if (HomeFragment.getLaboratoryModels() != null && !HomeFragment.getLaboratoryModels().isEmpty()) {
                    labWorkAdapter = new LabWorkMainAdapter(activity, HomeFragment.getLaboratoryModels(), false);
                    labWorkRecycler.setHasFixedSize(true);
                    labWorkRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    labWorkRecycler.setAdapter(labWorkAdapter);
                    labWorkRecycler.setVisibility(View.VISIBLE);
                    noLabWorkText.setVisibility(View.GONE);
                    labViewAll.setVisibility(View.VISIBLE);
                } else {
                    labWorkRecycler.setVisibility(View.GONE);
                    noLabWorkText.setVisibility(View.VISIBLE);
                }

                labViewAll.setOnClickListener(new SectionClickListener(this, 1));
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_medication))) {
                CardView v = (CardView) inflater.inflate(R.layout.medication_card, container, false);
                LinearLayout ll_medication_card = (LinearLayout) v.findViewById(R.id.ll_medication_card);
                LinearLayout ll_past_medication_card = (LinearLayout) v.findViewById(R.id.ll_past_medication_card);
                ImageView imgR = (ImageView) v.findViewById(R.id.cardMedicationIcon);
                // For Arabic the icon is mirrored horizontally with scaleX of -1; any other
                // language resets it to 1, since a view can be reused after a language change.
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    imgR.setScaleX(-1);
                } else {
                    imgR.setScaleX(1);
                }

                medicationViewAll = (Button) v.findViewById(R.id.tvViewAll);
                medicationRecycler = (RecyclerView) v.findViewById(R.id.rvMedication);
                pastMedicationRecycler = (RecyclerView) v.findViewById(R.id.rvPastMedication);
                noCurrentMedicationText = (TextView) v.findViewById(R.id.tv_no_current_medication_found);
                noPastMedicationText = (TextView) v.findViewById(R.id.tv_no_past_medication_found);
                currentPrescriptionTab = (TextView) v.findViewById(R.id.tvCurrentPrescription);
                pastPrescriptionTab = (TextView) v.findViewById(R.id.tvPastPrescription);
                TextView tvRefillText = (TextView) v.findViewById(R.id.tvRefillText);
                CardView cvRefill = (CardView) v.findViewById(R.id.cvRefill);
                CardView cvGenerateToken = v.findViewById(R.id.cvGenerateToken);
                GradientDrawable currentDrawable = (GradientDrawable) currentPrescriptionTab.getBackground();
                GradientDrawable pastDrawable = (GradientDrawable) pastPrescriptionTab.getBackground();
                // true highlights the current prescription tab, so the card opens with it
                // selected.
                applyCardColors(true, currentPrescriptionTab, pastPrescriptionTab, currentDrawable, pastDrawable);
                // The refill hint runnable is posted to run 1500 ms after the card is built, on
                // the looper of the calling thread, and receives the refill card and its text.
                new Handler().postDelayed(new RefillHintRunnable(this, cvRefill, tvRefillText), 1500);
                cvGenerateToken.setOnClickListener(new ViewAllClickListener(this, 0));

                // Both tabs share the same layouts and drawables; the final index, 0 or 1, is the
                // only argument that differs between them.
                currentPrescriptionTab.setOnClickListener(new TabSwitchClickListener(this, ll_medication_card, ll_past_medication_card, currentDrawable, pastDrawable, 0));
                pastPrescriptionTab.setOnClickListener(new TabSwitchClickListener(this, ll_medication_card, ll_past_medication_card, currentDrawable, pastDrawable, 1));
                medicationViewAll.setOnClickListener(new MultiClickListener(this));
                return v;

            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_radiology))) {
                // As with lab works, two fixed entries are appended to the field on each build,
                // while the card is filled from HomeFragment.getRadiologyList().
                RadiologyPendingModel radiologyPendingModel = new RadiologyPendingModel();
                radiologyPendingModel.setRadiology_pending_name("CT Scan Bone Mineral");
                radiologyPendingModel.setRadiology_pending_date("21 August 2021");
                radiologyPendingModel.setRadiology_pending_time("04:45 pm");
                radiologyItems.add(radiologyPendingModel);

                RadiologyPendingModel radiologyPendingModel1 = new RadiologyPendingModel();
                radiologyPendingModel1.setRadiology_pending_name("XRay chest PA");
                radiologyPendingModel1.setRadiology_pending_date("20 March 2022");
                radiologyPendingModel1.setRadiology_pending_time("02:45 pm");
                radiologyItems.add(radiologyPendingModel1);

                CardView v = (CardView) inflater.inflate(R.layout.radiology_card, container, false);
                radiologyViewAll = (Button) v.findViewById(R.id.btnViewAll);
                noRadiologyText = (TextView) v.findViewById(R.id.tv_no_radiology_found);
                radiologyRecycler = (RecyclerView) v.findViewById(R.id.rvRadiology);

                // Null or empty shows the empty text. Only a non-empty list attaches a new adapter
                // and shows view-all.
                if (HomeFragment.getRadiologyList() != null && !HomeFragment.getRadiologyList().isEmpty()) {
                    radiologyAdapter = new RadiologyAdepter(activity, HomeFragment.getRadiologyList(), false, false);
                    radiologyRecycler.setHasFixedSize(true);
                    radiologyRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    radiologyRecycler.setAdapter(radiologyAdapter);
                    radiologyRecycler.setVisibility(View.VISIBLE);
                    noRadiologyText.setVisibility(View.GONE);
                    radiologyViewAll.setVisibility(View.VISIBLE);
                } else {
                    radiologyRecycler.setVisibility(View.GONE);
                    noRadiologyText.setVisibility(View.VISIBLE);
                }

                radiologyViewAll.setOnClickListener(new ViewAllClickListener(this, 2));
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_health_education))) {

                StaticData.setForceFullyLanguage(activity);

                CardView healthEducation = (CardView) inflater.inflate(R.layout.health_education_card, container, false);
                healthEducationViewAll = (Button) healthEducation.findViewById(R.id.btnViewAll);
                TextView cardTitle = healthEducation.findViewById(R.id.card_title);
                ImageView imgIcon = healthEducation.findViewById(R.id.ivPromotionCardIcon);
                RelativeLayout myHealthEducationLayout = healthEducation.findViewById(R.id.rlGeneral);
                RelativeLayout forYouLayout = healthEducation.findViewById(R.id.rlForYou);
                LinearLayout linHeaderLayout = healthEducation.findViewById(R.id.linForMeHeader);
                LinearLayout linSearchLayout = healthEducation.findViewById(R.id.llGeneralSearchUI);

                TextView tvForYou = healthEducation.findViewById(R.id.tvForYou);
                TextView tvGeneral = healthEducation.findViewById(R.id.tvGeneral);
                GradientDrawable forDrawable = (GradientDrawable) tvForYou.getBackground();
                GradientDrawable genDrawable = (GradientDrawable) tvGeneral.getBackground();
                noPromotionsText = healthEducation.findViewById(R.id.tv_no_Promotions_found);
                noForYouText = healthEducation.findViewById(R.id.tv_no_for_you);

                generalHealthRecycler = healthEducation.findViewById(R.id.rvGeneralHealth);
                forYouRecycler = healthEducation.findViewById(R.id.rvForYou);
                forYouRecycler.setHasFixedSize(true);
                forYouRecycler.setLayoutManager(new LinearLayoutManager(activity));
                generalHealthRecycler.setHasFixedSize(true);
                generalHealthRecycler.setLayoutManager(new LinearLayoutManager(activity));
                // The card opens on the "for you" list, with the general layout hidden.
                myHealthEducationLayout.setVisibility(View.GONE);
                forYouLayout.setVisibility(View.VISIBLE);
                myHealthEducationLayout.setVisibility(View.GONE);

                // Both tab listeners get the same views, but in a different argument order. Keep
                // the order exactly as written when editing either call.
                tvForYou.setOnClickListener(new CardModuleClickListener(this, tvForYou, tvGeneral, forDrawable, genDrawable, myHealthEducationLayout, forYouLayout, linHeaderLayout, linSearchLayout));
                tvGeneral.setOnClickListener(new CardModuleClickListener(this, linSearchLayout, tvForYou, tvGeneral, forDrawable, genDrawable, forYouLayout, myHealthEducationLayout, linHeaderLayout));

                cardTitle.setText(activity.getResources().getString(R.string.health_education));
                imgIcon.setImageResource(R.drawable.ic_health_education);

                // This block sets view-all first, but the "for you" block below sets it again, so
                // the "for you" list alone decides its final visibility.
                if (HomeFragment.getHealthEducationList() != null && !HomeFragment.getHealthEducationList().isEmpty()) {
                    generalHealthAdapter = new HealthEducationForMeAdepter(activity, HomeFragment.getHealthEducationList(), false, true);
                    if (HomeFragment.getHealthEducationList().size() > 0) {
                        healthEducationViewAll.setVisibility(View.VISIBLE);
                    } else {
                        healthEducationViewAll.setVisibility(View.GONE);
                    }
                } else {
                    healthEducationViewAll.setVisibility(View.GONE);
                    generalHealthRecycler.setVisibility(View.GONE);
                    noPromotionsText.setVisibility(View.VISIBLE);
                    noPromotionsText.setText(activity.getResources().getString(R.string.no_health_education_found));
                }

                // An empty "for you" list hides view-all even when the general list has items,
                // because this block runs last.
                if (HomeFragment.getHealthEducationForMeList() != null && !HomeFragment.getHealthEducationForMeList().isEmpty()) {
                    forYouAdapter = new HealthEducationForMeAdepter(activity, HomeFragment.getHealthEducationForMeList(), false);
                    if (HomeFragment.getHealthEducationForMeList().size() > 0) {
                        healthEducationViewAll.setVisibility(View.VISIBLE);
                    } else {
                        healthEducationViewAll.setVisibility(View.GONE);
                    }
                    forYouRecycler.setVisibility(View.VISIBLE);
                    noForYouText.setVisibility(View.GONE);
                } else {
                    healthEducationViewAll.setVisibility(View.GONE);
                    forYouRecycler.setVisibility(View.GONE);
                    noForYouText.setVisibility(View.VISIBLE);
                    noForYouText.setText(activity.getResources().getString(R.string.no_health_education_found));
                }

                // The adapters are attached even when they are null or kept from an earlier build.
                // On a first build with empty lists, the recyclers get no adapter.
                forYouRecycler.setAdapter(forYouAdapter);
                generalHealthRecycler.setAdapter(generalHealthAdapter);
                healthEducationViewAll.setOnClickListener(new PromotionsClickListener(this, forYouLayout));

                return healthEducation;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_insurance))) {
                // Builds the two-tab insurance card: my insurance, with an image list and a
                // details list, and approvals, plus a horizontal strip of locations.
                CardView v = (CardView) inflater.inflate(R.layout.insurance_card, container, false);
                LinearLayout ll_my_health_insurance_card = (LinearLayout) v.findViewById(R.id.ll_my_health_insurance_card);
                LinearLayout ll_approvals_card = (LinearLayout) v.findViewById(R.id.ll_approvals_card);
                ImageView imgR = (ImageView) v.findViewById(R.id.cardInsuranceIcon);
                LinearLayout rlAddNewInsurance = v.findViewById(R.id.rlAddNewInsurance);
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    imgR.setScaleX(-1);
                } else {
                    imgR.setScaleX(1);
                }
                insuranceViewAll = (Button) v.findViewById(R.id.tvViewAll);
                insuranceViewAll.setVisibility(View.GONE);
                myInsuranceRecycler = (RecyclerView) v.findViewById(R.id.rvMyHealthInsurance);
                approvalsRecycler = (RecyclerView) v.findViewById(R.id.rvApprovals);
                newInsuranceRecycler = (RecyclerView) v.findViewById(R.id.rvNewInsurance);
                insuranceScrollView = (NestedScrollView) v.findViewById(R.id.nestedScrollView);
                myInsuranceRecycler.setNestedScrollingEnabled(false);
                newInsuranceRecycler.setNestedScrollingEnabled(false);
                noMyInsuranceText = (TextView) v.findViewById(R.id.tv_no_my_health_insurance_found);
                noApprovalsText = (TextView) v.findViewById(R.id.tv_no_approvals_insurance_found);
                // These locals shadow the medication tab fields of the same names, so the
                // medication card's fields are not touched here.
                TextView currentPrescriptionTab = (TextView) v.findViewById(R.id.tvMyHealthInsurance);
                TextView pastPrescriptionTab = (TextView) v.findViewById(R.id.tvApprovals);

                RecyclerView rvInsuranceLocation = v.findViewById(R.id.recyclerview_Location);
                rvInsuranceLocation.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                // The location strip reads the fragment's static list at build time and does not
                // refresh if that list changes later.
                rvInsuranceLocation.setAdapter(new LocationAdapter(activity, HomeFragment.getLocationList()));

                GradientDrawable currentDrawable = (GradientDrawable) currentPrescriptionTab.getBackground();
                GradientDrawable pastDrawable = (GradientDrawable) pastPrescriptionTab.getBackground();
                rlAddNewInsurance.setOnClickListener(new AddInsuranceClickListener(this));
                applyCardColors(true, currentPrescriptionTab, pastPrescriptionTab, currentDrawable, pastDrawable);
                currentPrescriptionTab.setOnClickListener(new InsuranceTabClickListener(this, ll_my_health_insurance_card, ll_approvals_card, currentPrescriptionTab,
                        pastPrescriptionTab, currentDrawable, pastDrawable, 0));
                pastPrescriptionTab.setOnClickListener(new InsuranceTabClickListener(this, ll_my_health_insurance_card, ll_approvals_card, currentPrescriptionTab,
                        pastPrescriptionTab, currentDrawable, pastDrawable, 1));
                // Runs before the details list below is set up. It may set myInsuranceRecycler's
                // visibility, but the null check that follows sets it again.
                setImageInsuranceData();

                // Only null hides the details list. An empty list still gets an adapter and stays
                // visible.
                if (HomeFragment.getInsuranceLists() == null) {
                    myInsuranceRecycler.setVisibility(View.GONE);
                } else {
                    myInsuranceRecycler.setVisibility(View.VISIBLE);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    myInsuranceAdapter = new MyHealthInsuranceAdepter(activity, HomeFragment.getInsuranceLists(), true, fm);
                    myInsuranceRecycler.setHasFixedSize(true);
                    myInsuranceRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    myInsuranceRecycler.setAdapter(myInsuranceAdapter);
                    insuranceViewAll.setVisibility(View.GONE);
                }

                // Same rule as appointments: only a non-null empty list shows the empty text, and
                // null goes to the adapter.
                if (HomeFragment.getInsuranceApprovalLists() != null && HomeFragment.getInsuranceApprovalLists().isEmpty()) {
                    noApprovalsText.setVisibility(View.VISIBLE);
                    approvalsRecycler.setVisibility(View.GONE);
                } else {
                    noApprovalsText.setVisibility(View.GONE);
                    approvalsRecycler.setVisibility(View.VISIBLE);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    approvalsAdapter = new ApprovalsInsuranceAdepter(activity, HomeFragment.getInsuranceApprovalLists(), false, fm);
                    approvalsRecycler.setHasFixedSize(true);
                    approvalsRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    approvalsRecycler.setAdapter(approvalsAdapter);

                }
                insuranceViewAll.setOnClickListener(new InsuranceViewAllClickListener(this));
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_medicine_report_check))) {
                CardView v = (CardView) inflater.inflate(R.layout.medicine_stock_check_card, container, false);
                selectedLocationText = (TextView) v.findViewById(R.id.tvSelectedLocation);
                ImageView imgR = (ImageView) v.findViewById(R.id.cardMedicationIcon);
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    imgR.setScaleX(-1);
                } else {
                    imgR.setScaleX(1);
                }
                MaterialButton btnSearch = (MaterialButton) v.findViewById(R.id.btnSearch);
                LinearLayout linLocation = (LinearLayout) v.findViewById(R.id.linLocation);
                AutoCompleteTextView etMedicineName = (AutoCompleteTextView) v.findViewById(R.id.etMedicineName);
                // Suggestions come from a fixed list of three entries and are not read from the
                // server.
                etMedicineName.setThreshold(0);
                etMedicineName.setAdapter(new ArrayAdapter<>(activity,
                        android.R.layout.simple_dropdown_item_1line, new String[]{"paracetamol", "CCTE", "mtcc"}));
                ImageView ivAdd = (ImageView) v.findViewById(R.id.ivAdd);
                RecyclerView medicinesSearchRecycler = (RecyclerView) v.findViewById(R.id.rvSearchData);
                medicinesSearchRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

                RecyclerView selectedMedicinesRecycler = (RecyclerView) v.findViewById(R.id.rvAddedMedicines);
                selectedMedicinesRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                // The shared selectedMedicines list is handed to a new adapter each time, so
                // earlier selections show again after the card is rebuilt.
                selectedMedicineAdapter = new SelectedMedicineAdapter(activity, selectedMedicines, new CardStackListener(this, 0));
                selectedMedicinesRecycler.setAdapter(selectedMedicineAdapter);
                // Search results start with an empty list on every build.
                medicinesSearchRecycler.setAdapter(new SearchedMedicineResults(activity, new ArrayList<>(), new ReportRequestHandler(this, 0)));

                linLocation.setOnClickListener(new TabClickListener(this, 1));

                ivAdd.setOnClickListener(new AddTagClickListener(this, etMedicineName));
                btnSearch.setOnClickListener(NoOpClickListener.INSTANCE);
                return v;
            } else if (((HomeCardModel) cards.get(i)).getTitle().contains(activity.getResources().getString(R.string.match_medicine_report_request))) {

                CardView v = (CardView) inflater.inflate(R.layout.card_medical_report, container, false);
                // A new MyPreferences is created for this card, separate from the
                // MyPreferences.getInstance() used elsewhere in this class.
                preferences = new MyPreferences(activity);
                timelineDetailsIcon = v.findViewById(R.id.iv_timeline_details);
                visitDetailsText = v.findViewById(R.id.tvVisitDetails);
                noMedicalReportText = v.findViewById(R.id.tvNoMedicalReportRequested);
                newTab = (TextView) v.findViewById(R.id.tvNew);
                pastTab = (TextView) v.findViewById(R.id.tvPast);
                emailField = v.findViewById(R.id.etEmail);
                whatsAppField = v.findViewById(R.id.etWhatsApp);
                newFrame = v.findViewById(R.id.flNew);
                pastFrame = v.findViewById(R.id.flPast);
                submitButton = v.findViewById(R.id.btnSubmit);
                visitDetailsLayout = v.findViewById(R.id.llVisitDetails);
                medicalReportRecycler = v.findViewById(R.id.rvMedicalReport);
                reportSwitch1 = v.findViewById(R.id.switchReport1);
                reportSwitch2 = v.findViewById(R.id.switchReport2);
                reportSwitch3 = v.findViewById(R.id.switchReport3);
                reportSwitch4 = v.findViewById(R.id.switchReport4);
                reportSwitch5 = v.findViewById(R.id.switchReport5);
                reportSwitch6 = v.findViewById(R.id.switchReport6);
                reportSwitch7 = v.findViewById(R.id.switchReport7);
                ImageView imgR = (ImageView) v.findViewById(R.id.ivMedicationIcon);
                // The same Arabic test is run twice. The first sets the mirroring of the icon, the
                // second turns the details arrow 90 degrees for Arabic and -90 otherwise.
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    imgR.setScaleX(-1);
                } else {
                    imgR.setScaleX(1);
                }
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    timelineDetailsIcon.setRotation(90);
                } else {
                    timelineDetailsIcon.setRotation(-90);
                }

                // Each control gets its own listener object carrying this adapter. The form state
                // these listeners act on lives in the fields set just above.
                newTab.setOnClickListener(new MultiTargetClickListener2(this));
                pastTab.setOnClickListener(new TabClickListener(this, 0));
                visitDetailsLayout.setOnClickListener(new SectionClickListener(this, 0));
                submitButton.setOnClickListener(new CardActionClickListener(this, 0));

                return v;
            }
        }
        // If no card from position onward matches any title, the container itself is returned in
        // place of a card view.
        return container;
    }


    /**
     * Needs the medical report card to be built, since every switch and field comes from it.
     * Clearing selectedTimeline means a later submit sees no visit until onDialogItemSelect runs
     * again.
     */
    public final void resetMedicalReportForm() {
        reportSwitch1.setChecked(false);
        reportSwitch2.setChecked(false);
        reportSwitch3.setChecked(false);
        reportSwitch4.setChecked(false);
        reportSwitch5.setChecked(false);
        reportSwitch6.setChecked(false);
        reportSwitch7.setChecked(false);
        selectedTimeline=null;
        visitDetailsText.setText(activity.getString(R.string.visit_details));
        whatsAppField.setText("");
        emailField.setText("");
    }

    /**
     * The flag picks which of the first two views is highlighted: true gives the first TextView
     * white text on an accent background and the second accent text on white. Call sites pass the
     * current tab first, so true selects it. The parameter names do not match what callers pass.
     */
    public final void applyCardColors(boolean b, TextView tvApprovals, TextView tvMyHealth, GradientDrawable currentDrawable, GradientDrawable pastDrawable) {
        if (b) {
            currentDrawable.setColor(activity.getResources().getColor(R.color.colorAccent));
            tvApprovals.setTextColor(activity.getResources().getColor(R.color.white));
            pastDrawable.setColor(activity.getResources().getColor(R.color.white));
            tvMyHealth.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            currentDrawable.setColor(activity.getResources().getColor(R.color.white));
            tvApprovals.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            pastDrawable.setColor(activity.getResources().getColor(R.color.colorAccent));
            tvMyHealth.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public Animator getAnimatorForView(View view, int from, int to) {
        if (Prefs.isReverseClickAnimationEnabled()) {
            int scrollOffset = getScrollOffset();
            // Moving to a lower index sends the card to the final Y of its old slot. Otherwise it
            // goes to slot 0's original Y plus one bottom gap per step of from. Example: from 3,
            // bottom gap 20, offset 0 gives card 0's Y plus 60.
            return from > to
                    ? ObjectAnimator.ofFloat(view, View.Y, view.getY(), getCardFinalY(from) + scrollOffset)
                    : ObjectAnimator.ofFloat(view, View.Y, view.getY(), getCardOriginalY(0) + scrollOffset
                    + getCardGapBottom() * from);
        } else {
            // Reports every non-reverse move, before the animation starts.
            if (moduleApiListener != null) {
                moduleApiListener.setSelectedModule(from, to);
            }
            return super.getAnimatorForView(view, from, to);
        }
    }

    @Override
    public int getCount() {
        return cards.size();
    }


    @Override
    public void onDialogItemSelect(PatientTimelineModel item) {
        selectedTimeline = item;
        String temp1 = "";
        temp1 += selectedTimeline.getDoctorName() + "(" + selectedTimeline.getSpeciality() + ") || ";

        // Only inpatient visits ("IP", case ignored) show a range. Both ends are converted from
        // "dd-MM-yyyy HH:mm:ss" to "dd MMM yyyy".
        if (selectedTimeline.getDetailType().equalsIgnoreCase("IP")) {
            try {
                String dateTime = StaticData.MultiLanDateFormatChange(selectedTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                String dateTime2 = "";
                if (selectedTimeline.getToDateUTC() != null)
                    dateTime2 = StaticData.MultiLanDateFormatChange(selectedTimeline.getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");


                // Both ends present and different give "from to to". Equal ends, or only one end
                // present, show a single date. Two empty ends add nothing after the doctor prefix.
                if (!TextUtils.isEmpty(dateTime) && !TextUtils.isEmpty(dateTime2)) {
                    if (!dateTime.equalsIgnoreCase(dateTime2)) {
                        // The left-to-right marks around the localized "to" keep the two dates in
                        // order when the surrounding text runs right to left.
                        temp1 += StaticData.MultiLanDateFormatChange(selectedTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy") + "\u200E" + activity.getString(R.string.to) + "\u200E" + StaticData.MultiLanDateFormatChange(selectedTimeline.getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                    } else {
                        temp1 += StaticData.MultiLanDateFormatChange(selectedTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                    }
                } else if (!TextUtils.isEmpty(dateTime)) {
                    temp1 += StaticData.MultiLanDateFormatChange(selectedTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                } else if (!TextUtils.isEmpty(dateTime2)) {
                    temp1 += StaticData.MultiLanDateFormatChange(selectedTimeline.getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                }
            } catch (Resources.NotFoundException e) {
                Log.d("PatientTimeLineAdapter", "error", e);
            }

        } else {
            // Every other visit type shows only its start date.
            temp1 = StringBuilderHelper.newStringBuilder(temp1)
                    .append(StaticData.MultiLanDateFormatChange(selectedTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"))
                    .toString();

        }
        // The detail type is always appended last, after a second separator.
        visitDetailsText.setText(new StringBuilder()
                .append(temp1).append(" || ")
                .append(selectedTimeline.getDetailType()).toString());
    }

    @Override
    public void onGetConsultationType(String consultationType) {

    }


    @Override
    public void onGetLocationData(String currentLocation) {
        int position = Integer.parseInt(currentLocation);
        selectedLocationText.setText(HomeFragment.getLocationList().get(position).getLocationName());
    }

    /**
     * Implemented by the host to hear about card moves and module selection changes.
     */
    public interface selectedModuleApiListener {
        /**
         * Called from getAnimatorForView with the stack indexes of the move, only when reverse
         * click animation is off.
         */
        void setSelectedModule(int from, int to);

        void selectForYouGeneralHealthEducation(boolean isForYou);

        void selectPastModule(boolean b);

        void selectInsuranceApproval();

    }

    @Override
    public boolean returnIsReset(boolean status) {
        if (mResetCardListener != null)
            mResetCardListener.resetCard(status);
        return super.returnIsReset(status);
    }

    /**
     * Receives every status that passes through the override above.
     */
    public interface resetCardListener {
        void resetCard(boolean status);
    }

    /**
     * Needs the medication card built and a non-null list. An empty list shows the empty text but
     * leaves view-all as it was. Each call with items builds a new adapter.
     */
    public void setDataCurrentMedication(List<MedicationModel> currentMedications) {
        if (currentMedications.size() != 0) {
            medicationAdapter = new MyMedicationAdapter(activity, currentMedications, false);
            medicationRecycler.setHasFixedSize(true);
            medicationRecycler.setLayoutManager(new LinearLayoutManager(activity));
            medicationRecycler.setAdapter(medicationAdapter);
            medicationRecycler.setVisibility(View.VISIBLE);
            noCurrentMedicationText.setVisibility(View.GONE);
            // The click listener is attached after the adapter is set on the recycler. It only
            // reaches this new adapter instance.
            medicationAdapter.setClickListener(new MedicationInfoClickListener(this, 0));
            medicationViewAll.setVisibility(View.VISIBLE);
        } else {
            medicationRecycler.setVisibility(View.GONE);
            noCurrentMedicationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the current list, for the past prescriptions pane. A non-empty list also
     * shows the card's shared view-all button.
     */
    public void setDataPastMedication(List<MedicationModel> pastMedications) {
        if (pastMedications.size() != 0) {
            pastMedicationAdapter = new PatientPastMedicationAdapter(activity, pastMedications, false);
            pastMedicationRecycler.setHasFixedSize(true);
            pastMedicationRecycler.setLayoutManager(new LinearLayoutManager(activity));
            pastMedicationRecycler.setAdapter(pastMedicationAdapter);
            pastMedicationRecycler.setVisibility(View.VISIBLE);
            noPastMedicationText.setVisibility(View.GONE);
            pastMedicationAdapter.setClickListener(new CardStackItemClickListener(this, 0));
            medicationViewAll.setVisibility(View.VISIBLE);
        } else {
            pastMedicationRecycler.setVisibility(View.GONE);
            noPastMedicationText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refills the lab works card built by createView. A null list throws, and an empty list shows
     * the empty text without hiding view-all.
     */
    public void setDataLaboratory(List<LaboratoryModel> laboratoryItems) {
        if (laboratoryItems.size() != 0) {
            labWorkAdapter = new LabWorkMainAdapter(activity, laboratoryItems, false);
            labWorkRecycler.setHasFixedSize(true);
            labWorkRecycler.setLayoutManager(new LinearLayoutManager(activity));
            labWorkRecycler.setVisibility(View.VISIBLE);
            labWorkRecycler.setAdapter(labWorkAdapter);
            labWorkRecycler.setVisibility(View.VISIBLE);
            noLabWorkText.setVisibility(View.GONE);
            labViewAll.setVisibility(View.VISIBLE);
        } else {
            labWorkRecycler.setVisibility(View.GONE);
            noLabWorkText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rules as setDataLaboratory, for the radiology card.
     */
    public void setDataRadiology(List<RadiologyModel> radiologyItems) {
        if (radiologyItems.size() != 0) {
            radiologyAdapter = new RadiologyAdepter(activity, radiologyItems, false, false);
            radiologyRecycler.setHasFixedSize(true);
            radiologyRecycler.setLayoutManager(new LinearLayoutManager(activity));
            radiologyRecycler.setVisibility(View.VISIBLE);
            radiologyRecycler.setAdapter(radiologyAdapter);
            noRadiologyText.setVisibility(View.GONE);
            radiologyViewAll.setVisibility(View.VISIBLE);
        } else {
            radiologyRecycler.setVisibility(View.GONE);
            noRadiologyText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The branch is chosen by whether the fragment's static "for you" list is empty, while the
     * adapter is built from the argument. The two lists should match for the result to make sense.
     */
    public void setHealthEducationForYouData(List<HealthEducationForMeModel> forYouHealthEducationItems) {
        if (forYouHealthEducationItems != null && !HomeFragment.getHealthEducationForMeList().isEmpty()) {
            forYouRecycler.setLayoutManager(new LinearLayoutManager(activity));
            forYouAdapter = new HealthEducationForMeAdepter(activity, forYouHealthEducationItems, false);
            if (HomeFragment.getHealthEducationForMeList().size() > 0) {
                healthEducationViewAll.setVisibility(View.VISIBLE);
            } else {
                healthEducationViewAll.setVisibility(View.GONE);
            }
            forYouRecycler.setVisibility(View.VISIBLE);
            noForYouText.setVisibility(View.GONE);
        } else {
            healthEducationViewAll.setVisibility(View.GONE);
            forYouRecycler.setVisibility(View.GONE);
            noForYouText.setVisibility(View.VISIBLE);
            noForYouText.setText(activity.getResources().getString(R.string.no_health_education_found));
        }
        // In the else branch forYouAdapter keeps its earlier value, which is attached here to the
        // now hidden recycler.
        forYouRecycler.setAdapter(forYouAdapter);
    }


    /**
     * Only null counts as no data. An empty list still shows the recycler, hides the empty text
     * and shows view-all.
     */
    public void setDataGeneralHealthEducation(List<PromotionalVideoModel> healthEducationItems) {
        if (healthEducationItems != null) {
            generalHealthAdapter = new HealthEducationForMeAdepter(activity, healthEducationItems, false, true);
            generalHealthRecycler.setHasFixedSize(true);
            generalHealthRecycler.setLayoutManager(new LinearLayoutManager(activity));
            generalHealthRecycler.setVisibility(View.VISIBLE);
            generalHealthRecycler.setAdapter(generalHealthAdapter);
            noPromotionsText.setVisibility(View.GONE);
            healthEducationViewAll.setVisibility(View.VISIBLE);
        } else {
            generalHealthRecycler.setVisibility(View.GONE);
            noPromotionsText.setVisibility(View.VISIBLE);
            healthEducationViewAll.setVisibility(View.GONE);
        }
    }

    public void setDataPromotions(List<PromotionalVideoModel> promoItems) {
        new PromotionsAdepter(activity, promoItems, false, true);
        throw new NullPointerException();
    }

    /**
     * Returns, and stores in filteredTokens, the tokens that belong to the logged-in patient and
     * are dated today. Needs the appointment card built, because it also sets the title font.
     */
    public ArrayList<CheckInTokenFilterMrnModel> setFilterList(ArrayList<CheckInTokenModel> checkInTokens) {
        String currentDate = null;
        // The device's system locale is checked here, not the app's chosen language. Arabic
        // formats today's date with the default locale; any other language uses an English "dd
        // MMMM yyyy".
        if (Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("ar")) {
            Typeface font = ResourcesCompat.getFont(activity, R.font.almarai_bold);
            appointmentTitle.setTypeface(font);
            currentDate = String.valueOf(DateFormat.format("dd MMMM yyyy", new Date()));

        } else {
            Typeface font = ResourcesCompat.getFont(activity, R.font.mulish_regular);
            appointmentTitle.setTypeface(font);
            Date date = new Date();
            SimpleDateFormat simpl = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            System.out.println(simpl.format(date));
            currentDate = simpl.format(date);
        }
        filteredTokens = new ArrayList<>();
        for (CheckInTokenModel tokens : checkInTokens) {
            // A token is kept only when its MRN equals the logged-in user's and its date string
            // equals today's text exactly. A token from another day, or written in another date
            // format, is dropped.
            if (tokens.getCh_hospital_mrno().equals(MyPreferences.getInstance().getUserloginData().getMrno())) {
                if (tokens.getCh_hospital_apptDate().equals(currentDate)) {
                    CheckInTokenFilterMrnModel model = new CheckInTokenFilterMrnModel(tokens.getCh_hospital_token(), tokens.getCh_hospital_apptId(), tokens.getCh_hospital_drName(),
                            tokens.getCh_hospital_apptDate(), tokens.getCh_hospital_qrCode(), tokens.getCh_hospital_mrno(), tokens.isCh_hospital_appLocationId());
                    filteredTokens.add(model);
                }
            }
        }
        return filteredTokens;
    }



    /**
     * With filtered tokens it shows the strip and attaches a new adapter built from the argument.
     * Otherwise it returns null and leaves the strip's visibility unchanged.
     */
    public CheckInTokenAdapter setTokenAdapter(ArrayList<CheckInTokenFilterMrnModel> checkInTokensFilter) {
        if (filteredTokens.size() > 0) {
            tokenPopLayout.setVisibility(View.VISIBLE);
            // An adapter that still holds items is detached first, so the new one replaces it
            // rather than stacking on it.
            if (tokenRecycler.getAdapter() != null && tokenRecycler.getAdapter().getItemCount() > 0) {
                tokenRecycler.removeAllViews();
                tokenRecycler.getAdapter().notifyDataSetChanged();
                tokenRecycler.setAdapter(null);
            }
            checkInTokenAdapter = new CheckInTokenAdapter(checkInTokensFilter, activity);
            tokenRecycler.setHasFixedSize(true);
            // The horizontal list uses reverse layout, so the first token sits at the far end of
            // the strip.
            tokenRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true));
            tokenRecycler.setAdapter(checkInTokenAdapter);
            return checkInTokenAdapter;
        } else {
            return null;
        }
    }

    /**
     * Only a non-null empty list shows the empty state; null goes to the adapter like any other
     * list. Acts on rvAppointments.
     */
    public void setAppointmentData(List<ViewAllAppointmentModel> appointmentItems) {
        if (appointmentItems != null && appointmentItems.isEmpty()) {
            noUpcomingAppointmentText.setVisibility(View.VISIBLE);
            rvAppointments.setVisibility(View.GONE);
            appointmentViewAll.setVisibility(View.GONE);
        } else {
            // A new adapter is created on every call and given the listener stored at that moment.
            appointmentAdapter = new MyAppointmentAdapter(activity, appointmentItems, appointmentSelectListener, null, false);
            rvAppointments.setHasFixedSize(true);
            rvAppointments.setLayoutManager(new LinearLayoutManager(activity));
            rvAppointments.setAdapter(appointmentAdapter);
            appointmentViewAll.setVisibility(View.VISIBLE);
            rvAppointments.setVisibility(View.VISIBLE);
            noUpcomingAppointmentText.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the timeline card built and a non-null list. An empty list shows the empty text and
     * leaves view-all as it was.
     */
    public void setDataTimeline(List<PatientTimelineModel> timelineItems) {
        if (timelineItems.size() != 0) {
            timelineAdapter = new PatientTimeLineAdapter(activity, timelineItems, false);
            timelineRecycler.setHasFixedSize(true);
            timelineRecycler.setLayoutManager(new LinearLayoutManager(activity));
            timelineRecycler.setAdapter(timelineAdapter);
            timelineRecycler.setVisibility(View.VISIBLE);
            noTimelineText.setVisibility(View.GONE);
            timelineViewAll.setVisibility(View.VISIBLE);
        } else {
            timelineRecycler.setVisibility(View.GONE);
            noTimelineText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an empty list shows the empty text. null throws on the size check.
     */
    public void setInsuranceApprovalData(List<InsuranceApprovalList> insuranceList) {
        if (insuranceList.size() == 0) {
            noApprovalsText.setVisibility(View.VISIBLE);
            approvalsRecycler.setVisibility(View.GONE);
        } else {
            noApprovalsText.setVisibility(View.GONE);
            approvalsRecycler.setVisibility(View.VISIBLE);
            FragmentManager fm = activity.getSupportFragmentManager();
            approvalsAdapter = new ApprovalsInsuranceAdepter(activity, insuranceList, false, fm);
            approvalsRecycler.setHasFixedSize(true);
            approvalsRecycler.setLayoutManager(new LinearLayoutManager(activity));
            approvalsRecycler.setAdapter(approvalsAdapter);
        }
    }

    /**
     * The argument is only checked for null. The adapter is built from HomeFragment's insurance
     * and location lists, so those must already hold the data to show.
     */
    public void setMyInsuranceData(List<InsuranceDetailsList> insuranceDetailsLists) {
        if (insuranceDetailsLists != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            myInsuranceRecycler.setVisibility(View.VISIBLE);
            myInsuranceAdapter = new MyHealthInsuranceAdepter(activity, HomeFragment.getInsuranceLists(), HomeFragment.getLocationList(), true, fm);
            myInsuranceRecycler.setHasFixedSize(true);
            myInsuranceRecycler.setLayoutManager(new LinearLayoutManager(activity));
            myInsuranceRecycler.setAdapter(myInsuranceAdapter);
            insuranceViewAll.setVisibility(View.GONE);
        } else {
            myInsuranceRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * First pass: a null image list hides the image recycler and shows the empty text. Any other
     * list, including an empty one, gets a new adapter that receives cameraListener.
     */
    public void setImageInsuranceData() {
        if (HomeFragment.getImageInsuranceLists() == null) {
            newInsuranceRecycler.setVisibility(View.GONE);
            noMyInsuranceText.setVisibility(View.VISIBLE);
        } else {
            newInsuranceRecycler.setVisibility(View.VISIBLE);
            FragmentManager fm = activity.getSupportFragmentManager();
            insuranceImageAdapter = new InsuranceImageAdapter(activity, HomeFragment.getImageInsuranceLists(), true, fm, cameraListener);
            newInsuranceRecycler.setHasFixedSize(true);
            newInsuranceRecycler.setLayoutManager(new LinearLayoutManager(activity));
            newInsuranceRecycler.setAdapter(insuranceImageAdapter);
            noMyInsuranceText.setVisibility(View.GONE);
        }
        // Second pass, only when images are null: with no insurance details either, the whole
        // scroll view is hidden. With details present, both lists and the scroll view are shown
        // and the empty text is hidden.
        if (HomeFragment.getImageInsuranceLists() == null) {
            if (HomeFragment.getInsuranceLists() == null) {
                noMyInsuranceText.setVisibility(View.VISIBLE);
                myInsuranceRecycler.setVisibility(View.GONE);
                newInsuranceRecycler.setVisibility(View.GONE);
                insuranceScrollView.setVisibility(View.GONE);
            } else {
                noMyInsuranceText.setVisibility(View.GONE);
                myInsuranceRecycler.setVisibility(View.VISIBLE);
                newInsuranceRecycler.setVisibility(View.VISIBLE);
                insuranceScrollView.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Fills the horizontal strip of the insurance card, one coloured marker and code per
     * GetLocationModel. The list is raw and cast on each bind; a null list throws on getItemCount.
     */
    public static class LocationAdapter extends RecyclerView.Adapter {
        public Context context;
        public List locationList;

        public LocationAdapter(Context context, List locationList) {
            this.context = context;
            this.locationList = locationList;
        }

        @Override
        public int getItemCount() {
            return locationList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LocationViewHolder holder1 = (LocationViewHolder) holder;
            int color = -1;

            // A location with no colour string, null or empty, falls back to the app's primary
            // colour.
            if (((GetLocationModel) locationList.get(position)).getColor() != null && !((GetLocationModel) locationList.get(position)).getColor().isEmpty()) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
                // malformed colour from the data stops the bind.
                color = Color.parseColor(((GetLocationModel) locationList.get(position)).getColor());
            } else {
                color = context.getResources().getColor(R.color.colorPrimary);
            }

            holder1.colorImage.setColorFilter(color);
            // Shows the location code, not the full name; onGetLocationData uses the name instead.
            holder1.locationText.setText(((GetLocationModel) locationList.get(position)).getLocationCode());

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout; viewType is ignored.
            View view = ViewInflater.inflate(parent, R.layout.insurance_location_row, parent, false);

            return new LocationViewHolder(view);
        }

        /**
         * Looks up the marker image and label once per row view, so binding does not search the
         * view tree again.
         */
        public static class LocationViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView colorImage;
            public TextView locationText;

            public LocationViewHolder(@NonNull View itemView) {
                super(itemView);
                colorImage = itemView.findViewById(R.id.RIVclr);
                locationText = itemView.findViewById(R.id.txt_loc);
            }
        }
    }

}
