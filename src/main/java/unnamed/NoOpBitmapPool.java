/*
 * A Glide bitmap pool whose put ignores the bitmap instead of storing it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

public class NoOpBitmapPool extends BitmapPoolAdapter {

  public NoOpBitmapPool() {
  }


  @Override
  public void put(Bitmap bitmap) {

  }
}
