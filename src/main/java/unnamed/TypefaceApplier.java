/*
 * Runnable that sets a captured typeface and style on a TextView when run, so the call can be
 * deferred or posted to another thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceApplier implements Runnable {
   public final TextView textView;
   public final int style;
   public final Typeface typeface;

   public TypefaceApplier(final FontHost fontHost, final TextView textView, final Typeface typeface, final int style) {
      this.textView = textView;
      this.typeface = typeface;
      this.style    = style;
   }

   @Override
   public void run() {
      this.textView.setTypeface(this.typeface, this.style);
   }
}
