/*
 * Turns one view click into one of fourteen screen actions. Each public constructor wraps a
 * specific adapter, fragment, activity or dialog and fixes kind to match. onClick casts target
 * back to that type and runs the branch for kind. kind and target are set only at construction, so
 * a given listener always performs the same action. Kinds 0 to 12 have their own branches; the
 * else branch is reached only through the WebDialog constructor, which sets kind 13.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.android.volley.Response

import com.torvofen.yarhealthcareapp.R
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator
import com.torvofen.yarhealthcareapp.fragments.EmrRadiologyPopupFragment
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationAddressDialog
import com.torvofen.yarhealthcareapp.fragments.MultiSelectionFilterFragment
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity
import com.torvofen.yarhealthcareapp.ui.FilterActivity
import com.torvofen.yarhealthcareapp.ui.FullScreenImageActivity
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.ViewAllDoctorAppointmentActivity
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity
import com.torvofen.yarhealthcareapp.utils.Connectivity
import com.torvofen.yarhealthcareapp.utils.MyPreferences
import com.torvofen.yarhealthcareapp.utils.StaticData
import com.facebook.internal.WebDialog

import java.util.HashMap

/**
 * target is held as Any and its real type is implied only by kind, so a new target type needs its
 * own constructor with an unused kind and a matching branch in onClick.
 */
class MultiTargetClickListener2 private constructor(private val kind: Int, private val target: Any) : View.OnClickListener {

    constructor(adapter: MyCardStackAdapter) : this(0, adapter)

    constructor(adapter: DoctorCardStackAdapter) : this(1, adapter)

    constructor(fragment: EmrRadiologyPopupFragment) : this(2, fragment)

    constructor(dialog: MedicationConfirmationAddressDialog) : this(3, dialog)

    constructor(fragment: MultiSelectionFilterFragment) : this(4, fragment)

    constructor(fragment: NotificationFragment) : this(5, fragment)

    constructor(activity: DoctorFilterActivity) : this(6, activity)

    constructor(activity: FilterActivity) : this(7, activity)

    constructor(activity: FullScreenImageActivity) : this(8, activity)

    constructor(activity: MedicalReportActivity) : this(9, activity)

    constructor(activity: VideoCallingActivity) : this(10, activity)

    constructor(activity: ViewAllMedicationActivity) : this(11, activity)

    constructor(activity: ViewEMRActivity) : this(12, activity)

    constructor(dialog: WebDialog) : this(13, dialog)

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // MyCardStackAdapter
                val adapter: MyCardStackAdapter = target as MyCardStackAdapter
                with(adapter) {
                    // The selection flag is changed before updateTabColors runs, so the colour
                    // refresh happens after the new-tab state is set.
                    isNewTabSelected = true
                    updateTabColors()
                }
                return
            }

            1 -> { // DoctorCardStackAdapter
                val adapter: DoctorCardStackAdapter = target as DoctorCardStackAdapter
                with(adapter) {
                    val intent =
                        Intent(activity, ViewAllDoctorAppointmentActivity::class.java)
                    // Request code 2 is what the adapter's activity receives back in
                    // onActivityResult when ViewAllDoctorAppointmentActivity returns a result.
                    activity.startActivityForResult(
                        intent,
                        2
                    )
                }
                return
            }

            2 -> { // EmrRadiologyPopupFragment
                val fragment: EmrRadiologyPopupFragment = target as EmrRadiologyPopupFragment
                with(fragment) {
                    dismiss()
                }
                return
            }

            3 -> { // MedicationConfirmationAddressDialog
                val dialog: MedicationConfirmationAddressDialog = target as MedicationConfirmationAddressDialog
                with(dialog) {
                    // negativeListener is notified through onPositiveButtonClick with a null
                    // argument before dismiss is called.
                    negativeListener.onPositiveButtonClick(null)
                    dismiss()
                }
                return
            }

            4 -> { // MultiSelectionFilterFragment
                val fragment: MultiSelectionFilterFragment = target as MultiSelectionFilterFragment
                with(fragment) {
                    // The current selectedNames go to the listener before the fragment is
                    // dismissed.
                    listener.onDialogItemSelect(selectedNames)
                    dismiss()
                }
                return
            }

            5 -> { // NotificationFragment
                val fragment: NotificationFragment = target as NotificationFragment
                with(fragment) {
                    // Passing false styles the two tabs for the feedback side, and
                    // isNotificationsMode is then cleared to match.
                    styleTabs(
                        false,
                        notificationsTab,
                        feedbackTab,
                        notificationsTabBackground,
                        feedbackTabBackground
                    )
                    isNotificationsMode = false
                    // Exactly one of the four views ends up visible. It is feedbackRecycler when
                    // feedbackList has entries, otherwise noFeedbackText with the
                    // no_pending_feedback_found text. notificationsRecycler and noDataText are
                    // hidden either way.
                    if (!feedbackList.isEmpty()) {
                        feedbackRecycler.visibility = View.VISIBLE
                        noFeedbackText.visibility = View.GONE
                        notificationsRecycler.visibility = View.GONE
                        noDataText.visibility = View.GONE
                    } else {
                        noFeedbackText.text =
                            resources.getString(R.string.no_pending_feedback_found)
                        noFeedbackText.visibility = View.VISIBLE
                        feedbackRecycler.visibility = View.GONE
                        notificationsRecycler.visibility = View.GONE
                        noDataText.visibility = View.GONE
                    }
                }
                return
            }

            6 -> { // DoctorFilterActivity
                val activity: DoctorFilterActivity = target as DoctorFilterActivity
                with(activity) {
                    // finish is called without setResult, so the caller gets Android's default
                    // RESULT_CANCELED.
                    finish()
                }
                return
            }

            7 -> { // FilterActivity
                val activity: FilterActivity = target as FilterActivity
                with(activity) {
                    val intent = Intent()
                    intent.putExtra("newYear", "")
                    intent.putExtra("newMonth", 0)
                    intent.putExtra("selectedFilter", "")
                    // Returns RESULT_OK with all three extras present but blank: "" for newYear
                    // and selectedFilter and 0 for newMonth.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                return
            }

            8 -> { // FullScreenImageActivity
                val activity: FullScreenImageActivity = target as FullScreenImageActivity
                with(activity) {
                    // Closing goes through onBackPressed, so it behaves exactly like the back
                    // button.
                    onBackPressed()
                }
                return
            }

            9 -> { // MedicalReportActivity
                val activity: MedicalReportActivity = target as MedicalReportActivity
                with(activity) {
                    isNewTabSelected = false
                    // The tab switch happens before, and regardless of, the connectivity check, so
                    // the tab changes even offline.
                    updateTabSelection()
                    // Online, a progress dialog appears and the medical reports request goes out.
                    // ResponseDispatcher and EventDispatcher both get this activity to handle the
                    // reply and the error. Offline, only a long toast is shown.
                    if (Connectivity.isConnected(this)) {
                        StaticData.isProgressShow(
                            this,
                            resources.getString(R.string.pleasewait)
                        )
                        val userData = MyPreferences.getInstance().userloginData
                        val params = HashMap<String, String>()
                        // The only request parameter is MRNO, taken from the logged-in user data
                        // in MyPreferences.
                        params["MRNO"] = userData.mrno
                        APICommunicator.getInstance().getMedicalReports(
                            this,
                            params,
                            ResponseDispatcher(this) as Response.Listener<String>,
                            EventDispatcher(this)
                        )
                    } else Toast.makeText(
                        this,
                        resources.getString(R.string.internetnotavailable),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }

            10 -> { // VideoCallingActivity
                val activity: VideoCallingActivity = target as VideoCallingActivity
                with(activity) {
                    if (Connectivity.isConnected(activity)) {
                        // Trims every character at or below a space from both ends. For example, "
                        // hi " sends "hi" and clears the input, while "   " sends nothing and
                        // leaves the field as it is.
                        if (messageInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            twilioHelper.sendMessage(
                                messageInput.text.toString().trim { it <= ' ' })
                            messageInput.setText("")
                        }
                    } else {
                        // Offline, the typed text stays in messageInput and only a toast is shown.
                        StaticData.showToast(
                            activity,
                            resources.getString(R.string.internetnotavailable)
                        )
                    }
                }
                return
            }

            11 -> { // ViewAllMedicationActivity
                val activity: ViewAllMedicationActivity = target as ViewAllMedicationActivity
                with(activity) {
                    isCurrentMedication = true
                    // isCurrentMedication is set before updateTabSelection so the tab refresh
                    // follows the current-medication choice.
                    updateTabSelection()
                    // For a null or empty list, only noCurrentMedicationText stays visible and the other three
                    // are hidden.
                    if (currentMedications != null && currentMedications.size > 0)
                        // A non-empty list is shown through showMedications with true as the
                        // second argument.
                        showMedications(
                            currentMedications,
                            true
                        ) else {
                        ongoingRecyclerView.visibility = View.GONE
                        noCurrentMedicationText.visibility = View.VISIBLE
                        pastRecyclerView.visibility = View.GONE
                        noPastMedicationText.visibility = View.GONE
                    }
                }
                return
            }

            12 -> { // ViewEMRActivity
                val activity: ViewEMRActivity = target as ViewEMRActivity
                with(activity) {
                    // Behaves like a tap on the EMR item named by the R.string.lab text.
                    onTapEMRItem(resources.getString(R.string.lab))
                }
                return
            }

            else -> { // WebDialog
                val dialog: WebDialog = target as WebDialog
                // Uses cancel rather than dismiss, so any cancel listener on the dialog is also
                // notified.
                with(dialog) { cancel() }
                return
            }
        }
    }
}
