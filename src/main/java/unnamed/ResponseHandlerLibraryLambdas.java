package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.util.EventDispatcher;

/**
 * The library lambdas R8 merged into ResponseHandler: copies of the served libraries' own code
 * (datatransport WorkInitializer, ExoPlayer DefaultDrmSessionManager) that call their private,
 * R8-renamed lambda bodies (WorkInitializer.a, DefaultDrmSessionManager.a), so this file stays out
 * of the build. The served libraries run their own lambdas; no app code constructs these kinds.
 */
public final class ResponseHandlerLibraryLambdas implements SynchronizationGuard.CriticalSection, EventDispatcher.Event {
    public final int kind;
    public final Object target;

    /**
     * Kinds 5 and 6 are used through execute and sendTo, not as Volley listeners.
     */
    public ResponseHandlerLibraryLambdas(WorkInitializer workInitializer) {
        this.kind = 5;
        this.target = workInitializer;
    }

    public ResponseHandlerLibraryLambdas(DefaultDrmSessionManager.MissingSchemeDataException missingSchemeDataException) {
        this.kind = 6;
        this.target = missingSchemeDataException;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Valid only for an instance built from a WorkInitializer.
        return WorkInitializer.a((WorkInitializer) this.target);
    }

    @Override // com.google.android.exoplayer2.util.EventDispatcher.Event
    public void sendTo(Object obj) {
        // Valid only for an instance built from a MissingSchemeDataException. The event object
        // must be a DefaultDrmSessionEventListener.
        DefaultDrmSessionManager.a((DefaultDrmSessionManager.MissingSchemeDataException) this.target, (DefaultDrmSessionEventListener) obj);
    }
}
