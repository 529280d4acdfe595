/*
 * Combines four unrelated callback roles behind one kind and target pair. These are Volley error
 * handling for seven doctor screens, forwarding a decryption result, saving an error report after
 * a feature check, and continuing a remote-config task. Each public constructor fixes kind and
 * target, and each interface method casts target to the type its own constructor stores.
 * onErrorResponse switches on kind, and every kind outside 0 to 5 falls into the
 * DoctorsSlotFragment branch. done, onCompleted and then ignore kind entirely.
 */
package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocClinicalNotesActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrRadiologyActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DoctorEMRVitalsActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllCriticalOutPatientsActivity
import com.torvofen.yarhealthcareapp.ui.fragment.DocSurgicalProcedureDetailFragment
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment
import com.torvofen.yarhealthcareapp.utils.StaticData
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo

import tgio.rncryptor.RNCryptorNative

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class MultiTaskCallback private constructor(private val kind: Int, private val target: Any?) :
    Response.ErrorListener,
    RNCryptorNative.RNCryptorNativeCallback,
    FeatureManager.Callback,
    Continuation<FirebaseRemoteConfigInfo?, Boolean> {

    constructor(activity: DoctorDashBoardActivity) : this(0, activity)

    constructor(activity: DocClinicalNotesActivity) : this(1, activity)

    constructor(activity: DocEmrRadiologyActivity) : this(2, activity)

    constructor(activity: DoctorEMRVitalsActivity) : this(3, activity)

    constructor(activity: ViewAllCriticalOutPatientsActivity) : this(4, activity)

    constructor(fragment: DocSurgicalProcedureDetailFragment) : this(5, fragment)

    constructor(fragment: DoctorsSlotFragment) : this(6, fragment)

    /**
     * Kinds 7 to 9 are never checked; only the type of the stored target matters to done,
     * onCompleted and then.
     */
    constructor(remoteConfig: FirebaseRemoteConfig) : this(9, remoteConfig)

    constructor(report: String) : this(8, report)

    constructor(onDecrypted: Function2<String, Exception?, Unit>) : this(7, onDecrypted)

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> { // DoctorDashBoardActivity
                val activity: DoctorDashBoardActivity = target as DoctorDashBoardActivity
                with(activity) {
                    // The progress indicator is hidden before requestRestart runs and the message
                    // built from the Volley error is shown.
                    StaticData.isProgressCancel()
                    requestRestart()
                    StaticData.setErrorMessageFromVolley(this, error)
                }
                return
            }

            1 -> { // DocClinicalNotesActivity
                val activity: DocClinicalNotesActivity = target as DocClinicalNotesActivity
                with(activity) {
                    // isConnected is set to false before refreshNotesView runs. This branch shows
                    // the generic something_went_wrong toast instead of the Volley error's
                    // message.
                    isConnected = false
                    refreshNotesView()
                    StaticData.isProgressCancel()
                    StaticData.showToast(this, resources.getString(R.string.something_went_wrong))
                }
                return
            }

            2 -> { // DocEmrRadiologyActivity
                val activity: DocEmrRadiologyActivity = target as DocEmrRadiologyActivity
                with(activity) {
                    // releasePageRequest runs first, then the progress indicator is hidden and the
                    // Volley error message is shown.
                    releasePageRequest()
                    StaticData.isProgressCancel()
                    StaticData.setErrorMessageFromVolley(this, error)
                }
                return
            }

            3 -> { // DoctorEMRVitalsActivity
                val activity: DoctorEMRVitalsActivity = target as DoctorEMRVitalsActivity
                with(activity) {
                    StaticData.isProgressCancel()
                    StaticData.setErrorMessageFromVolley(this, error)
                }
                return
            }

            4 -> { // ViewAllCriticalOutPatientsActivity
                val activity: ViewAllCriticalOutPatientsActivity = target as ViewAllCriticalOutPatientsActivity
                with(activity) {
                    StaticData.isProgressCancel()
                    StaticData.setErrorMessageFromVolley(this, error)
                }
                return
            }

            5 -> { // DocSurgicalProcedureDetailFragment
                val fragment: DocSurgicalProcedureDetailFragment = target as DocSurgicalProcedureDetailFragment
                with(fragment) {
                    StaticData.isProgressCancel()
                    // The fragment's activity is the context passed along with the Volley error.
                    StaticData.setErrorMessageFromVolley(activity, error)
                }
                return
            }

            else -> { // DoctorsSlotFragment
                val fragment: DoctorsSlotFragment = target as DoctorsSlotFragment
                with(fragment) {
                    StaticData.isProgressCancel()
                    // Like kind 1, this shows the generic something_went_wrong toast rather than
                    // the Volley message. The fragment's activity serves as both context and
                    // resource source.
                    StaticData.showToast(activity, activity!!.resources.getString(R.string.something_went_wrong))
                }
                return
            }
        }
    }

    /**
     * The decrypted value and any exception are passed unchanged to the stored two-argument
     * function.
     */
    override fun done(value: String, decryptException: Exception?) =
        (target as (String, Exception?) -> Unit)(value, decryptException)

    override fun onCompleted(success: Boolean) {
        if (success) {
            // The stored report string is saved only when success is true. Any Exception from the
            // cast or from save is swallowed, so onCompleted never throws one.
            try { ErrorReportHandler.save(target as String) } catch (ignore: Exception) {}
        }
    }

    /**
     * The stored FirebaseRemoteConfig and the finished task are handed to i, and its result is
     * returned.
     */
    override fun then(task: Task<FirebaseRemoteConfigInfo?>) =
        FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, task)
}
