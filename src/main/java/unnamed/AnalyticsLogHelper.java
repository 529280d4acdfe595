/*
 * Forwards a message string to the given service through its zzay, zzj, zza call chain.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfy;

public abstract class AnalyticsLogHelper {

    public static void logInfo(zzfy service, String message) {
        service.zzay().zzj().zza(message);
    }
}
