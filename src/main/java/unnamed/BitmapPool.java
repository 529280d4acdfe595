/*
 * Contract for a pool of reusable Bitmaps, fetched by width, height and config, returned with put,
 * and sized per bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool {
    String logBitmap(int width, int height, Bitmap.Config config);

    String logBitmap(Bitmap bitmap);

    void put(Bitmap bitmap);

    @Nullable
    Bitmap removeLast();

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
