package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

/**
 * One class implements three unrelated callback interfaces. The role argument is never stored, so
 * FIRST, SECOND and THIRD all behave identically in every method.
 */
public final class MultiRoleCallback implements Interpolator, FeatureManager.Callback, ExtractorsFactory {

    public static final MultiRoleCallback FIRST = new MultiRoleCallback(0);
    public static final MultiRoleCallback SECOND = new MultiRoleCallback(1);
    public static final MultiRoleCallback THIRD = new MultiRoleCallback(2);

    public MultiRoleCallback(int role) {
    }

    @Override
    public final float getInterpolation(float f) {
        // The overshoot easing is looked up again on every call.
        return (float) Easing.getInterpolator("overshoot").get(f);
    }

    @Override
    public final void onCompleted(boolean z) {
        ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.INSTANCE;
        // true enables codeless event tracking and false disables it. No other state is touched.
        if (z) {
            CodelessManager codelessManager = CodelessManager.INSTANCE;
            CodelessManager.enable();
            return;
        }
        CodelessManager codelessManager2 = CodelessManager.INSTANCE;
        CodelessManager.disable();
    }

    @Override
    public Extractor[] createExtractors() {
        return FlvExtractor.a();
    }
}
