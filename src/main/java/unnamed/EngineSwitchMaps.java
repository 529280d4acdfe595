/*
 * Lookup tables that turn enum ordinals into dense case numbers starting at 1, for switches over
 * Glide's EncodeStrategy and two engine enums. All three tables are filled once in the static
 * initializer. Each array is sized to its enum's values() length, so any ordinal left unset reads
 * as 0.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Switch maps for Glide's encode strategy and engine enums.
 */
public abstract class EngineSwitchMaps {
    public static final int[] $SwitchMap$com$bumptech$glide$load$EncodeStrategy = new int[EncodeStrategy.values().length];
    public static final int[] $SwitchMap$com$bumptech$glide$load$engine$c;
    public static final int[] $SwitchMap$com$bumptech$glide$load$engine$b;

    static {
        try {
            // Each write has its own try block, so a NoSuchFieldError for one entry skips only
            // that entry and leaves the rest of the table intact.
            $SwitchMap$com$bumptech$glide$load$EncodeStrategy[EncodeStrategy.SOURCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$EncodeStrategy[EncodeStrategy.TRANSFORMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bumptech$glide$load$engine$c = new int[com.bumptech.glide.load.engine.c.values().length];
        try {
            // This table is filled by literal indexes: ordinals 1, 2, 3, 5 and 0 map to cases 1
            // through 5, and ordinal 4 stays 0.
            $SwitchMap$com$bumptech$glide$load$engine$c[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$c[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$c[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$c[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$c[0] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bumptech$glide$load$engine$b = new int[com.bumptech.glide.load.engine.b.values().length];
        try {
            // Ordinals 0, 1 and 2 map to cases 1, 2 and 3, in order.
            $SwitchMap$com$bumptech$glide$load$engine$b[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$b[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$engine$b[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
