/*
 * Sends a message through the measurement service's zzay().zzd().zza call chain.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfy;

public abstract class MeasurementLogger {
  public static void logMessage(zzfy service, String message) {
    service.zzay().zzd().zza(message);
  }
}
