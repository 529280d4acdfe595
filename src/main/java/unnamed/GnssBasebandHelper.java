/*
 * Static wrappers, marked for API 30, that pass a GnssStatus and a satellite index i straight to
 * its baseband carrier-to-noise density methods, in dB-Hz.
 */
package unnamed;

import android.location.GnssStatus;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(30)
public abstract class GnssBasebandHelper {

    @DoNotInline
    public static float getBasebandCn0(GnssStatus gnssStatus, int i) {
        return gnssStatus.getBasebandCn0DbHz(i);
    }

    @DoNotInline
    public static boolean hasBasebandCn0(GnssStatus gnssStatus, int i) {
        return gnssStatus.hasBasebandCn0DbHz(i);
    }
}
