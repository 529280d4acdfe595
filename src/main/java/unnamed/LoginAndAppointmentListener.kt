/*
 * Turns the server's reply to a radiology booking into the next screen. When the reply holds a
 * data object, it logs analytics, updates the device calendar, broadcasts home_pressed and opens a
 * confirmation screen; otherwise it shows the server's error message as a toast. All state is read
 * from and written back to the DoctorsSlotFragmentRadiology passed in, including its reschedule
 * flag, reallocationId, isVirtual and webviewIntent. The progress dialog is cancelled after
 * success, after a server error and after a caught JSONException.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.Response
import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.apicommunicator.Config
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology
import com.torvofen.yarhealthcareapp.utils.FBEventTrack
import com.torvofen.yarhealthcareapp.utils.MyPreferences
import com.torvofen.yarhealthcareapp.utils.Prefs
import com.torvofen.yarhealthcareapp.utils.StaticData
import com.torvofen.yarhealthcareapp.utils.Utils

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/** Handles the radiology booking response. */
class LoginAndAppointmentListener : Response.Listener<JSONObject?> {
    /**
     * Always a DoctorsSlotFragmentRadiology, because the class has only that constructor.
     */
    val target: Any

    constructor(requestUrl: DoctorsSlotFragmentRadiology) {
        this.target = requestUrl
    }

    /**
     * Only valid on an instance built with the DoctorsSlotFragmentRadiology constructor; any other
     * target makes the cast throw ClassCastException.
     */
    override fun onResponse(response: JSONObject?) {
        val responseLogger: DoctorsSlotFragmentRadiology = this.target as DoctorsSlotFragmentRadiology
        // The raw reply is logged under the save-endpoint path before any parsing; a null reply
        // makes this cast throw.
        Utils.showApiResponse("/api/eAppointment/Mob_RadiologySaveAppointment", (response as JSONObject).toString())
        try {
            var bookedAppointment: ViewAllAppointmentModel? = null
            // A data field that is missing or JSON null is the failure case and goes to the
            // error-message branch.
            if (!response.isNull("data")) {
                bookedAppointment = ResponseParser.getInstance().getAllAppointmentList(response.getJSONObject("data"))
                // When the parser returns null, the success steps are skipped silently and only
                // the progress cancel at the end runs.
                if (bookedAppointment != null) {
                    // Each event is sent with an empty bundle to both Firebase and Facebook, and
                    // only in production builds; isReschedule picks the event name.
                    if (responseLogger.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                        if (responseLogger.isReschedule) {
                            val data: Bundle = Bundle()
                            responseLogger.analytics.logEvent("reschedule_appointment", data)
                            FBEventTrack.FacebookEventTrack(responseLogger.activity,
                                    "reschedule_appointment", data)
                        } else {
                            val data: Bundle = Bundle()
                            responseLogger.analytics.logEvent("book_appointment", data)
                            FBEventTrack.FacebookEventTrack(responseLogger.activity, "book_appointment",
                                    data)
                        }
                    }
                    // Mirror the booking in the device calendar when calendar access is granted
                    val permissions = arrayOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR")
                    // Without an activity, or without both calendar permissions, the calendar is
                    // left alone and the booking still goes on to the confirmation screen.
                    if (responseLogger.activity != null && EasyPermissions.hasPermissions(responseLogger.activity!!,
                                    *permissions)) {
                        val stringStringHashMap: HashMap<String, String> = MyPreferences.getInstance().allCalEvent
                        // The map was read before removeCalEvent runs, so it still holds the old
                        // event id for reallocationId when the calendar entry is deleted.
                        if (responseLogger.isReschedule) {
                            MyPreferences.getInstance().removeCalEvent(responseLogger.reallocationId)
                            StaticData.removeCalenderEvent(responseLogger.activity,
                                    stringStringHashMap[responseLogger.reallocationId])
                        }
                        val eventId: String? = StaticData.addEventInCalender(responseLogger.activity,
                                bookedAppointment.allocationDateUTC, bookedAppointment.duration,
                                ((responseLogger.activity!!.resources.getString(R.string.appointment_with) + " " + bookedAppointment.doctorName)))
                        // The new event id is stored against the new apptAllocationId, which is
                        // the kind of key the reschedule path above looks up.
                        MyPreferences.getInstance().setCalEvent(eventId, "" + bookedAppointment.apptAllocationId)
                    }
                    val localBroadcastIntent: Intent = Intent("home_pressed")
                    // context is asserted non-null, so a fragment without a context throws here.
                    LocalBroadcastManager.getInstance(responseLogger.context!!).sendBroadcast(localBroadcastIntent)
                    Prefs.showProgress(true)
                    // isVirtual 1 or 2 opens VCAppointmentDetailActivity; any other value opens
                    // ConfirmRadiologyAppointmentActivity.
                    if (responseLogger.isVirtual == 1 || responseLogger.isVirtual == 2) {
                        responseLogger.webviewIntent = Intent(responseLogger.activity,
                                VCAppointmentDetailActivity::class.java)
                    } else {
                        responseLogger.webviewIntent = Intent(responseLogger.activity,
                                ConfirmRadiologyAppointmentActivity::class.java)
                    }
                    responseLogger.webviewIntent!!.putExtra("IS_FOR_CONFIRMATION", true)
                    responseLogger.webviewIntent!!.putExtra("appointmentDetails", bookedAppointment)
                    responseLogger.webviewIntent!!.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    responseLogger.startActivity(responseLogger.webviewIntent!!)
                }
            } else {
                // getString throws JSONException when errorMessage is absent, which skips the
                // toast and goes to the log below.
                var message: String = response.getString("errorMessage")
                if (response.has("apptAllocationDate")) {
                    val apptAllocationDate: String? = response.getString("apptAllocationDate")
                    // Empty values and the literal text "null" are skipped. Otherwise a dd-MM-yyyy
                    // HH:mm:ss value is reformatted to dd MMM yyyy hh:mm a and replaces every
                    // @@DateTime@@ token in the message.
                    if (apptAllocationDate != null && !apptAllocationDate.isEmpty() && !apptAllocationDate.equals("null",
                                    ignoreCase = true)) {
                        message = message.replace("@@DateTime@@", StaticData.MultiLanDateFormatChange(
                                apptAllocationDate,
                                "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"))
                    }
                }
                StaticData.showToast(responseLogger.context, message)
            }
        } catch (e: JSONException) {
            Log.e(responseLogger.logTag, "JSONException", e)
        }
        // Outside the try block, so it also runs after a caught JSONException.
        StaticData.isProgressCancel()
    }
}
