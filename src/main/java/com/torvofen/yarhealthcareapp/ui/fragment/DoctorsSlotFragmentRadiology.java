/*
 * Shows the radiology slots of one day at one location, lets the user step between days, pick one
 * slot or a run of back-to-back slots, and confirm a new booking or a reschedule. newInstance
 * packs every input into the arguments Bundle, and onCreateView copies them into fields before the
 * first call to showSlotsForDate, which builds a one-section grid from the model's date slots.
 * Stepping past either end of the loaded window calls fetchSlotDetails, which merges its
 * parameters into requestParams so that later range checks see the new window. selectTimeSlot
 * fills the static scheduleSettingsDtlsId list, which the confirm button joins and
 * PaymentLockCallback forwards. sendBookingRequest posts the chosen ids, and the helper listener
 * classes receive this fragment to handle the replies.
 */
package com.torvofen.yarhealthcareapp.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.AdapterSectionRecycler;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.SectionHeader;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotRadiologyModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.Child;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.LabReportErrorHandler;
import unnamed.RadiologySlotDateSetListener;
import unnamed.LoginAndAppointmentListener;
import unnamed.SlotFragmentCallback;
import unnamed.ChildTimeComparator;
import unnamed.SlotDateComparator;
import unnamed.RequestCallbackHandler;
import unnamed.ErrorListeners;


/**
 * Acts both as the click listener of its header views and as the listener of the slot adapter, so
 * taps on widgets and taps on slot cells all arrive in this one instance.
 */
public class DoctorsSlotFragmentRadiology extends Fragment implements View.OnClickListener, AdapterSectionRecycler.ViewClickListener {

    public String logTag = DoctorsSlotFragmentRadiology.class.getName();
    /**
     * Slot data for the location, read from the EXTRA_MESSAGE argument; showSlotsForDate sorts its
     * day list and each day's slot list in place.
     */
    public BookAppointmentDoctorSlotRadiologyModel appointmentModel;
    /**
     * Created in onCreate and replaced with the current time whenever the date picker opens; the
     * previous-day branch of onClick formats it as the lowest start a new fetch window may have,
     * and both arrow branches pass it to StaticData.addDays.
     */
    public Calendar calendar;
    public String specialMessage;
    public RecyclerView recyclerView;
    public TextView doctorNameView;
    public TextView specialityView;
    public TextView locationView;
    public TextView slotDateView;
    public TextView specialMessageView;
    public ImageView doctorPicView;
    public ImageView doctorInfoView;
    public ImageView nextSlotView;
    public ImageView previousSlotView;
    public ImageView insuranceStatusView;
    public TextView dateView;
    public Button confirmButton;
    public AdapterSectionRecycler sectionAdapter;
    public Intent webviewIntent;
    /**
     * Rebuilt by showSlotsForDate with a single SectionHeader; selectTimeSlot still walks it as a
     * list of sections.
     */
    public List sectionHeaders;
    /**
     * Holds the current fetch window and the last request parameters. onCreateView replaces it
     * with the param argument and fetchSlotDetails extends it, so its fromDate and toDate, in
     * yyyy-MM-dd, are what the range checks in isSelectedDateOutOfRange and onClick compare
     * against.
     */
    public Map requestParams = new HashMap();
    /**
     * Bounds in yyyy-MM-dd for the next fetchSlotDetails call; the arrow handlers set both, and
     * walkingSlot sets only the start.
     */
    public String requestFromDate;
    public String requestToDate;
    /**
     * First day of the window passed in at creation; the previous-day branch hides the arrow
     * instead of showing a day before it.
     */
    public Date minDate;
    public String initialDateText = "";
    /**
     * Set to true by showSlotsForDate when a matching day has real slots.
     */
    public boolean hasSlots = false;
    public ImageView calendarView;
    /**
     * Cells of the day on screen: either the model's own slot list for that day or a one-item list
     * holding the walk-in placeholder.
     */
    public List slotChildren = new ArrayList<>();
    public String selectedSlotId = "";
    /**
     * Static, so every instance shares it and PaymentLockCallback reads it directly; holds the
     * schedule ids chosen in selectTimeSlot as strings, in the order they were chained.
     */
    public static ArrayList<String> scheduleSettingsDtlsId = new ArrayList<>();
    /**
     * Start time of the first chosen slot in hh:mm a form, used in the confirmation message.
     */
    public String selectedTimeText = "";
    public boolean isReschedule = false;
    public boolean isExclusive = false;
    public TextView appointmentLabelView;
    public View dividerView1;
    public View dividerView2;
    public ImageView waveView;
    /**
     * reallocationId, vcInfoId and oldLocationCode only go into the reschedule request body.
     */
    public String reallocationId = "";
    public String vcInfoId = "";
    public String oldLocationCode = "";
    /**
     * Read by PaymentLockCallback as the convertDate extra.
     */
    public String convertedDate;
    public String remarks; // picked or locked slot date as text, written by the date and lock callbacks
    /**
     * Virtual-visit flag of the chosen slot. A value of 1 or 2 switches the confirmation text and
     * title to the virtual wording, and the value is sent as IsVc.
     */
    public int isVirtual = 0;
    public ImageView confirmInsuranceStatusView;
    /**
     * The day on screen, which must be in dd MMMM yyyy with English month names because every
     * parse of it uses that pattern.
     */
    public String selectedDate = "";
    public String serviceName = "";
    public FirebaseAnalytics analytics;
    /**
     * Parsed from the ISVC argument, or 0 when that argument is empty; sent as OldApptIsVc on
     * reschedules.
     */
    public int oldApptIsVc;
    public String hospitalId;
    public String locationCode;
    public String providerId;
    /**
     * Number of back-to-back slots one booking needs; above 1, selectTimeSlot chains slots,
     * otherwise a tap picks a single slot.
     */
    public int noOfSlots;
    /**
     * Taken from RadiologyBookingManager in onCreateView, before initWidget reads it.
     */
    public String approvedInsuranceStatus;
    public String serviceIdText;
    public int apptResourceCategoryId;
    /**
     * Int form of the service id, sent to the education page; the request bodies use the
     * App_invMastServiceID preference instead.
     */
    public int invMastServiceId;
    /**
     * Sent as EMRPatDtlsInvOrderID in both request bodies; a missing argument reads as 0 through
     * getInt.
     */
    public Integer invOrderId;


    public DoctorsSlotFragmentRadiology() {
        // Required empty public constructor
    }

    /**
     * Stores each value under its own Bundle key so that onCreateView can read it back after
     * recreation. The int invMastServiceID and the string InvMastServiceID are separate entries
     * because Bundle keys are case-sensitive. The map is cast to Serializable, so a map type that
     * does not implement it throws here.
     */
    public static final DoctorsSlotFragmentRadiology newInstance(BookAppointmentDoctorSlotRadiologyModel model, Map<String, String> param, boolean isReschedule,
                                                                 boolean isExclusive, String apptReallocationId, String vcInfoId,
                                                                 String oldLocationCode, String isVC, String invMastServiceID, int noOfSlotSelected, String insaurance_status,
                                                                 int mInvMastServiceId, int mInvOrderId, String getEMR_serviceName,
                                                                 String gethospitalId,
                                                                 String getproviderID, String getapprovedInsurance, String getinsuranceDate) {
        DoctorsSlotFragmentRadiology f = new DoctorsSlotFragmentRadiology();
        Bundle b = new Bundle();
        b.putSerializable("EXTRA_MESSAGE", model);
        b.putSerializable("param", (Serializable) param);
        b.putBoolean("isReschedule", isReschedule);
        b.putBoolean("ISEXCLUSIVE", isExclusive);
        b.putString("apptReallocationId", apptReallocationId);
        b.putString("VCInfoId", vcInfoId);
        b.putString("oldLocationCode", oldLocationCode);
        b.putString("ISVC", isVC);
        b.putString("InvMastServiceID", invMastServiceID);
        b.putInt("noOfSlotSelected", noOfSlotSelected);
        b.putString("insaurance_status", insaurance_status);
        b.putInt("invMastServiceID", mInvMastServiceId);
        b.putInt("EMR_PatDetailsInvOrderID", mInvOrderId);
        b.putString("EMR_PatDetailsServiceName", getEMR_serviceName);
        b.putString("gethospitalId", gethospitalId);
        b.putString("EMR-getproviderID", getproviderID);
        b.putString("EMR_getapprovedInsurance", getapprovedInsurance);
        b.putString("EMR_getinsuranceDate", getinsuranceDate);


        f.setArguments(b);
        return f;
    }


    /**
     * Posts the booking with the given schedule ids. isReschedule and guest status choose the
     * endpoint and the set of keys. A progress dialog is shown first, the reply goes to
     * LoginAndAppointmentListener and errors go to MultiCallback, both built around this fragment.
     */
    public final void sendBookingRequest(ArrayList<String> list) {
        String requestCode = "";

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i) + ",");
        }
        String ids;
        // Each id is appended with a trailing comma, and that last comma is then removed:
        // ["12","13"] becomes "12,13," and then "12,13", and a single "7" becomes "7". An empty
        // list stays empty, and a list holding one empty string leaves ",".
        if (stringBuffer.length() > 1) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            ids = stringBuffer.toString();
        } else {
            ids = stringBuffer.toString();
        }
        JSONObject requestBody = new JSONObject();
        try {
            // MRNO is left out when there is no login data or the number is empty.
            if (MyPreferences.getInstance().getUserloginData() != null) {
                if (!TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            }
            if (StaticData.isCheckGuestUser())
                requestBody.put("IsGuestUser", true);
            else
                requestBody.put("IsGuestUser", false);
            // isVirtual is the flag of the last slot chosen in selectTimeSlot.
            requestBody.put("IsVc", isVirtual);

            // A reschedule sends the old allocation id, old location and old virtual flag along
            // with the new slots; its location key is LocationCode, while a new booking sends
            // locationCode.
            if (isReschedule) {
                if (StaticData.isCheckGuestUser()) {
                    requestCode = "/api/GuestUser/Mob_Reschedule_AppointmentGuest";
                } else {
                    requestCode = "/api/eAppointment/Mob_Reschedule_RadAppointment";
                }
                requestBody.put("scheduleSettingsDtlsId", ids);
                requestBody.put("EMRPatDtlsInvOrderID", invOrderId);
                requestBody.put("LocationCode", appointmentModel.getLocationCode());
                requestBody.put("HospitalId", appointmentModel.getHospitalId());
                requestBody.put("IsReschedule", 1);
                requestBody.put("ReApptAllocationId", reallocationId);
                requestBody.put("OldLocationCode", oldLocationCode);
                requestBody.put("ApptResourceCategoryID", apptResourceCategoryId);
                // The service id comes from the App_invMastServiceID preference, not from the
                // invMastServiceId field.
                requestBody.put("InvMastServiceID", MyPreferences.getInstance().getIntValue("App_invMastServiceID"));
                requestBody.put("ISRadiologyAppointment", true);
                requestBody.put("NoOfSlots", noOfSlots);
                // VCInfoId is added only when it is not null, not empty and not "0"; OldApptIsVc
                // is sent in both cases.
                if (vcInfoId != null && !vcInfoId.equalsIgnoreCase("") && !vcInfoId.equalsIgnoreCase("0")) {
                    requestBody.put("VCInfoId", vcInfoId);
                    requestBody.put("OldApptIsVc", oldApptIsVc);
                } else
                    requestBody.put("OldApptIsVc", oldApptIsVc);
            } else {
                if (StaticData.isCheckGuestUser()) {
                    requestCode = "/api/GuestUser/Mob_SaveAppointmentGuest";

                } else {
                    requestCode = "/api/eAppointment/Mob_RadiologySaveAppointment";
                }


                requestBody.put("scheduleSettingsDtlsId", ids);
                requestBody.put("EMRPatDtlsInvOrderID", invOrderId);
                requestBody.put("locationCode", appointmentModel.getLocationCode());
                requestBody.put("HospitalId", appointmentModel.getHospitalId());
                requestBody.put("ISRadiologyAppointment", true);
                requestBody.put("ApptResourceCategoryID", apptResourceCategoryId);
                requestBody.put("InvMastServiceID", MyPreferences.getInstance().getIntValue("App_invMastServiceID"));
                requestBody.put("NoOfSlots", noOfSlots);

            }
        } catch (
                JSONException e) {
            // A failed put is only logged; the request below still goes out with whatever keys
            // were added before the failure.
            Log.e(logTag, "JSONException", e);
        }
        VolleyClient volleyClient = new VolleyClient(getContext());
        StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
        volleyClient.sendPostRequestWithJsonPara(getContext(), requestCode, requestBody, (Response.Listener) new LoginAndAppointmentListener(this), new MultiCallback(this));
    }

    /**
     * Hides the previous-day arrow when the day on screen is today, comparing day, month and year
     * with the device clock. It never shows the arrow, so callers make it visible first; an empty
     * or unparsable selectedDate leaves the arrow as it is.
     */
    public final void hidePreviousSlotIfToday() {
        if (TextUtils.isEmpty(selectedDate) || selectedDate.length() == 0) {
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            Date self = sdf.parse(selectedDate);
            Calendar today = Calendar.getInstance();
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTime(self);
            if (selectedCal.get(Calendar.DATE) == today.get(Calendar.DATE)
                    && selectedCal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && selectedCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                previousSlotView.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            Log.d(logTag, "error: " + e);
        }
    }

    /**
     * Returns true when selectedDate lies outside the fromDate..toDate window in requestParams,
     * where both ends count as inside. Example: with a window from day 1 to day 30, day 30 is
     * inside and day 31 is outside. If any of the three strings fails to parse, the method returns
     * false, so the caller shows the day from the model already loaded.
     */
    public final boolean isSelectedDateOutOfRange() {
        final String f = "yyyy-MM-dd";
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            Date cur = fmt.parse(selectedDate);
            SimpleDateFormat dateFmt = new SimpleDateFormat(f, Locale.ENGLISH);
            Date start = dateFmt.parse((String) requestParams.get("fromDate"));
            Date end = dateFmt.parse((String) requestParams.get("toDate"));
            return cur.getTime() > end.getTime() || cur.getTime() < start.getTime();
        } catch (ParseException e) {
            Log.e(logTag, "ParseException", e);
            return false;
        }
    }

    /**
     * Requests the slots for requestFromDate..requestToDate at the model's location; callers set
     * both fields before calling, as the arrow handlers do.
     */
    public final void fetchSlotDetails() {
        Map params = new HashMap();
        params.put("locationCode", appointmentModel.getLocationCode());
        params.put("fromDate", requestFromDate);
        params.put("toDate", requestToDate);
        if (MyPreferences.getInstance().getUserloginData() != null) {
            if (!TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
        }
        params.put("specialityId", String.valueOf(appointmentModel.getSpecialityId()));
        params.put("doctorId", String.valueOf(appointmentModel.getResourceID()));
        params.put("IsGuestUser", StaticData.isCheckGuestUser() + "");
        // Gender, Age, UserId and UniqueKey are added only when the login data has both an age and
        // a gender.
        if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null
                && MyPreferences.getInstance().getUserloginData().getAge() != null
                && MyPreferences.getInstance().getUserloginData().getGender() != null) {
            params.put("Gender", MyPreferences.getInstance().getUserloginData().getGender());
            params.put("Age", MyPreferences.getInstance().getUserloginData().getAge());
            params.put("UserId", MyPreferences.getInstance().getUserloginData().getMrno());
            params.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getRefresh_token());
        }

        // The merge happens before the connectivity check, so the window in requestParams moves to
        // the new dates even when the device is offline and no request is sent.
        requestParams.putAll(params);
        String endPoint;
        if (StaticData.isCheckGuestUser())
            endPoint = "/api/GuestUser/Mob_GetSlotDetailsGuest";
        else
            endPoint = "/api/Slot/Mob_GetSlotDetails";
        if (Connectivity.isConnected(getContext())) {
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(getContext());
            volleyClient.sendPostRequestWithMap(getContext(), endPoint, params, new LabReportErrorHandler(this), ErrorListeners.errorListener);
        } else {
            StaticData.showToast(getContext(), getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Rebuilds the grid for one day given in dd MMMM yyyy. The model's days and each day's slots
     * are first sorted in place. Every day whose UTC date formats to the same text, ignoring case,
     * then feeds slotChildren: real slots are used as they are, with the day's status copied onto
     * each one, while a day with no slots or with a walk-in marker yields one placeholder cell. A
     * day missing from the model leaves the section with no cells.
     */
    public final void showSlotsForDate(String date) {
        String detectionDateTxt;
        slotChildren = new ArrayList<>();
        Collections.sort(appointmentModel.getDateSlots(), new SlotDateComparator(this));
        for (int k = 0; k < appointmentModel.getDateSlots().size(); k++) {
            Collections.sort(appointmentModel.getDateSlots().get(k).getSlots(), new ChildTimeComparator(this));
        }

        for (int i = 0; i < appointmentModel.getDateSlots().size(); i++) {
            String detectionDate = StaticData.appointmentDateOnly(appointmentModel.getDateSlots().get(i).getSlotDateUTC(), "dd MMMM yyyy");
            if (date.equalsIgnoreCase(detectionDate)) {
                if (appointmentModel.getDateSlots().get(i).getSlots().size() > 0 && !appointmentModel.getDateSlots().get(i).getSlots().get(0).getFromTime().equalsIgnoreCase("WalkingSlot")) {
                    // The model's own list is used, not a copy, so the selection flags set later
                    // are written into the model's children.
                    slotChildren = appointmentModel.getDateSlots().get(i).getSlots();
                    hasSlots = true;


                    for (int j = 0; j < slotChildren.size(); j++) {
                        ((Child) slotChildren.get(j)).setSlotStatus(appointmentModel.getDateSlots().get(i).getSlotStatus());
                    }
                } else if (slotChildren.isEmpty()) {
                    // Walk-in placeholder pointing to the next date that has slots
                    Child child = new Child();
                    // The placeholder is marked by fromTime WalkingSlot and an empty fromTimeUTC.
                    // Its toTimeUTC carries the date of the first later day, in list order, whose
                    // slot list is not empty, and stays empty when there is no such day.
                    detectionDateTxt = "";
                    child.setFromTimeUTC("");
                    child.setFromTime("WalkingSlot");
                    child.setSlotStatus(appointmentModel.getDateSlots().get(i).getSlotStatus());

                    for (int f = 0; f < appointmentModel.getDateSlots().size(); f++) {
                        String nextSlotDate = StaticData.appointmentDateOnly(appointmentModel.getDateSlots().get(f).getSlotDateUTC(), "dd MMMM yyyy");
                        try {
                            SimpleDateFormat simpleDateFormatTwo = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                            Date nextDate = simpleDateFormatTwo.parse(nextSlotDate);
                            // A parse failure on either date is logged and that day is skipped.
                            if (simpleDateFormatTwo.parse(date).getTime() < nextDate.getTime() && appointmentModel.getDateSlots().get(f).getSlots().size() > 0
                                    && TextUtils.isEmpty(detectionDateTxt)) {
                                detectionDateTxt = StaticData.appointmentDateOnly(appointmentModel.getDateSlots().get(f).getSlotDateUTC(), "dd MMMM yyyy");
                                break;
                            }
                        } catch (Exception e) {
                            Log.d(logTag, "error " + e);
                        }
                    }
                    child.setToTimeUTC(detectionDateTxt);
                    slotChildren.add(child);
                }
            }
        }

        // The grid has three columns. Position 0 spans the whole row, and every other position
        // also spans the whole row when the first cell is the placeholder, meaning its fromTimeUTC
        // is empty; otherwise a cell takes one column. Example: six real slots fill two rows of
        // three below the full-width first position.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return DoctorsSlotFragmentRadiology.this.slotChildren != null && !DoctorsSlotFragmentRadiology.this.slotChildren.isEmpty() && ((Child) DoctorsSlotFragmentRadiology.this.slotChildren.get(0)).getFromTimeUTC().isEmpty() ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);


        sectionHeaders = new ArrayList<>();
        // One section titled with the location name, so the section index the adapter reports back
        // is 0.
        sectionHeaders.add(new SectionHeader(slotChildren, appointmentModel.getLocationName(), 0));
        sectionAdapter = new AdapterSectionRecycler(getActivity(), sectionHeaders, isExclusive);
        sectionAdapter.setListener(this);

        recyclerView.setAdapter(sectionAdapter);


        // selectedDate is set here as well as by callers, so a jump through nextAvailableSlot also
        // moves the day the arrows step from.
        selectedDate = date;
        slotDateView.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(date, "dd MMMM yyyy", "dd MMMM yyyy"));
        dateView.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(date, "dd MMMM yyyy", "dd MMMM yyyy"));


        // Any earlier choice is cleared: the button is hidden and every cell of the new day is
        // unmarked. The static id list keeps its contents until the next tap replaces them.
        confirmButton.setVisibility(View.GONE);

        for (Child child : (List<Child>) slotChildren) {
            child.setTimeSelected(false);
        }
        sectionAdapter.notifyDataSetChanged();


        // The arrow is made visible first because hidePreviousSlotIfToday can only hide it.
        previousSlotView.setVisibility(View.VISIBLE);
        hidePreviousSlotIfToday();
    }

    /**
     * Changes only the stored day and its label without rebuilding the grid; the arrow handlers
     * rely on this when the new day needs a fetch first.
     */
    public final void setSelectedDate(String date) {
        selectedDate = date;
        slotDateView.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(date, "dd MMMM yyyy", "dd MMMM yyyy"));
    }

    /**
     * The calendar starts at creation time and stands for today when the previous-day fetch window
     * is clamped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        analytics = FirebaseAnalytics.getInstance(getActivity());
    }

    /**
     * Reads the arguments into fields, inflates the layout, shows the first day of the passed
     * window, then fills the header and applies the exclusive theme and the insurance icon. The
     * order matters: approvedInsuranceStatus must be set before initWidget reads it, and
     * initWidget must run before showSlotsForDate touches the views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentModel = (BookAppointmentDoctorSlotRadiologyModel) requireArguments().getSerializable("EXTRA_MESSAGE");
        // Replaces the field's initial empty map, so the param argument must contain fromDate and
        // toDate; minDate and the first range check read them.
        requestParams = (Map) requireArguments().getSerializable("param");
        isReschedule = getArguments().getBoolean("isReschedule", false);
        isExclusive = getArguments().getBoolean("ISEXCLUSIVE", false);
        oldLocationCode = getArguments().getString("oldLocationCode");
        reallocationId = requireArguments().getString("apptReallocationId");
        vcInfoId = requireArguments().getString("VCInfoId");
        noOfSlots = getArguments().getInt("noOfSlotSelected");
        approvedInsuranceStatus = RadiologyBookingManager.getInstance().getApprovedInsuranceStatus();
        invMastServiceId = getArguments().getInt("invMastServiceID");
        invOrderId = getArguments().getInt("EMR_PatDetailsInvOrderID");
        serviceName = getArguments().getString("EMR_PatDetailsServiceName");
        // locationCode is read from the same oldLocationCode key and becomes the LOCATION extra
        // for the payment screen.
        locationCode = getArguments().getString("oldLocationCode");
        hospitalId = getArguments().getString("gethospitalId");
        serviceIdText = getArguments().getString("InvMastServiceID");
        providerId = getArguments().getString("EMR-getproviderID");
        getArguments().getString("getapprovedInsurance");
        RadiologyBookingManager.getInstance().setNoSlot(noOfSlots);
        View view = inflater.inflate(R.layout.doctor_appointment_time_slot_radiology, container, false);
        initWidget(view);
        Bundle bundle = new Bundle();

        FBEventTrack.FacebookEventTrack(getActivity(), "radiology_appointment_booking", bundle);
        // ISVC must be empty or an integer; any other text makes Integer.parseInt throw.
        if (!TextUtils.isEmpty(getArguments().getString("ISVC")))
            oldApptIsVc = Integer.parseInt(requireArguments().getString("ISVC"));
        else
            oldApptIsVc = 0;
        String convertedDateString = null;
        // Turns the yyyy-MM-dd fromDate into the dd MMMM yyyy text used for display and matching;
        // for example yyyy-03-05 becomes 05 March yyyy. If parsing fails, the text stays null and
        // minDate stays unset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        try {
            minDate = simpleDateFormat.parse((String) requestParams.get("fromDate"));
            final SimpleDateFormat simpleDateFormatThree = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            simpleDateFormatThree.setTimeZone(TimeZone.getDefault());
            convertedDateString = simpleDateFormatThree.format(minDate);

        } catch (ParseException e) {
            Log.e(logTag, "" + e);
        }
        initialDateText = convertedDateString;
        // The first day shown is the start of the passed window, which is not necessarily today.
        setSelectedDate(initialDateText);
        showSlotsForDate(initialDateText);

        if (appointmentModel != null) {
            apptResourceCategoryId = appointmentModel.getApptResourceCategoryID();
            // The name line shows the service name, and the speciality line shows the resource
            // name held by RadiologyBookingManager.
            doctorNameView.setText("" + serviceName);
            specialityView.setText(RadiologyBookingManager.getInstance().getResourceName());
            locationView.setText(appointmentModel.getLocationAddress());
            if (appointmentModel.getSpecialMessage() != null && appointmentModel.getSpecialMessage().length() != 0) {
                specialMessageView.setVisibility(View.VISIBLE);
                specialMessageView.setText(getActivity().getResources().getString(R.string.note) + appointmentModel.getSpecialMessage());
            } else {
                specialMessageView.setVisibility(View.GONE);
            }
            hidePreviousSlotIfToday();

        }

        // Exclusive bookings recolor the wave, arrows, dividers, labels and confirm button in the
        // black and gold theme; the adapter also receives isExclusive.
        if (isExclusive) {
            waveView.setImageDrawable(getResources().getDrawable(R.drawable.wave_gold));

            calendarView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_black), PorterDuff.Mode.MULTIPLY);
            doctorInfoView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_black), PorterDuff.Mode.SRC_IN);

            dividerView1.setBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            dividerView2.setBackgroundColor(getResources().getColor(R.color.exclusive_golden));

            nextSlotView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            previousSlotView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            appointmentLabelView.setTextColor(getActivity().getResources().getColor(R.color.exclusive_black));
            locationView.setTextColor(getResources().getColor(R.color.exclusive_golden));
            slotDateView.setTextColor(getResources().getColor(R.color.exclusive_golden));
            specialMessageView.setTextColor(getResources().getColor(R.color.exclusive_black));
            confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.exclusive_golden));
            for (Drawable drawable : slotDateView.getCompoundDrawablesRelative()) {
                if (drawable != null)
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(slotDateView.getContext(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN));
            }
        }

        // Maps the approved-insurance status from RadiologyBookingManager to an icon. Text
        // containing Rejected gives the red image, otherwise text containing Approved gives the
        // green one, and any other non-empty text hides the icon. Rejected is tested first, so a
        // status holding both words shows red. Both branches of the rejection-date check apply
        // this same mapping, and a null or empty status leaves the icon as inflated.
        confirmInsuranceStatusView=view.findViewById(R.id.ivConfirmInsuranceStatus);
        if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus() != null) {
            if (!RadiologyBookingManager.getInstance().getRejectinsuranceDate().equals("") && !TextUtils.isEmpty(RadiologyBookingManager.getInstance().getRejectinsuranceDate())) {
                if (!TextUtils.isEmpty(RadiologyBookingManager.getInstance().getApprovedInsuranceStatus())) {
                    if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Rejected")) {
                        confirmInsuranceStatusView.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
                    } else if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Approved")) {
                        confirmInsuranceStatusView.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_green_image));
                    } else {
                        confirmInsuranceStatusView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(RadiologyBookingManager.getInstance().getApprovedInsuranceStatus())) {
                    if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Rejected")) {
                        confirmInsuranceStatusView.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
                    } else if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Approved")) {
                        confirmInsuranceStatusView.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_green_image));
                    } else {
                        confirmInsuranceStatusView.setVisibility(View.GONE);
                    }
                }


            }
        }


        return view;
    }

    /**
     * Called by the adapter with a section index and a cell index. Every cell other than the
     * tapped one is unmarked. The tapped cell either becomes the only choice or, when noOfSlots is
     * above 1, the start of a run found by checkPreceding_Availability. The chosen ids replace the
     * static list, and the confirm button is shown only when a choice was made.
     */
    @Override
    public void selectTimeSlot(int position, int itemPosition) {
        for (int i = 0; i < sectionHeaders.size(); i++) {
            List<Child> childList = ((SectionHeader) sectionHeaders.get(i)).getChildItems();
            for (int j = 0; j < childList.size(); j++) {
                if (i == position) {
                    if (j == itemPosition) {
                        if (noOfSlots > 1) {
                            Pair pair = checkPreceding_Availability(childList, j, noOfSlots);
                            scheduleSettingsDtlsId.clear();
                            if ((boolean) pair.first) {
                                int count = 0;
                                String timeStatus = "";
                                // Marks the consecutive slots; j ends up after the last one
                                for (; count < ((List) pair.second).size(); j++) {
                                    // Marks as many cells as ids were found, walking forward from
                                    // the tapped position in list order. With noOfSlots 3 and a
                                    // tap on cell 2, cells 2, 3 and 4 are marked and j ends at 5.
                                    childList.get(j).setTimeSelected(true);
                                    // Only the first marked cell sets the time text, guarded by
                                    // timeStatus.
                                    if (childList.get(j).isTimeSelected() && timeStatus.isEmpty() && timeStatus.equals("")) {
                                        selectedTimeText = StaticData.MultiLanDateFormatChange(childList.get(j).getFromTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a");
                                        timeStatus = "set";
                                    }
                                    scheduleSettingsDtlsId.add(((List<String>) pair.second).get(count));
                                    // isVirtual ends as the flag of the last marked cell and is
                                    // also stored in RadiologyBookingManager.
                                    isVirtual = childList.get(j).getIsVertual();
                                    RadiologyBookingManager.getInstance().setIsVCSelected(isVirtual);
                                    confirmButton.setVisibility(View.VISIBLE);
                                    count++;
                                }
                            } else {
                                // No run was found: the id list stays cleared, no cell is marked
                                // and the button is hidden.
                                StaticData.showCustomSignleButton(getActivity(), getResources().getString(R.string.str_popup_radiology_appointments),
                                        getResources().getString(R.string.consecutiveslot_unavailable));
                                confirmButton.setVisibility(View.GONE);
                            }

                        } else {
                            childList.get(j).setTimeSelected(true);
                            selectedSlotId = String.valueOf(childList.get(j).getScheduleSettingsDtlsId());
                            scheduleSettingsDtlsId.clear();
                            scheduleSettingsDtlsId.add(selectedSlotId);
                            selectedTimeText = StaticData.MultiLanDateFormatChange(childList.get(j).getFromTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a");
                            isVirtual = childList.get(j).getIsVertual();
                            confirmButton.setVisibility(View.VISIBLE);
                        }


                        // After a run, j points just past the run, and the for loop's own j++
                        // would skip that cell, so it is unmarked here. After a failed run, j is
                        // still the tapped cell, which is unmarked as well. With noOfSlots 1 this
                        // step is skipped and the single choice stays marked.
                        if (j <= childList.size() - 1 && noOfSlots >= 2) {
                            childList.get(j).setTimeSelected(false);
                        }

                    } else {
                        childList.get(j).setTimeSelected(false);
                    }
                } else {
                    childList.get(j).setTimeSelected(false);
                }

            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    // Collects the ids of consecutive slots (by time) starting at the selected one
    public static Pair<Boolean, List<String>> checkPreceding_Availability(List<Child> childList, int j, int noOfSlots) {
        // Returns true with the ids once noOfSlots slots are chained, otherwise false with the ids
        // found so far; a list with fewer cells than needed fails at once with an empty list. The
        // scan runs over a copy sorted by fromTime and starts at the tapped cell's place in it, or
        // at index 0 if that cell is not found. A cell joins only when its fromTime exactly equals
        // the previous toTime. Example with noOfSlots 2: 10:00-10:15 followed by 10:15-10:30 gives
        // both ids and true, while 10:00-10:15 followed by 10:30-10:45 gives one id and false.
        if (childList.size() < noOfSlots) {
            return Pair.create(false, new ArrayList<>());
        }
        List<String> scheduleId = new ArrayList<>();
        String curr = null;
        int count = 0;
        Child childSelected = childList.get(j);
        // The sort compares fromTime as text, so the times must share one zero-padded format for
        // this order to match clock order.
        List<Child> innerdetailsList = childList.stream().sorted(Comparator.comparing(Child::getFromTime)).collect(Collectors.toList());
        int start = innerdetailsList.indexOf(childSelected);
        if (start < 0) {
            start = 0;
        }
        for (int n = start; n < childList.size(); n++) {
            Child detailsList = innerdetailsList.get(n);
            String time = detailsList.getFromTime();
            String endTime = detailsList.getToTime();
            // The first scanned cell starts the run with count 1. It also goes through the
            // equality check below, so a cell whose fromTime equals its own toTime would be
            // counted twice.
            if (curr == null) {
                scheduleId.add(String.valueOf(detailsList.getScheduleSettingsDtlsId()));
                curr = endTime;
                count = 1;
            }
            // A cell that does not continue the chain is passed over without ending the scan.
            if (curr != null && time.equals(curr)) {
                count++;
                scheduleId.add(String.valueOf(detailsList.getScheduleSettingsDtlsId()));
                curr = endTime;
            }

            if (count == noOfSlots) {
                return Pair.create(true, scheduleId);
            }
        }
        return Pair.create(false, scheduleId);

    }

    /**
     * When the device is online, fetches walk-in schedule details for the day on screen at the
     * model's hospital and resource; the reply goes to SlotFragmentCallback with 1 and errors go
     * to RequestCallbackHandler. It also overwrites requestFromDate, which a later
     * fetchSlotDetails reuses.
     */
    @Override
    public void walkingSlot(int sectionPosition, int itemPosition) {

        requestFromDate = StaticData.getDateToPassServer(selectedDate, "dd MMMM yyyy", "yyyy-MM-dd");

        Map params = new HashMap();
        params.put("HospitalID", appointmentModel.getHospitalId());
        params.put("fromDate", requestFromDate);
        params.put("doctorId", String.valueOf(appointmentModel.getResourceID()));

        if (Connectivity.isConnected(getContext())) {
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(getContext());
            String endPoint;
            if (StaticData.isCheckGuestUser())
                endPoint = "/api/GuestUser/Mob_WalkInScheduleDetailsGuest";
            else
                endPoint = "/api/Slot/Mob_WalkInScheduleDetails";
            volleyClient.sendPostRequestWithMap(getContext(), endPoint, params, new SlotFragmentCallback(this, 1), new RequestCallbackHandler(this));
        } else {
            StaticData.showToast(getContext(), getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Jumps straight to the given day using the model already loaded, with no range check or
     * fetch; the date must be in dd MMMM yyyy.
     */
    @Override
    public void nextAvailableSlot(String date) {
        showSlotsForDate(date);
    }

    /**
     * Dispatches by view id: the two arrows step one day, the education icon and the location
     * label open other screens, the confirm button asks for confirmation, and the date label opens
     * a picker.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_next_time_slot) {
            previousSlotView.setVisibility(View.VISIBLE);
            // Forward step: if the new day lies past the loaded window, a new window starting at
            // that day, ending at StaticData.addDays with 30, is fetched; otherwise the day is
            // shown from the model.
            String date = StaticData.nextDate(selectedDate);
            setSelectedDate(date);

            if (isSelectedDateOutOfRange()) {
                String dateForToApi = StaticData.getDateToPassServer(date, "dd MMMM yyyy", "yyyy-MM-dd");
                requestFromDate = dateForToApi;
                requestToDate = StaticData.addDays(calendar, dateForToApi, 30);
                fetchSlotDetails();
            } else
                showSlotsForDate(date);
        } else if (i == R.id.iv_pre_time_slot) {
            previousSlotView.setVisibility(View.VISIBLE);
            // Backward step: a day before the window's fromDate triggers a fetch of a window that
            // ends at that day. Otherwise the day is shown, unless it falls before minDate, in
            // which case only the arrow is hidden.
            String date = StaticData.previousDate(selectedDate);
            setSelectedDate(date);
            boolean isOutsideRequestedDate = false;
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                Date self = formatter.parse(date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date startDate = dateFormat.parse((String) requestParams.get("fromDate"));
                if (self.getTime() < startDate.getTime()) {
                    isOutsideRequestedDate = true;
                }
                if (isOutsideRequestedDate) {
                    // Request the 30 days before the current range, but not before today
                    String str = StaticData.getDateToPassServer(selectedDate, "dd MMMM yyyy", "yyyy-MM-dd");
                    // selectedDate already holds the new day because setSelectedDate ran above, so
                    // str is the day stepped to. The start is compared at midnight, so even a
                    // start of today counts as past and is replaced by the date held in calendar.
                    requestFromDate = StaticData.addDays(calendar, str, -30);
                    Date d = dateFormat.parse(requestFromDate);
                    if (d.getTime() < System.currentTimeMillis()) {
                        requestFromDate = StaticData.getDateToPassServer(dateFormat.format(calendar.getTime()), "yyyy-MM-dd", "yyyy-MM-dd");
                    }
                    requestToDate = str;
                }
            } catch (ParseException e) {
                Log.e(logTag, "ParseException", e);
                isOutsideRequestedDate = false;
            }
            if (isOutsideRequestedDate) {
                fetchSlotDetails();
            } else {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                    Date selectedPreviousDate = simpleDateFormat.parse(selectedDate);
                    // minDate is the window start passed in at creation, so this branch never
                    // shows a day before it even after a fetch has moved requestParams.
                    if (minDate.getTime() > selectedPreviousDate.getTime())
                        previousSlotView.setVisibility(View.INVISIBLE);
                    else
                        showSlotsForDate(date);
                } catch (ParseException e) {
                    Log.d(logTag, "error: " + e);
                }
            }
            hidePreviousSlotIfToday();
        } else if (i == R.id.ivSlotEducation) {
            // Opens the web page for the service, passing the MRN when logged in and the int
            // service id as text.
            Intent educationIntent = new Intent(getActivity(), WebviewActivity.class);
            educationIntent.putExtra("isFromAppointment", true);
            if (MyPreferences.getInstance().getUserloginData() != null)
                educationIntent.putExtra("mrn", MyPreferences.getInstance().getUserloginData().getMrno());
            educationIntent.putExtra("serviceId", ""+invMastServiceId);
            startActivity(educationIntent);
        } else if (i == R.id.ivDoctorInfo || i == R.id.iv_doctor_pic || i == R.id.tv_doctor_name) {
            webviewIntent = new Intent(getActivity(), WebviewActivity.class);
        } else if (i == R.id.tv_doctor_loc) {
            try {
                Intent intent = null;

                // Prefers navigation to the coordinates and falls back to a map search for the
                // encoded address; when neither is available, nothing opens. If no app handles the
                // intent, the exception is only logged.
                if (this.appointmentModel != null && !TextUtils.isEmpty(this.appointmentModel.getLocationLatitude()) && !TextUtils.isEmpty(this.appointmentModel.getLocationLongitude())) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + this.appointmentModel.getLocationLatitude() + "," + this.appointmentModel.getLocationLongitude()));
                } else if (this.appointmentModel != null && !TextUtils.isEmpty(this.appointmentModel.getLocationAddress())) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(this.appointmentModel.getLocationAddress())));
                }

                if (intent != null) {
                    this.startActivity(intent);
                }
            } catch (Exception e) {
                Log.d(logTag, "error", e);
            }
        } else if (i == R.id.btn_confirm_booking) {
            // The ids are joined with commas, so 12 and 13 become 12,13, and the result is stored
            // in RadiologyBookingManager before the dialog opens.
            String scheduleIds = scheduleSettingsDtlsId.stream().map(Object::toString).collect(Collectors.joining(","));
            RadiologyBookingManager.getInstance().setGetSlots(scheduleIds);
            String bookingConfMessage = "";
            String bookingTitle = "";
            // Virtual slots (flag 1 or 2) name the resource. Other slots name the service and the
            // location, and the rejection warning is appended when the status equals the
            // insurance_rejected string.
            if (isVirtual == 1 || isVirtual == 2) {
                bookingConfMessage = getResources().getString(R.string.bookingVCconfimation) + " " + appointmentModel.getResourceName() + " " + getResources().getString(R.string.on) + " " +
                        slotDateView.getText().toString() + ", " + selectedTimeText + "?";
            } else {
                if (getString(R.string.insurance_rejected).equals(approvedInsuranceStatus)) {
                    bookingConfMessage = getResources().getString(R.string.bookingconfimation) + " " + serviceName + " " +
                              getResources().getString(R.string.on) + " " +
                            slotDateView.getText().toString() + ", " + selectedTimeText + " " +
                            getResources().getString(R.string.at) + " " + appointmentModel.getLocationName() + ", " +
                            getResources().getString(R.string.insurance_rejected_alert_message);

                } else {
                    bookingConfMessage = getResources().getString(R.string.bookingconfimation) + " " + serviceName + " " +
                            getResources().getString(R.string.on) + " " +
                            slotDateView.getText().toString() + ", " + selectedTimeText + " " +
                            getResources().getString(R.string.at) + " " + appointmentModel.getLocationName();
                }
            }

            // A reschedule keeps the reschedule title even for a virtual slot.
            if (isReschedule) {
                bookingTitle = getResources().getString(R.string.reschedule);
            } else {
                if (isVirtual == 1 || isVirtual == 2) {
                    bookingTitle = getResources().getString(R.string.book_virtual_appointment);
                } else {
                    bookingTitle = getResources().getString(R.string.str_radiology_appointments);

                }
            }
            // The dialog's answer goes to SlotFragmentCallback with 0, while walkingSlot passes 1.
            StaticData.showDialogWithCustomData(getActivity(), bookingTitle, bookingConfMessage, getResources().getString(R.string.yes),
                    getResources().getString(R.string.no), new SlotFragmentCallback(this, 0));
        } else if (i == R.id.tv_doctor_slot_date) {
            // The picker opens on today and cannot go earlier; the chosen date goes to
            // RadiologySlotDateSetListener along with this fragment.
            calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int cDay = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog picker = new DatePickerDialog(requireActivity(), new RadiologySlotDateSetListener(this), mYear, mMonth,
                    cDay);
            picker.getDatePicker().setMinDate(new Date().getTime());

            picker.show();
        }
    }

    /**
     * Looks up every view and wires clicks to onClick; the previous arrow starts hidden, and the
     * date label also opens the picker.
     */
    public void initWidget(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        doctorNameView = view.findViewById(R.id.tv_doctor_name);
        locationView = view.findViewById(R.id.tv_doctor_loc);
        dateView = view.findViewById(R.id.tv_doctor_date);
        specialityView = view.findViewById(R.id.tv_doctor_Speciality);
        doctorPicView = view.findViewById(R.id.iv_doctor_pic);
        doctorInfoView = view.findViewById(R.id.ivDoctorInfo);
        previousSlotView = view.findViewById(R.id.iv_pre_time_slot);
        previousSlotView.setVisibility(View.INVISIBLE);
        nextSlotView = view.findViewById(R.id.iv_next_time_slot);
        slotDateView = view.findViewById(R.id.tv_doctor_slot_date);
        specialMessageView = view.findViewById(R.id.tvSpecialMessage);
        confirmButton = view.findViewById(R.id.btn_confirm_booking);
        insuranceStatusView = view.findViewById(R.id.ivSlotInsuranceStatus);
        ImageView educationView = view.findViewById(R.id.ivSlotEducation);
        educationView.setOnClickListener(this);
        calendarView = view.findViewById(R.id.ivCalender);
        appointmentLabelView = view.findViewById(R.id.tvLblAppointment);
        dividerView1 = view.findViewById(R.id.view1);
        dividerView2 = view.findViewById(R.id.view2);
        waveView = view.findViewById(R.id.ivWave);

        doctorNameView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        doctorPicView.setOnClickListener(this);
        doctorInfoView.setOnClickListener(this);
        previousSlotView.setOnClickListener(this);
        nextSlotView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        slotDateView.setOnClickListener(this);


        // The slot-row status icon is hidden in every branch; only its background image depends on
        // whether the status equals the approved, rejected or pending string. A null status leaves
        // the icon as inflated.
        if (approvedInsuranceStatus != null) {
            if (approvedInsuranceStatus.equals(getString(R.string.insurance_approved))) {
                insuranceStatusView.setVisibility(View.GONE);
                insuranceStatusView.setBackground(
                        getResources().getDrawable(R.drawable.dsfh_insurance_green_image)
                );
            } else if (approvedInsuranceStatus.equals(getString(R.string.insurance_rejected))) {
                insuranceStatusView.setVisibility(View.GONE);
                insuranceStatusView.setBackground(getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
            } else if (approvedInsuranceStatus.equals(getString(R.string.insurance_pending))) {
                insuranceStatusView.setVisibility(View.GONE);
                insuranceStatusView.setBackground(getResources().getDrawable(R.drawable.insurance_status_pending));
            } else {
                insuranceStatusView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Parses the same dd-MM-yyyy HH:mm:ss pattern that selectTimeSlot reads from getFromTimeUTC,
     * with a new formatter on each call; text in any other form throws ParseException.
     */
    public final Date parseDateTime(String date) throws ParseException {
        SimpleDateFormat simpleDateFormatTwo = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormatTwo.parse(date);
    }

}
