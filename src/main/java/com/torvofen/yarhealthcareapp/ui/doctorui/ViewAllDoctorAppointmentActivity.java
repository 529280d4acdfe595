/*
 * Shows a doctor's appointments for one selected day, loaded from the server for that day and for
 * the physical or virtual mode. onCreate wires the views, sets `calendar` to now, hides the
 * previous-day arrow and loads today. The arrows and the date label move or re-pick `calendar`,
 * and getFormattedServerDate then both refreshes the date label and returns the yyyy-MM-dd value
 * that callGetAllAppointmentAPI sends. Each load either replaces `appointments` or empties it, and
 * then updateAppointmentView rebuilds the adapter and switches between the list and the empty
 * message. `calendar`, `isVirtual` and `appointments` are the state these methods share.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui;

import android.app.DatePickerDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorAppointmentAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.DoctorAppointmentListScreen;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.DatePickerCallback;
import unnamed.SwitchTabListener;

public class ViewAllDoctorAppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView dateText, appointmentCountText, noAppointmentText;
    /**
     * The selected day. The arrows shift it by one day, and getFormattedServerDate reads it, so it
     * must be changed before that method is called.
     */
    public Calendar calendar;
    public ImageView previousDateButton;
    public ImageView nextDateButton;
    public RecyclerView appointmentsRecyclerView;
    /**
     * Sent as the IsVc flag and passed to the adapter. It starts false, so the first load from
     * onCreate asks for non-virtual appointments.
     */
    public boolean isVirtual = false;
    public String logTag = DoctorDashBoardActivity.class.getName();
    public static final int defaultValue = 0;
    /**
     * Replaced as a whole, never appended, by each successful load. A failed or offline load
     * empties the list before redrawing.
     */
    public List appointments = new ArrayList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.doctor_viewall_appointment_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backText = findViewById(R.id.txtBack);
        backText.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        dateText = findViewById(R.id.tv_date);
        appointmentCountText = findViewById(R.id.tvAppointmentCount);
        previousDateButton = findViewById(R.id.iv_previous_date);
        nextDateButton = findViewById(R.id.iv_next_date);
        noAppointmentText = findViewById(R.id.tvUpcomingNoAppointment);
        previousDateButton.setOnClickListener(this);
        nextDateButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        appointmentsRecyclerView = findViewById(R.id.rvAppointments);
        appointmentsRecyclerView.setHasFixedSize(true);
        appointmentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        calendar = Calendar.getInstance();
        TextView physicalButton = findViewById(R.id.tvSwitchOne);
        TextView virtualButton = findViewById(R.id.tvSwitchTwo);
        physicalButton.setText(getResources().getString(R.string.physical));
        virtualButton.setText(getResources().getString(R.string.virtual));
        // The casts assume the layout gives both switch buttons a shape background. StaticData and
        // the tab listeners restyle them through these drawables.
        GradientDrawable physicalButtonBackground = (GradientDrawable) physicalButton.getBackground();
        GradientDrawable virtualButtonBackground = (GradientDrawable) virtualButton.getBackground();
        StaticData.setButton(this, true, physicalButton, virtualButton, physicalButtonBackground, virtualButtonBackground);
        // Both tab listeners get the same two buttons and backgrounds so either one can restyle
        // the pair. The last argument tells them apart: 0 for the physical tab and 1 for the
        // virtual tab.
        physicalButton.setOnClickListener(new SwitchTabListener(this, physicalButton, virtualButton, physicalButtonBackground, virtualButtonBackground, 0));
        virtualButton.setOnClickListener(new SwitchTabListener(this, physicalButton, virtualButton, physicalButtonBackground, virtualButtonBackground, 1));
        // `calendar` starts at today, and the picker's minimum date is also today, so at first
        // there is no earlier day to step back to.
        previousDateButton.setVisibility(View.INVISIBLE);
        // The date argument is evaluated before the request, so the label already shows today's
        // date while the load is running.
        callGetAllAppointmentAPI(isVirtual, getFormattedServerDate());
    }

    /**
     * Formats `calendar` as d-MM-yyyy and converts that string twice through StaticData: once to
     * yyyy-MM-dd for the server and once to dd MMM yyyy for the label. If anything throws, the
     * label may not be updated and an empty string is returned, which the caller then sends as the
     * date.
     */
    public final String getFormattedServerDate() {
        try {
            Date currentDate = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("d-MM-yyyy", Locale.ENGLISH);
            String formattedDate = dateFormat.format(currentDate);
            String serverDate = StaticData.getDateToPassServer(formattedDate, "d-MM-yyyy", "yyyy-MM-dd");
            String displayDate = StaticData.getDateToShowInDoctorList(formattedDate, "d-MM-yyyy", "dd MMM yyyy");
            dateText.setText(displayDate);
            return serverDate;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the employee id, date and virtual flag, and redraws the list from whatever comes back.
     * The three fields are only put when stored login data has a non-empty user id. Otherwise an
     * empty JSON object is posted.
     */
    public void callGetAllAppointmentAPI(final boolean isVirtual, String selectedDate) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                    jsonData.put("EmpId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jsonData.put("ApptAllocationDate", selectedDate);
                    jsonData.put("IsVc", isVirtual);
                }
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            final VolleyClient restClient = new VolleyClient(this);
            restClient.sendPostRequestWithJsonPara(this, "/api/DoctorAppointment/Mob_GetDoctorUpcomingAppointment", jsonData, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject resultObj = (JSONObject) response;
                    StaticData.isProgressCancel();
                    if (!TextUtils.isEmpty(resultObj.toString())) {
                        JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(resultObj.toString());
                        try {
                            // The status is read as a string and parsed, so only a
                            // case-insensitive "true" counts as success. A missing "status" key
                            // throws and lands in the catch below, which empties the list.
                            if (Boolean.parseBoolean(dataObject.getString("status"))) {
                                DoctorAppointmentListScreen doctorAppointmentListScreen = ResponseParser.getInstance().getDoctorAppointmentListScreenDetails(dataObject.toString());
                                // The list is replaced only when the parsed screen and its
                                // appointment list are both non-null. When either is null, neither
                                // the list nor the count is redrawn.
                                if (doctorAppointmentListScreen != null && doctorAppointmentListScreen.getDoctorUpcomingAppointmentDetail() != null) {
                                    appointments = doctorAppointmentListScreen.getDoctorUpcomingAppointmentDetail();
                                    updateAppointmentView(isVirtual);
                                }
                            } else {
                                if (dataObject.has("statusMsg"))
                                    StaticData.showToast(ViewAllDoctorAppointmentActivity.this, dataObject.getString("statusMsg"));
                                else
                                    StaticData.showToast(ViewAllDoctorAppointmentActivity.this, getResources().getString(R.string.something_went_wrong));
                                // On a failed status the list is emptied so no other date's
                                // appointments appear under the new date label.
                                appointments = new ArrayList();
                                updateAppointmentView(isVirtual);
                            }
                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                            StaticData.isProgressCancel();
                            appointments = new ArrayList();
                            updateAppointmentView(isVirtual);
                        }
                    } else {
                        StaticData.isProgressCancel();
                        appointments = new ArrayList();
                        updateAppointmentView(isVirtual);
                        StaticData.showToast(ViewAllDoctorAppointmentActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                }
            }, error -> {
                // On a transport error the list is emptied and redrawn first. Reporting the error
                // is then left to MultiCallback.
                appointments = new ArrayList();
                updateAppointmentView(isVirtual);
                new MultiCallback(this).onErrorResponse(error);
            });
        } else {
            // Offline, no request is made. The list is still emptied so the label's new date shows
            // no appointments from another day.
            StaticData.isProgressCancel();
            appointments = new ArrayList();
            updateAppointmentView(isVirtual);
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * A new adapter is built on every call because `appointments` is replaced rather than mutated,
     * so notifying an old adapter would show the old list. The count text is set from the same
     * list size, for example "3" for three appointments.
     */
    public final void updateAppointmentView(boolean isVirtual) {
        if (appointmentsRecyclerView != null && appointments != null) {
            appointmentCountText.setText("" + appointments.size());
            DoctorAppointmentAdapter appointmentAdapter = new DoctorAppointmentAdapter(this, appointments, isVirtual);
            appointmentsRecyclerView.setAdapter(appointmentAdapter);
        }
        if (appointments.isEmpty()) {
            appointmentsRecyclerView.setVisibility(View.GONE);
            noAppointmentText.setVisibility(View.VISIBLE);
        } else {
            appointmentsRecyclerView.setVisibility(View.VISIBLE);
            noAppointmentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.iv_previous_date:
                // Calendar.add rolls the month and year as needed. It runs before
                // getFormattedServerDate, which reads the moved date.
                calendar.add(Calendar.DATE, -1);
                callGetAllAppointmentAPI(isVirtual, getFormattedServerDate());
                Calendar currentDateCal = Calendar.getInstance();
                // The previous-day arrow is hidden once the selected date is today
                if (calendar.get(Calendar.DAY_OF_MONTH) == currentDateCal.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == currentDateCal.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == currentDateCal.get(Calendar.YEAR)) {
                    previousDateButton.setVisibility(View.INVISIBLE);
                } else {
                    previousDateButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_next_date:
                calendar.add(Calendar.DATE, 1);
                callGetAllAppointmentAPI(isVirtual, getFormattedServerDate());
                // After stepping forward there is always at least one day to step back to.
                previousDateButton.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_date:
                if (calendar == null)
                    calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on the currently selected day. The chosen date is handled by
                // DatePickerCallback, which is given this activity.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerCallback(this), year, month, day);
                Date currentDate = new Date();
                // The minimum is the current moment, so days before today can't be picked.
                datePickerDialog.getDatePicker().setMinDate(currentDate.getTime());
                datePickerDialog.show();
                break;
        }
    }
}
