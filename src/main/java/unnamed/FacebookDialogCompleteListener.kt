package unnamed

import android.os.Bundle

import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog

/**
 * A simple listener class for dialogs that, when invoked, passes the dialog's result to the given [fragment].
 * `fragment` must not be `null`.
 */
class FacebookDialogCompleteListener(private val fragment: FacebookDialogFragment) : WebDialog.OnCompleteListener {

    /**
     * Passes values and error to the fragment unchanged. Unlike DialogResultListener, this does
     * not set a result or finish the activity here.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) = fragment.e(values, error)
}
