/*
 * Forwards activity results from the callback manager to the login manager and returns its handled
 * flag unchanged.
 */
package unnamed

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager

class LoginActivityResultCallback(val manager: LoginManager) : CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
        return manager.onActivityResult(resultCode, data)
    }
}
