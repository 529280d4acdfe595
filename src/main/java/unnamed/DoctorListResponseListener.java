package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.SearchSpecialityPhysicianFragment;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class with two roles, chosen by the constructor: a Volley listener for the booking doctor
 * and speciality lists, and a remote-config success continuation. The fields are typed Object so
 * both roles can share them, and each role casts them back.
 */
public final class DoctorListResponseListener implements Response.Listener, SuccessContinuation  {
    public final Object target;
    public final Object tag;
    public final boolean isSpecialityLookup;


    @Override
    public final void onResponse( Object response) {
        BookAppointmentActivity_ o = (BookAppointmentActivity_) this.target;
        String requestURL=(String) this.tag;
        // true means the response is the speciality list, false means it is the doctor list.
        boolean lookupTypeFlag = this.isSpecialityLookup;
        String s = (String) response;
        // An empty or null body is ignored and no state changes.
        if (!TextUtils.isEmpty(s)) {
            Utils.showApiResponse(requestURL, s);
            JSONArray jsonArray = ResponseParser.getInstance().ParseDataArray(s);
            // Unless rescheduling is set, the earlier doctor choice is cleared before the
            // new list is applied.
            if (!o.rescheduling) {
                o.doctor_id = "";
            }
            if (lookupTypeFlag) {
                StaticData.isProgressCancel();
                o.specialities = ResponseParser.getInstance().getSpecialityPhysican(jsonArray);
                o.specialityFlow = 1;
                StaticData.isProgressCancel();
                if (o.appointmentChange != null) {
                    // specialityId must parse as an int, or parseInt throws
                    // NumberFormatException. Only the matching speciality is marked selected, and
                    // its name fills form row 3.
                    if (!TextUtils.isEmpty(o.specialityId) && o.specialities != null) {
                        for (int i = 0; i < o.specialities.size(); i++) {
                            if (Integer.parseInt(o.specialityId) == o.specialities.get(i).getSpecialistId()) {
                                o.specialities.get(i).setSelected(true);
                                o.adapterItems.get(3).put("datavalue", o.specialities.get(i).getSpecialistName());
                                o.adapter.notifyDataSetChanged();
                            } else {
                                o.specialities.get(i).setSelected(false);
                            }
                        }
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put(o.locationKey, o.locationCode);
                    hashMap.put("HospitalId", o.hospitalId);
                    hashMap.put("specialityID", o.specialityId);
                    o.hospitalId = o.hospitalId;
                }
            } else {
                StaticData.isProgressCancel();
                try {
                    // specialityName is reset first, so a missing or empty statusMsg leaves ""
                    // instead of an earlier response's text. A JSON failure is logged, and the
                    // doctor list is still applied.
                    o.specialityName = "";
                    JSONObject jSONObject = new JSONObject(s);
                    if (jSONObject.has("statusMsg") && !TextUtils.isEmpty(jSONObject.getString("statusMsg"))) {
                        o.specialityName = jSONObject.getString("statusMsg");
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }

                o.doctors = ResponseParser.getInstance().getSpecialityPhysican(jsonArray);
                o.adapter.notifyDataSetChanged();
                o.doctorsLoaded = 1;
                StaticData.isProgressCancel();
                if (o.doctorsLoaded == 1) {
                    // With no location text, the user is asked to pick a location instead of
                    // seeing the list.
                    if (o.locationText.getText().toString().equals("")) {
                        AppointmentDialogs.showMessageFromResource(o, R.string.please_select_location, o, o.getResources().getString(R.string.book_appointment));
                    } else {
                        try {
                            if (!TextUtils.isEmpty(o.locationCode)) {
                                if (o.doctors != null) {
                                    // A non-null list opens the search fragment together with the
                                    // status message.
                                    o.showFragment(new SearchSpecialityPhysicianFragment(1, o.doctors, o.specialityName));
                                } else if (o.specialityListRequested == 1) {
                                    Toast.makeText(o, o.getResources().getString(R.string.physician_list_not_found), 1).show();
                                } else {
                                    StaticData.showCustomSignleButton(o, o.getResources().getString(R.string.book_appointment), o.getResources().getString(R.string.please_select_location));
                                }
                            } else {
                                StaticData.showCustomSignleButton(o, o.getResources().getString(R.string.book_appointment), o.getResources().getString(R.string.please_select_location));
                            }
                        } catch (Resources.NotFoundException e) {
                            Log.d(o.TAG, "error", e);
                        }
                    }
                }
                // Form row 4 is cleared, then refilled only if the stored doctor id appears in the
                // new list.
                o.adapterItems.get(4).put("datavalue", "");
                for (int i2 = 0; o.doctors != null && i2 < o.doctors.size(); i2++) {
                    // The ids are compared as strings here. The inner loop then marks the
                    // selection again by int comparison and records the doctor's name.
                    if (o.doctor_id.equalsIgnoreCase(String.valueOf(o.doctors.get(i2).getDoctorId()))) {
                        o.doctors.get(i2).setSelected(true);
                        if (o.appointmentChange != null && !TextUtils.isEmpty(o.doctor_id) && o.doctors != null) {
                            for (int i3 = 0; i3 < o.doctors.size(); i3++) {
                                if (Integer.parseInt(o.doctor_id) == o.doctors.get(i3).getDoctorId()) {
                                    o.doctors.get(i3).setSelected(true);
                                    o.doctorName = o.doctors.get(i3).getDoctorName();
                                    o.adapterItems.get(4).put("datavalue", o.doctors.get(i3).getDoctorName());
                                    o.adapter.notifyDataSetChanged();
                                } else {
                                    o.doctors.get(i3).setSelected(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    public DoctorListResponseListener(BookAppointmentActivity_ all, String requestURL, boolean isSpecialityLookup) {
        this.target = all;
        this.tag = requestURL;
        this.isSpecialityLookup = isSpecialityLookup;
    }

    /**
     * Remote-config role: target holds the cache client, and the flag and container go into the
     * shared fields.
     */
    public DoctorListResponseListener(ConfigCacheClient all, boolean isDefaultConfig, ConfigContainer fetchedConfigsCache) {
        this.target = all;
        this.isSpecialityLookup = isDefaultConfig;
        this.tag = fetchedConfigsCache;
    }


    @Override
    public  Task then(Object obj) {
        // Passes the stored flag and container to the client. obj is cast to Void.
        return ConfigCacheClient.b((ConfigCacheClient) this.target, this.isSpecialityLookup, (ConfigContainer) this.tag, (Void) obj);
    }
}
