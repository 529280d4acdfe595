package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog

/**
 * A simple listener class for dialogs that, when invoked, finishes the activity of the given [fragment]
 * with [Activity.RESULT_OK] and the dialog's values. `fragment` must not be `null`.
 */
class DialogResultListener(private val fragment: FacebookDialogFragment) : WebDialog.OnCompleteListener {

    /**
     * The activity finishes with RESULT_OK whether or not error is set.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val activity = fragment.activity
        // If the fragment is not attached to an activity, this does nothing.
        activity?.let {
            val intent = Intent()

            // Null values become an empty Bundle, so the result intent always carries extras.
            intent.putExtras(values ?: Bundle())
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }
}
