/*
 * Adapts five callback interfaces onto one class: each constructor records a target screen or
 * handler plus a payload in `object`, and each callback casts both back to the types one
 * constructor supplies. onResponse saves the payload string as fcm_token after an APICommunicator
 * request succeeds, and completed hands a token result back to GetTokenLoginMethodHandler.
 * onErrorResponse closes the payment progress dialog and reports the Volley error, OnItemClick
 * applies a language picked in SettingsActivity, and onPositiveButtonClick cancels or reschedules
 * an appointment from ConfirmAppointmentActivity. A callback only works on an instance built with
 * its matching constructor; any other pairing makes the cast throw ClassCastException.
 */
package unnamed

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.android.volley.Response
import com.android.volley.VolleyError
import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator
import com.torvofen.yarhealthcareapp.apicommunicator.Config
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner
import com.torvofen.yarhealthcareapp.model.LanguageModel
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity
import com.torvofen.yarhealthcareapp.ui.SettingsActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity
import com.torvofen.yarhealthcareapp.utils.Connectivity
import com.torvofen.yarhealthcareapp.utils.FBEventTrack
import com.torvofen.yarhealthcareapp.utils.LocaleHelper
import com.torvofen.yarhealthcareapp.utils.MyPreferences
import com.torvofen.yarhealthcareapp.utils.Prefs
import com.torvofen.yarhealthcareapp.utils.StaticData
import com.facebook.internal.PlatformServiceClient
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CallbackWrapper : Response.Listener<JSONObject?>, AlertDialogListner, Response.ErrorListener, OnItemClickListner, PlatformServiceClient.CompletedListener {
    /**
     * Its runtime type decides which of the callbacks below can run on this instance.
     */
    val target: Any
    /**
     * Payload type depends on the constructor: language list, action code, progress dialog, login
     * request or token string.
     */
    val `object`: Any?

    constructor(requestUrl: SettingsActivity, requestHandler: List<*>) {
        // Used by OnItemClick, which indexes this list with the clicked position.
        this.target = requestUrl
        this.`object` = requestHandler
    }

    /**
     * Used by onPositiveButtonClick, which compares this string case-insensitively with "0".
     */
    constructor(requestUrl: ConfirmAppointmentActivity, requestHandler: String) {
        this.target = requestUrl
        this.`object` = requestHandler
    }

    /**
     * Used by onErrorResponse; a null dialog is allowed and is simply skipped there.
     */
    constructor(requestUrl: PaymentDetailsActivity, requestHandler: ProgressDialog?) {
        this.target = requestUrl
        this.`object` = requestHandler
    }

    /**
     * Used by completed, which passes this request back to the handler unchanged.
     */
    constructor(requestUrl: GetTokenLoginMethodHandler, requestHandler: LoginClient.Request) {
        this.target = requestUrl
        this.`object` = requestHandler
    }

    /**
     * Used by onResponse; the string is saved only after the server reports status true.
     */
    constructor(requestUrl: APICommunicator, requestHandler: String) {
        this.target = requestUrl
        this.`object` = requestHandler
    }

    override fun onResponse(response: JSONObject?) {
        val target: APICommunicator = this.target as APICommunicator
        val name: String? = `object` as String?
        val resultCode: JSONObject = ResponseParser.getInstance().ParseDataObject((response as JSONObject).toString())
        try {
            // Keep the FCM token only once the server has accepted it
            if (resultCode.getBoolean("status")) {
                MyPreferences.getInstance().setStringValue("fcm_token", name)
            }
        } catch (e: JSONException) {
            // A missing or non-boolean status ends up here and leaves the saved token unchanged.
            Log.e(target.logTag, "JSONException", e)
        }
    }

    /**
     * The result bundle may be null and is forwarded as it is, together with the request kept by
     * the constructor.
     */
    override fun completed(result: Bundle?) {
        (target as GetTokenLoginMethodHandler).getTokenCompleted(`object` as LoginClient.Request, result)
    }

    override fun onErrorResponse(error: VolleyError?) {
        val target: PaymentDetailsActivity = this.target as PaymentDetailsActivity
        val bundle: ProgressDialog? = `object` as ProgressDialog?
        if ((bundle != null) && (bundle.isShowing())) {
            bundle.dismiss()
        }
        // The error is reported even when no dialog was given.
        StaticData.setErrorMessageFromVolley(target, error)
    }

    override fun OnItemClick(resultCode: Int) {
        val target: SettingsActivity = this.target as SettingsActivity
        val name: List<LanguageModel> = `object` as List<LanguageModel>
        // Read before anything is changed, so the comparison further down can tell whether the
        // user picked the language already in use.
        val activeNetwork: String? = MyPreferences.getInstance().getStringValue("Applied_language")
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(target)
        val bundle: Bundle = Bundle()
        // English digits and a 24-hour clock keep the time field in the same form whatever the app
        // locale is.
        val dateFormat: SimpleDateFormat =
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        val date: Date = Calendar.getInstance().getTime()
        val dateText: String? = dateFormat.format(date)
        bundle.putString("time", dateText)
        // Titles are matched case-insensitively against the localized English and Arabic strings;
        // a title matching neither leaves the stored language and theme as they were. resultCode
        // must be a valid index into the list.
        if (name[resultCode].languageTitle.equals(target.resources.getString(R.string.english),
                        ignoreCase = true)) {
            MyPreferences.getInstance().setStringValue("Applied_language", "en")
            target.getApplication().getTheme().applyStyle(R.style.MaterialTheme, true)
            bundle.putString("language", "english")
        } else if (name[resultCode].languageTitle.equals(target.resources.getString(R.string.arabic),
                        ignoreCase = true)) {
            MyPreferences.getInstance().setStringValue("Applied_language", "ar")
            target.getApplication().getTheme().applyStyle(R.style.MaterialTheme1, true)
        }
        // Runs whenever any language is stored, including one saved earlier when the click matched
        // neither title.
        if (!MyPreferences.getInstance().getStringValue("Applied_language").isNullOrEmpty()) {
            LocaleHelper.setLocale(target,
                    MyPreferences.getInstance().getStringValue("Applied_language"))
            // Picking the language already in use only closes the dialog
            if (name[resultCode].languageCode.equals(activeNetwork, ignoreCase = true)) {
                target.languageDialog.dismiss()
            } else {
                val textAccessBox: MyPreferences = MyPreferences.getInstance()
                // userType 1 clears the cached home data and the view model, then opens
                // MainActivityBottomNavigation; any other type goes to DoctorDashBoardActivity
                // without that clearing.
                if (textAccessBox.getIntValue("userType") == 1) {
                    Prefs.showProgress(true)
                    if ((mFirebaseAnalytics != null) && (Config.IS_PRODUCTION_ENABLE)) {
                        mFirebaseAnalytics.logEvent("language_change", bundle)
                        FBEventTrack.FacebookEventTrack(target, "language_change", bundle)
                    }
                    StaticData.clearHomeScreenData()
                    target.viewModel.delete()
                    val spacer: Intent = Intent(target, MainActivityBottomNavigation::class.java)
                    // CLEAR_TOP closes any activities stacked above an existing instance of the
                    // home screen.
                    spacer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    target.startActivity(spacer)
                } else {
                    if ((mFirebaseAnalytics != null) && (Config.IS_PRODUCTION_ENABLE)) {
                        mFirebaseAnalytics.logEvent("language_change", bundle)
                        FBEventTrack.FacebookEventTrack(target, "language_change", bundle)
                    }
                    val intent: Intent = Intent(target, DoctorDashBoardActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    target.startActivity(intent)
                }
            }
            // Reached on both branches, after the dismiss as well as after the navigation.
            target.languageDialog.cancel()
        }
    }

    override fun onPositiveButtonClick(dialog: DialogInterface?) {
        val target: ConfirmAppointmentActivity = this.target as ConfirmAppointmentActivity
        val name: String = `object` as String
        // "0" cancels the appointment, anything else reschedules it
        if (name.equals("0", ignoreCase = true)) {
            // The dialog is asserted non-null, so a null dialog throws NullPointerException before
            // any cancel request is built.
            dialog!!.dismiss()
            val myAppointment: ViewAllAppointmentModel = target.appointment
            if (Connectivity.isConnected(target)) {
                val params: HashMap<String, String> = HashMap<String, String>()
                params["ApptAllocationId"] = myAppointment.apptAllocationId.toString()
                params["MRNO"] = myAppointment.mrno
                params["HospitalId"] = myAppointment.hospitalId
                // A specialityId equal to 0 sends IsRadiologyAppointment as "true"; any other
                // value sends "false".
                if (((myAppointment.specialityId.toInt() == 0))) {
                    params["IsRadiologyAppointment"] = "true"
                } else {
                    params["IsRadiologyAppointment"] = "false"
                }
                StaticData.isProgressShow(target, target.resources.getString(R.string.pleasewait))
                APICommunicator.getInstance().callCancelAppointment(target, params, InitInsurancePaymentSuccessHandler(target, myAppointment) as Response.Listener<String>, MultiCallback(target))
            } else {
                // Offline, the dialog is already closed and no request is sent.
                StaticData.showToast(target, target.resources.getString(R.string.internetnotavailable))
            }
        } else {
            // On this branch the dialog is not dismissed here; finish is called before
            // startActivity, and the booking screen still receives the current appointment.
            MyPreferences.getInstance().setIntValue("BookingReschduleConfirm", 1)
            val intent: Intent = Intent(target, BookAppointmentActivity_::class.java)
            intent.putExtra("BOOKED_APPOINTMENT", target.appointment)
            target.finish()
            target.startActivity(intent)
        }
    }
}
