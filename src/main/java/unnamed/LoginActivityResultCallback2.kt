/*
 * Routes an activity result to LoginManager.onActivityResult together with the stored login
 * callback, which may be null, and returns that call's Boolean unchanged.
 */
package unnamed

import android.content.Intent
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginActivityResultCallback2(
    val loginManager: LoginManager,
    val facebookCallback: FacebookCallback<LoginResult>?,
) : CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
        return loginManager.onActivityResult(resultCode, data, facebookCallback)
    }
}
