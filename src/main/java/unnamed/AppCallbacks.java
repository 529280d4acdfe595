/*
 * Groups several unrelated single-method callbacks in one stateless class, with one shared static
 * instance per interface role. The interpolator samples a fixed easing spline. The Volley error
 * listener calls StaticData.isProgressCancel and then logs the error. The Firebase task listener
 * stores a messaging token. The extractor factory and the registrar processor each delegate
 * straight to the library object they receive or name.
 */
package unnamed;

import android.util.Log;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;
import java.util.Objects;

public final class AppCallbacks implements Interpolator, Response.ErrorListener, OnCompleteListener, ExtractorsFactory, ComponentRegistrarProcessor {
    public static final AppCallbacks interpolatorInstance = new AppCallbacks(0);
    public static final AppCallbacks errorListenerInstance = new AppCallbacks(1);
    public static final AppCallbacks completeListenerInstance = new AppCallbacks(2);
    public static final AppCallbacks extractorsInstance = new AppCallbacks(3);
    public static final AppCallbacks registrarInstance = new AppCallbacks(4);
    public AppCallbacks(int i) {
    }
    @Override
    public float getInterpolation(float f) {
        // The easing is rebuilt from the spline string on every call and then sampled at f. The
        // listed values rise to 1.0, dip to 0.8 and end at 1.0, so the output is not monotonic in
        // f.
        return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get((f));
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StaticData.isProgressCancel();
        Log.d("home_fragment", "UploadImage" + volleyError.toString());
    }
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Only a successful task's result is saved under fcm_token. requireNonNull makes a
            // successful task with a null result throw instead of storing null.
            MyPreferences.getInstance().setStringValue("fcm_token", Objects.requireNonNull((String) task.getResult()));
        }
    }
    @Override
    public Extractor[] createExtractors() {
        // Every call returns what the Matroska factory creates, so only Matroska extractors are
        // offered.
        return MatroskaExtractor.FACTORY.createExtractors();
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // The registrar's components are returned unchanged, with no filtering or wrapping.
        return componentRegistrar.getComponents();
    }
}
