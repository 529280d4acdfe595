/*
 * Routes Volley success, error and alert-dialog callbacks for several screens through one class.
 * Each secondary constructor fixes an integer kind from 0 to 4 and stores the screen as target and
 * a second value as argument, and each callback method switches on kind to cast those two back.
 * For a dialog confirm, an argument of "0" cancels the appointment by sending a cancel request,
 * and any other value reschedules it by opening the booking screen. Error callbacks are split
 * between a generic context handler and the payment screen. Success responses are handled for the
 * insurance photo fragment.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.android.volley.Response
import com.android.volley.VolleyError
import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser
import com.torvofen.yarhealthcareapp.fragments.NewInsurancePhotoFragment
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity
import com.torvofen.yarhealthcareapp.utils.Connectivity
import com.torvofen.yarhealthcareapp.utils.MyPreferences
import com.torvofen.yarhealthcareapp.utils.StaticData

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Callback shared by several screens; [kind] selects the behaviour,
 * [target] and [argument] hold the two values it was created with.
 */
class CallbackDispatcher4 private constructor(
    internal val kind: Int,
    internal val target: Any?,
    internal val argument: Any?
) :
    Response.ErrorListener,
    Response.Listener<Any>,
    AlertDialogListner {
    /**
     * Kind 0: errors that carry a network response are forwarded to the wrapped listener, after a
     * 403 check.
     */
    internal constructor(
        context: Context,
        errorResponseCallback: Response.ErrorListener
    ) : this(
        0, context, errorResponseCallback
    )
    /**
     * Kind 1: the success handler for the insurance photo fragment; the progress dialog may be
     * null.
     */
    internal constructor(
        context: NewInsurancePhotoFragment,
        errorResponseCallback: ProgressDialog?
    ) : this(
        1, context, errorResponseCallback
    )
    /**
     * Kind 2: the string argument picks the dialog outcome, where "0" means cancel and anything
     * else means reschedule.
     */
    internal constructor(
        context: ConfirmRadiologyAppointmentActivity,
        errorResponseCallback: String
    ) : this(
        2, context, errorResponseCallback
    )
    /**
     * Kind 3: the error handler for the payment screen; the progress dialog may be null.
     */
    internal constructor(
        context: PaymentDetailsActivity,
        errorResponseCallback: ProgressDialog?
    ) : this(
        3, context, errorResponseCallback
    )
    /**
     * Kind 4: the same cancel or reschedule string convention as kind 2, applied to the selected
     * row of the appointment list.
     */
    internal constructor(
        context: ViewAllAppointmentActivity,
        errorResponseCallback: String
    ) : this(
        4, context, errorResponseCallback
    )
    /**
     * Only kind 2 goes to the radiology confirmation screen; every other kind casts target to
     * ViewAllAppointmentActivity.
     */
    override fun onPositiveButtonClick(dialog: DialogInterface) {
        when (kind) {
            2 -> (target as ConfirmRadiologyAppointmentActivity)
                .apply {
                    val type = argument as String
                    // The comparison ignores case, so an argument of "0" cancels and, for example,
                    // "1" reschedules.
                    if (type.equals("0",true)) {
                        // The dialog is dismissed before the connectivity check, so it closes even
                        // when only the offline toast is shown.
                        dialog.dismiss()
                        // call cancel api
                        val appointment = appointment
                        if (Connectivity.isConnected(this)) {
                            val parms = HashMap<String, String>()
                            parms["ApptAllocationId"] =
                                appointment!!.apptAllocationId.toString() + ""
                            parms["MRNO"] = appointment.mrno
                            parms["HospitalId"] = appointment.hospitalId
                            // A speciality id of 0 marks a radiology appointment: specialityId 0
                            // sends "true", and 5 sends "false".
                            if (appointment.specialityId == 0) parms["IsRadiologyAppointment"] =
                                "true" else parms["IsRadiologyAppointment"] = "false"
                            StaticData.isProgressShow(this, resources.getString(R.string.pleasewait))
                            // Success goes to a MultiCallback2 that holds the same appointment,
                            // and errors go to a ResponseDispatcher for this screen.
                            APICommunicator.getInstance().callCancelAppointment(
                                this, parms, MultiCallback2(this,appointment),
                                ResponseDispatcher(this)
                            )
                        } else StaticData.showToast(
                            this,
                            resources.getString(R.string.internetnotavailable)
                        )
                    } else {
                        //Reschedule
                        isLoaded = true
                        // A value of 1 is stored under the "ReschduleConfirm" preference key
                        // before the booking screen is opened.
                        MyPreferences.getInstance().setIntValue("ReschduleConfirm", 1)
                        val intent = Intent(this, BookAppointmentActivity_::class.java)
                        // The booking screen receives the appointment being rescheduled and, under
                        // BOOKED_RADIOLOGY_APPOINTMENT, the isLoaded flag that was just set to
                        // true.
                        intent.putExtra("BOOKED_APPOINTMENT", appointment)
                        intent.putExtra("BOOKED_RADIOLOGY_APPOINTMENT", isLoaded)
                        // finish() is called before startActivity; the intent is still launched
                        // from this activity's context.
                        finish()
                        startActivity(intent)
                    }
                }
            else -> (target as ViewAllAppointmentActivity)
                .apply {
                    val type = argument as String
                    // Uses the same case-insensitive "0" test for cancel as the radiology branch.
                    val isCancel = "0".equals(type, ignoreCase = true)
                    if (isCancel) {
                        dialog.dismiss()
                        //call cancel api code here
                        val viewAllAppointmentModel = ViewAllAppointmentActivity.viewAllAppointmentModelList!![selectedPosition]
                        if (Connectivity.isConnected(this)) {
                            StaticData.isProgressShow(this, resources.getString(R.string.pleasewait))
                            val parms = HashMap<String, String>()
                            parms["ApptAllocationId"] = viewAllAppointmentModel.apptAllocationId.toString() + ""
                            parms["MRNO"] = viewAllAppointmentModel.mrno
                            parms["HospitalId"] = viewAllAppointmentModel.hospitalId
                            // check if it is vc , then add two parameters to it
                            if (viewAllAppointmentModel.getIsVc() == 1 || viewAllAppointmentModel.getIsVc() == 2) {
                                parms["IsVC"] = viewAllAppointmentModel.getIsVc().toString() + ""
                                parms["VCInfoId"] = "" + viewAllAppointmentModel.vcInfoId
                            }
                            // Applies the same rule as the radiology screen: specialityId 0 sends
                            // "true", and any other id sends "false".
                            if (viewAllAppointmentModel.specialityId == 0) parms["IsRadiologyAppointment"] = "true" else parms["IsRadiologyAppointment"] = "false"
                            // Unlike the radiology screen, errors here go to a MultiCallback on
                            // this activity.
                            APICommunicator.getInstance().callCancelAppointment(this, parms, MultiCallback2(this,viewAllAppointmentModel),
                                MultiCallback(this))
                        } else StaticData.showToast(this, resources.getString(R.string.internetnotavailable))
                    } else {
                        //call reschedule api code here
                            if (ViewAllAppointmentActivity.viewAllAppointmentModelList!![selectedPosition]!!.apptResourceCategoryID > 1) {
                                // Radiology Appointment
                                isSelectionPending = true
                                // Reached when apptResourceCategoryID is above 1, for example 2;
                                // the intent then carries the isSelectionPending flag, which was
                                // just set to true.
                                val intent = Intent(this, BookAppointmentActivity_::class.java)
                                intent.putExtra(
                                    "BOOKED_APPOINTMENT",
                                    ViewAllAppointmentActivity.viewAllAppointmentModelList!![selectedPosition]
                                )
                                intent.putExtra("BOOKED_RADIOLOGY_APPOINTMENT", isSelectionPending)
                                // The insurance approval status is stored in the
                                // RadiologyBookingManager singleton rather than passed in the
                                // intent.
                                RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(
                                    ViewAllAppointmentActivity.viewAllAppointmentModelList!![selectedPosition]!!.approvelInsuranceStatus
                                )
                                startActivity(intent)
                            } else {
                                // Category ids of 1 or less open the booking screen with only the
                                // appointment extra, without the radiology flag or the insurance
                                // status.
                                val intent = Intent(this, BookAppointmentActivity_::class.java)
                                intent.putExtra(
                                    "BOOKED_APPOINTMENT",
                                    ViewAllAppointmentActivity.viewAllAppointmentModelList!![selectedPosition]
                                )
                                startActivity(intent)
                            }
                        }
                }
        }
    }
    /**
     * Kind 0 handles errors for any context; every other kind casts target to
     * PaymentDetailsActivity.
     */
    override fun onErrorResponse(error: VolleyError) {
        when(kind){
            0 -> (target as Context)
                .apply{
                    val errorListener = (argument as Response.ErrorListener)
                    val response = error.networkResponse
                    // HTTP 403 logs out and clears data, but only when the context is an Activity;
                    // for any other context nothing happens.
                    if (response != null && response.statusCode == 403) {
                        if (this is Activity)
                            StaticData.logoutAndClearData(this)
                    } else {
                        // Errors with a response other than 403 go to the wrapped listener, and
                        // errors with no network response go to StaticData's generic handler.
                        if (response != null)
                            errorListener.onErrorResponse(error)
                        else {
                            StaticData.showErrorMSGOrLogout(this, error)
                        }
                    }
                }
            else -> (target as PaymentDetailsActivity)
                .apply {
                    // The dialog is dismissed only when it exists and is showing; then the
                    // insurance selection flag is reset and the Volley error message is shown.
                    val progressDialog = argument as ProgressDialog?
                    if (progressDialog != null && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    insuranceSelected = false
                    StaticData.setErrorMessageFromVolley(this, error)
                }
        }
    }
    /**
     * Every kind casts target to NewInsurancePhotoFragment here and argument to its optional
     * progress dialog.
     */
    override fun onResponse(response: Any) {
        (target as NewInsurancePhotoFragment)
            .apply {
                val progressDialog = argument as ProgressDialog?
                val jsonObject = response as JSONObject
                if(!TextUtils.isEmpty(jsonObject.toString())){
                    // The JSON text is parsed again by ResponseParser, and the outcome is read
                    // from the status and statusMsg keys of the returned object.
                    val data = ResponseParser.getInstance().ParseDataObject(jsonObject.toString())
                    try {
                        // hide() takes the dialog off screen without dismissing it.
                        if (progressDialog != null && progressDialog!!.isShowing()) progressDialog!!.hide()
                        // Status is read as text and converted with toBoolean, so only "true" in
                        // any letter case counts as success; "false" or "1" falls through to the
                        // message branch.
                        if (data.getString("status").toBoolean()) {
                            // On success the fragment is dismissed and its camera listener is
                            // asked to delete the insurance image.
                            dismiss()
                            cameraListener!!.deleteInsuranceImage(true)
                        } else if (data.has("statusMsg")) {
                            // A non-empty statusMsg is shown as a toast and an empty one shows the
                            // generic failure text; when statusMsg is absent, no toast appears.
                            if (data.has("statusMsg") && !TextUtils.isEmpty(data.getString("statusMsg")))
                                StaticData.showToast(
                                    context,
                                    data.getString("statusMsg")
                                )
                            else StaticData.showToast(
                                context,
                                resources.getString(R.string.something_went_wrong)
                            )
                        }
                    } catch (e: JSONException) {
                        // A JSONException, for example from a missing status key, is logged under
                        // className, and the dialog is hidden.
                        Log.d(
                            className,
                            "error",
                            e
                        )
                        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.hide()
                    }
                } else{
                    // On an empty response body, the dialog is hidden and the generic failure
                    // toast is shown.
                    if(progressDialog != null && progressDialog!!.isShowing){
                        progressDialog!!.hide()
                    }
                    StaticData.showToast(
                        context,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

            }
    }
}
