/*
 * Walks a tree of EmojiNode one codepoint at a time and remembers how far the current walk has
 * got. When a walk cannot go further, onCodepoint decides whether the node reached completes an
 * emoji and, if so, stores that node in pending before resetting to the root. Callers feed
 * codepoints in text order and read pending after a result of 3.
 */
package app.runtime;

import android.util.SparseArray;

import java.util.Arrays;

public final class EmojiSequenceMatcher {
    public final boolean checkExceptions;
    public EmojiNode current;
    public final int[] exceptions;
    public int lastCodepoint;
    public int matchCount;
    public EmojiNode pending;
    public final EmojiNode root;
    public int state = 1;

    public EmojiSequenceMatcher(EmojiNode root, boolean checkExceptions, int[] exceptions) {
        this.root = root;
        this.current = root;
        this.checkExceptions = checkExceptions;
        this.exceptions = exceptions;
    }

    // Returns 1 when nothing matches, 2 while a sequence is being walked and 3 when a sequence completed
    public final int onCodepoint(int codepoint) {
        EmojiNode next;
        // A node with no children map acts as a leaf, so no codepoint can extend it.
        SparseArray children = this.current.children;
        if (children == null) {
            next = null;
        } else {
            next = (EmojiNode) children.get(codepoint);
        }
        int result = 1;
        if (this.state != 2) {
            if (next == null) {
                reset();
            } else {
                this.state = 2;
                this.current = next;
                this.matchCount = 1;
                result = 2;
            }
        } else if (next != null) {
            this.current = next;
            this.matchCount++;
            result = 2;
        } else if (codepoint == 65038) {
            // text variation selector ends the match
            reset();
        } else if (codepoint != 65039) {
            EmojiNode node = this.current;
            if (node.emoji == null) {
                reset();
            } else if (this.matchCount == 1) {
                if (!isValidSequence()) {
                    reset();
                } else {
                    this.pending = this.current;
                    reset();
                    result = 3;
                }
            } else {
                this.pending = node;
                reset();
                result = 3;
            }
        } else {
            // emoji variation selector keeps the match going
            result = 2;
        }
        // This is updated after the decision, so isValidSequence sees the codepoint before the
        // breaking one. For X, U+FE0F, Y, where X alone matched and has neither as a child, the
        // FE0F check passes.
        this.lastCodepoint = codepoint;
        return result;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.matchCount = 0;
    }

    public final boolean isValidSequence() {
        if (this.current.emoji.isDefaultEmoji()) {
            return true;
        }
        if (this.lastCodepoint == 65039) {
            return true;
        }
        if (!this.checkExceptions) {
            return false;
        }
        int[] exceptions = this.exceptions;
        // binarySearch needs exceptions sorted in ascending order; a null array accepts every
        // first codepoint.
        return exceptions == null || Arrays.binarySearch(exceptions, this.current.emoji.getCodepointAt(0)) < 0;
    }
}
