/*
 * Wraps one of five UI or service actions as a Runnable, selected by which public constructor
 * built it. Each constructor pairs a type code with its target, and run() switches on that code to
 * cast the target back and act on it. Because the primary constructor is private, the code and the
 * target's class are set together, so each branch's cast matches the constructor that chose it.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity.AclConnectionReceiver
import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity
import com.torvofen.yarhealthcareapp.ui.PaymentWebViewClient

class ActionRunnable2 private constructor(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when(type) {
            0 -> (target as Toolbar).invalidateMenu()
            1 -> {
                val that = target as android.view.View
                val imm = that.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(that, 0)
            }
            2 -> {
                val that = target as com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService
                // A call-state flag that is already set suppresses the call UI for this run only
                // and is cleared, so a later run launches it.
                if (!that.callStateReceived) {
                    that.launchCallUi()
                } else {
                    that.callStateReceived = false
                }
            }
            3 -> {
                val receiver = target as AclConnectionReceiver
                receiver.activity.twilioHelper?.updateAudioStreaming()
            }
            4 -> {
                val clientRef = target as PaymentWebViewClient
                clientRef.activity.navigateAfterPayment()
                clientRef.activity.progressBar.visibility = android.view.View.VISIBLE
            }
        }
    }
    
    constructor(toolbar: Toolbar) : this(0, toolbar)
    constructor(view: android.view.View) : this(1, view)
    constructor(service: com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService) : this(2, service)
    constructor(receiver: AclConnectionReceiver) : this(3, receiver)
    constructor(client: PaymentWebViewClient) : this(4, client)
}
