/*
 * Asks each native app info entry in NativeProtocol.b to fetch its available versions, passing
 * true, and then sets NativeProtocol.e to false. The crash shield skips this work when
 * NativeProtocol is marked as crashing and absorbs any throwable.
 */
package unnamed;

import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.List;

public final class FetchAppInfoTask implements Runnable {
    public static final FetchAppInfoTask INSTANCE = new FetchAppInfoTask();

    @Override
    public final void run() {
        NativeProtocol nativeProtocol = NativeProtocol.INSTANCE;
        if (!CrashShieldHandler.isObjectCrashing(NativeProtocol.class)) {
            try {
                try {
                    for (NativeProtocol.NativeAppInfo appInfo : (List<NativeProtocol.NativeAppInfo>) NativeProtocol.b) {
                        appInfo.fetchAvailableVersions(true);
                    }
                } catch (Throwable th) {
                    // e is reset on the failure path too, before the throwable reaches the outer
                    // crash-shield handler.
                    NativeProtocol.e.set(false);
                    throw th;
                }

                NativeProtocol.e.set(false);
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(e, NativeProtocol.class);
            }
        }
    }
}
