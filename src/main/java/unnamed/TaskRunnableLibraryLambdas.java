/*
 * Runs one deferred task on the object its constructor stored, with the task chosen by the kind
 * tag that the same constructor sets. Each constructor pairs one target type with one kind, and
 * run casts target back to that type, so the two fields must always agree. Kind 0 restarts an
 * activity: below API 28 it first tries a reflective relaunch, and it falls back to a plain
 * recreate. Kind 1 hides a content progress bar after resetting two of its fields. Each other kind
 * passes its target to a static helper on the target's own class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.twilio.video.Camera2Capturer;
import com.twilio.video.ScreenCapturer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.YuvConverter;

import tvi.webrtc.VideoFileRenderer;

/**
 * The library lambdas R8 merged into TaskRunnable: copies of the served libraries' own code
 * (appcompat's ActivityRecreator, core's ContentLoadingProgressBar, Twilio Video's Camera2Capturer
 * and ScreenCapturer, WebRTC's SurfaceTextureHelper, YuvConverter and VideoFileRenderer) that reach
 * their private and package-private members and R8-renamed lambda bodies (ActivityRecreator's
 * reflected fields and helper classes, ContentLoadingProgressBar's mPostedHide/mStartTime,
 * Camera2Capturer.b, ScreenCapturer.a, SurfaceTextureHelper.d, YuvConverter.a,
 * VideoFileRenderer.d), so this file stays out of the build. The served libraries run their own
 * lambdas; no app code constructs these kinds.
 * Note that SurfaceTextureHelper is kind 5 and ByteBuffer is kind 6, and VideoFileRenderer (kind 8)
 * falls to the default branch.
 */
public final class TaskRunnableLibraryLambdas implements Runnable {

    /**
     * Chooses the branch in run. Constructors set 0, 1, 3, 4, 5, 6 or 8; no branch handles 8, so
     * it falls to the default case.
     */
    public final int kind;
    /**
     * Stored as Object and cast in run by kind, so a target whose type does not match its kind
     * would throw ClassCastException there.
     */
    public final Object target;

    public TaskRunnableLibraryLambdas(Activity target) {
        this.kind = 0;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(ContentLoadingProgressBar target) {
        this.kind = 1;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(Camera2Capturer target) {
        this.kind = 3;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(ScreenCapturer target) {
        this.kind = 4;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(ByteBuffer target) {
        this.kind = 6;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(SurfaceTextureHelper target) {
        this.kind = 5;
        this.target = target;
    }

    public TaskRunnableLibraryLambdas(VideoFileRenderer target) {
        this.kind = 8;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) target;
                ActivityCompat.PermissionCompatDelegate delegate = ActivityCompat.c_2;
                // A finishing activity is left alone, and no recreate of any kind is attempted.
                if (!activity.isFinishing()) {
                    Class activityThreadClass = ActivityRecreateHelper.activityThreadClass;
                    boolean recreated = false;
                    // From API 28 up the plain recreate is used directly, and the reflective
                    // helpers are not consulted.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else if (!(ActivityRecreateHelper.needsRelaunchCall() && ActivityRecreateHelper.relaunchMethod == null
                            || ActivityRecreateHelper.stopMethod == null && ActivityRecreateHelper.legacyStopMethod == null)) {
                        // Reflective path. Any throwable raised inside it is swallowed below and
                        // leaves recreated false, so the plain recreate at the end still runs.
                        try {
                            Object token = ActivityRecreateHelper.tokenField.get(activity);
                            // Without the activity's token, or without its main-thread object,
                            // there is nothing to relaunch through, so recreated stays false.
                            if (token != null) {
                                Object mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                    // Registered before the relaunch call; the unregister runnable
                                    // is posted on both the success path and the failure path.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler mainHandler = ActivityRecreateHelper.mainHandler;
                                    mainHandler.post(new TokenRunnable(callbacks, token));
                                    try {
                                        if (ActivityRecreateHelper.needsRelaunchCall()) {
                                            Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                                            // Nine arguments in this order: the token, null, null,
                                            // 0, FALSE, null, null, FALSE, FALSE. The count and
                                            // types must match the reflected method, or invoke
                                            // throws and the plain recreate takes over.
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = 0;
                                            Boolean no = Boolean.FALSE;
                                            args[4] = no;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = no;
                                            args[8] = no;
                                            relaunchMethod.invoke(mainThread, args);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable e) {
                                        // Posting the unregister before rethrowing keeps the
                                        // callbacks from staying registered after a failed
                                        // relaunch.
                                        ActivityRecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        throw e;
                                    }
                                    mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                    // Set only after invoke or recreate returned normally, so a
                                    // thrown relaunch still reaches the fallback.
                                    recreated = true;
                                }
                            }
                        } catch (Throwable e) {
                            // falls back to a plain recreate below
                        }
                    }
                    // Reached below API 28 when the helper methods are missing, when the token or
                    // main thread is null, or when reflection failed.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                break;
            }
            case 1: {
                ContentLoadingProgressBar t = (ContentLoadingProgressBar) target;
                t.b = false;
                t.a = -1L;
                t.setVisibility(View.GONE);
                break;
            }
            case 3: {
                Camera2Capturer t = (Camera2Capturer) target;
                Camera2Capturer.b(t);
                break;
            }
            case 4: {
                ScreenCapturer t = (ScreenCapturer) target;
                ScreenCapturer.a(t);
                break;
            }
            case 5: {
                SurfaceTextureHelper t = (SurfaceTextureHelper) target;
                SurfaceTextureHelper.d(t);
                break;
            }
            case 6: {
                ByteBuffer t = (ByteBuffer) target;
                YuvConverter.a(t);
                break;
            }
            // Handles kind 8 and any other unlisted value, so a target that is not a
            // VideoFileRenderer fails on the cast here.
            default: {
                VideoFileRenderer t = (VideoFileRenderer) target;
                VideoFileRenderer.d(t);
                break;
            }
        }
    }
}
