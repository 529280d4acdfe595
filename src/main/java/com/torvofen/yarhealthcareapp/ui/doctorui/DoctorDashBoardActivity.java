/*
 * Builds the doctor's home screen. The toolbar shows the logged-in user's name, a card stack is
 * seeded with titles from a string array, and one POST fetches the home-screen data for today.
 * Response and error handling go to dispatcher objects built on this activity, while static lists
 * and a static profile hold the results so other screens can read them through the static getters
 * and setters. Returning from a child screen with one of six known request codes fetches again,
 * and going offline triggers a delayed card-stack rebuild and a toast. Back and swipe-down first
 * collapse a selected card.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnRestartRequest;
import com.torvofen.yarhealthcareapp.interfaces.SwipeDownListener;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorProfileModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yarhelthcare.cardstack.CardStackLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiTaskCallback;
import unnamed.DoctorCardStackRebuildTask;
import unnamed.PreferenceValueMatcher;
import unnamed.ResponseDispatcher;

public class DoctorDashBoardActivity extends AppCompatActivity implements OnRestartRequest, SwipeDownListener {

    /**
     * Tag for the debug logs written when a call below throws.
     */
    public String logTag = DoctorDashBoardActivity.class.getName();

    public RoundedImageView profileImage;
    public TextView doctorNameText;
    public CardStackLayout cardStack;

    /**
     * Static state shared with other screens. It outlives this activity and is only ever replaced
     * whole by the setters, never cleared here.
     */
    public static DoctorProfileModel doctorProfile;

    public static List<UpcomingAppointmentList> upcomingAppointmentList = new ArrayList<>();
    public static List<UpcomingAppointmentList> vcUpcomingAppointmentList = new ArrayList<>();
    public static List<CurrentInPatientModel> currentInPatientList = new ArrayList<>();
    public static List<CriticalOutPatientModel> criticalOutPatientList = new ArrayList<>();
    public static List<HighCarePatientModel> highCarePatientList = new ArrayList<>();
    public static List<HomeCardModel> doctorCardList = new ArrayList<>();
    /**
     * Request codes that onActivityResult treats as a child screen closing and triggers a refresh;
     * any other code is ignored.
     */
    public static final int REQUEST_CODE_FOR_VC_DETAILS = 1;
    public static final int REQUEST_CODE_FOR_APPOINTMENT_LIST = 2;
    public static final int REQUEST_CODE_FOR_CURRENT_IN_PATIENT = 3;
    public static final int REQUEST_CODE_FOR_CRITICAL_OUT_PATIENT = 4;
    public static final int REQUEST_CODE_FOR_HIGH_CARE_PATIENT = 5;
    public static final int REQUEST_CODE_FOR_SETTING = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cardStack = findViewById(R.id.cardStack_doctorDashBoard);
        doctorNameText = findViewById(R.id.ivDoctorDashboardDocName);
        profileImage = findViewById(R.id.ivDoctorDashboardPic);

        String userNameFrom = MyPreferences.getInstance().getUserloginData().getFirstName();
        String userNameLast = MyPreferences.getInstance().getUserloginData().getLastName();
        // R.string.dr is joined to the first name with no separator, so any space after the title
        // has to live in that resource. The last name follows a single space.
        String userName = this.getResources().getString(R.string.dr) + userNameFrom + " " + userNameLast ;
        String userNameArabic = MyPreferences.getInstance().getUserloginData().getArabicName();

        // The Arabic name is shown alone, without the title, when the Applied_language preference
        // matches "ar"; otherwise the title plus both names is shown.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar"))
            doctorNameText.setText(userNameArabic);
        else
            doctorNameText.setText(userName);

        // A placeholder avatar tinted black is shown; no profile photo is loaded in this class.
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_userplaceholder);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.BLACK);
        profileImage.setImageDrawable(drawable);

        // A fresh list replaces the static one on every onCreate, so cards from an earlier
        // instance never pile up. Each card's id is its index in the array; for example, the third
        // title gets id 2.
        doctorCardList = new ArrayList<>();
        String[] titleArray = getResources().getStringArray(R.array.doctor_card_array);
        for (int i = 0; i< titleArray.length; i++){
            HomeCardModel homeCardModel = new HomeCardModel();
            homeCardModel.setId(i);
            homeCardModel.setTitle(titleArray[i]);
            doctorCardList.add(homeCardModel);
        }

        callHomeScreenAPI();

        MyPreferences.getInstance().setStringValue("Stop_logout_msg", "1");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_doctor, menu);
        menu.findItem(R.id.action_settings).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(DoctorDashBoardActivity.this, SettingsActivity.class));
        }

        // Settings opens with startActivity rather than for a result, so returning from it does
        // not pass through onActivityResult. The item still goes to the superclass, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // If the card stack throws while checking or restoring, the exception is logged and the
        // normal back action still runs.
        try {
            if (cardStack.isCardSelected()) {
                cardStack.restoreCards();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.d(logTag,"error",e);
            super.onBackPressed();
        }
    }

    /**
     * Sends today's date and the user's ids to the doctor home-screen endpoint after opening a
     * please-wait dialog. When offline, it skips the request, cancels any dialog, resets the card
     * stack and shows a toast.
     */
    public void callHomeScreenAPI() {
        if (Connectivity.isConnected(DoctorDashBoardActivity.this)) {
            JSONObject params = null;
            try {
                // Today's date, in the device's time zone, is formatted as d-MM-yyyy and passed to
                // StaticData along with that pattern and yyyy-MM-dd; the returned string is sent
                // as ApptAllocationDate.
                SimpleDateFormat curFormater = new SimpleDateFormat("d-MM-yyyy", Locale.ENGLISH);

                Date currentTime = Calendar.getInstance().getTime();
                String UTCDate = curFormater.format(currentTime);
                String requestDate = StaticData.getDateToPassServer(UTCDate, "d-MM-yyyy", "yyyy-MM-dd");

                params = new JSONObject();
                // Without login data or a user id, the object stays empty and is still sent. EmpId
                // and UserId both carry the same user id.
                if(MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())){
                    params.put("EmpId",MyPreferences.getInstance().getUserloginData().getUserid());
                    params.put("ApptAllocationDate",requestDate);
                    params.put("UserId",MyPreferences.getInstance().getUserloginData().getUserid());
                    params.put("UniqueKey",MyPreferences.getInstance().getUserloginData().getUniqueKey());
                }


            } catch (JSONException e) {
                Log.d(logTag,"error",e);
            }
            StaticData.isProgressShow(DoctorDashBoardActivity.this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(DoctorDashBoardActivity.this);
            volleyClient.sendPostRequestWithJsonPara(DoctorDashBoardActivity.this, "/api/DoctorHomeScreen/Mob_GetDoctorHomeScreenDetail", params,
                    new ResponseDispatcher(DoctorDashBoardActivity.this),
                    new MultiTaskCallback(DoctorDashBoardActivity.this));
        } else {
            StaticData.isProgressCancel();

            // The card stack is reset through the same path as requestRestart before the offline
            // toast appears.
            requestRestart();

            StaticData.showToast(DoctorDashBoardActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refetch happens whatever the resultCode is, so cancelling a child screen still
        // reloads the dashboard.
        if (requestCode == REQUEST_CODE_FOR_VC_DETAILS || requestCode == REQUEST_CODE_FOR_APPOINTMENT_LIST ||
                requestCode == REQUEST_CODE_FOR_CURRENT_IN_PATIENT || requestCode == REQUEST_CODE_FOR_CRITICAL_OUT_PATIENT
        || requestCode == REQUEST_CODE_FOR_SETTING || requestCode == REQUEST_CODE_FOR_HIGH_CARE_PATIENT){
            callHomeScreenAPI();
        }
    }

    /**
     * These accessors hand out and store the live static objects without copying, so a caller that
     * edits a returned list changes what every reader sees.
     */
    public static void setDoctorProfileModel(DoctorProfileModel doctorProfileModel) {
        doctorProfile = doctorProfileModel;
    }

    public static DoctorProfileModel getDoctorProfileModel() {
        return doctorProfile;
    }

    public static List<UpcomingAppointmentList> getUpcomingAppointmentList() {
        return upcomingAppointmentList;
    }

    public static List<UpcomingAppointmentList> getVcUpcomingAppointmentList() {
        return vcUpcomingAppointmentList;
    }

    public static List<CurrentInPatientModel> getCurrentInPatientList() {
        return currentInPatientList;
    }

    public static List<CriticalOutPatientModel> getCriticalOutPatientList() {
        return criticalOutPatientList;
    }

    public static List<HighCarePatientModel> getHighCarePatientModelList() {
        return highCarePatientList;
    }

    public static void setUpcomingAppointmentList(List<UpcomingAppointmentList> upcomingAppointmentListList) {
        upcomingAppointmentList = upcomingAppointmentListList;
    }

    public static void setVcUpcomingAppointmentList(List<UpcomingAppointmentList> vcUpcomingAppointmentListList) {
        vcUpcomingAppointmentList = vcUpcomingAppointmentListList;
    }

    public static void setCurrentInPatientList(List<CurrentInPatientModel> currentInPatientListList) {
        currentInPatientList = currentInPatientListList;
    }

    public static void setCriticalOutPatientList(List<CriticalOutPatientModel> criticalOutPatientListList) {
        criticalOutPatientList = criticalOutPatientListList;
    }

    public static void setHighCarePatientModelList(List<HighCarePatientModel> highCarePatientModelList) {
        highCarePatientList = highCarePatientModelList;
    }

    /**
     * Detaches the adapter at once, then posts a DoctorCardStackRebuildTask for this activity to
     * the card stack, to run 200 ms later.
     */
    @Override
    public void requestRestart() {
        cardStack.removeAdapter();
        cardStack.postDelayed(new DoctorCardStackRebuildTask(this),200);
    }

    @Override
    public void swipeDown() {
        // Swipe-down only collapses a selected card; with no card selected, it does nothing.
        if (cardStack.isCardSelected()) {
            cardStack.restoreCards();
        }
    }
}
