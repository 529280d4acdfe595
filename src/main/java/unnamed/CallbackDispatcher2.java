/*
 * Adapts one object to several callback interfaces: a Volley error listener, a Play services task
 * success listener and continuation, and an ExoPlayer event that is sent to DRM listeners. The
 * static block creates the five shared constants once. The constructor keeps nothing from its
 * argument, so all five constants behave alike.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class CallbackDispatcher2 implements Response.ErrorListener, OnSuccessListener, EventDispatcher.Event, SuccessContinuation {
    public static final CallbackDispatcher2 KIND_FOUR;
    public static final CallbackDispatcher2 KIND_ONE;
    public static final CallbackDispatcher2 KIND_THREE;
    public static final CallbackDispatcher2 KIND_TWO;
    public static final CallbackDispatcher2 KIND_ZERO;

    static {
        KIND_ZERO = new CallbackDispatcher2(0);
        KIND_ONE = new CallbackDispatcher2(1);
        KIND_TWO = new CallbackDispatcher2(2);
        KIND_THREE = new CallbackDispatcher2(3);
        KIND_FOUR = new CallbackDispatcher2(4);
    }

    public CallbackDispatcher2(int i) {
    }

    /**
     * Each listener passed in must be a DefaultDrmSessionEventListener, or the cast throws
     * ClassCastException; the listener is then told that its keys were restored.
     */
    @Override
    public void sendTo(Object obj) {
        ((DefaultDrmSessionEventListener) obj).onDrmKeysRestored();
    }

    public int resolveCode(String str) {
        return CodeMapper.resolveCode(str);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StaticData.isProgressCancel();
    }

    @Override
    public void onSuccess(Object obj) {
        // Only null, the normal value of a Void result, passes this cast; the result is otherwise
        // ignored.
        Void result = (Void) obj;
    }

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }
}
