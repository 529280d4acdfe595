package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment

/**
 * The library lambda R8 merged into LoginAndAppointmentListener: a copy of the Facebook SDK's own
 * LoginFragment completion listener, which writes its private callingPackage (LoginFragment.c), so
 * this file stays out of the build. The served SDK runs its own lambda; no app code constructs it.
 */
class LoginAndAppointmentListenerLibraryLambdas : LoginClient.OnCompletedListener {
    /**
     * Holds whichever object the constructor received; each callback casts it back to the type
     * that callback needs.
     */
    val target: Any

    constructor(requestUrl: LoginFragment) {
        this.target = requestUrl
    }

    /**
     * Only valid on an instance built with the LoginFragment constructor.
     */
    override fun onCompleted(result: LoginClient.Result) {
        val target = this.target as LoginFragment
        // Cleared before the isAdded check, so it is reset even when the result is then dropped.
        target.c = null
        // Only an explicit cancel maps to RESULT_CANCELED; errors report RESULT_OK too, with the
        // outcome carried in the parcelled result.
        val resultCode: Int = if (result.code == LoginClient.Result.Code.CANCEL) {
            Activity.RESULT_CANCELED
        } else {
            Activity.RESULT_OK
        }
        val bundle: Bundle = Bundle()
        bundle.putParcelable("com.facebook.LoginFragment:Result", result)
        val resultIntent: Intent = Intent()
        resultIntent.putExtras(bundle)
        val activity: Activity? = target.activity
        // A detached fragment or missing activity drops the result; nothing is set and the
        // activity stays open.
        if (!target.isAdded || activity == null) {
            return
        }
        activity.setResult(resultCode, resultIntent)
        activity.finish()
    }
}
