/*
 * Walks an emoji metadata trie one code point at a time and reports whether the input is still
 * inside a candidate sequence or whether a complete emoji has just ended. Callers feed code points
 * through process, read pendingNode when it returns 3, and call isEmojiComplete at the end of
 * input for a sequence still in progress.
 */
package unnamed;

import android.util.SparseArray;

import androidx.emoji2.text.MetadataRepo;

import java.util.Arrays;

public final class EmojiProcessor2 {
    public final int[] exceptions;
    public final MetadataRepo.Node rootNode;
    public final boolean checkEmoji;
    /**
     * State 1 means no sequence is being matched and currentNode is the root; state 2 means
     * currentNode is partway down the trie.
     */
    public int state = 1;
    public int lastCodepoint;
    public int sequenceLength;
    public MetadataRepo.Node currentNode;
    public MetadataRepo.Node pendingNode;

    public EmojiProcessor2(MetadataRepo.Node rootNode, boolean checkEmoji, int[] exceptions) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
        this.checkEmoji = checkEmoji;
        this.exceptions = exceptions;
    }

    public int process(int codePoint) {
        // Return values: 1 means no match and the walk was reset, 2 means the sequence continues,
        // and 3 means a complete emoji ended just before this code point and is left in
        // pendingNode.
        int result = 3;
        MetadataRepo.Node inputNode;
        SparseArray<MetadataRepo.Node> sparseArray = this.currentNode.mChildren;
        if (sparseArray == null) {
            inputNode = null;
        } else {
            inputNode = sparseArray.get(codePoint);
        }
        final int i = state;
        // Outside a sequence, only a code point with a child under the root starts one, with
        // length 1.
        if (i != 2) {
            if (inputNode == null) {
                result = reset();
            } else {
                result = 2;
                state = 2;
                currentNode = inputNode;
                sequenceLength = 1;
            }
        } else if (inputNode != null) {
            result = 2;
            currentNode = inputNode;
            sequenceLength++;
        } else if (codePoint == 65038) {
            result = reset();
        } else if (codePoint == 65039) {
            result = 2;
        } else if (currentNode.mData != null) {
            // A matched sequence longer than one code point always counts as an emoji. reset's
            // return value is ignored, so the result stays 3.
            if (sequenceLength != 1) {
                pendingNode = currentNode;
                reset();
            } else if (isEmojiAcceptable()) {
                pendingNode = currentNode;
                reset();
            } else {
                result = reset();
            }
        } else {
            result = reset();
        }
        lastCodepoint = codePoint;
        return result;
    }

    /**
     * Gives the same verdict as process would give at a sequence end, but without resetting any
     * state.
     */
    public boolean isEmojiComplete() {

        if (state == 2 && currentNode.mData != null) {
            return sequenceLength > 1 || isEmojiAcceptable();
        } else return false;
    }

    public final int reset() {
        state = 1;
        currentNode = rootNode;
        sequenceLength = 0;
        return 1;
    }

    /*
     * Whether the matched single-codepoint sequence may be shown as an emoji.
     */
    public final boolean isEmojiAcceptable() {
        /* If it's a default emoji, return early to avoid additional checks */
        if (currentNode.mData.isDefaultEmoji()) {
            return true;
        }
        /* A trailing U+FE0F variation selector asks for emoji presentation. */
        if (lastCodepoint == 65039) {
            return true;
        }
        /* Otherwise accept only when emoji style is the default and the first
         * codepoint is not listed as an exception. */
        if (checkEmoji) {
            if (exceptions == null) {
                return true;
            }
            // Arrays.binarySearch needs the exceptions array sorted ascending; a negative result
            // means the code point is not listed.
            final int codepoint = currentNode.mData.getCodepointAt(0);
            return Arrays.binarySearch(exceptions, codepoint) < 0;
        }
        return false;
    }
}
