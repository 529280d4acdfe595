/*
 * Handles two callbacks for the radiology slot fragment: the confirm button of the booking dialog
 * and the server response for walk-in slot details. Both read and write shared state on the
 * fragment, on its static list of selected slot IDs and on the RadiologyBookingManager singleton.
 * The confirm path either books directly or locks the slots first when insurance was rejected. The
 * response path shows a walk-in dialog for the first returned slot.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.bookappointment.WalkInSlotScheduleDetailsModel;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.ui.fragment.PaymentLockCallback;
import com.torvofen.yarhealthcareapp.ui.fragment.WalkingSlotDialogFragment;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlotFragmentCallback implements AlertDialogListner, Response.Listener {
    public final DoctorsSlotFragmentRadiology fragment;

    /**
     * The int argument is not stored; one constructor serves both roles.
     */
    public SlotFragmentCallback(DoctorsSlotFragmentRadiology doctorsSlotFragmentRadiology, int i) {
        this.fragment = doctorsSlotFragmentRadiology;
    }

    @Override // com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        DoctorsSlotFragmentRadiology doctorsSlotFragmentRadiology = this.fragment;
        ArrayList<String> arrayList = DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId;
        // Without connectivity, nothing is sent and only the no-internet toast is shown.
        if (Connectivity.isConnected(doctorsSlotFragmentRadiology.getContext())) {
            // The approval status is compared with the localized insurance_rejected string, so
            // both must come from the same string resources.
            if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().equals(this.fragment.getString(R.string.insurance_rejected))) {
                // A progress dialog is shown only on this branch; it is not dismissed here.
                StaticData.isProgressShow(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.pleasewait));
                // The selected slot IDs are stored on the manager before either request, so the
                // lock call or the booking that follows can read them.
                RadiologyBookingManager.getInstance().setSelectedSlotIds(DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId);
                // Normally the slots are locked first, with the result going to
                // PaymentLockCallback; in the block-reschedule flow the booking is sent straight
                // away.
                if (!RadiologyBookingManager.getInstance().isBlockRescheduleflow()) {
                    RadiologyBookingManager.getInstance().lockAPI(new PaymentLockCallback(this.fragment));
                } else {
                    this.fragment.sendBookingRequest(DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId);
                }
                // The displayed slot date is converted from "dd MMM yyyy" to "yyyy-MM-dd" and
                // stored on the fragment, in preferences under "LockUnLockDate" and on the
                // manager. The month name is parsed with the default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                try {
                    Date parse = simpleDateFormat.parse(this.fragment.slotDateView.getText().toString());
                    this.fragment.remarks = new SimpleDateFormat("yyyy-MM-dd").format(parse);
                    System.out.println(this.fragment.remarks);
                    DoctorsSlotFragmentRadiology slotFragment = this.fragment;
                    slotFragment.convertedDate = slotFragment.remarks;
                    MyPreferences.getInstance().setStringValue("LockUnLockDate", this.fragment.remarks);
                    RadiologyBookingManager.getInstance().setSelectedDate(this.fragment.remarks);
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Any status other than rejected books the selected slots directly, with no progress
            // dialog or date conversion.
            this.fragment.sendBookingRequest(DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId);
            return;
        }
        StaticData.showToast(this.fragment.getContext(), this.fragment.getResources().getString(R.string.internetnotavailable));
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject firstObject;
        String str = (String) response;
        DoctorsSlotFragmentRadiology doctorsSlotFragmentRadiology = this.fragment;
        ArrayList<String> arrayList = DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId;
        Objects.requireNonNull(doctorsSlotFragmentRadiology);
        // An empty or null response skips parsing, and only the progress dialog is cancelled.
        if (!TextUtils.isEmpty(str)) {
            JSONArray dataArray = ResponseParser.getInstance().ParseDataArray(str);
            try {
                String firstItem = "";
                // Only the first element of the data array is used, passed on as its JSON text.
                if (dataArray.length() > 0) {
                    firstObject = dataArray.getJSONObject(0);
                    firstItem = firstObject.toString();
                }
                if (dataArray.length() > 0) {
                    // This inner catch logs at debug level, so a failure to build the model or the
                    // dialog is not reported to the user.
                    try {
                        WalkInSlotScheduleDetailsModel walkInSlotScheduleDetails = ResponseParser.getInstance().getWalkInSlotScheduleDetails(firstItem);
                        WalkingSlotDialogFragment walkingSlotDialogFragment = new WalkingSlotDialogFragment(doctorsSlotFragmentRadiology.getActivity(), walkInSlotScheduleDetails, doctorsSlotFragmentRadiology.isExclusive);
                        walkingSlotDialogFragment.show(doctorsSlotFragmentRadiology.getChildFragmentManager(), "WalkInSlotScheduleDetailsModel");
                    } catch (Exception e) {
                        Log.d(doctorsSlotFragmentRadiology.logTag, "error", e);
                    }
                } else {
                    // An empty data array shows the no-walk-in-slot toast.
                    StaticData.showToast(doctorsSlotFragmentRadiology.getActivity(), doctorsSlotFragmentRadiology.getActivity().getResources().getString(R.string.no_walking_slot_available));
                }
            } catch (Exception e) {
                Log.e(doctorsSlotFragmentRadiology.logTag, "JSONException", e);
            }
        }
        // Reached on every path that is not thrown, because both catches swallow their exceptions,
        // so the progress dialog is cancelled whether parsing succeeded or not.
        StaticData.isProgressCancel();
    }
}
