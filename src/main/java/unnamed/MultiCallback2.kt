/*
 * Bundles several unrelated UI and task callbacks in one class. The private constructor's kind
 * value records which secondary constructor built the instance, while target and argument hold
 * that caller's activity or object and its data. The secondary constructors set kind 0 for a
 * settings language list, 1 and 3 for appointment cancellation responses, 2 for a confirmation
 * dialog and 5 for a remote config task continuation. Only onResponse branches on kind.
 * OnItemClick, onPositiveButtonClick and then cast target and argument straight to the types their
 * constructor stored, so each instance must be handed only to the listener role that matches how
 * it was built.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.android.volley.Response
import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator
import com.torvofen.yarhealthcareapp.apicommunicator.Config
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser
import com.torvofen.yarhealthcareapp.fragments.SettingsFragment
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner
import com.torvofen.yarhealthcareapp.model.LanguageModel
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity
import com.torvofen.yarhealthcareapp.utils.Connectivity
import com.torvofen.yarhealthcareapp.utils.FBEventTrack
import com.torvofen.yarhealthcareapp.utils.LocaleHelper
import com.torvofen.yarhealthcareapp.utils.MyPreferences
import com.torvofen.yarhealthcareapp.utils.Prefs
import com.torvofen.yarhealthcareapp.utils.StaticData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Objects

class MultiCallback2 private constructor(
    // Selects which of the callbacks below this instance serves
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : OnItemClickListner, Response.Listener<String>, AlertDialogListner, Continuation<Any?, Any?> {

    /**
     * Kind 0: the list is cast without a check to List<LanguageModel> in OnItemClick, so it must
     * hold only LanguageModel items.
     */
    constructor(fragment: SettingsFragment, languages: List<*>) : this(0, fragment, languages)

    /**
     * Kind 1 selects the first branch of onResponse, which cancels from the radiology confirmation
     * screen.
     */
    constructor(activity: ConfirmRadiologyAppointmentActivity, model: ViewAllAppointmentModel) : this(1, activity, model)

    /**
     * Kind 2: in onPositiveButtonClick, a status of "0" cancels through the API and any other
     * value reopens booking.
     */
    constructor(activity: RadiologyConfirmAppointmentActivity, status: String) : this(2, activity, status)

    /**
     * Kind 3 reaches the else branch of onResponse, which takes every kind other than 1.
     */
    constructor(activity: ViewAllAppointmentActivity, model: ViewAllAppointmentModel) : this(3, activity, model)


    /**
     * Kind 5: the task is stored here and later passed to then, alongside the task being
     * continued.
     */
    constructor(client: ConfigRealtimeHttpClient, task: Task<*>?) : this(5, client, task)

    /**
     * Applies the language picked at position. If the pick differs from the language applied
     * before, it restarts into the home screen for the stored user type.
     */
    override fun OnItemClick(position: Int) {
        val fragment = target as SettingsFragment
        val language_listModel = argument as List<LanguageModel>
        // Read before the preference is overwritten below, so it still holds the previous language
        // for the later comparison with the picked language code.
        val currentLanguage: String? = MyPreferences.getInstance().getStringValue("Applied_language")
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireActivity())
        val faBundle = Bundle()
        // A fixed English locale keeps the timestamp's format independent of the language the app
        // is switching to.
        @SuppressLint("SimpleDateFormat") val sdfLog = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        val currentDateTime = sdfLog.format(Calendar.getInstance().time)
        faBundle.putString("time", currentDateTime)

        //Change for language to applied international theme
        if (language_listModel[position].languageTitle.equals(fragment.resources.getString(R.string.english), ignoreCase = true)) {
            MyPreferences.getInstance().setStringValue("Applied_language", "en")
            fragment.requireActivity().application.theme.applyStyle(R.style.MaterialTheme, true)
            faBundle.putString("language", "english")
        } else if (language_listModel[position].languageTitle.equals(fragment.resources.getString(R.string.arabic), ignoreCase = true)) {
            MyPreferences.getInstance().setStringValue("Applied_language", "ar")
            Objects.requireNonNull(fragment.requireActivity()).application.theme.applyStyle(R.style.MaterialTheme1, true)
        }

        // Set language definition
        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            LocaleHelper.setLocale(fragment.activity, MyPreferences.getInstance().getStringValue("Applied_language"))
            // Picking the language that was already applied only closes the dialog, with no
            // analytics event or restart.
            if (language_listModel[position].languageCode.equals(currentLanguage, ignoreCase = true)) {
                fragment.languageDialog.dismiss()
            } else {
                // A userType of 1 clears cached home data and the view model's data, then opens
                // MainActivityBottomNavigation. Any other value opens DoctorDashBoardActivity.
                // viewModel must be non-null on the first path, since !! throws otherwise.
                if (MyPreferences.getInstance().getIntValue("userType") == 1) {
                    Prefs.showProgress(true)
                    val intent: Intent
                    // Events are sent only when analytics is available and
                    // Config.IS_PRODUCTION_ENABLE is set.
                    if (mFirebaseAnalytics != null && Config.IS_PRODUCTION_ENABLE) {
                        mFirebaseAnalytics.logEvent("language_change", faBundle)
                        FBEventTrack.FacebookEventTrack(fragment.activity, "language_change", faBundle)
                    }
                    StaticData.clearHomeScreenData()
                    fragment.viewModel!!.delete()
                    intent = Intent(fragment.activity, MainActivityBottomNavigation::class.java)
                    // CLEAR_TOP closes any activities above an existing
                    // MainActivityBottomNavigation in the task instead of stacking a second copy
                    // on top.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    fragment.startActivity(intent)
                } else {
                    val intent: Intent
                    if (mFirebaseAnalytics != null && Config.IS_PRODUCTION_ENABLE) {
                        mFirebaseAnalytics.logEvent("language_change", faBundle)
                        FBEventTrack.FacebookEventTrack(fragment.activity, "language_change", faBundle)
                    }
                    intent = Intent(fragment.activity, DoctorDashBoardActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    fragment.startActivity(intent)
                }
            }
            // Runs on both the unchanged and the changed path, so the dialog is closed after any
            // restart intent has been sent.
            fragment.languageDialog.cancel()
        }
    }


    /**
     * Confirmation handler for kind 2 instances. The stored status decides between cancelling the
     * current appointment and rebooking it.
     */
    override fun onPositiveButtonClick(dialog: DialogInterface) {
        val from = target as RadiologyConfirmAppointmentActivity
        val status = argument as String
        // Status "0" dismisses the dialog and requests cancellation. Any other status finishes
        // this screen and opens booking, with the current appointment passed as
        // BOOKED_APPOINTMENT.
        if (status.equals("0", ignoreCase = true)) {
            dialog.dismiss()
            val model = from.appointmentModel
            // Without a connection only a toast is shown; the dialog has already been dismissed
            // either way.
            if (Connectivity.isConnected(from)) {
                val data = HashMap<String, String?>()
                // appointmentModel must be non-null here, since !! throws before any request is
                // built. The allocation id is sent as its string form.
                data["ApptAllocationId"] = model!!.apptAllocationId.toString()
                data["MRNO"] = model.mrno
                data["HospitalId"] = model.hospitalId
                StaticData.isProgressShow(from, from.resources.getString(R.string.pleasewait))
                // AppointmentActionConfirmListener is cast to Response.Listener<String> to fit the
                // call's parameter. MultiScreenCallback(from) is passed as the second callback.
                APICommunicator.getInstance().callCancelAppointment(from, data, AppointmentActionConfirmListener(from, model) as Response.Listener<String>, MultiScreenCallback(from))
            } else {
                StaticData.showToast(from, from.resources.getString(R.string.internetnotavailable))
            }
        } else {
            val intent = Intent(from, BookAppointmentActivity_::class.java)
            intent.putExtra("BOOKED_APPOINTMENT", from.appointmentModel)
            // finish only schedules the activity's end, so the activity can still serve as the
            // context that launches the intent right after.
            from.finish()
            from.startActivity(intent)
        }
    }

    /**
     * Handles the server's reply to an appointment cancellation. Kind 1 returns to the main
     * screen, while every other kind removes the item in place from ViewAllAppointmentActivity's
     * list.
     */
    override fun onResponse(response: String?) {
        when (kind) {
            1 -> {
                val from = target as ConfirmRadiologyAppointmentActivity
                val model = argument as ViewAllAppointmentModel
                var `object`: JSONObject? = null
                try {
                    // Progress is cancelled first so every exit path hides it, including the
                    // empty-response, failure and JSON error returns.
                    StaticData.isProgressCancel()
                    // A null or empty body counts as a failed cancellation.
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(from, from.resources.getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                        return
                    }
                    `object` = ResponseParser.getInstance().ParseDataObject(response)
                    // Success needs a status key whose value reads as true. A missing key, false,
                    // or a null parse result falls to the failure branch. A status that cannot be
                    // read as a boolean makes getBoolean throw JSONException, which the outer
                    // catch treats as failure.
                    if (`object` != null && `object`!!.has("status") && `object`!!.getBoolean("status")) {
                        // Facebook event track
                        try {
                            if (Config.IS_PRODUCTION_ENABLE) {
                                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(from)
                                val bundle = Bundle()
                                mFirebaseAnalytics.logEvent("patient_cancel_appointment", bundle)
                                FBEventTrack.FacebookEventTrack(from, "cancel_radiology_appointment_booking", bundle)
                            }
                        } catch (e: Exception) {
                            Log.e("FirebaseAnalytics", e.toString())
                        }
                        // Records the cancellation in static flags on both appointment activities
                        // before leaving this screen.
                        ConfirmRadiologyAppointmentActivity.setCheckAppointmentCanceled(true)
                        ViewAllAppointmentActivity.isAppointmentCanceled = true
                        // A non-empty statusMsg from the server is preferred over the local
                        // success text.
                        if (`object`!!.has("statusMsg") && `object`!!.getString("statusMsg").length > 0) {
                            Toast.makeText(from, `object`!!.getString("statusMsg"), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(from, from.resources.getString(R.string.appointment_is_canceled), Toast.LENGTH_LONG).show()
                        }
                        val permissions = arrayOf(
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                        )
                        // The saved calendar events are read before removeCalEvent runs. The entry
                        // keyed by the appointment id is then passed to removeCalenderEvent. Both
                        // steps are skipped unless calendar read and write permissions are both
                        // granted.
                        val getCalEvent = MyPreferences.getInstance().getAllCalEvent()
                        if (EasyPermissions.hasPermissions(from, *permissions)) {
                            MyPreferences.getInstance().removeCalEvent(model.apptAllocationId.toString())
                            StaticData.removeCalenderEvent(from, getCalEvent[model.apptAllocationId.toString()])
                        }
                        Prefs.showProgress(true)
                        // Sets the progress flag, then returns to MainActivityBottomNavigation
                        // with CLEAR_TOP so the screens above it in the task are closed.
                        val i_cancel = Intent(from, MainActivityBottomNavigation::class.java)
                        i_cancel.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        from.startActivity(i_cancel)
                    } else {
                        // The failure message falls back from statusMsg to errorMessage and then
                        // to the local not-cancelled string; empty strings count as absent.
                        if (`object` != null && `object`!!.has("statusMsg") && `object`!!.getString("statusMsg").length > 0) {
                            Toast.makeText(from, `object`!!.getString("statusMsg"), Toast.LENGTH_LONG).show()
                        } else if (`object` != null && `object`!!.has("errorMessage") && `object`!!.getString("errorMessage").length > 0) {
                            Toast.makeText(from, `object`!!.getString("errorMessage"), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(from, from.resources.getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                        }
                        return
                    }
                } catch (e: JSONException) {
                    // Any JSONException thrown in the try block ends with the same not-cancelled
                    // toast as an empty response.
                    Log.e(from.logTag, "JSONException", e)
                    Toast.makeText(from, from.resources.getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                    return
                }
            }
            else -> {
                // Every kind except 1 lands here, so target must be a ViewAllAppointmentActivity
                // and argument the appointment that was cancelled.
                val activity = target as ViewAllAppointmentActivity
                val model = argument as ViewAllAppointmentModel
                var `object`: JSONObject? = null
                try {
                    StaticData.isProgressCancel()
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                        return
                    }
                    `object` = ResponseParser.getInstance().ParseDataObject(response)
                    // Same success test as the kind 1 branch: a status key whose value reads as
                    // true.
                    if (`object` != null && `object`.has("status") && `object`.getBoolean("status")) {
                        // Facebook event track
                        try {
                            if (Config.IS_PRODUCTION_ENABLE) {
                                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                                val bundle = Bundle()
                                mFirebaseAnalytics.logEvent("patient_cancel_appointment", bundle)
                                FBEventTrack.FacebookEventTrack(activity, "patient_cancel_appointment", bundle)
                            }
                        } catch (e: Exception) {
                            Log.e("FirebaseAnalytics", e.toString())
                        }
                        if (`object`.has("statusMsg") && `object`.getString("statusMsg").length > 0) {
                            Toast.makeText(activity, `object`.getString("statusMsg"), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_canceled), Toast.LENGTH_LONG).show()
                        }
                        val permissions = arrayOf(
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                        )
                        val getCalEvent = MyPreferences.getInstance().getAllCalEvent()
                        if (EasyPermissions.hasPermissions(activity, *permissions)) {
                            MyPreferences.getInstance().removeCalEvent(model.apptAllocationId.toString())
                            StaticData.removeCalenderEvent(activity, getCalEvent[model.apptAllocationId.toString()])
                        }
                        // selectedPosition must be a valid index, since removeAt throws otherwise.
                        // For example, with 5 items and selectedPosition 2, the shared static list
                        // shrinks to 4, row 2 is reported removed, and notifyItemRangeChanged(2,
                        // 4) rebinds from position 2.
                        ViewAllAppointmentActivity.viewAllAppointmentModelList.removeAt(activity.selectedPosition)
                        activity.adapter.notifyItemRemoved(activity.selectedPosition)
                        activity.adapter.notifyItemRangeChanged(activity.selectedPosition, ViewAllAppointmentActivity.viewAllAppointmentModelList.size)
                        // Runs after the removal so the empty view reflects the new size, for
                        // example once the last appointment has been cancelled.
                        activity.updateEmptyView()
                        ViewAllAppointmentActivity.isAppointmentCanceled = true
                    } else {
                        // Same message fallback as the kind 1 branch: statusMsg, then
                        // errorMessage, then the local string.
                        if (`object` != null && `object`.has("statusMsg") && `object`.getString("statusMsg").length > 0) {
                            Toast.makeText(activity, `object`.getString("statusMsg"), Toast.LENGTH_LONG).show()
                        } else if (`object` != null && `object`.has("errorMessage") && `object`.getString("errorMessage").length > 0) {
                            Toast.makeText(activity, `object`.getString("errorMessage"), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                        }
                        return
                    }
                } catch (e: JSONException) {
                    Log.e(activity.logTag, "JSONException", e)
                    Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
    }

    /**
     * Continuation for kind 5. It passes the stored client, the stored task and the task just
     * completed to ConfigRealtimeHttpClient.a and returns that call's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, argument as Task<*>?, task)
    }
}
