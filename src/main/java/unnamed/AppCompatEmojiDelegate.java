/*
 * Keeps emoji processing on a TextView in step with its styled attributes. The constructor wraps
 * the view in an EmojiTextViewHelper, applyEmojiAttributes reads the AppCompatTextView
 * emojiCompatEnabled attribute from the given set and default style and passes it to the helper,
 * and isEmojiEnabled reports the helper's current state.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class AppCompatEmojiDelegate {
    @NonNull
    public final EmojiTextViewHelper mEmojiHelper;
    @NonNull
    public final TextView mView;

    public AppCompatEmojiDelegate(@NonNull TextView textView) {
        this.mView = textView;
        this.mEmojiHelper = new EmojiTextViewHelper(textView, false);
    }

    public boolean isEmojiEnabled() {
        return this.mEmojiHelper.isEnabled();
    }

    public void applyEmojiAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = this.mView.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            int attrIndex = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // When the attribute is absent from both the set and the style, emoji processing stays
            // on.
            if (attributes.hasValue(attrIndex)) {
                enabled = attributes.getBoolean(attrIndex, true);
            } else {
                enabled = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; the helper is
            // only updated after that.
            attributes.recycle();
        }

        this.mEmojiHelper.setEnabled(enabled);
    }
}
