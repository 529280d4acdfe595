/*
 * Shows one doctor's bookable slots for a single day, lets the user move a day back or forward or
 * pick a date, choose a slot, and confirm a booking. newInstance packs the doctor model, a
 * parameter map and booking flags into arguments, and onCreateView reads them back and draws the
 * day taken from the map's "fromDate". The map's "fromDate" and "toDate" mark the range already
 * held in the model; inside it, showSlotsForDate rebuilds the grid from the model, and outside it
 * loadSlots posts a new slot query. The adapter calls back into selectTimeSlot, walkingSlot and
 * nextAvailableSlot, and the confirm button reads what selectTimeSlot stored.
 */
package com.torvofen.yarhealthcareapp.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.AdapterSectionRecycler;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.SectionHeader;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.Child;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AppointmentBookingHandler;
import unnamed.SlotTimeComparator;
import unnamed.DateSlotComparator;
import unnamed.SlotErrorListener;
import unnamed.MultiTaskCallback;
import unnamed.ResponseHandler;
import unnamed.ResponseCallback3;
import unnamed.SlotDateSetListener;

/**
 * selectedDate always holds a day as "dd MMMM yyyy" with an English month name. Server-facing
 * dates (paramMap, queryFromDate, queryToDate) use "yyyy-MM-dd", so most steps convert between the
 * two forms.
 */
public class DoctorsSlotFragment extends Fragment implements View.OnClickListener, AdapterSectionRecycler.ViewClickListener {

    public static final int DEFAULT_VALUE = 0;
    public Intent webIntent;
    public Calendar calendar;
    public Date startDate;
    public FirebaseAnalytics analytics;
    /**
     * Replaced in onCreateView by the map passed to newInstance. loadSlots copies each request
     * parameter into it, so after a reload "fromDate" and "toDate" describe the last queried
     * range, not the first one.
     */
    public Map paramMap = new HashMap<>();
    /**
     * The "dd MMMM yyyy" form of the first "fromDate", or null when that value could not be
     * parsed.
     */
    public String initialDate = "";
    public RecyclerView slotRecycler;
    public TextView doctorNameView, locationView;
    public TextView dateView, specialityView;
    public ImageView doctorPicView, doctorInfoView;
    public ImageView preSlotView, nextSlotView;
    public TextView slotDateView;
    /**
     * Either the model's own slot list for the selected day, so edits to its items change the
     * model, or a new one-item list holding a walk-in marker.
     */
    public List childSlots = new ArrayList<>();
    public Button confirmButton;
    /**
     * Set to true once a day with real slots has been shown; the shown code has no step that sets
     * it back to false.
     */
    public boolean slotsAvailable = false;
    public BookAppointmentDoctorSlotModel doctorSlotModel;
    public String selectedDate = "";
    public List sectionList;
    public boolean reschedule = false;
    public String oldLocationCode = "";
    public AdapterSectionRecycler slotAdapter;
    public String apptReallocationId = "";
    public String vcInfoId = "";
    /**
     * Copied from the chosen slot; 1 or 2 makes the confirmation text and header the
     * virtual-appointment variants.
     */
    public int virtualType = 0;
    public String selectedSlotId = "";
    public String selectedTime = "";
    /**
     * Range for the next loadSlots call, both in "yyyy-MM-dd"; the previous and next arrows set
     * both, and walkingSlot sets only queryFromDate.
     */
    public String queryFromDate, queryToDate;
    /**
     * Parsed from the "ISVC" argument string, 0 when that string is empty.
     */
    public int vcMode;
    public String extraText;
    public String logTag = DoctorsSlotFragment.class.getName();
    public boolean exclusive;
    public TextView specialMessageView;
    public View divider1, divider2;
    public ImageView calendarIconView, waveView;
    public TextView appointmentLabelView;

    /**
     * isVC must be empty, null or an integer string, or onCreateView fails in Integer.parseInt.
     * paramMap must carry "fromDate" in "yyyy-MM-dd". It is stored as Serializable, so its runtime
     * type has to be serializable, as HashMap is.
     */
    public static DoctorsSlotFragment newInstance(BookAppointmentDoctorSlotModel doctorSlotModel, Map<String, String> paramMap, boolean isReschedule,
                                                  boolean exclusive, String apptReallocationId, String vcInfoId, String oldLocationCode, String isVC) {
        DoctorsSlotFragment fragment = new DoctorsSlotFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MESSAGE", doctorSlotModel);
        args.putSerializable("param", (Serializable) paramMap);
        args.putBoolean("isReschedule", isReschedule);
        args.putBoolean("ISEXCLUSIVE", exclusive);
        args.putString("apptReallocationId", apptReallocationId);
        args.putString("VCInfoId", vcInfoId);
        args.putString("oldLocationCode", oldLocationCode);
        args.putString("ISVC", isVC);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This Calendar is handed to StaticData.addDays when a new query range is computed, and
        // the date picker replaces it with a fresh instance.
        calendar = Calendar.getInstance();
        analytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was built without
        // arguments, so creating it through newInstance is required.
        doctorSlotModel = (BookAppointmentDoctorSlotModel) requireArguments().getSerializable("EXTRA_MESSAGE");
        paramMap = (Map) requireArguments().getSerializable("param");
        reschedule = getArguments().getBoolean("isReschedule", false);
        exclusive = getArguments().getBoolean("ISEXCLUSIVE", false);
        oldLocationCode = getArguments().getString("oldLocationCode");
        apptReallocationId = requireArguments().getString("apptReallocationId");
        vcInfoId = requireArguments().getString("VCInfoId");
        View view = inflater.inflate(R.layout.doctor_appointment_time_slot, container, false);

        if (!TextUtils.isEmpty(getArguments().getString("ISVC")))
            vcMode = Integer.parseInt(requireArguments().getString("ISVC"));
        else
            vcMode = 0;

        slotRecycler = view.findViewById(R.id.recycler);
        doctorNameView = view.findViewById(R.id.tv_doctor_name);
        locationView = view.findViewById(R.id.tv_doctor_loc);
        dateView = view.findViewById(R.id.tv_doctor_date);
        specialityView = view.findViewById(R.id.tv_doctor_Speciality);
        doctorPicView = view.findViewById(R.id.iv_doctor_pic);
        doctorInfoView = view.findViewById(R.id.ivDoctorInfo);
        preSlotView = view.findViewById(R.id.iv_pre_time_slot);
        // Hidden until showSlotsForDate makes it visible. updateTodayVisibility then hides it
        // again when the shown day is today, so the user cannot step back past today.
        preSlotView.setVisibility(View.INVISIBLE);
        nextSlotView = view.findViewById(R.id.iv_next_time_slot);
        slotDateView = view.findViewById(R.id.tv_doctor_slot_date);
        specialMessageView = view.findViewById(R.id.tvSpecialMessage);
        confirmButton = view.findViewById(R.id.btn_confirm_booking);

        calendarIconView = view.findViewById(R.id.ivCalender);
        appointmentLabelView = view.findViewById(R.id.tvLblAppointment);
        divider1 = view.findViewById(R.id.view1);
        divider2 = view.findViewById(R.id.view2);
        waveView = view.findViewById(R.id.ivWave);

        doctorNameView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        doctorPicView.setOnClickListener(this);
        doctorInfoView.setOnClickListener(this);
        preSlotView.setOnClickListener(this);
        nextSlotView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        slotDateView.setOnClickListener(this);

        // Both formats use the device time zone, so the start day and its label line up with the
        // other parses in this class, which also use the default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getDefault());
        try {
            startDate = dateFormat.parse((String) paramMap.get("fromDate"));
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            initialDate = sdf.format(startDate);
        } catch (ParseException e) {
            Log.e(logTag, "" + e);
            initialDate = null;
        }
        // The label is set before the list is built; showSlotsForDate sets the label again from
        // the same date, so both calls leave the same text.
        setSelectedDate(initialDate);
        showSlotsForDate(initialDate);

        if (doctorSlotModel != null) {
            doctorNameView.setText(doctorSlotModel.getDoctorName());
            specialityView.setText(doctorSlotModel.getSpecialityName());
            locationView.setText(doctorSlotModel.getLocationAddress());
            StaticData.setImageFromServer(getContext(), doctorSlotModel.getProfilePhotoUrl(), Color.BLACK, doctorPicView);

            // The note line appears only for a non-empty message, prefixed with the "note" string;
            // null and "" both hide it.
            if (doctorSlotModel.getSpecialMessage() == null || doctorSlotModel.getSpecialMessage().length() == 0) {
                specialMessageView.setVisibility(View.GONE);
            } else {
                specialMessageView.setVisibility(View.VISIBLE);
                specialMessageView.setText(getActivity().getResources().getString(R.string.note) + doctorSlotModel.getSpecialMessage());
            }
            updateTodayVisibility();
        }

        // Exclusive mode only recolors views: the gold wave image, black icons and labels, and
        // golden dividers, arrows, date text and button tint.
        if (exclusive == true) {
            waveView.setImageDrawable(getResources().getDrawable(R.drawable.wave_gold));
            calendarIconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_black), PorterDuff.Mode.MULTIPLY);
            doctorInfoView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_black), PorterDuff.Mode.SRC_IN);

            divider1.setBackgroundColor(getResources().getColor(R.color.exclusive_golden));
            divider2.setBackgroundColor(getResources().getColor(R.color.exclusive_golden));

            nextSlotView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);
            preSlotView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN);

            appointmentLabelView.setTextColor(getActivity().getResources().getColor(R.color.exclusive_black));
            locationView.setTextColor(getResources().getColor(R.color.exclusive_golden));
            slotDateView.setTextColor(getResources().getColor(R.color.exclusive_golden));
            specialMessageView.setTextColor(getResources().getColor(R.color.exclusive_black));
            confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.exclusive_golden));

            // getCompoundDrawablesRelative returns four slots (start, top, end, bottom), and unset
            // ones are null, so only the drawables present are tinted.
            for (Drawable drawable : slotDateView.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(slotDateView.getContext(), R.color.exclusive_golden), PorterDuff.Mode.SRC_IN));
                }
            }
        }
        return view;
    }

    /**
     * Returns true when the selected day lies before "fromDate" or after "toDate" in paramMap.
     * Both ends count as inside, since all three parse to midnight in the same zone. If any of the
     * three strings fails to parse, it logs the error and returns false, so the caller treats the
     * day as already loaded.
     */
    public final boolean isDateOutOfRange() {
        boolean isDateOutOfRange = false;
        try {
            Date selectedDate = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).parse(this.selectedDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date fromDate = sdf.parse((String) paramMap.get("fromDate"));
            Date toDate = sdf.parse((String) paramMap.get("toDate"));
            if (selectedDate.getTime() > toDate.getTime() || selectedDate.getTime() < fromDate.getTime()) {
                isDateOutOfRange = true;
            }
        } catch (ParseException e) {
            Log.e(logTag, "ParseException", e);
        }
        return isDateOutOfRange;
    }

    /**
     * queryFromDate and queryToDate must be set before the call. MRNO is sent only for a logged-in
     * user who has one. gender, age and HospitalId are sent only when both age and gender are
     * present.
     */
    public final void loadSlots() {
        Map<String, String> param = new HashMap<>();
        param.put("locationCode", doctorSlotModel.getLocationCode());
        param.put("fromDate", queryFromDate);
        param.put("toDate", queryToDate);
        if (MyPreferences.getInstance().getUserloginData() != null &&
                !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno()))
            param.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
        param.put("specialityId", String.valueOf(doctorSlotModel.getSpecialityId()));
        param.put("doctorId", String.valueOf(doctorSlotModel.getDoctorId()));
        param.put("IsGuestUser", "" + StaticData.isCheckGuestUser());

        if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null &&
                MyPreferences.getInstance().getUserloginData().getAge() != null &&
                MyPreferences.getInstance().getUserloginData().getGender() != null) {
            param.put("gender", MyPreferences.getInstance().getUserloginData().getGender());
            param.put("age", MyPreferences.getInstance().getUserloginData().getAge());
            param.put("HospitalId", doctorSlotModel.getHospitalId());
        }
        // Merging before the reply arrives moves the range that isDateOutOfRange checks to the
        // newly requested dates.
        paramMap.putAll(param);

        // Guest users and logged-in users query different slot endpoints with the same parameters.
        String url = StaticData.isCheckGuestUser() ? "/api/GuestUser/Mob_GetSlotDetailsGuest"
                : "/api/Slot/Mob_GetSlotDetails";

        // Without a connection only a toast is shown. The label the caller already changed keeps
        // the new date while the list keeps the old slots.
        if (Connectivity.isConnected(getContext())) {
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            // The progress dialog opens before the POST; the reply goes to ResponseCallback3 and
            // failures to SlotErrorListener.
            new VolleyClient(getContext()).sendPostRequestWithMap(getContext(), url, param, new ResponseCallback3(this), SlotErrorListener.INSTANCE);
        } else {
            StaticData.showToast(getContext(), getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Sorts the model's day entries and each day's slots in place, so the model itself is
     * reordered. It then matches entries to the given "dd MMMM yyyy" day by formatting each
     * entry's UTC date the same way and comparing without case.
     */
    public final void showSlotsForDate(String date) {
        childSlots = new ArrayList<>();
        Collections.sort(doctorSlotModel.getDateSlots(), new DateSlotComparator(this));
        for (int i = 0; i < doctorSlotModel.getDateSlots().size(); i++) {
            Collections.sort(doctorSlotModel.getDateSlots().get(i).getSlots(), new SlotTimeComparator(this));
        }

        // get slots for the selectedDate
        for (int i = 0; i < doctorSlotModel.getDateSlots().size(); i++) {
            String str1 = StaticData.appointmentDateOnly(doctorSlotModel.getDateSlots().get(i).getSlotDateUTC(), "dd MMMM yyyy");
            if (date.equalsIgnoreCase(str1)) {
                // A day counts as bookable when it has slots and the first is not a "WalkingSlot"
                // entry. Each of its slots then takes the day's status.
                if (doctorSlotModel.getDateSlots().get(i).getSlots().size() > 0 &&
                        !doctorSlotModel.getDateSlots().get(i).getSlots().get(0).getFromTime().equalsIgnoreCase("WalkingSlot")) {
                    childSlots = doctorSlotModel.getDateSlots().get(i).getSlots();
                    slotsAvailable = true;
                    for (int j = 0; j < childSlots.size(); j++) {
                        ((Child) childSlots.get(j)).setSlotStatus(doctorSlotModel.getDateSlots().get(i).getSlotStatus());
                    }
                } else if (childSlots.isEmpty()) {
                    Child child = new Child();
                    child.setFromTimeUTC("");
                    child.setFromTime("WalkingSlot");
                    child.setSlotStatus(doctorSlotModel.getDateSlots().get(i).getSlotStatus());
                    String toDate = "";
                    for (int k = 0; k < doctorSlotModel.getDateSlots().size(); k++) {
                        String str2 = StaticData.appointmentDateOnly(doctorSlotModel.getDateSlots().get(k).getSlotDateUTC(),
                                "dd MMMM yyyy");
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                            Date date1 = dateFormat.parse(str2);
                            Date date2 = dateFormat.parse(date);
                            if (date2.getTime() < date1.getTime() && doctorSlotModel.getDateSlots().get(k).getSlots().size() > 0
                                    && toDate.isEmpty()) {
                                toDate = StaticData.appointmentDateOnly(doctorSlotModel.getDateSlots().get(k).getSlotDateUTC(),
                                        "dd MMMM yyyy");
                                break;
                            }
                        } catch (Exception e) {
                            Log.d(logTag, "error " + e);
                        }
                    }
                    child.setToTimeUTC(toDate);
                    childSlots.add(child);
                }
            }
        }

        // Three columns. Position 0 always spans the full row. When the first child is the walk-in
        // marker every row spans all three columns; otherwise slots fill three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i == 0) return 3;
                else if (childSlots != null && !childSlots.isEmpty() &&
                        ((Child) childSlots.get(0)).getFromTimeUTC().isEmpty())
                    return 3;
                else return 1;
            }
        });
        slotRecycler.setLayoutManager(layoutManager);

        // map this list into a map with SectionHeader and it's childs
        sectionList = new ArrayList();
        sectionList.add(new SectionHeader(childSlots, doctorSlotModel.getLocationName(), 0));
        slotAdapter = new AdapterSectionRecycler(getActivity(), sectionList, exclusive);
        slotAdapter.setListener(this);
        slotRecycler.setAdapter(slotAdapter);

        selectedDate = date;
        String dateSelected = StaticData.MultiLanDateFormatChangeToLocalTimeZone(date, "dd MMMM yyyy",
                "dd MMMM yyyy");
        slotDateView.setText(dateSelected);
        dateView.setText(dateSelected);
        // Moving to any day hides confirm and clears every selection flag, so a slot picked on
        // another day is not shown as chosen here.
        confirmButton.setVisibility(View.GONE);

        for (Child slot : (List<Child>) childSlots) {
            slot.setTimeSelected(false);
        }
        slotAdapter.notifyDataSetChanged();
        // Made visible first so that updateTodayVisibility, which can only hide it, decides the
        // final state.
        preSlotView.setVisibility(View.VISIBLE);

        updateTodayVisibility();
    }

    /**
     * Updates only the field and the two labels; the slot list is left untouched until
     * showSlotsForDate runs.
     */
    public final void setSelectedDate(String date) {
        selectedDate = date;
        String dateSelected = StaticData.MultiLanDateFormatChangeToLocalTimeZone(date, "dd MMMM yyyy", "dd MMMM yyyy");
        slotDateView.setText(dateSelected);
        dateView.setText(dateSelected);
    }

    /**
     * Compares the selected day's date, month and year with now in the default calendar and hides
     * the previous arrow on a match. It never makes the arrow visible, and it returns early on an
     * empty date and logs a date it cannot parse.
     */
    public final void updateTodayVisibility() {
        if (TextUtils.isEmpty(selectedDate) || selectedDate.length() == 0)
            return;
        try {
            Date date = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).parse(selectedDate);
            Calendar todayCal = Calendar.getInstance();
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTime(date);
            if (selectedCal.get(Calendar.DATE) == todayCal.get(Calendar.DATE) &&
                    selectedCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) &&
                    selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                preSlotView.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            Log.d(logTag, "error: " + e);
        }
    }

    /**
     * Marks only the item at the given section and child position as selected and clears all
     * others, then stores its schedule id, its virtual flag and its time. The time is converted
     * from "dd-MM-yyyy HH:mm:ss" to "hh:mm a", so a 14:30:00 start becomes "02:30 PM". If no item
     * matches, confirm stays as it was and the earlier values are kept.
     */
    @Override
    public void selectTimeSlot(int groupPosition, int childPosition) {
        for (int i = 0; i < sectionList.size(); i++) {
            List<Child> list = ((SectionHeader) sectionList.get(i)).getChildItems();
            for (int j = 0; j < list.size(); j++) {
                if (i == groupPosition) {
                    if (j == childPosition) {
                        (list.get(j)).setTimeSelected(true);
                        selectedSlotId = String.valueOf((list.get(j)).getScheduleSettingsDtlsId());

                        selectedTime = StaticData.MultiLanDateFormatChange((list.get(j)).getFromTimeUTC(),
                                "dd-MM-yyyy HH:mm:ss", "hh:mm a");
                        virtualType = (list.get(j)).getIsVertual();
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        (list.get(j)).setTimeSelected(false);
                    }
                } else {
                    (list.get(j)).setTimeSelected(false);
                }
            }
        }
        slotAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the walk-in schedule endpoint (the guest or logged-in variant) for the selected day. It
     * sends the hospital, the day in "yyyy-MM-dd" and the doctor. It also overwrites
     * queryFromDate, which the next loadSlots sends unless an arrow click sets it first.
     */
    @Override
    public void walkingSlot(int sectionPosition, int itemPosition) {
        queryFromDate = StaticData.getDateToPassServer(selectedDate, "dd MMMM yyyy", "yyyy-MM-dd");

        HashMap<String, String> params = new HashMap<>();
        params.put("HospitalID", doctorSlotModel.getHospitalId());
        params.put("fromDate", queryFromDate);
        params.put("doctorId", String.valueOf(doctorSlotModel.getDoctorId()));

        String url = StaticData.isCheckGuestUser() ? "/api/GuestUser/Mob_WalkInScheduleDetailsGuest"
                : "/api/Slot/Mob_WalkInScheduleDetails";

        if (Connectivity.isConnected(getContext())) {
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));

            // ResponseHandler receives the reply and MultiTaskCallback the failure.
            new VolleyClient(getContext()).sendPostRequestWithMap(getContext(), url, params, new ResponseHandler(this), new MultiTaskCallback(this));
        } else {
            StaticData.showToast(getContext(), getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Jumps straight to the given day without a range check; the day must be in "dd MMMM yyyy",
     * the form a walk-in marker's toTimeUTC carries.
     */
    @Override
    public void nextAvailableSlot(String nextdate) {
        showSlotsForDate(nextdate);
    }

    /**
     * Uses the same "dd-MM-yyyy HH:mm:ss" pattern that selectTimeSlot reads from fromTimeUTC; it
     * throws ParseException on other input.
     */
    public final Date parseDateTime(String dateStr) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.parse(dateStr);
    }

    @Override
    public void onClick(View view) {
        String message;

        switch (view.getId()) {
            // Steps selectedDate back a day first. If the new day is before the loaded "fromDate",
            // it queries up to that day and from 30 days earlier. The start is clamped to today
            // when that lies before now. Example: with the new day 10 days ahead, 30 days back is
            // in the past, so the query covers today through the new day.
            case R.id.iv_pre_time_slot:
                boolean loadData = false;
                preSlotView.setVisibility(View.VISIBLE);
                setSelectedDate(StaticData.previousDate(selectedDate));
                try {
                    Date dateNew = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).parse(selectedDate);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    Date fromDateNew = sdf.parse((String) paramMap.get("fromDate"));
                    if (dateNew.getTime() < fromDateNew.getTime()) {
                        loadData = true;
                        String selectedDateNew = StaticData.getDateToPassServer(selectedDate, "dd MMMM yyyy", "yyyy-MM-dd");
                        queryFromDate = StaticData.addDays(calendar, selectedDateNew, -30);
                        // Same value as queryFromDate above; the else branch reuses it when no
                        // clamp is needed.
                        String date = StaticData.addDays(calendar, selectedDateNew, -30);
                        Date presentData = sdf.parse(queryFromDate);
                        if (presentData.getTime() < System.currentTimeMillis()) {
                            String todayDate = sdf.format(System.currentTimeMillis());
                            String todayDateNew = StaticData.getDateToPassServer(todayDate, "yyyy-MM-dd", "yyyy-MM-dd");
                            queryFromDate = todayDateNew;
                        } else {
                            queryFromDate = date;
                        }
                        queryToDate = selectedDateNew;
                    }
                } catch (ParseException e) {
                    Log.e(logTag, "ParseException", e);
                    loadData = false;
                }
                if (loadData) {
                    loadSlots();
                } else {
                    // The day is inside the loaded range or could not be parsed. A day before the
                    // first start day is shown only while that start day is still in the future;
                    // otherwise the arrow is hidden and the grid keeps the previous day's slots
                    // under the new label.
                    try {
                        Date dateNew = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).parse(selectedDate);
                        Date todayDate = new Date();
                        if (startDate.getTime() > dateNew.getTime()) {
                            if (todayDate.getTime() < startDate.getTime()) {
                                preSlotView.setVisibility(View.VISIBLE);
                                showSlotsForDate(selectedDate);
                            } else
                                preSlotView.setVisibility(View.GONE);
                        } else {
                            showSlotsForDate(selectedDate);
                        }
                    } catch (ParseException e) {
                        Log.d(logTag, "error: " + e);
                    }
                }
                // Runs after either path, so stepping back onto today always hides the arrow.
                updateTodayVisibility();
                break;
            // Steps a day forward. Past the loaded range it queries 30 days starting at the new
            // day; otherwise it draws the day from the model.
            case R.id.iv_next_time_slot:
                preSlotView.setVisibility(View.VISIBLE);
                setSelectedDate(StaticData.nextDate(selectedDate));
                if (isDateOutOfRange()) {
                    queryFromDate = StaticData.getDateToPassServer(selectedDate, "dd MMMM yyyy", "yyyy-MM-dd");
                    queryToDate = StaticData.addDays(calendar, queryFromDate, 30);
                    loadSlots();
                } else {
                    showSlotsForDate(selectedDate);
                }
                break;
            case R.id.tv_doctor_slot_date:
                // The picker opens on today and cannot go earlier; the chosen date goes to
                // SlotDateSetListener.
                calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), new SlotDateSetListener(this), year, month, day);
                datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
                datePickerDialog.show();
                break;
            // Coordinates are preferred and open a "google.navigation" route. Failing those, the
            // encoded address goes in a "geo" search, and with neither nothing opens.
            // startActivity throws ActivityNotFoundException when no app handles the intent, and
            // the catch only logs it.
            case R.id.tv_doctor_loc:
                try {
                    Intent intentMap = null;
                    if (doctorSlotModel != null && !TextUtils.isEmpty(doctorSlotModel.getLocationLatitude()) &&
                            !TextUtils.isEmpty(doctorSlotModel.getLocationLongitude())) {
                        intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + doctorSlotModel.getLocationLatitude() + "," + doctorSlotModel.getLocationLongitude()));
                    } else if (doctorSlotModel != null && !TextUtils.isEmpty(doctorSlotModel.getLocationAddress())) {
                        intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(doctorSlotModel.getLocationAddress())));
                    }
                    if (intentMap != null)
                        startActivity(intentMap);
                } catch (Exception e) {
                    Log.d(logTag, "error", e);
                }
                break;
            // The name, photo and info icon all open the doctor's profile page in WebviewActivity,
            // and only when a profile URL exists.
            case R.id.ivDoctorInfo:
            case R.id.tv_doctor_name:
            case R.id.iv_doctor_pic:
                webIntent = new Intent(getActivity(), WebviewActivity.class);
                if (!TextUtils.isEmpty(doctorSlotModel.getProfileUrl())) {
                    webIntent.putExtra("DOCTOR_PROFILE_URL", doctorSlotModel.getProfileUrl());
                    startActivity(webIntent);
                }
                break;
            case R.id.btn_confirm_booking:
                // Virtual slots (type 1 or 2) leave the location out of the question. Both texts
                // use the label's date and the time saved by selectTimeSlot.
                if (virtualType == 1 || virtualType == 2) {
                    message = getResources().getString(R.string.bookingVCconfimation) + " " + doctorSlotModel.getDoctorName() + " " +
                            getResources().getString(R.string.on) + " " + slotDateView.getText().toString() + ", " + selectedTime + "?";
                } else {
                    message = getResources().getString(R.string.bookingconfimation) + " " + doctorSlotModel.getDoctorName() + " " +
                            getResources().getString(R.string.on) + " " + slotDateView.getText().toString() + ", " +
                            selectedTime + " " + getResources().getString(R.string.at) + " " +
                            doctorSlotModel.getLocationName() + "?";
                }

                String headerMsg;
                // Rescheduling uses its own header whatever the slot type; otherwise the header
                // follows the virtual flag.
                if (reschedule)
                    headerMsg = getResources().getString(R.string.reschedule);
                else {
                    if (virtualType == 1 || virtualType == 2)
                        headerMsg = getResources().getString(R.string.book_virtual_appointment);
                    else
                        headerMsg = getResources().getString(R.string.book_appointment);
                }
                // The yes and no choices go to AppointmentBookingHandler built with this fragment
                // and 0.
                StaticData.showDialogWithCustomData(getActivity(), headerMsg,
                        message, getResources().getString(R.string.yes),
                        getResources().getString(R.string.no),
                        new AppointmentBookingHandler(this, 0));
                break;

        }
    }
}
