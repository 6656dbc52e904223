package com.renrolix.oldstreet.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入内容过滤：限制最多字数，并拒绝表情符号。
 * A chunk holding an emoji is dropped whole; what is left is cut to the maximum length.
 */
public class TextContentFilter extends InputFilter.LengthFilter {

    private static final Pattern EMOJI = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");

    public TextContentFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (EMOJI.matcher(source.subSequence(start, end)).find()) {
            return "";
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
