/*
 * Text watcher for an EditText that runs EmojiCompat over each inserted range as the user types.
 * If EmojiCompat hasn't finished loading, it registers an init callback instead of processing. The
 * static processEditText reprocesses a whole field's text while keeping its selection, and acts
 * only for replace strategy 1.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    public final boolean allowUnconfigured;

    @Nullable
    public EmojiCompat.InitCallback initCallback;

    /**
     * Caps how many emoji one process call may replace; Integer.MAX_VALUE leaves no practical
     * limit.
     */
    public int maxEmojiCount = Integer.MAX_VALUE;

    @EmojiCompat.ReplaceStrategy
    public int replaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;

    public boolean enabled;

    public EmojiTextWatcher(EditText editText, final boolean allowUnconfigured) {
        this.editText = editText;
        this.allowUnconfigured = allowUnconfigured;
        enabled = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        if (editText.isInEditMode()) {
            return;
        }
        // Unless allowUnconfigured is set, nothing happens before EmojiCompat is configured, since
        // EmojiCompat.get() throws until then.
        final boolean notInitialized = !enabled
                || (!allowUnconfigured && !EmojiCompat.isConfigured());

        // before > after means text was removed rather than added, so there is nothing new to
        // scan; text that is not Spannable cannot hold emoji spans.
        if (notInitialized || before > after || !(charSequence instanceof Spannable)) {
            return;
        }

        final int loadState = EmojiCompat.get().getLoadState();
        // A failed load matches no case, so the text is left unprocessed.
        switch (loadState) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                Spannable spannable = (Spannable) charSequence;
                // Only the changed range is processed; for example, typing 2 characters at index 5
                // scans from 5 up to 7.
                EmojiCompat.get().process(spannable, start, start + after, maxEmojiCount,
                        replaceStrategy);
                break;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // not loaded yet: reprocess the text once initialization finishes
                final EmojiCompat emojiCompat = EmojiCompat.get();
                // The callback is created once and reused, so repeated edits during loading
                // register the same object.
                if (initCallback == null) {
                    initCallback = new EmojiInitCallback(editText);
                }
                emojiCompat.registerInitCallback(initCallback);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static void processEditText(@Nullable EditText editText,
                                       @EmojiCompat.ReplaceStrategy final int replaceStrategy) {
        if (replaceStrategy != 1) {
            return;
        }

        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }

        final Editable editable = editText.getEditableText();
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);

        EmojiCompat.get().process(editable);

        // restore the selection saved before processing
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }
}
