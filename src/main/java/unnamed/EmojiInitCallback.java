/*
 * Waits for EmojiCompat to finish initializing, then passes the remembered EditText to
 * EmojiEditTextProcessor with mode 1.
 */
package unnamed;

import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

@RequiresApi(19)
public class EmojiInitCallback extends EmojiCompat.InitCallback {
    /**
     * Weak, so a pending callback does not keep the EditText alive. get() may return null after
     * collection, and that null is passed on unchanged.
     */
    public final Reference textRef;

    public EmojiInitCallback(EditText editText) {
        textRef = new WeakReference(editText);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        EditText editText = (EditText) this.textRef.get();
        EmojiEditTextProcessor.processEditText(editText, 1);
    }
}
