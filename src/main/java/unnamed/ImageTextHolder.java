/*
 * A plain holder pairing an ImageView with a TextView; both fields start as null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
        public ImageView imageView;
        public TextView textView;
    }
