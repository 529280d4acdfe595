/*
 * Collects booking choices and opens a slot screen with them. For a consultation these are a date,
 * region, location, speciality and optional physician; for a radiology booking they are a
 * location, an ordered service and a resource. onCreate binds the views and reads an optional
 * appointment being rescheduled from the intent. It also builds a five-row list model for the
 * adapter and sends the first network requests. Taps on rows, bottom sheets and dialogs come back
 * through the callback methods, which write ids into fields and "datavalue" text into the row
 * maps. The search handlers validate those fields and pass a parameter map to DoctorSlotActivity
 * or DoctorSlotActivityRadiology, while shared radiology state is mirrored into the
 * RadiologyBookingManager singleton.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.BookAppointmentAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.LocationRegionBottomSheetFragment;
import com.torvofen.yarhealthcareapp.fragments.RegionBottomSheet;
import com.torvofen.yarhealthcareapp.fragments.SearchSpecialityPhysicianFragment;
import com.torvofen.yarhealthcareapp.interfaces.BottomSheetNewInterface;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListnerNewResource;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListnerService;
import com.torvofen.yarhealthcareapp.interfaces.OnBookingValue;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.feature.Feature_SMSLocation;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppointmentDialogs;
import unnamed.BookAppointmentDateSetListener;
import unnamed.BookAppointmentToasts;
import unnamed.CallButtonListener;
import unnamed.CallDialogNotNowListener;
import unnamed.DoctorListResponseListener;
import unnamed.LocationButtonClickListener;
import unnamed.LocationNotFoundListener;
import unnamed.MapErrorListener;
import unnamed.MultiCallback;
import unnamed.EventDispatcher;
import unnamed.OrderedServicesErrorListener;
import unnamed.RegionClickListener;
import unnamed.RescheduleRegionErrorListener;
import unnamed.RescheduleRegionListResponseListener;
import unnamed.RegionsSuccessListener;
import unnamed.RequestErrorHolder;
import unnamed.ResourceClickListener;
import unnamed.ResponseCallback2;
import unnamed.ResponseCallback3;
import unnamed.StringBuilderHelper;

/**
 * Implements the row, bottom-sheet and dialog callback interfaces, so the adapter, the sheets and
 * the pickers all report selections back into this one activity and its shared fields.
 */
public class BookAppointmentActivity_ extends AppCompatActivity implements View.OnClickListener, OnBookingValue, BottomSheetNewInterface, DialogSelectItemListnerService, DialogSelectItemListner, DialogSelectItemListnerNewResource {

    /**
     * Intent extra key under which both search paths pass the request parameter map to the slot
     * screens.
     */
    public static final String DOCTOR_LIST_PARAM_KEY = "doctorListParam";
    /**
     * Pattern with an unpadded day: day 5 of month 3 formats as "5-03-" followed by the four-digit
     * year.
     */
    public static final String STANDARD_INPUT_FORMAT = "d-MM-yyyy";
    public LinearLayout linearConsultation, searchLayout, radiologyLayout;
    public CardView locationCard, resourceCard, radiologyServiceCard;
    public TextView locationText;
    public CardView locationRow;
    /**
     * Service entries read by position in the five-argument onDialogItemSelect; it starts empty,
     * so it must hold an entry at the reported index before that callback runs.
     */
    public List<SpecialistPhysicianModelNew> newSpecialists;
    public List radiologyList;
    public TextView dateRadiologyText;
    /**
     * Once true, openDoctorSlots adds the current service text as the EMR_PatDetailsServiceName
     * parameter.
     */
    public boolean radiologyServiceSelected;
    public TextView radiologyServiceText;
    public boolean resourceSelected;
    public TextView resourceText;
    /**
     * Read from the BOOKED_RADIOLOGY_APPOINTMENT extra when rescheduling. It switches onCreate to
     * the radiology layout, makes fetchOrderedServices send the appointment's service id and makes
     * openDoctorSlots use serviceIdText instead of serviceId.
     */
    public boolean radiologyAppointment;
    public TextView titleText;
    public LinearLayout resourceContainer;
    /**
     * The first two are set by the service and resource taps in onClick; textsFilled is set by
     * resetRadiologyFields.
     */
    public boolean radiologyServiceClicked, resourceClicked, textsFilled;
    /**
     * resourceCategoryId and serviceId come from the last service pick and resourceId from the
     * last resource pick. sendOrderedResourcesRequest and openDoctorSlots read them for new
     * bookings.
     */
    public int resourceCategoryId, resourceId, serviceId;
    /**
     * The rescheduled appointment's service id kept as text, so it can be passed on even when it
     * does not parse as a number.
     */
    public String serviceIdText;
    /**
     * Stays null until filled; while it is null, the region row and region card only show a
     * "location not found" toast.
     */
    public List<RegionModel> regions;
    public TextView regionLabel;
    public String selectedValue;
    public RecyclerView recyclerView;
    /**
     * Indexed by the position string that onGetLocationData and onGetConsultationType receive from
     * the bottom sheets.
     */
    public List<RegionLocationModel> locations;
    /**
     * Five row maps in fixed order: 0 date, 1 region, 2 location, 3 speciality, 4 physician. Each
     * map has a "datakey" label and, once chosen, a "datavalue". clearSelectionsFrom and the pick
     * callbacks address rows by these positions.
     */
    public List<HashMap<String, String>> adapterItems;
    public String serviceName, resourceName, locationName, appointmentLocationCode;
    public BookAppointmentAdepter adapter;
    /**
     * Position of the last tapped row. The one-argument onDialogItemSelect treats 3 as speciality
     * and 4 as physician; the service callback checks 2 and 3.
     */
    public int bookingValueType;
    /**
     * Speciality and doctor lists; picker results arrive as index strings into these lists.
     */
    public List<SpecialistPhysicianModel> specialities;
    public List<SpecialistPhysicianModel> doctors;
    public String selectedLocationName;
    /**
     * Copied from the chosen service entry in the service callback and passed as extras by
     * openDoctorSlots.
     */
    public int no_of_slots;
    public String insuranceStatus;
    public int eduServiceId, orderId;
    /**
     * Shared by onCreate, showDatePicker and the 30-day toDate calculations. showDatePicker moves
     * it to the date it opens on.
     */
    public Calendar calendar;
    public String providerId, approvedInsurance, insuranceDate;
    /**
     * Null for a new booking. When set, onCreate, the request builders and the search handlers
     * take their reschedule paths and read ids from it.
     */
    public ViewAllAppointmentModel appointmentChange;
    public LinearLayout resultLayout, pendingLayout;
    public String TAG = BookAppointmentActivity_.class.getName();
    /**
     * Key for the location code in every request parameter map built here.
     */
    public String locationKey = "locationCode";
    public String appointmentLocationName = "";
    public String locationCode = "";
    public String specialityId = "";
    public String doctor_id = "";
    /**
     * Both hold yyyy-MM-dd text; toDate is computed as 30 days after fromDate.
     */
    public String fromDate = "";
    public String toDate = "";
    public String hospitalId = "";
    /**
     * Set to true in onCreate when an appointment is present. A region pick in onGetLocationData
     * or a location pick in onGetConsultationType sets it back to false, so later requests use the
     * current choices instead of the appointment's.
     */
    public boolean rescheduling = false;
    public String oldLocationCode = "";
    public String specialityName = "";
    public String dateText = "";
    /**
     * Null until set. The radiology search shows it as a toast only when it is non-null, does not
     * contain "null" and no appointment is being rescheduled.
     */
    public String errorMessage = null;
    public int resourceIndex = 0; // 1 after the region sheet was opened, 2 after the location sheet
    /**
     * Set to 1 when the location row is tapped. After that, a missing speciality list produces a
     * "speciality list not found" toast instead of the select-location dialog.
     */
    public int specialityListRequested = 0;
    public int regionRequested = 0;
    public String doctorName = "";
    public String rescheduleId = "";
    /**
     * False only for radiology reschedules. It blocks region, location, service and resource
     * changes, and it routes the resource field to the date picker.
     */
    public boolean selectionEnabled = true;
    /**
     * When true, the radiology search only shows the no-radiology dialog.
     */
    public boolean noRadiology = false;
    public int newBookingFlag = 0;
    /**
     * The speciality picker in onBookingValueClick opens only while this is 1;
     * onGetConsultationType resets it to 0.
     */
    public int specialityFlow = 0;
    /**
     * -1 initially, 0 when the speciality picker is opened, and 1 after a speciality is chosen
     * from it.
     */
    public int specialityPickerState = -1;

    /**
     * Closes this screen when a local "home_pressed" broadcast arrives. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BookAppointmentActivity_.this.finish();
        }
    };

    /**
     * Set from the last resource pick in onDialogItemSelectNew.
     */
    public int selectedResourceIndex = 0;
    public boolean resourceAllowed = false;
    /**
     * Position of the last service picked in the service callback.
     */
    public int getDummyIndex = 0;
    /**
     * The showSlots flag of the last service pick; switching to the pending tab clears it.
     */
    public boolean selectedFlag = false;
    public boolean isLocationClicked = false; // set by LocationButtonClickListener when the location text is tapped
    public int doctorsLoaded = 0; // 1 once a doctor list response has been applied


    /**
     * Runs in a fixed order: views and listeners first, then the reschedule data from the intent,
     * then dates and the row model, and only then the requests whose responses fill regions,
     * locations and specialities.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_bookappointment_);
        MyPreferences.getInstance().setStringValue("LockUnLockEnable", "Disabled");
        MyPreferences.getInstance().setStringValue("LockUnLockAPIflow", "No");

        // The manager is initialised with the application context before any of its setters below
        // are called.
        RadiologyBookingManager.getInstance().init(getApplicationContext());


        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver, new IntentFilter("home_pressed"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtBack = (TextView) findViewById(R.id.txtBack);

        ImageView home_Button = (ImageView) findViewById(R.id.img_home);
        // A guest hides the back text and records guest state in StaticData. Later, that state
        // blocks region and location edits and skips the region request.
        boolean isForGuestUser = getIntent().getBooleanExtra("isforguestuser", false);
        if (isForGuestUser) {
            txtBack.setVisibility(View.GONE);
            StaticData.setCheckGuestUser(true);
        } else {
            txtBack.setVisibility(View.VISIBLE);
        }
        home_Button.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        home_Button.setOnClickListener(this);

        // Cleared for every opening; only the radiology reschedule branch below sets it to true.
        RadiologyBookingManager.getInstance().setBlockRescheduleflow(false);

        // rescheduling still holds its initial false at this point, so newBookingFlag becomes 1 on
        // every creation, reschedules included.
        if (!rescheduling)
            newBookingFlag = 1;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewBookAppointment);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        regionLabel = (TextView) findViewById(R.id.txtRegionLabel);
        searchLayout = (LinearLayout) findViewById(R.id.llBookAppointmentSearch);
        searchLayout.setOnClickListener(this);
        resultLayout = (LinearLayout) findViewById(R.id.layout_radiology_result);
        pendingLayout = (LinearLayout) findViewById(R.id.layout_radiology_pending);
        linearConsultation = (LinearLayout) findViewById(R.id.LinearConsultation);
        radiologyLayout = (LinearLayout) findViewById(R.id.llRadiology);
        radiologyServiceCard = (CardView) findViewById(R.id.cardviewRadiologyServive);
        resourceCard = (CardView) findViewById(R.id.cardviewResource);
        locationCard = (CardView) findViewById(R.id.cardviewLocation);
        locationText = (TextView) findViewById(R.id.txtLocation);
        locationRow = (CardView) findViewById(R.id.linRowLocationmain);
        dateRadiologyText = (TextView) findViewById(R.id.txtDateRadiology);
        radiologyServiceText = (TextView) findViewById(R.id.txtRadiologyService);
        resourceText = (TextView) findViewById(R.id.txtResourceValue);
        titleText = (TextView) findViewById(R.id.appointment_title);
        resourceContainer = (LinearLayout) findViewById(R.id.linResource);
        resultLayout.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        radiologyServiceCard.setOnClickListener(this);
        radiologyServiceText.setOnClickListener(this);
        resourceCard.setOnClickListener(this);
        locationCard.setOnClickListener(this);
        locationText.setOnClickListener(this);
        locationRow.setOnClickListener(this);
        dateRadiologyText.setOnClickListener(this);
        resourceContainer.setOnClickListener(this);
        resourceText.setOnClickListener(this);
        // Both lists are created before any request is sent, so the callbacks never see them null.
        newSpecialists = new ArrayList<>();
        radiologyList = new ArrayList<>();
        LinearLayout searchLayoutRadiology = (LinearLayout) findViewById(R.id.llBookAppointmentSearchRadiology);
        searchLayoutRadiology.setOnClickListener(this);
        CardView mCardLocationReg = (CardView) findViewById(R.id.cardviewLocationReg);
        mCardLocationReg.setOnClickListener(this);
        // setOnClickListener keeps only the last listener, so these calls replace the activity,
        // set above, as the listener of locationText and resourceText.
        locationText.setOnClickListener(new LocationButtonClickListener(this));
        regionLabel.setOnClickListener(new RegionClickListener(this));
        resourceText.setOnClickListener(new ResourceClickListener(this));

        RadiologyBookingManager.getInstance().stopTimer();

        // Present only when an existing appointment is being rescheduled.
        appointmentChange = (ViewAllAppointmentModel) getIntent().getSerializableExtra("BOOKED_APPOINTMENT");
        Bundle bundle = getIntent().getExtras();
        // Only a reschedule carries BOOKED_APPOINTMENT; the guest flag alone opens a new booking.
        if (bundle != null && appointmentChange != null) {
            radiologyAppointment = bundle.getBoolean("BOOKED_RADIOLOGY_APPOINTMENT");
            try {
                // The id is kept as text first. A non-numeric value throws NumberFormatException,
                // which is caught, so serviceIdText keeps the text but the preference is not
                // written.
                if (appointmentChange.getInvMastServiceID() != null && !appointmentChange.getInvMastServiceID().isEmpty() && appointmentChange.getInvMastServiceID() != "") {
                    serviceIdText = appointmentChange.getInvMastServiceID();
                    MyPreferences.getInstance().setIntValue("App_invMastServiceID", Integer.parseInt(appointmentChange.getInvMastServiceID()));
                }
            } catch (NumberFormatException Ex) {

            }

            // A radiology reschedule hides the consultation list, disables selection edits and
            // blocks the reschedule flow in the manager. It then fetches the ordered services for
            // the appointment's hospital.
            if (radiologyAppointment) {
                titleText.setText(getResources().getString(R.string.str_popup_radiology_appointments));
                recyclerView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE); // Button Layout
                radiologyLayout.setVisibility(View.VISIBLE);
                linearConsultation.setVisibility(View.GONE);
                selectionEnabled = false;
                RadiologyBookingManager.getInstance().setBlockRescheduleflow(true);
                fetchOrderedServices(appointmentChange.getHospitalId());
            } else {
                titleText.setText(getResources().getString(R.string.appointment));
                recyclerView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE); // Button Layout
                radiologyLayout.setVisibility(View.GONE);
                linearConsultation.setVisibility(View.GONE);
            }


            locationText.setText(StringBuilderHelper.newStringBuilder("-").
                    append(appointmentChange.getLocationName()).toString());

            // locationName and appointmentLocationCode keep the appointment's location for the
            // rest of the reschedule.
            locationName = appointmentChange.getLocationName();

            appointmentLocationCode = appointmentChange.getLocationCode();

            // Only the top margin changes, to the dp10 dimension; the start, end and bottom
            // margins are kept.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) radiologyLayout.getLayoutParams();
            int marignInDp = getResources().getDimensionPixelSize(R.dimen.dp10);
            layoutParams.setMargins(layoutParams.getMarginStart(), marignInDp, layoutParams.getMarginEnd(), layoutParams.bottomMargin);
            radiologyLayout.setLayoutParams(layoutParams);
        }

        // Copies the appointment's ids into fields and into the manager, so later requests and
        // openDoctorSlots can rebuild the same booking without a new selection.
        if (appointmentChange != null) {
            locationCode = appointmentChange.getLocationCode();
            hospitalId = appointmentChange.getHospitalId();
            oldLocationCode = appointmentChange.getLocationCode();
            appointmentLocationName = appointmentChange.getLocationName();

            specialityId = String.valueOf(appointmentChange.getSpecialityId());
            doctor_id = String.valueOf(appointmentChange.getDoctorId());
            doctorName = appointmentChange.getDoctorName();
            rescheduling = true;
            serviceName = appointmentChange.getServiceName();
            resourceName = appointmentChange.getResourceName();
            radiologyServiceText.setText(serviceName);


            RadiologyBookingManager.getInstance().setRescheduleServiceName(radiologyServiceText.getText().toString());


            resourceText.setText(resourceName);
            rescheduleId = String.valueOf(appointmentChange.getApptAllocationId());
            doctor_id = String.valueOf(appointmentChange.getDoctorId());
            RadiologyBookingManager.getInstance().setRejectinsuranceDate(appointmentChange.getAllocationDateUTC());
            RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(appointmentChange.getApprovelInsuranceStatus());
            RadiologyBookingManager.getInstance().setApprovalRequired(appointmentChange.isApprovelRequired());
            RadiologyBookingManager.getInstance().setRescheduleServiceName(appointmentChange.getServiceName());
            RadiologyBookingManager.getInstance().setApptAllocationId(appointmentChange.getApptAllocationId());
            RadiologyBookingManager.getInstance().setApptResourceCategoryID(appointmentChange.getApptResourceCategoryID());
            RadiologyBookingManager.getInstance().setProviderID(appointmentChange.getEmpId());

            // An empty or null service id is stored as 0; otherwise the text is converted with
            // Integer.valueOf.
            if (!TextUtils.isEmpty(appointmentChange.getInvMastServiceID())) {
                RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(Integer.valueOf(appointmentChange.getInvMastServiceID()));
            } else {
                RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(0);
            }
            RadiologyBookingManager.getInstance().setSlotLocationCode(appointmentChange.getLocationCode());

            RadiologyBookingManager.getInstance().setRejectedInsurance(appointmentChange.isHasInsurance());
            RadiologyBookingManager.getInstance().setApptAllocationId(appointmentChange.getApptAllocationId());
            RadiologyBookingManager.getInstance().setResourceName(appointmentChange.getResourceName());

        }


        // Builds the five rows in the order that the row indices 0 to 4 assume everywhere else.
        adapterItems = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        item.put("datakey", getResources().getString(R.string.date));
        calendar = Calendar.getInstance();
        // For a reschedule the calendar is moved to the appointment's allocation date, so fromDate
        // below starts there instead of today.
        if (appointmentChange != null) {
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            try {
                date = sdf.parse(appointmentChange.getAllocationDateUTC());
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }
            calendar.setTime(date);
        }

        // Formats the calendar day with STANDARD_INPUT_FORMAT and converts it to the yyyy-MM-dd
        // server pattern. toDate is then set 30 days after that date.
        Date currentLocalTimes = calendar.getTime();
        SimpleDateFormat formatterss = new SimpleDateFormat(STANDARD_INPUT_FORMAT, Locale.ENGLISH);
        String inputFormatss = formatterss.format(currentLocalTimes);
        String updatedTimeFromDate = StaticData.getDateToPassServer(inputFormatss, "d-MM-yyyy", "yyyy-MM-dd");

        fromDate = updatedTimeFromDate;
        toDate = StaticData.addDays(calendar, updatedTimeFromDate, 30);


        // The English-locale "dd MMMM yyyy" text stored in dateText is parsed back by
        // showDatePicker with the same pattern. Only the displayed copies go through the
        // localisation helper.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());


        if (appointmentChange != null) {
            dateText = StaticData.appointmentDateOnly(appointmentChange.getAllocationDateUTC(), "dd MMMM yyyy");
            item.put("datavalue", StaticData.MultiLanDateFormatChangeToLocalTimeZone(dateText, "dd MMMM yyyy", "dd MMMM yyyy"));

            dateRadiologyText.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(dateText, "dd MMMM yyyy", "dd MMMM yyyy"));
        } else {
            dateText = sdf.format(currentLocalTimes);
            item.put("datavalue", StaticData.MultiLanDateFormatChangeToLocalTimeZone(dateText, "dd MMMM yyyy", "dd MMMM yyyy"));

            dateRadiologyText.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(dateText, "dd MMMM yyyy", "dd MMMM yyyy"));
        }
        // Row 0 is the only row with a value at start; the other rows get their datavalue from
        // later selections.
        adapterItems.add(item);

        item = new HashMap<>();
        item.put("datakey", getResources().getString(R.string.region));
        adapterItems.add(item);

        item = new HashMap<>();
        item.put("datakey", getResources().getString(R.string.location));
        adapterItems.add(item);

        item = new HashMap<>();
        item.put("datakey", getResources().getString(R.string.speciality));
        adapterItems.add(item);

        item = new HashMap<>();
        item.put("datakey", getResources().getString(R.string.physician_optional));
        adapterItems.add(item);

        // The adapter receives this activity, and row taps come back through onBookingValueClick.
        adapter = new BookAppointmentAdepter(adapterItems, BookAppointmentActivity_.this);
        recyclerView.setAdapter(adapter);

        // Guests only load specialists for a reschedule and never request the region list.
        if (StaticData.isCheckGuestUser()) {

            if (appointmentChange != null && rescheduling) {
                loadSpecialistsForAppointment();
            }
        } else {

            // A reschedule loads the specialists for the stored location, the region list with the
            // appointment's region id, and the locations of that region.
            if (appointmentChange != null && rescheduling) {
                loadSpecialistsForAppointment();
                String regionId = String.valueOf(appointmentChange.getRegionId());
                if (Connectivity.isConnected(BookAppointmentActivity_.this)) {
                    String URL = "/api/Location/Mob_GetRegion";
                    new VolleyClient(BookAppointmentActivity_.this).sendGetRequest(BookAppointmentActivity_.this, URL, new RescheduleRegionListResponseListener(BookAppointmentActivity_.this, regionId), new RescheduleRegionErrorListener(BookAppointmentActivity_.this));
                } else {
                    BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.internetnotavailable, BookAppointmentActivity_.this);
                }

                fetchLocationsByRegion(regionId);
                // In the radiology search an empty message is not shown, because the toast branch
                // also requires appointmentChange to be null.
                errorMessage = "";
            } else {
                // A new booking starts by requesting the region list; RegionsSuccessListener
                // receives the response.
                if (Connectivity.isConnected(BookAppointmentActivity_.this)) {
                    String URL = "/api/Location/Mob_GetRegion";
                    new VolleyClient(BookAppointmentActivity_.this).sendGetRequest(BookAppointmentActivity_.this, URL, new RegionsSuccessListener(BookAppointmentActivity_.this), new LocationNotFoundListener(BookAppointmentActivity_.this));
                } else {
                    BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.internetnotavailable, BookAppointmentActivity_.this);
                }

                if (MyPreferences.getInstance().getUserloginData().getRegionId() != null) {
                    MyPreferences.getInstance().getUserloginData().getRegionId();
                }
            }
        }

    }

    /**
     * Opens the date picker on the date currently chosen and leaves the shared calendar at that
     * date. BookAppointmentDateSetListener receives the picked date.
     */
    public final void showDatePicker() {
        int year;
        int month;
        int day;
        String dateToParse = dateText;

        // Falls back to the appointment's allocation date only when no display date is stored.
        if (appointmentChange != null && TextUtils.isEmpty(dateToParse)) {
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            try {
                date = sdf.parse(appointmentChange.getAllocationDateUTC());
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }

            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {


            Date date = null;
            // Locale.ENGLISH matches the pattern used to write dateText, so month names parse
            // whatever the device language is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            try {
                date = sdf.parse(dateToParse);
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }

            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }


        DatePickerDialog dialog = new DatePickerDialog(this,
                new BookAppointmentDateSetListener(this), year, month, day);
        // The minimum is the current time, so days before today cannot be picked.
        dialog.getDatePicker().setMinDate(new Date().getTime());

        dialog.show();

    }

    /**
     * Posts the patient's ordered radiology services query for the given hospital;
     * ResponseCallback3 receives the result. Without login data or with an empty MRNO, the JSON
     * object is sent with no fields.
     */
    public final void fetchOrderedServices(String hospitalId) {
        JSONObject object = null;
        try {
            object = new JSONObject();

            if (((MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())))) {
                object.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                object.put("HospitalId", hospitalId);
                object.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                // Sends 0 only for a new consultation booking. During onCreate's radiology
                // reschedule, rescheduling is still false but radiologyAppointment is true, so the
                // appointment's own service id is sent.
                if (!rescheduling && !radiologyAppointment) // for new Appointment
                    object.put("InvMastServiceID", 0);
                else  // for Reschedule Appointment
                    object.put("InvMastServiceID", appointmentChange.getInvMastServiceID());
            }
        } catch (JSONException e) {
            Log.d(TAG, "error", e);
        }

        String URLRadiology = "/api/Radiology/Get_OrderedServicesByMrno";
        new VolleyClient(BookAppointmentActivity_.this).sendPostRequestWithJsonPara(BookAppointmentActivity_.this, URLRadiology, object, new ResponseCallback3(BookAppointmentActivity_.this), OrderedServicesErrorListener.INSTANCE);
    }

    /**
     * Clears the dependent row values and ids for the given position; only the default case
     * refreshes the adapter, so callers call notifyDataSetChanged themselves. Cases 0 and 3 clear
     * the speciality and physician rows and specialityId, and 3 also clears doctor_id. Case 1
     * clears the location row and doctor_id.
     */
    public final void clearSelectionsFrom(int position) {
        switch (position) {
            case 0:
                specialityId = "";

                adapterItems.get(3).put("datavalue", "");
                adapterItems.get(4).put("datavalue", "");
                break;

            case 1:
                adapterItems.get(2).put("datavalue", "");
                doctor_id = "";
                break;

            case 2:
                // Case 2 keeps a stored doctorName in the physician row. For a reschedule the
                // appointment's doctor stays shown, and opening the location sheet empties
                // doctorName first, so this case then clears the row and doctor_id.
                if (doctorName.equals("")) {
                    adapterItems.get(4).put("datavalue", "");
                    doctor_id = "";
                } else
                    adapterItems.get(4).put("datavalue", StringBuilderHelper.newStringBuilder("").append(doctorName).toString());
                break;


            case 3:
                adapterItems.get(3).put("datavalue", "");
                adapterItems.get(4).put("datavalue", "");
                specialityId = "";
                doctor_id = "";
                break;

            default:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts the MRNO and region id, and ResponseCallback2 receives the location list. Without a
     * connection only a toast is shown and locations keeps its old value.
     */
    public final void fetchLocationsByRegion(String regionId) {
        if (Connectivity.isConnected(BookAppointmentActivity_.this)) {
            String URL = "/api/Location/Mob_GetLocationByRegion";
            JSONObject object = new JSONObject();
            try {

                if (((MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())))) {
                    object.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    object.put("RegionId", regionId);
                }

            } catch (JSONException e) {
                Log.e("TAG", "JSONException", e);
            }
            new VolleyClient(BookAppointmentActivity_.this).sendPostRequestWithJsonPara(BookAppointmentActivity_.this, URL, object, new ResponseCallback2(BookAppointmentActivity_.this), new MultiCallback(BookAppointmentActivity_.this));
        } else {
            BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.internetnotavailable, BookAppointmentActivity_.this);
        }


    }

    /**
     * isAppointMent is true for the specialists list and false for the doctors list. Only the
     * doctors request adds gender and age and shows a progress dialog, and only when both values
     * exist. DoctorListResponseListener receives the URL and the flag with the response.
     */
    public final void postRequestWithMap(boolean isAppointMent, String URLLocation, HashMap locationParams) {
        if (Connectivity.isConnected(BookAppointmentActivity_.this)) {
            if (!isAppointMent && MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getAge() != null
                    && MyPreferences.getInstance().getUserloginData().getGender() != null) {

                locationParams.put("gender", MyPreferences.getInstance().getUserloginData().getGender());
                locationParams.put("age", MyPreferences.getInstance().getUserloginData().getAge());
                StaticData.isProgressShow(BookAppointmentActivity_.this, getResources().getString(R.string.pleasewait));
            }

            VolleyClient volleyClient = new VolleyClient(BookAppointmentActivity_.this);
            volleyClient.sendPostRequestWithMap(BookAppointmentActivity_.this, URLLocation, locationParams, new DoctorListResponseListener(BookAppointmentActivity_.this, URLLocation, isAppointMent), MapErrorListener.INSTANCE);
        } else {
            BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.internetnotavailable, BookAppointmentActivity_.this);
        }
    }

    /**
     * Requests the resources for the chosen service category at the current hospital;
     * EventDispatcher receives the result.
     */
    public final void sendOrderedResourcesRequest() {
        JSONObject object = null;
        try {
            object = new JSONObject();

            if (((MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())))) {
                object.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                object.put("HospitalId", hospitalId);
                // This branch depends on rescheduling, so after a region or location pick clears
                // it, the last picked service's category is used instead of the appointment's.
                if (rescheduling) // for reschedule appointment
                    object.put("ApptResourceCategoryID", appointmentChange.getApptResourceCategoryID());
                else
                    object.put("ApptResourceCategoryID", resourceCategoryId);
                object.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
            }
        } catch (JSONException e) {
            Log.d(TAG, "error", e);
        }

        String URLRadiology = "/api/Radiology/Mob_Get_OrderedServiceResources";
        new VolleyClient(BookAppointmentActivity_.this).sendPostRequestWithJsonPara(BookAppointmentActivity_.this, URLRadiology, object, new EventDispatcher(BookAppointmentActivity_.this), RequestErrorHolder.INSTANCE);
    }

    /**
     * Shows a non-cancelable dialog whose positive button is handled by CallButtonListener with
     * the given number, and whose negative button only dismisses it.
     */
    public final void showCallDialog(String title, String message, final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookAppointmentActivity_.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                getString(R.string.call),
                new CallButtonListener(this, number));

        builder.setNegativeButton(
                getString(R.string.not_now),
                CallDialogNotNowListener.INSTANCE);
        AlertDialog alert = builder.create();
        alert.show();

        // The buttons are read after show, once the dialog has created them, and then restyled
        // with a transparent background.
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setBackgroundColor(Color.TRANSPARENT);
        negativeButton.setBackgroundColor(Color.TRANSPARENT);
        // From API 23, the theme-aware getColor overload is used; older releases use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            negativeButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            negativeButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Requests the specialists for the stored location with isAppointMent true, so no gender or
     * age is added. Outside guest mode, the appointment's location name is first written into row
     * 2.
     */
    public final void loadSpecialistsForAppointment() {

        if (!StaticData.isCheckGuestUser()) {
            adapterItems.get(2).put("datavalue", appointmentLocationName);
            adapter.notifyDataSetChanged();
        }

        HashMap<String, Object> locationParams = new HashMap<>();
        locationParams.put(locationKey, locationCode);
        locationParams.put("HospitalId", hospitalId);

        // Case 2 shows the stored doctorName in the physician row, and may clear doctor_id when
        // that name is empty. The ids are then set again from the appointment.
        clearSelectionsFrom(2);
        if (appointmentChange != null) {
            specialityId = String.valueOf(appointmentChange.getSpecialityId());
            doctor_id = String.valueOf(appointmentChange.getDoctorId());
        }
        String URLLocation = "/api/Slot/Mob_GetAllSpecialists";

        hospitalId = hospitalId;
        postRequestWithMap(true, URLLocation, locationParams);
    }

    /**
     * A reschedule restores the appointment's service and resource names; a new booking empties
     * both fields.
     */
    public final void resetRadiologyFields() {
        if (rescheduling) {
            radiologyServiceText.setText(serviceName);
            resourceText.setText(resourceName);
        } else {
            radiologyServiceText.setText("");
            resourceText.setText("");
        }
        textsFilled = true;
    }

    /**
     * Builds the radiology slot request and starts DoctorSlotActivityRadiology. The parameter map
     * carries the server query and the extras carry the chosen service values. The map is stored
     * under DOCTOR_LIST_PARAM_KEY after it is complete.
     */
    public final void openDoctorSlots() {
        HashMap<String, Object> locationParams = new HashMap<>();

        locationParams.put(locationKey, locationCode);
        locationParams.put("fromDate", fromDate);
        locationParams.put("toDate", toDate);

        // The ResourceID parameter is the appointment's doctor id for a reschedule, or else the
        // manager value set by onDialogItemSelectNew. The ResourceID extra below uses resourceId.
        if (rescheduling)
            locationParams.put("ResourceID", StringBuilderHelper.newStringBuilder("").append(appointmentChange.getDoctorId()).toString());
        else
            locationParams.put("ResourceID", StringBuilderHelper.newStringBuilder("").append(RadiologyBookingManager.getInstance().getApptResourceID()).toString());
        locationParams.put("HospitalId", StringBuilderHelper.newStringBuilder("").append(hospitalId).toString());
        // The service name is sent when a service was picked in this screen, and always for a
        // radiology appointment.
        if (radiologyServiceSelected)
            locationParams.put("EMR_PatDetailsServiceName", radiologyServiceText.getText().toString());
        if (radiologyAppointment) {
            locationParams.put("invMastServiceID", serviceIdText);
            locationParams.put("EMR_PatDetailsServiceName", radiologyServiceText.getText().toString());
        } else
            locationParams.put("invMastServiceID", StringBuilderHelper.newStringBuilder("").append(serviceId).toString());
        if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
            locationParams.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
        }
        locationParams.put("IsGuestUser", StringBuilderHelper.newStringBuilder("").append(StaticData.isCheckGuestUser()).toString());

        if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getAge() != null
                && MyPreferences.getInstance().getUserloginData().getGender() != null) {

            locationParams.put("gender", MyPreferences.getInstance().getUserloginData().getGender());
            locationParams.put("age", MyPreferences.getInstance().getUserloginData().getAge());
        }

        Intent intent = null;

        intent = new Intent(BookAppointmentActivity_.this, DoctorSlotActivityRadiology.class);
        // Only a reschedule with its appointment still in reschedule mode passes the allocation id
        // and the old location code; otherwise isReschedule is empty.
        if (appointmentChange != null && rescheduling) {
            locationParams.put("VCInfoId", StringBuilderHelper.newStringBuilder("").append(appointmentChange.getVcInfoId()).toString());
            locationParams.put("ISVC", "" + appointmentChange.isVc());
            intent.putExtra("isReschedule", String.valueOf(appointmentChange.getApptAllocationId()));
            intent.putExtra("oldLocationCode", oldLocationCode);
        } else {
            intent.putExtra("isReschedule", "");
        }

        intent.putExtra("ResourceID", StringBuilderHelper.newStringBuilder("").append(resourceId).toString());
        // For radiology appointments the service id travels only inside the parameter map;
        // otherwise it is also an intent extra.
        if (radiologyAppointment)
            locationParams.put("invMastServiceID", serviceIdText);
        else
            intent.putExtra("invMastServiceID", StringBuilderHelper.newStringBuilder("").append(serviceId).toString());
        intent.putExtra("no_of_slots", no_of_slots);
        intent.putExtra("ins_status", insuranceStatus);
        intent.putExtra("eduServiceID", eduServiceId);
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        intent.putExtra("LocationCode", locationCode);
        intent.putExtra("HospitalId", hospitalId);
        intent.putExtra("EMRPatInvOrderID", orderId);
        intent.putExtra("providerID", providerId);
        intent.putExtra(DOCTOR_LIST_PARAM_KEY, locationParams);
        intent.putExtra("getapprovedInsurance", approvedInsurance);
        intent.putExtra("getinsuranceDate", insuranceDate);


        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles a tap on list row position 0 to 4. Position 1 records that the region row was
     * requested. Position 2 clears the speciality and physician first, so a new location never
     * keeps a speciality from the old one.
     */
    @Override
    public void onBookingValueClick(int position) {
        bookingValueType = position;
        if (position == 1) regionRequested = 1;
        if (position == 2) {
            clearSelectionsFrom(3);
            specialityListRequested = 1;
        }

        switch (position) {
            // The physician row needs a location text. It requests all doctors for the location,
            // hospital and current specialityId; an empty id sends an empty speciality filter.
            case 4:
                if (locationText.getText().toString().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this,
                            R.string.please_select_location,
                            BookAppointmentActivity_.this,
                            getResources().getString(R.string.book_appointment));
                } else {
                    HashMap<String, Object> locationParams = new HashMap<>();
                    if (specialityId != null) {
                        locationParams.put(locationKey, locationCode);
                        locationParams.put("HospitalId", hospitalId);
                        locationParams.put("specialityID", specialityId);
                        String URLLocation = "/api/Slot/Mob_GetAllDoctors";
                        hospitalId = hospitalId;
                        postRequestWithMap(false, URLLocation, locationParams);
                    } else {
                        locationParams.put(locationKey, locationCode);
                        locationParams.put("HospitalId", hospitalId);
                        locationParams.put("specialityID", "");
                        String URLLocation = "/api/Slot/Mob_GetAllDoctors";
                        hospitalId = hospitalId;
                        postRequestWithMap(false, URLLocation, locationParams);
                    }
                }
                break;
            case 0:
                showDatePicker();
                break;

            // The speciality picker opens only when a location code is set, the list is loaded and
            // specialityFlow is 1. The progress dialog is shown and cancelled around that check.
            case 3:
                if (locationText.getText().toString().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this,
                            R.string.please_select_location,
                            BookAppointmentActivity_.this,
                            getResources().getString(R.string.book_appointment));
                } else {
                    try {
                        if (!TextUtils.isEmpty(locationCode)) {
                            if (specialities != null) {
                                StaticData.isProgressShow(BookAppointmentActivity_.this, getResources().getString(R.string.pleasewait));
                                if (specialityFlow == 1) {
                                    specialityPickerState = 0;
                                    showFragment(new SearchSpecialityPhysicianFragment(0, specialities, specialityName));
                                }
                                StaticData.isProgressCancel();
                            } else if (specialityListRequested == 1) {
                                Toast.makeText(BookAppointmentActivity_.this, getResources().getString(R.string.speciality_list_not_found), Toast.LENGTH_LONG).show();
                            } else
                                StaticData.showCustomSignleButton(BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment), getResources().getString(R.string.please_select_location));
                        } else
                            StaticData.showCustomSignleButton(BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment), getResources().getString(R.string.please_select_location));
                    } catch (Resources.NotFoundException e) {
                        Log.d(TAG, "error", e);
                    }


                }

                break;
            // The region sheet is refused for guests and while selection is disabled.
            // resourceIndex 1 tells onGetLocationData that a region, not a location, was picked.
            case 1:

                if (selectionEnabled) {
                    if (StaticData.isCheckGuestUser()) {
                        BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.location_cannot_edit_new_member, BookAppointmentActivity_.this);
                    } else {
                        try {
                            if (regions != null) {
                                resourceIndex = 1;
                                new RegionBottomSheet(1, regions, BookAppointmentActivity_.this).show(getSupportFragmentManager(), "RegionBottomSheet");
                            } else {
                                Toast.makeText(BookAppointmentActivity_.this, getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();
                            }

                        } catch (Resources.NotFoundException e) {
                            Log.d(TAG, "error", e);
                        }

                    }
                }

                break;

            case 2:

                if (selectionEnabled) {
                    if (StaticData.isCheckGuestUser()) {
                        BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.location_cannot_edit_new_member, BookAppointmentActivity_.this);
                    } else {
                        try {
                            if (locations != null) {
                                // locationCode is set to "0" until a pick arrives, so the
                                // comparison in onGetLocationData sees a change unless a
                                // location's code is itself "0". doctorName is emptied so
                                // clearSelectionsFrom(2) clears the physician.
                                resourceIndex = 2;

                                locationCode = "0";
                                doctorName = "";
                                new LocationRegionBottomSheetFragment(1, locations, BookAppointmentActivity_.this).show(getSupportFragmentManager(), "LocationBottomSheetFragment");

                            } else {
                                Toast.makeText(BookAppointmentActivity_.this, getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();

                            }

                        } catch (Resources.NotFoundException e) {
                            Log.d(TAG, "error", e);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Dispatches by view id. validate is set only after a search handler's checks all pass.
     */
    @Override
    public void onClick(final View v) {
        int VId = v.getId();
        boolean validate = false;

        // Same path as location row 2 in onBookingValueClick, but without clearing the speciality
        // or setting specialityListRequested.
        if (VId == R.id.cardviewLocation) {
            if (selectionEnabled) {
                if (StaticData.isCheckGuestUser()) {
                    BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.location_cannot_edit_new_member, BookAppointmentActivity_.this);
                } else {
                    try {
                        if (locations != null) {
                            resourceIndex = 2;
                            locationCode = "0";
                            doctorName = "";
                            new LocationRegionBottomSheetFragment(1, locations, BookAppointmentActivity_.this).show(getSupportFragmentManager(), "LocationBottomSheetFragment");
                        } else {
                            Toast.makeText(BookAppointmentActivity_.this, getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();
                        }

                    } catch (Resources.NotFoundException e) {
                        Log.d(TAG, "error", e);
                    }
                }
            }
        } else if (VId == R.id.cardviewLocationReg) {
            if (selectionEnabled) {
                if (StaticData.isCheckGuestUser()) {
                    BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.location_cannot_edit_new_member, BookAppointmentActivity_.this);
                } else {
                    try {
                        if (regions != null) {
                            resourceIndex = 1;
                            new RegionBottomSheet(1, regions, BookAppointmentActivity_.this).show(getSupportFragmentManager(), "RegionBottomSheet");
                        } else {
                            Toast.makeText(BookAppointmentActivity_.this, getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();

                        }
                    } catch (Resources.NotFoundException e) {
                        Log.d(TAG, "error", e);
                    }
                }
            }
        } else if (VId == R.id.llBookAppointmentSearch)

        {
            // Consultation search checks, in order, for a date, a location code, and at least one
            // of a speciality or a doctor. The first missing value selects the message.
            MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);
            if (TextUtils.isEmpty(fromDate)) {
                BookAppointmentToasts.showStringToast(BookAppointmentActivity_.this, R.string.select_date, BookAppointmentActivity_.this);
            } else if (TextUtils.isEmpty(locationCode)) {
                AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));

            } else if (TextUtils.isEmpty(specialityId) && TextUtils.isEmpty(doctor_id)) {
                if (locationText.getText().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                } else {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.selecte_sepeciality_or_physician, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                }

            } else
                validate = true;

            if (validate) {

                HashMap<String, Object> locationParams = new HashMap<>();
                // A reschedule still in reschedule mode searches at the appointment's location
                // code, not the current one.
                if (appointmentChange != null && rescheduling) {
                    locationParams.put(locationKey, appointmentChange.getLocationCode());
                    locationParams.put("HospitalId", hospitalId);
                } else {
                    locationParams.put(locationKey, locationCode);
                    locationParams.put("HospitalId", hospitalId);
                }


                locationParams.put("fromDate", fromDate);

                locationParams.put("toDate", toDate);
                locationParams.put("specialityId", specialityId);

                // Both branches recompute toDate as 30 days from fromDate, so a changed fromDate
                // always gets a matching range.
                if (!TextUtils.isEmpty(doctor_id)) {
                    toDate = StaticData.addDays(calendar, fromDate, 30);
                    locationParams.put("toDate", toDate);
                } else {
                    toDate = StaticData.addDays(calendar, fromDate, 30);
                    locationParams.put("toDate", toDate);
                }

                if (rescheduling) {
                    locationParams.put("doctorId", doctor_id);
                } else {
                    locationParams.put("doctorId", doctor_id);
                }
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    locationParams.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }

                locationParams.put("IsGuestUser", StringBuilderHelper.newStringBuilder("").append(StaticData.isCheckGuestUser()).toString());

                if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getAge() != null
                        && MyPreferences.getInstance().getUserloginData().getGender() != null) {

                    locationParams.put("gender", MyPreferences.getInstance().getUserloginData().getGender());
                    locationParams.put("age", MyPreferences.getInstance().getUserloginData().getAge());
                }

                Intent intent = new Intent(BookAppointmentActivity_.this, DoctorSlotActivity.class);
                // After a region or location pick sets rescheduling to false, appointmentChange is
                // still set. The next branch then passes the stored allocation id without the old
                // location code.
                if (appointmentChange != null && rescheduling) {
                    locationParams.put("VCInfoId", StringBuilderHelper.newStringBuilder("").append(appointmentChange.getVcInfoId()).toString());
                    locationParams.put("ISVC", "" + appointmentChange.isVc());
                    intent.putExtra("isReschedule", rescheduleId);
                    intent.putExtra("oldLocationCode", oldLocationCode);
                } else if (rescheduleId != null) {
                    intent.putExtra("isReschedule", rescheduleId);
                } else {
                    intent.putExtra("isReschedule", "");
                }
                intent.putExtra(DOCTOR_LIST_PARAM_KEY, locationParams);
                startActivity(intent);
            }
        } else if (VId == R.id.txtBack) {
            finish();
        } else if (VId == R.id.txtDateRadiology) {
            showDatePicker();
        } else if (VId == R.id.llBookAppointmentSearchRadiology) {
            // Radiology search checks for the no-radiology flag, then a pending error message,
            // then an empty location, service or resource, in that order.
            MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);

            if (noRadiology) {
                AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.txt_error_noradiology, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
            } else if (errorMessage != null && !errorMessage.contains("null") && appointmentChange == null) {
                StaticData.showToast(BookAppointmentActivity_.this, errorMessage);
            } else {
                if (TextUtils.isEmpty(locationText.getText().toString())) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.str_error_empty_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));

                } else if (TextUtils.isEmpty(radiologyServiceText.getText().toString()))
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.str_error_empty_service, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));

                else if (TextUtils.isEmpty(resourceText.getText().toString()))
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.str_error_empty_resource, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));

                else validate = true;

                if (validate) {
                    // When approval is required and the manager's status text contains "Pending",
                    // the slot screen is not opened.
                    if (RadiologyBookingManager.getInstance().isApprovalRequired()) {
                        if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Pending")) {
                            AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.txt_radiology_pending_alert, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                        } else {
                            openDoctorSlots();
                        }
                    } else {
                        openDoctorSlots();
                    }
                }
            }
        } else if (VId == R.id.txtResourceValue && selectionEnabled) {
            // Only reached while selection is enabled; otherwise the next branch opens the date
            // picker for this view.
            resourceSelected = true;
            resourceClicked = true;
            if (locationText.getText().toString().equals("")) {
                AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
            } else {
                sendOrderedResourcesRequest();
            }
        } else if (VId == R.id.txtResourceValue || VId == R.id.linRowLocationmain) {
            // the resource field opens the date picker while selection is disabled
            showDatePicker();
        } else if (VId == R.id.layout_radiology_pending) {

            // A service text of "0" is first reset, but all three texts are cleared just after, so
            // the pending tab always starts from empty fields.
            if (radiologyServiceText.getText().toString().equals("0")) {
                resetRadiologyFields();
            }

            locationText.setText("");
            radiologyServiceText.setText("");
            resourceText.setText("");
            // Clearing these flags drops the last resource and service picks' showSlots values.
            resourceAllowed = false;
            selectedFlag = false;

            recyclerView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            radiologyLayout.setVisibility(View.VISIBLE);

            pendingLayout.setBackgroundResource(R.drawable.blue_filled_bg);
            resultLayout.setBackgroundResource(R.drawable.off_white_right_filled_bg);
            linearConsultation.setBackgroundResource(R.drawable.blue_outline_bg);

        } else if (VId == R.id.layout_radiology_result) {
            // The result tab restores the last chosen location name and shows the consultation
            // list again.
            locationText.setText(selectedLocationName);
            recyclerView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            radiologyLayout.setVisibility(View.GONE);

            pendingLayout.setBackgroundResource(R.drawable.off_white_right_filled_bg);
            resultLayout.setBackgroundResource(R.drawable.blue_filled_bg);
            linearConsultation.setBackgroundResource(R.drawable.blue_outline_bg);

        } else if (VId == R.id.txtRadiologyService) {
            // The text view also records radiologyServiceClicked; the card sets only
            // radiologyServiceSelected.
            if (selectionEnabled) {
                radiologyServiceSelected = true;
                radiologyServiceClicked = true;
                if (locationText.getText().toString().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                } else {
                    fetchOrderedServices(hospitalId);
                }
            }
        } else if (VId == R.id.cardviewRadiologyServive) {
            if (selectionEnabled) {
                radiologyServiceSelected = true;
                if (locationText.getText().toString().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                } else {
                    fetchOrderedServices(hospitalId);
                }
            }
        } else if (VId == R.id.cardviewResource) {
            if (selectionEnabled) {
                resourceSelected = true;
                if (locationText.getText().toString().equals("")) {
                    AppointmentDialogs.showMessageFromResource(BookAppointmentActivity_.this, R.string.please_select_location, BookAppointmentActivity_.this, getResources().getString(R.string.book_appointment));
                } else {
                    sendOrderedResourcesRequest();
                }
            }
        } else if (VId == R.id.img_home)

        {


            // Opens the main navigation screen with the promotion and origin extras; this screen
            // is not finished here.
            Intent si = new Intent(BookAppointmentActivity_.this, MainActivityBottomNavigation.class);
            si.putExtra("show_promotion", true);
            si.putExtra("from", "splash_screen");
            startActivity(si);

        }


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    /**
     * Shows the dialog in a new transaction under one fixed tag; any exception from show, such as
     * a state-loss IllegalStateException, is only logged.
     */
    public final void showFragment(DialogFragment dialogFragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            dialogFragment.show(ft, "SearchSpecialityPhysicianFragment");
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }
    }

    /**
     * Receives a speciality or physician pick as an index string into specialities or doctors; an
     * empty string clears the row. A non-numeric string or a bad index throws, and the outer catch
     * only logs it, after any fields already changed.
     */
    @Override
    public void onDialogItemSelect(String selectedItem) {

        try {
            HashMap<String, Object> locationParams = new HashMap<>();
            locationParams.put(locationKey, locationCode);
            locationParams.put("HospitalId", hospitalId);
            // For a speciality pick the doctor and physician row are cleared first, because a
            // doctor from another speciality no longer applies.
            if (bookingValueType == 3) {
                doctor_id = "";
                if (!TextUtils.isEmpty(selectedItem)) {
                    adapterItems.get(4).put("datavalue", "");
                    int currentIndex = Integer.parseInt(selectedItem);

                    specialityId = String.valueOf(specialities.get(currentIndex).getSpecialistId());
                    adapterItems.get(3).put("datavalue", specialities.get(currentIndex).getSpecialistName());

                    locationParams.put("specialityID", specialityId);

                    // Moves the picker state from opened (0) to chosen (1); other states are left
                    // as they are.
                    if (specialityPickerState == 0)
                        specialityPickerState = 1;

                    // A sub-dentistry speciality cannot be booked here, so both rows are cleared
                    // and a call dialog shows its contact message and number.
                    if (specialities.get(currentIndex).getSubDentistry()) {
                        specialityId = "";
                        doctor_id = "";
                        adapterItems.get(3).put("datavalue", "");
                        adapterItems.get(4).put("datavalue", "");

                        StaticData.hideKeyboard(BookAppointmentActivity_.this);

                        if (specialities != null) {
                            if (specialities.get(currentIndex).getSubDentistry()) {
                                showCallDialog(getString(R.string.speciality), specialities.get(currentIndex).getContactMessage(), specialities.get(currentIndex).getContactInfo());
                            }
                        }
                    } else {
                        // Row 3 was written with this speciality's name just above, so the
                        // comparison matches and clearSelectionsFrom(1) runs only if the name
                        // lookup returns a different value.
                        String currentDataValue = adapterItems.get(3).get("datavalue");
                        Objects.requireNonNull(currentDataValue);
                        if (!currentDataValue.equalsIgnoreCase(specialities.get(currentIndex).getSpecialistName())) {
                            adapterItems.get(3).put("datavalue", specialities.get(currentIndex).getSpecialistName());
                            locationParams.put("specialityID", specialityId);
                            clearSelectionsFrom(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty pick clears the speciality, and case 3 also clears the physician
                    // and doctor_id.
                    adapterItems.get(3).put("datavalue", selectedItem);
                    specialityId = "";

                    clearSelectionsFrom(3);
                }
                adapter.notifyDataSetChanged();
            } else if (bookingValueType == 4) {
                // A physician pick stores the doctor id and name; a sub-dentistry doctor instead
                // clears the row and opens the call dialog.
                if (!TextUtils.isEmpty(selectedItem)) {
                    int currentIndex = Integer.parseInt(selectedItem);
                    boolean isDemtistry = doctors.get(currentIndex).getSubDentistry();
                    if (isDemtistry) {
                        adapterItems.get(4).put("datavalue", "");
                        doctor_id = "";
                        adapter.notifyDataSetChanged();

                        StaticData.hideKeyboard(BookAppointmentActivity_.this);

                        if (doctors != null) {
                            if (doctors.get(currentIndex).getSubDentistry()) {
                                showCallDialog(getString(R.string.speciality), doctors.get(currentIndex).getContactMessage(), doctors.get(currentIndex).getContactInfo());
                            }
                        }
                    } else {
                        doctor_id = String.valueOf(doctors.get(currentIndex).getDoctorId());
                        adapterItems.get(4).put("datavalue", doctors.get(currentIndex).getDoctorName());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapterItems.get(4).put("datavalue", selectedItem);
                    doctor_id = "";
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (
                Exception e) {
            Log.d(TAG, "error", e);
        }
    }


    /**
     * Receives a service pick; index selects the entry in newSpecialists. Services that allow
     * online booking copy their slot, insurance, order and provider values into fields for
     * openDoctorSlots. A flag of 0 only shows the call-number message, and a null flag does
     * nothing.
     */
    @Override
    public void onDialogItemSelect(String selectedItem, int apptResourceCategoryId, int input, int index, boolean showSlots) {
        // A pick or a clear in the service list replaces the rescheduled service's preselection.
        RadiologyBookingManager.getInstance().setRescheduleServiceName(null);
        if ((newSpecialists.get(index).getIsAllowOnlineBooking() != null && newSpecialists.get(index).getIsAllowOnlineBooking() != 0)) {
            no_of_slots = newSpecialists.get(index).getNoOfSlots();
            insuranceStatus = newSpecialists.get(index).getApprovedInsuranceStatus();
            eduServiceId = newSpecialists.get(index).getInvMastServiceID();
            orderId = newSpecialists.get(index).getEmrPatDtlsInvOrderID();
            providerId = StringBuilderHelper.newStringBuilder("").append(newSpecialists.get(index).getProviderID()).toString();
            approvedInsurance = StringBuilderHelper.newStringBuilder("").append(newSpecialists.get(index).getApprovedInsurance()).toString();
            insuranceDate = StringBuilderHelper.newStringBuilder("").append(newSpecialists.get(index).getInsuranceDateUTC()).toString();
            RadiologyBookingManager.getInstance().setRejectinsuranceDate(newSpecialists.get(index).getInsuranceDateUTC());


            // A selectedItem of "0" leaves the service text empty.
            if (selectedItem.equals("0"))
                radiologyServiceText.setText("");
            else
                radiologyServiceText.setText("" + selectedItem);
            getDummyIndex = index;
            selectedFlag = showSlots;

            if (selectedItem.equals("0"))
                radiologyServiceText.setText("");
            else
                radiologyServiceText.setText("" + selectedItem);

            // The resource text is cleared because resources are requested per service category,
            // so a resource from another service no longer fits.
            resourceCategoryId = apptResourceCategoryId;
            resourceText.setText("");
            serviceId = input;
            MyPreferences.getInstance().setIntValue("App_invMastServiceID", serviceId);

            try {
                HashMap<String, Object> locationParams = new HashMap<>();
                locationParams.put(locationKey, locationCode);
                locationParams.put("HospitalId", hospitalId);
                hospitalId = hospitalId;
                // With bookingValueType 2 or 3, selectedItem is parsed as an index into
                // specialities or doctors. A non-numeric value throws and is caught below, after
                // the service fields above are already set.
                if (bookingValueType == 2) {
                    if (!TextUtils.isEmpty(selectedItem)) {
                        int currentIndex = Integer.parseInt(selectedItem);

                        specialityId = String.valueOf(specialities.get(currentIndex).getSpecialistId());

                        if (specialities.get(currentIndex).getSubDentistry()) {
                            specialityId = "";
                            doctor_id = "";
                            adapterItems.get(2).put("datavalue", "");
                            adapterItems.get(3).put("datavalue", "");

                            StaticData.hideKeyboard(BookAppointmentActivity_.this);
                            if (specialities != null) {
                                if (specialities.get(currentIndex).getSubDentistry()) {
                                    showCallDialog(getString(R.string.speciality), specialities.get(currentIndex).getContactMessage(), specialities.get(currentIndex).getContactInfo());
                                }
                            }

                        } else {
                            String currentDataValue = adapterItems.get(2).get("datavalue");
                            Objects.requireNonNull(currentDataValue);
                            if (!currentDataValue.equalsIgnoreCase(specialities.get(currentIndex).getSpecialistName())) {
                                adapterItems.get(2).put("datavalue", specialities.get(currentIndex).getSpecialistName());

                                locationParams.put("specialityID", specialityId);
                                if (rescheduling) {
                                    StaticData.isProgressShow(BookAppointmentActivity_.this, getResources().getString(R.string.pleasewait));
                                }
                                clearSelectionsFrom(1);
                            }
                        }
                    } else {
                        adapterItems.get(2).put("datavalue", selectedItem);
                        specialityId = "";
                    }
                    adapter.notifyDataSetChanged();
                } else if (bookingValueType == 3) {
                    if (!TextUtils.isEmpty(selectedItem)) {
                        int currentIndex = Integer.parseInt(selectedItem);
                        boolean isDemtistry = doctors.get(currentIndex).getSubDentistry();
                        if (isDemtistry) {
                            adapterItems.get(3).put("datavalue", "");
                            doctor_id = "";
                            adapter.notifyDataSetChanged();

                            StaticData.hideKeyboard(BookAppointmentActivity_.this);

                            if (doctors != null) {
                                if (doctors.get(currentIndex).getSubDentistry()) {
                                    showCallDialog(getString(R.string.speciality), doctors.get(currentIndex).getContactMessage(), doctors.get(currentIndex).getContactInfo());
                                }
                            }
                        } else {
                            doctor_id = String.valueOf(doctors.get(currentIndex).getDoctorId());
                            adapterItems.get(3).put("datavalue", doctors.get(currentIndex).getDoctorName());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapterItems.get(3).put("datavalue", selectedItem);
                        doctor_id = "";
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "error", e);
            }
        } else if (specialities != null && newSpecialists.get(index).getIsAllowOnlineBooking() != null && newSpecialists.get(index).getIsAllowOnlineBooking() == 0) {
            StaticData.showCustomSignleButton(BookAppointmentActivity_.this, getString(R.string.service), getString(R.string.call_on_number_resource));
        }

    }

    /**
     * Receives a resource pick. It stores the id, position and showSlots flag, and mirrors the id
     * and name into the manager, which openDoctorSlots reads for a new booking.
     */
    @Override
    public void onDialogItemSelectNew(String selectedItem, int input, int index, boolean showSlots) {

        resourceText.setText("" + selectedItem);
        resourceId = input;
        selectedResourceIndex = index;
        resourceAllowed = showSlots;
        RadiologyBookingManager.getInstance().setApptResourceID(input);
        RadiologyBookingManager.getInstance().setResourceName(selectedItem);
    }

    /**
     * Receives a region pick as an index into regions. It leaves reschedule mode and requests that
     * region's locations. It shows the region name, clears the speciality and physician rows, and
     * then applies a location from the current locations list.
     */
    @Override
    public void onGetLocationData(String strResult) {

        clearSelectionsFrom(3);
        resetRadiologyFields();

        int index = Integer.parseInt(strResult);
        String selectedRegionId = String.valueOf(regions.get(index).getRegionId());

        rescheduling = false;
        fetchLocationsByRegion(selectedRegionId);
        clearSelectionsFrom(3);
        doctorName = "";
        // Position 0 was already reset above; other positions reset the radiology fields a second
        // time.
        if (index != 0)
            resetRadiologyFields();

        if (regions != null) {
            if (regions.get(index).getRegionName() != null) {
                // A stored ReschduleConfirm value of 1 is reset to 0; the label is written the
                // same way in both branches.
                if (MyPreferences.getInstance().getIntValue("ReschduleConfirm") == 1) {
                    regionLabel.setText(StringBuilderHelper.newStringBuilder("").append(regions.get(index).getRegionName()).toString());
                    MyPreferences.getInstance().setIntValue("ReschduleConfirm", 0);
                } else
                    regionLabel.setText(StringBuilderHelper.newStringBuilder("").append(regions.get(index).getRegionName()).toString());

                adapterItems.get(1).put("datavalue", regions.get(index).getRegionName());
                adapterItems.get(3).put("datavalue", "");
                adapterItems.get(4).put("datavalue", "");
                clearSelectionsFrom(2);
            }

            adapter.notifyDataSetChanged();

        }

        // Uses the locations list already held, not the response to the request above. An
        // out-of-range index or a null list throws here, and the catch ends the method with the
        // region already applied.
        try {
            if (!locationCode.equalsIgnoreCase(locations.get(index).getLocationCode())) {

                errorMessage = "";
                // With resourceIndex 2 the location at the picked position is shown; otherwise the
                // first location is shown. Row 2 always shows the first location's name, while
                // hospitalId and locationCode come from the picked position.
                if (resourceIndex == 2) {
                    locationText.setText("" + locations.get(index).getLocationName());
                    selectedLocationName = locations.get(index).getLocationName();
                } else {
                    locationText.setText("" + locations.get(0).getLocationName());
                    selectedLocationName = locations.get(0).getLocationName();
                }

                locations.get(index).getLocationCode();
                adapterItems.get(2).put("datavalue", locations.get(0).getLocationName());

                selectedLocationName = locations.get(0).getLocationName();
                adapter.notifyDataSetChanged();
                hospitalId = locations.get(index).getHospitalId();
                locationCode = locations.get(index).getLocationCode();

                HashMap<String, Object> locationParams = new HashMap<>();
                locationParams.put(locationKey, locationCode);
                locationParams.put("HospitalId", hospitalId);

                clearSelectionsFrom(2);

                if (!rescheduling) {
                    StaticData.isProgressShow(BookAppointmentActivity_.this, getResources().getString(R.string.pleasewait));
                }

            }

        } catch (Exception exception) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Receives a location pick as an index into locations and leaves reschedule mode. It clears
     * the speciality and radiology texts, then lets Feature_SMSLocation decide for that location
     * which callback runs.
     */
    @Override
    public void onGetConsultationType(final String strResult) {
        specialityFlow = 0;
        rescheduling = false;
        final int index = Integer.parseInt(strResult);
        specialityId = "";
        adapterItems.get(3).put("datavalue", "");
        radiologyServiceText.setText("");
        resourceText.setText("");
        new Feature_SMSLocation(this, new Feature_SMSLocation.Feature_SMSLocation_CallBack() {
            @Override
            public void backToNormalLocationFlow() {
                // Applies the location only when its hospital id and name are both present, then
                // requests the specialists for it with isAppointMent true.
                if (locations.get(index).getHospitalId() != null && locations.get(index).getLocationName() != null) {
                    locations.get(index).getLocationName();
                    locationText.setText(StringBuilderHelper.newStringBuilder("").append(locations.get(index).getLocationName()).toString());
                    locations.get(index).getLocationCode();
                    adapterItems.get(2).put("datavalue", locations.get(index).getLocationName());

                    selectedLocationName = locations.get(index).getLocationName();

                    hospitalId = locations.get(index).getHospitalId();
                    adapter.notifyDataSetChanged();
                    locationCode = locations.get(index).getLocationCode();
                    HashMap<String, Object> locationParams = new HashMap<>();
                    locationParams.put(locationKey, locationCode);
                    locationParams.put("HospitalId", hospitalId);

                    clearSelectionsFrom(2);

                    hospitalId = hospitalId;
                    postRequestWithMap(true, "/api/Slot/Mob_GetAllSpecialists", locationParams);
                }
            }

            @Override
            public void clearLocationField() {
                // Case 1 clears the location row and doctor_id; the text field is emptied as well.
                clearSelectionsFrom(1);
                locationText.setText("");
                adapter.notifyDataSetChanged();
            }
        }).manageSMSUser(locations.get(index));
        adapter.notifyDataSetChanged();
    }

}
