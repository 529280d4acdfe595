/*
 * Serves two unrelated callbacks, picked by the constructor used. Built with a
 * BookAppointmentActivity_, it is a Volley listener that parses the response string as a JSON
 * array. The flag then chooses one of two paths. One fills the speciality list and reselects the
 * current speciality. The other fills the doctor list, shows the physician picker or a location
 * prompt, and reselects the chosen doctor. Built with a ConfigCacheClient, it is a task
 * continuation whose then forwards to ConfigCacheClient.b. Each method casts target and tag to the
 * types of its own path, so an instance works only through the method that matches its
 * constructor.
 */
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

public final class DoctorListResponseListener implements Response.Listener, SuccessContinuation  {
    /**
     * Holds the booking activity or the ConfigCacheClient; tag holds the request URL or a
     * ConfigContainer.
     */
    public final Object target;
    public final Object tag;
    /**
     * In the activity form, true takes the speciality path and false the doctor path; in the
     * config form it carries isDefaultConfig.
     */
    public final boolean isSpecialityLookup;


    @Override
    public final void onResponse( Object response) {
        BookAppointmentActivity_ activity = (BookAppointmentActivity_) this.target;
        String requestURL=(String) this.tag;
        boolean lookupTypeFlag = this.isSpecialityLookup;
        String s = (String) response;
        // A null or empty response changes nothing on the activity, and no progress dialog is
        // cancelled.
        if (!TextUtils.isEmpty(s)) {
            Utils.showApiResponse(requestURL, s);
            JSONArray jsonArray = ResponseParser.getInstance().ParseDataArray(s);
            // Unless rescheduling is set, the earlier doctor choice is cleared before the
            // new list is applied.
            if (!activity.rescheduling) {
                activity.doctor_id = "";
            }
            if (lookupTypeFlag) {
                StaticData.isProgressCancel();
                activity.specialities = ResponseParser.getInstance().getSpecialityPhysican(jsonArray);
                activity.specialityFlow = 1;
                StaticData.isProgressCancel();
                // The earlier speciality is re-marked in the new list only while appointmentChange
                // is set.
                if (activity.appointmentChange != null) {
                    // specialityId must parse as an int, or parseInt throws
                    // NumberFormatException. Only the matching speciality is marked selected, and
                    // its name fills form row 3.
                    if (!TextUtils.isEmpty(activity.specialityId) && activity.specialities != null) {
                        // Example: specialityId "12" with specialities whose ids are 7, 12 and 30
                        // leaves only the second selected and shows its name; the other two are
                        // deselected.
                        for (int i = 0; i < activity.specialities.size(); i++) {
                            if (Integer.parseInt(activity.specialityId) == activity.specialities.get(i).getSpecialistId()) {
                                activity.specialities.get(i).setSelected(true);
                                activity.adapterItems.get(3).put("datavalue", activity.specialities.get(i).getSpecialistName());
                                activity.adapter.notifyDataSetChanged();
                            } else {
                                activity.specialities.get(i).setSelected(false);
                            }
                        }
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put(activity.locationKey, activity.locationCode);
                    hashMap.put("HospitalId", activity.hospitalId);
                    hashMap.put("specialityID", activity.specialityId);
                    activity.hospitalId = activity.hospitalId;
                }
            } else {
                StaticData.isProgressCancel();
                try {
                    // specialityName is reset first, so a missing or empty statusMsg leaves ""
                    // instead of an earlier response's text. A JSON failure is logged, and the
                    // doctor list is still applied.
                    activity.specialityName = "";
                    JSONObject jSONObject = new JSONObject(s);
                    if (jSONObject.has("statusMsg") && !TextUtils.isEmpty(jSONObject.getString("statusMsg"))) {
                        activity.specialityName = jSONObject.getString("statusMsg");
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }

                // The branches below allow doctors to be null.
                activity.doctors = ResponseParser.getInstance().getSpecialityPhysican(jsonArray);
                activity.adapter.notifyDataSetChanged();
                activity.doctorsLoaded = 1;
                StaticData.isProgressCancel();
                if (activity.doctorsLoaded == 1) {
                    // An empty location text gets a location prompt. Otherwise, when locationCode
                    // is set, a non-null list opens SearchSpecialityPhysicianFragment. A null list
                    // shows a not-found Toast if specialityListRequested is 1, or a location
                    // prompt if not.
                    if (activity.locationText.getText().toString().equals("")) {
                        AppointmentDialogs.showMessageFromResource(activity, R.string.please_select_location, activity, activity.getResources().getString(R.string.book_appointment));
                    } else {
                        try {
                            if (!TextUtils.isEmpty(activity.locationCode)) {
                                if (activity.doctors != null) {
                                    activity.showFragment(new SearchSpecialityPhysicianFragment(1, activity.doctors, activity.specialityName));
                                } else if (activity.specialityListRequested == 1) {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.physician_list_not_found), Toast.LENGTH_LONG).show();
                                } else {
                                    StaticData.showCustomSignleButton(activity, activity.getResources().getString(R.string.book_appointment), activity.getResources().getString(R.string.please_select_location));
                                }
                            } else {
                                StaticData.showCustomSignleButton(activity, activity.getResources().getString(R.string.book_appointment), activity.getResources().getString(R.string.please_select_location));
                            }
                        } catch (Resources.NotFoundException e) {
                            Log.d(activity.TAG, "error", e);
                        }
                    }
                }
                // Row 4 is blanked first, so it stays blank unless a doctor below matches
                // doctor_id.
                activity.adapterItems.get(4).put("datavalue", "");
                // Unless rescheduling kept it, doctor_id was reset to "" above; no String.valueOf
                // of an id equals "", so no doctor is selected. Doctors that do not match keep
                // their existing selected state in this outer loop.
                for (int i = 0; activity.doctors != null && i < activity.doctors.size(); i++) {
                    if (activity.doctor_id.equalsIgnoreCase(String.valueOf(activity.doctors.get(i).getDoctorId()))) {
                        activity.doctors.get(i).setSelected(true);
                        // doctor_id has just matched String.valueOf of an int id, so parseInt here
                        // cannot throw. This inner pass runs only while appointmentChange is set.
                        // It selects the match, deselects the rest, and writes the name into
                        // doctorName and row 4.
                        if (activity.appointmentChange != null && !TextUtils.isEmpty(activity.doctor_id) && activity.doctors != null) {
                            for (int j = 0; j < activity.doctors.size(); j++) {
                                if (Integer.parseInt(activity.doctor_id) == activity.doctors.get(j).getDoctorId()) {
                                    activity.doctors.get(j).setSelected(true);
                                    activity.doctorName = activity.doctors.get(j).getDoctorName();
                                    activity.adapterItems.get(4).put("datavalue", activity.doctors.get(j).getDoctorName());
                                    activity.adapter.notifyDataSetChanged();
                                } else {
                                    activity.doctors.get(j).setSelected(false);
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

    public DoctorListResponseListener(ConfigCacheClient all, boolean isDefaultConfig, ConfigContainer fetchedConfigsCache) {
        this.target = all;
        this.isSpecialityLookup = isDefaultConfig;
        this.tag = fetchedConfigsCache;
    }


    @Override
    public  Task then(Object obj) {
        return ConfigCacheClient.b((ConfigCacheClient) this.target, this.isSpecialityLookup, (ConfigContainer) this.tag, (Void) obj);
    }
}
