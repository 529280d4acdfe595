/*
 * Serves two unrelated callback roles through two shared instances; the constructor's int is
 * ignored, so both instances behave the same. As an extractor factory it returns the result of
 * Mp4Extractor.a(); as a feature callback it calls AppEventsManager.start only when the feature is
 * reported enabled.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public final class FeatureCallbackExtractors implements FeatureManager.Callback, ExtractorsFactory {
    public static final FeatureCallbackExtractors sdkEvents = new FeatureCallbackExtractors(0);
    public static final FeatureCallbackExtractors mp4Extractor = new FeatureCallbackExtractors(1);

    public FeatureCallbackExtractors(int i) {
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        return Mp4Extractor.a();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
        if (enabled) {
            AppEventsManager.start();
        }
    }
}
