/*
 * Static wrappers for the carrier frequency queries on GnssStatus, which need API 26. The index
 * selects a satellite, from 0 to getSatelliteCount() - 1.
 */
package unnamed;

import android.location.GnssStatus;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public abstract class GnssCarrierHelper {
    @DoNotInline
    public static boolean hasCarrierFrequencyHz(GnssStatus gnssStatus, int i) {
        return gnssStatus.hasCarrierFrequencyHz(i);
    }

    @DoNotInline
    public static float getCarrierFrequencyHz(GnssStatus gnssStatus, int i) {
        return gnssStatus.getCarrierFrequencyHz(i);
    }
}
