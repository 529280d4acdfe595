/*
 * One class that implements three unrelated callback interfaces: a constraint-layout interpolator,
 * an ID3 frame predicate and a Firebase library-version extractor. Each is exposed through a
 * shared constant. All three constants behave the same, and each just presents that behaviour
 * under the interface its caller expects.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.android.exoplayer2.extractor.GaplessInfoHolder;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class MultiStrategy implements Interpolator, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor {
    public static final MultiStrategy FRAME_FILTER = new MultiStrategy(1);
    public static final MultiStrategy LINEAR = new MultiStrategy(0);
    public static final MultiStrategy VERSION_EXTRACTOR = new MultiStrategy(2);

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Looks up the named easing curve on every call instead of keeping it in a field.
        return (float) Easing.getInterpolator("linear").get(f);
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Passes the ID3 major version and the four frame-id values through unchanged and returns
        // the delegate's answer.
        return GaplessInfoHolder.a(majorVersion, id0, id1, id2, id3);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // The argument must be a Context; any other object fails the cast.
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    public MultiStrategy(int kind) {
    }
}
