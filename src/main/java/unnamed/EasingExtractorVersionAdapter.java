/*
 * Implements three unrelated single-method interfaces in one class. The constructor ignores its
 * int, so ANTICIPATE, AMR_EXTRACTOR_FACTORY and FIREBASE_VERSION behave the same and each can
 * serve all three calls.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class EasingExtractorVersionAdapter implements Interpolator, ExtractorsFactory, LibraryVersionComponent.VersionExtractor {
    public final static EasingExtractorVersionAdapter ANTICIPATE = new EasingExtractorVersionAdapter(0);
    public final static EasingExtractorVersionAdapter AMR_EXTRACTOR_FACTORY = new EasingExtractorVersionAdapter(1);
    public final static EasingExtractorVersionAdapter FIREBASE_VERSION = new EasingExtractorVersionAdapter(2);

    public EasingExtractorVersionAdapter(int i) {
    }

    @Override
    public  float getInterpolation(float f) {
        // The "anticipate" easing is looked up by name on every call, and its double result is
        // narrowed to float.
        return (float) Easing.getInterpolator("anticipate").get(f);
    }

    @Override
    public Extractor[] createExtractors() {
        return AmrExtractor.a();
    }

    @Override
    public  String extract(Object data) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return FirebaseCommonRegistrar.a((Context) data);
    }
}
