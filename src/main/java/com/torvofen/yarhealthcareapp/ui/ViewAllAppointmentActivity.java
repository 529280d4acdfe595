/*
 * Fetches a patient's appointments and shows them in a list, sending a tapped appointment's cancel
 * or reschedule choice on to a confirmation dialog. On creation it registers a local receiver that
 * closes the screen on a "home_pressed" broadcast, then requests all appointments. Tapping an item
 * stores its position and opens a bottom sheet, and the option picked there chooses the dialog
 * text. The list sits in a static field that updateEmptyView reads. A flag set on
 * ConfirmAppointmentActivity makes the screen refetch when it resumes.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.fragments.BottomSheetFragment;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CallbackDispatcher4;
import unnamed.ResponseCallback2;

public class ViewAllAppointmentActivity extends AppCompatActivity implements
        View.OnClickListener, DialogSelectItemListner
        , PatientAppointmentSelectListListener, MyAppointmentAdapter.afterCheckedinViewAllScreen {

    /**
     * Static, so the list is shared across instances and with any caller of the setter;
     * updateEmptyView decides visibility from it.
     */
    public static List<ViewAllAppointmentModel> viewAllAppointmentModelList = new ArrayList<>();
    public String logTag = ViewAllAppointmentActivity.class.getName();
    public RecyclerView appointmentsRecyclerView;
    public MyAppointmentAdapter adapter;
    public boolean isSelectionPending;
    public int selectedPosition;
    /**
     * Set to the newest instance in onCreate and returned by getActivity.
     */
    public static Activity activityInstance;
    public static boolean isAppointmentCanceled;
    public TextView noAppointmentText;

    /**
     * Closes this screen on a "home_pressed" local broadcast; registered in onCreate and
     * unregistered in onDestroy, so it only fires while the activity exists.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static Activity getActivity() {
        return activityInstance;
    }

    public static void setViewAllAppointmentModelListActivity(List<ViewAllAppointmentModel> viewAllAppointmentModelList) {
        ViewAllAppointmentActivity.viewAllAppointmentModelList = viewAllAppointmentModelList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.viewall_apointment_layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView textView = findViewById(R.id.txtBack);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
        activityInstance = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver, new IntentFilter("home_pressed"));
        appointmentsRecyclerView = findViewById(R.id.rvAppointments);
        ImageView bookAppointment = findViewById(R.id.imgBookAppointment);
        noAppointmentText=findViewById(R.id.tvUpcomingNoAppointment);
        bookAppointment.setOnClickListener(this);
        callViewAllAppointment();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        }
        if (view.getId() == R.id.imgBookAppointment) {
            startActivity(new Intent(ViewAllAppointmentActivity.this, BookAppointmentActivity_.class));
        }
    }


    public void callViewAllAppointment() {
        HashMap<String, String> requestParams = new HashMap<>();
        // The progress dialog opens before the request. MRNO is added only when login data exists
        // and its MRNO is non-empty; otherwise an empty map is sent.
        StaticData.isProgressShow(this, this.getResources().getString(R.string.pleasewait));
        if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
            requestParams.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
        }
        APICommunicator.getInstance().callViewAllAppointment(null, false, this, requestParams, new ResponseCallback2(this));
    }

    @Override
    public void onSelectItem(int position) {
        try {
            // The position is stored before the sheet opens so it is still available when the
            // choice later arrives through onDialogItemSelect.
            selectedPosition = position;
            new BottomSheetFragment(1, "dialog", this).show(getSupportFragmentManager(), logTag);
        } catch (Exception ex) {
            Log.d(logTag, "error", ex);
        }
    }

    @Override
    public void onDialogItemSelect(String itemSelected) {
        String message = "";
        String alertMessage = "";

        // Only "0", in any letter case, selects the cancel texts; any other value, including an
        // empty string, selects the reschedule texts. The raw choice is also handed to
        // CallbackDispatcher4 with the dialog.
        if (itemSelected.equalsIgnoreCase("0")) {
            message = this.getResources().getString(R.string.cancelappointmentdialog);
            alertMessage = this.getResources().getString(R.string.str_popup_cancel_appointments);
        } else {
            message = this.getResources().getString(R.string.rescheduleppointmentdialog);
            alertMessage = this.getResources().getString(R.string.str_popup_reschedule_appointments);
        }
        StaticData.showDialogWithCustomData(this,alertMessage, message,
                this.getResources().getString(R.string.yes), this.getResources().getString(R.string.no), new CallbackDispatcher4(this,itemSelected));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before refetching, so one cancellation causes one reload and not a
        // reload on every later resume; isAppointmentCanceled then records that it happened.
        if (ConfirmAppointmentActivity.isCheckAppointmentCanceled()) {
            ConfirmAppointmentActivity.setCheckAppointmentCanceled(false);
            callViewAllAppointment();
            isAppointmentCanceled = true;
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    @Override
    public void showViewAllScreen() {
        // Old rows are cleared from the adapter and the layout before the new request, so stale
        // items are not shown next to the fresh result.
        adapter.clearAppoitmentList();
        appointmentsRecyclerView.removeAllViewsInLayout();
        callViewAllAppointment();
    }

    public final void updateEmptyView() {
        // An empty list shows the no-appointment text; otherwise the list is made visible and the
        // text hidden.
        if (viewAllAppointmentModelList.isEmpty()) {
            noAppointmentText.setVisibility(View.VISIBLE);
        } else {
            appointmentsRecyclerView.setVisibility(View.VISIBLE);
            noAppointmentText.setVisibility(View.GONE);
        }
    }
}
