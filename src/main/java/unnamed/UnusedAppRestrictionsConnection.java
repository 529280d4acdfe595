/*
 * ServiceConnection for the backported unused-app-restrictions service. On connect it wraps the
 * binder and asks whether permission revocation is enabled, passing a callback built on this
 * connection. A RemoteException completes future with 0. Disconnect clears the service reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService;

public class UnusedAppRestrictionsConnection implements ServiceConnection {
    @NonNull
    public final Context context;
    /**
     * Must be assigned before the service connects, because the failure path completes it.
     */
    @NonNull
    public ResolvableFuture future;
    @Nullable
    @VisibleForTesting
    public IUnusedAppRestrictionsBackportService service = null;
    /**
     * Not read or written by this class's callbacks.
     */
    public boolean bound = false;

    public UnusedAppRestrictionsConnection(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = IUnusedAppRestrictionsBackportService.Stub.asInterface(service);
        try {
            this.service.isPermissionRevocationEnabledForApp(
                    new PermissionRevocationCallback(this));
        } catch (RemoteException e) {
            // The query could not be made, so the future is resolved with 0 rather than left
            // pending.
            future.set(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }
}
