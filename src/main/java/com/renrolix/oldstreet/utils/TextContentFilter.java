/*
 * Filters text typed or pasted into a field. Characters in the surrogate range and in the two
 * symbol blocks are dropped, and what is left is cut so the field's whole text stays within
 * maxLength characters.
 */
package com.renrolix.oldstreet.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：限制字数，并挡掉表情符号。
 */
public class TextContentFilter implements InputFilter {

    private final int maxLength;

    public TextContentFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isEmoji(c)) {
                accepted.append(c);
            }
        }
        // Room left is the limit minus the text that stays outside the replaced range. For
        // example, a limit of 10 with 8 characters, 2 of them being replaced, gives keep 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep < accepted.length()) {
            // A surrogate pair is not cut in half.
            if (Character.isHighSurrogate(accepted.charAt(keep - 1))) {
                keep--;
            }
            return accepted.subSequence(0, keep);
        }
        // Nothing was dropped or cut, so null tells the framework to keep the source as typed,
        // spans included.
        if (accepted.length() == end - start) {
            return null;
        }
        return accepted;
    }

    /** Emoji and other symbols outside the basic plane come as surrogates, or in the symbol blocks. */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF);
    }
}
