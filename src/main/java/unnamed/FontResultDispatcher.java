/*
 * Hands a font load result to a FontsContractCompat.FontRequestCallback by posting a runnable to a
 * Handler. The one-argument constructor takes that Handler from HandlerFactory.create().
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.provider.FontsContractCompat;

public class FontResultDispatcher {

    @NonNull
    public final Handler handler;
    @NonNull
    public final FontsContractCompat.FontRequestCallback callback;

    public FontResultDispatcher(@NonNull FontsContractCompat.FontRequestCallback callback) {
        this.callback=callback;
        this.handler=HandlerFactory.create();
    }

    public FontResultDispatcher(@NonNull FontsContractCompat.FontRequestCallback callback,@NonNull Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void dispatchResult(@NonNull FontSpec result) {
        // style serves as the status code. A value of 0 posts TaskRunnable5 with the typeface,
        // while any other value, say 3, posts FontFailureRunnable carrying 3 as the failure
        // reason.
        boolean success = result.style == 0;

        if (success) {
            Typeface resultTypeface = result.typeface;

            final FontsContractCompat.FontRequestCallback thisCallback = callback;
            handler.post(new TaskRunnable5(this,thisCallback,resultTypeface
            ));
        } else {
            final FontsContractCompat.FontRequestCallback thisCallback = callback;
            handler.post(new FontFailureRunnable(this,thisCallback,result.style
            ));
        }
    }
}
