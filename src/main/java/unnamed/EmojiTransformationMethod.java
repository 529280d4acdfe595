/*
 * Applies an optional wrapped transformation to a view's text. Then, once the emoji library has
 * finished loading, it runs the result through EmojiCompat processing. Focus changes are forwarded
 * to the wrapped method unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EmojiTransformationMethod implements TransformationMethod {

    /**
     * May be null; then the source text goes straight to emoji processing and focus events are
     * dropped.
     */
    @Nullable
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(@Nullable TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(@Nullable final CharSequence source,
            @NonNull final View view) {
        // In layout preview the source is returned as is, which skips both the delegate and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence text = source;
        if (delegate != null) {
            text = delegate.getTransformation(text, view);
        }

        if (text == null) {
            return text;
        }
        // Until loading succeeds, the text is returned unprocessed, so this call does no emoji
        // replacement.
        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(text);
        } else {
            return text;
        }
    }

    @Override
    public void onFocusChanged(final View view, final CharSequence sourceText,
            final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

}
