package unnamed;

import com.torvofen.yarhealthcareapp.utils.FakeehRemoteConfig;

/**
 * The shared block FakeehRemoteConfig keeps for remote config updates: it refreshes the
 * maintenance flag from the active values.
 */
public final class RemoteConfigUpdateBlock implements Runnable {
    public static final RemoteConfigUpdateBlock INSTANCE = new RemoteConfigUpdateBlock();

    @Override
    public final void run() {
        FakeehRemoteConfig.isMaintenanceOnGoing = FakeehRemoteConfig.remoteConfig.getBoolean("is_actively_under_maintenance");
    }
}
