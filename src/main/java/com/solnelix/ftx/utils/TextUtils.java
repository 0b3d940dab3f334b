package com.solnelix.ftx.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Styled text pieces for appending to a TextView. Unstyled calls colour the text red at its
 * normal size.
 */
public class TextUtils {

    private static final int DEFAULT_COLOR = Color.RED;

    private TextUtils() {
    }

    public static SpannableString setTextStyle(String text) {
        return setTextStyle(text, DEFAULT_COLOR, 1f);
    }

    public static SpannableString setTextStyle(String text, float proportion) {
        return setTextStyle(text, DEFAULT_COLOR, proportion);
    }

    /** text in color, scaled by proportion relative to the view's text size. */
    public static SpannableString setTextStyle(String text, int color, float proportion) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(proportion), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
