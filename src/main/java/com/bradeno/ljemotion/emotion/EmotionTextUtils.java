/*
 * Builds a SpannableString in which each bracketed emotion key that EmotionMap knows for the given
 * type is drawn as an image through an EmotionSpan. Image size follows the text view's text size.
 */
package com.bradeno.ljemotion.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emotion keys in a text (e.g. "[大笑]") into emotion images sized to the text view's
 * text; unknown keys stay as text.
 */
public class EmotionTextUtils {

    /**
     * Matches one pair of brackets with at least one non-bracket character inside, so "[[x]]"
     * matches only the inner "[x]" and "[]" matches nothing.
     */
    private static final Pattern EMOTION_KEY = Pattern.compile("\\[[^\\[\\]]+\\]");

    private EmotionTextUtils() {
    }

    /**
     * @param type EmotionMap type, e.g. EmotionMap.TYPE_EMOTION
     */
    public static SpannableString getEmotionContent(int type, Context context, TextView textView, String source) {
        // A null source gives an empty spannable and never touches textView or context.
        SpannableString spannable = new SpannableString(source == null ? "" : source);
        if (source == null) {
            return spannable;
        }
        // The cast applies before the multiplication, so a text size of 42.5px becomes 42 and the
        // image size is 42 * 13 / 10 = 54 pixels, about 30% larger than the text.
        int size = (int) textView.getTextSize() * 13 / 10;
        Matcher matcher = EMOTION_KEY.matcher(source);
        while (matcher.find()) {
            int imageId = EmotionMap.getEmotionId(type, matcher.group());
            // -1 is the not-found value checked here. Such keys keep their original text.
            if (imageId == -1) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(imageId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // Exclusive on both ends, so text typed right beside an emotion is not drawn as part
            // of its image.
            spannable.setSpan(new EmotionSpan(drawable, 0), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
