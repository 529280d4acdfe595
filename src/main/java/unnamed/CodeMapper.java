package unnamed;

import com.google.android.exoplayer2.util.Util;

/**
 * Outline of ExoPlayer's four-character-code helper: the big-endian int of the string's bytes.
 */
public abstract class CodeMapper {
    public static int resolveCode(String code) {
        return Util.getIntegerCodeForString(code);
    }
}
