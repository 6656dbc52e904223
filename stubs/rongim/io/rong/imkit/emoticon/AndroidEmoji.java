/*
 * Stand-in for the RongCloud IM kit's AndroidEmoji (the kit is not served): the kit would swap
 * emoji for its own pictures; here the system font draws them, so the text is left as it is.
 */
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static CharSequence ensure(Spannable text) {
        return text;
    }
}
