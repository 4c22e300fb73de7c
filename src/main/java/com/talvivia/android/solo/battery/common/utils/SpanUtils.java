/*
 * Styles substrings of a string with an absolute text size and a colour and returns a spannable
 * copy. Only the first occurrence of each target is styled, and a missing target leaves the text
 * unstyled.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils{
    public static CharSequence highlight(String source, String desired, float size, int color, int flags) {
        CharSequence cs = source;
        // An empty source is returned as the same String with no spans.
        if (source.length() > 0) {
            // The size is truncated to whole pixels, so 18.7 becomes 18, since
            // AbsoluteSizeSpan(int) takes pixels.
            int tempSize = (int) size;
            int start = source.indexOf(desired);
            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            // Example: source "Battery 15%" with desired "15%" gives start 8, so both spans cover
            // 8 to 11.
            if (start != -1) {
                ssb.setSpan(new AbsoluteSizeSpan(tempSize), start, start + desired.length(), flags);
                ssb.setSpan(new ForegroundColorSpan(color), start, start + desired.length(), flags);
            }
            cs = ssb;
        }
        return cs;
    }

    public static CharSequence highlightTwo(String source, String firstStr, float firstSize, int firstColor,
                                            String secondStr, float secondSize, int secondColor, int flags) {
        CharSequence cs = source;
        if (source.length() > 0) {
            int tempFirstSize = (int) firstSize;
            int firstStart = source.indexOf(firstStr);

            int tempSecondSize = (int) secondSize;
            // Each target is found independently, so the two ranges may overlap, and both sets of
            // spans then apply there.
            int secondStart = source.indexOf(secondStr);

            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            if (firstStart != -1) {
                ssb.setSpan(new AbsoluteSizeSpan(tempFirstSize), firstStart, firstStart + firstStr.length(), flags);
                ssb.setSpan(new ForegroundColorSpan(firstColor), firstStart, firstStart + firstStr.length(), flags);
            }
            if (secondStart != -1) {
                ssb.setSpan(new AbsoluteSizeSpan(tempSecondSize), secondStart, secondStart + secondStr.length(), flags);
                ssb.setSpan(new ForegroundColorSpan(secondColor), secondStart, secondStart + secondStr.length(), flags);
            }
            cs = ssb;
        }
        return cs;
    }
}
