/*
 * Callable that holds one of two targets, chosen by the constructor, and runs the matching call
 * when invoked.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.concurrent.Callable;

public final class DispatchingCallable implements Callable {
    /**
     * 0 means target is a FirebaseInstallations and 1 means a RemoteConfigComponent. Each
     * constructor sets kind to match, so the casts in call() hold.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallable(FirebaseInstallations installations) {
        this.kind = 0;
        this.target = installations;
    }

    public DispatchingCallable(RemoteConfigComponent component) {
        this.kind = 1;
        this.target = component;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException {
        switch (this.kind) {
            case 0:
                return FirebaseInstallations.e((FirebaseInstallations) target);
            default:
                // Any kind other than 0 takes this branch and returns
                // RemoteConfigComponent.getDefault().
                return ((RemoteConfigComponent) target).getDefault();
        }
    }

}
