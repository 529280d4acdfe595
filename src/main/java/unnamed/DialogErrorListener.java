/*
 * One stateless type serves three roles. A Volley error calls StaticData.isProgressCancel. A
 * positive button click dismisses its dialog. Extractor creation is delegated to the WAV extractor
 * factory, so each call returns that factory's extractors.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class DialogErrorListener implements Response.ErrorListener, AlertDialogListner, ExtractorsFactory {
    public static final DialogErrorListener FIRST = new DialogErrorListener(0);
    public static final DialogErrorListener SECOND = new DialogErrorListener(1);
    public static final DialogErrorListener THIRD = new DialogErrorListener(2);

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }

    /**
     * The type argument isn't stored, so FIRST, SECOND and THIRD behave identically.
     */
    public DialogErrorListener(int type) {}

    @Override
    public final Extractor[] createExtractors() {
        return WavExtractor.FACTORY.createExtractors();
    }

    @Override
    public final void onPositiveButtonClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
