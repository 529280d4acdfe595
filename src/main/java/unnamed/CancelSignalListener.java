/*
 * When the cancellation signal fires, cancels the owner's bitmap source first, then calls
 * cancel(false) on the owner itself.
 */
package unnamed;

import android.os.CancellationSignal;

public class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final CancellableTask owner;

    public CancelSignalListener(CancellableTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        this.owner.bitmapSource.cancel();
        this.owner.cancel(false);
    }
}
