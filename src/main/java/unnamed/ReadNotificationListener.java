/*
 * Stores the boolean status of a JSON reply as the read-notification check flag in StaticData,
 * ignores request errors, and also serves as an ExtractorsFactory for MPEG-TS streams.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReadNotificationListener implements  Response.ErrorListener, Response.Listener, ExtractorsFactory {


    /**
     * The constructor ignores its argument, so these three shared instances behave identically
     * whatever role their names suggest.
     */
    public static final ReadNotificationListener responseListener = new ReadNotificationListener (0);
    public static final ReadNotificationListener extractorsFactory = new ReadNotificationListener (1);
    public static final ReadNotificationListener errorListener = new ReadNotificationListener (2);

    public ReadNotificationListener(int i) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored.
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        // Only the data object that ResponseParser extracts from the reply is read, not the raw
        // reply.
        JSONObject data = ResponseParser.getInstance().ParseDataObject(object.toString());
        try {
            // A missing or non-boolean status makes getBoolean throw JSONException, which is
            // logged below and leaves the flag unchanged.
            if (data.getBoolean("status")) {
                StaticData.setCheckReadNotification(true);
            } else {
                StaticData.setCheckReadNotification(false);
            }
        } catch (JSONException e) {
            Log.e(ViewAllMedicationActivity.TAG, "JSONException", e);
        }
    }
    @Override
    public Extractor[] createExtractors() {
        // Returns whatever extractors TsExtractor.FACTORY creates.
        return TsExtractor.FACTORY.createExtractors();
    }
}
