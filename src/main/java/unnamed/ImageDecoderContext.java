/*
 * Groups a parser list, a CursorQuery loader, a Glide ArrayPool and a ContentResolver into one
 * object whose final fields are set once by the constructor, next to one static FileHelper shared
 * through DEFAULT_FACTORY.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class ImageDecoderContext {
    public final CursorQuery loader;

    public final ArrayPool byteArrayPool;

    public final ContentResolver contentResolver;

    public final List parsers;

    public static final FileHelper DEFAULT_FACTORY = new FileHelper();

    public ImageDecoderContext(List parsers, CursorQuery loader, ArrayPool byteArrayPool, ContentResolver cr) {
        this.loader = loader;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = cr;
        this.parsers = parsers;
    }
}
