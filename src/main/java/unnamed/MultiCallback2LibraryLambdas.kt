package unnamed

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.`LoginManager$AndroidxActivityResultRegistryOwnerStartActivityDelegate$startActivityForResult$LauncherHolder` as LauncherHolder

/**
 * The library lambda R8 merged into MultiCallback2: a copy of the Facebook SDK's own activity
 * result callback of LoginManager's AndroidxActivityResultRegistryOwnerStartActivityDelegate,
 * which reaches that private class, its private callbackManager and its local LauncherHolder, so
 * this file stays out of the build. The served SDK runs its own lambda; no app code constructs it.
 */
class MultiCallback2LibraryLambdas private constructor(
    // Selects which of the callbacks below this instance serves
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : ActivityResultCallback<Any?> {

    /**
     * kind 4, for onActivityResult.
     */
    constructor(
        delegate: LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate,
        launcherHolder: LauncherHolder,
    ) : this(4, delegate, launcherHolder)

    /**
     * The result is forwarded before the launcher is unregistered, because the callback manager
     * has to receive it first.
     */
    override fun onActivityResult(o: Any?) {
        val delegate = target as LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate
        val callback = argument as LauncherHolder
        // The result arrives as a (resultCode, data) pair.
        val result = o as Pair<Int, Intent?>
        val callbackManager: CallbackManager = delegate.callbackManager
        // The callback manager dispatches by request code, so the Login offset is needed to reach
        // the login callback.
        val requestCode: Int = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val resultCode = result.first
        val data = result.second
        callbackManager.onActivityResult(requestCode, resultCode, data)
        val launcher = callback.launcher
        if (launcher != null) {
            launcher.unregister()
        }
        // Cleared even when it was already null, so the holder never keeps an unregistered
        // launcher.
        callback.launcher = null
    }
}
