/*
 * One class carries four unrelated callbacks, each exposed as a shared constant: an easing
 * interpolator, a Volley error listener, an ExoPlayer DRM event, and a Firebase Tasks
 * continuation. Every instance implements all four methods.
 */
package unnamed;

import android.util.Log;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class CallbackSingletons implements Interpolator, Response.ErrorListener, EventDispatcher.Event, SuccessContinuation {
    public static final CallbackSingletons INTERPOLATOR = new CallbackSingletons(0);
    public static final CallbackSingletons DRM_RELEASED_EVENT = new CallbackSingletons(1);
    public static final CallbackSingletons ERROR_LISTENER = new CallbackSingletons(2);
    public static final CallbackSingletons CONTINUATION = new CallbackSingletons(3);
    /**
     * The int argument is not stored, so the four constants are not told apart by it.
     */
    public CallbackSingletons(int i) {
    }

    @Override
    public float getInterpolation(float x) {
        // The "standard" easing curve is looked up again on every call, so x maps through that
        // curve rather than linearly.
        Easing interpolator = Easing.getInterpolator("standard");
        return (float) interpolator.get(x);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Progress handling in StaticData runs before logging; the log text is "UploadImage"
        // followed by the error's toString.
        StaticData.isProgressCancel();
        Log.d(OTPLinkSwitchPatientsActivity.TAG, MessageStrings.newBuilder("UploadImage").append(volleyError.toString()).toString());
    }

    @Override
    public void sendTo(Object obj) {
        ((DefaultDrmSessionEventListener) obj).onDrmSessionReleased();
    }

    @Override
    public Task then(Object obj) {
        // The fetch response is handed unchanged to FirebaseRemoteConfig.a and its Task is
        // returned.
        return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
    }
}
