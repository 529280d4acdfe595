/*
 * Loads the bitmap to be printed on a background thread for a print layout pass, then reports the
 * outcome to the print framework's layout callback on the main thread. When the page and the
 * bitmap differ in orientation, the result is turned a quarter turn before it is stored back on
 * bitmapSource. Cancelling through the print framework's signal reaches this task via the listener
 * registered before it starts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import androidx.print.PrintHelper;

import java.io.FileNotFoundException;

public class PrintLayoutTask extends AsyncTask {

   public final CancellationSignal cancellationSignal;

   public final PrintAttributes newAttributes;

   public final PrintAttributes oldAttributes;

   public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;

   public final PrintHelper.c bitmapSource;

   public PrintLayoutTask(PrintHelper.c contentObserver, CancellationSignal cancellationSignal, PrintAttributes printAttributes, PrintAttributes printAttributes2, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback) {
    this.bitmapSource = contentObserver;
    this.cancellationSignal = cancellationSignal;
    this.oldAttributes = printAttributes;
    this.newAttributes = printAttributes2;
    this.layoutCallback = layoutResultCallback;
}

@Override
public Object doInBackground(Object[] objArr) {
    Bitmap bitmap;
    try {
        bitmap = this.bitmapSource.this$0.c(this.bitmapSource.b);
    } catch (FileNotFoundException e) {
        // A missing file yields null, which later makes the layout report failure.
        bitmap = null;
    }
    return bitmap;
}

@Override
public void onCancelled(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    // Runs instead of onPostExecute once the task is cancelled, so the callback hears of the
    // cancel and the reference is cleared.
    this.layoutCallback.onLayoutCancelled();
    this.bitmapSource.f = null;
}

@Override
public void onPostExecute(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    super.onPostExecute(bitmap);
    // When this check fails, a non-null bitmap is kept with its loaded orientation.
    if (bitmap != null && (!PrintHelper.g || this.bitmapSource.this$0.f == 0)) {
        PrintAttributes.MediaSize mediaSize;
        // Reads the media size while holding this task's monitor.
        synchronized (this) {
            mediaSize = this.bitmapSource.e.getMediaSize();
        }
        // Rotate the bitmap when its orientation differs from the page orientation
        if (mediaSize != null) {
            boolean isPortrait = mediaSize.isPortrait();
            // A square bitmap counts as portrait.
            boolean isBitmapPortrait = bitmap.getWidth() <= bitmap.getHeight()?  true:false;
            if (isPortrait != isBitmapPortrait) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                // For example, an 800×600 bitmap on a portrait page is rotated 90 degrees into a
                // 600×800 copy, with filtering on.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
    }
    this.bitmapSource.g = bitmap;
    if (bitmap != null) {
        // The layout is reported as a single page. It is flagged as changed only when the old and
        // new print attributes differ.
        this.layoutCallback.onLayoutFinished(new PrintDocumentInfo.Builder(this.bitmapSource.a).setContentType(1).setPageCount(1).build(), !this.oldAttributes.equals(this.newAttributes));
    } else {
        this.layoutCallback.onLayoutFailed(null);
    }
    this.bitmapSource.f = null;
}

@Override
public void onPreExecute() {
    // Registered before the background work starts, so a cancel during loading reaches this task.
    this.cancellationSignal.setOnCancelListener(new CancelSignalListener(this));
}


}
