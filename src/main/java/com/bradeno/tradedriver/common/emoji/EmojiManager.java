package com.bradeno.tradedriver.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageExtra;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * The chat emojis: the pages of the emoji panel (each item's type is its drawable, its title the
 * text it stands for, e.g. "[微笑]"; each page ends with the delete key) and the image span that
 * shows an emoji's text in a text field.
 */
public class EmojiManager {

    /** Seven columns by three rows; the last cell of a page is the delete key. */
    private static final int PAGE_SIZE = 20;

    public List<List<MessageExtra>> emojiLists = new ArrayList<List<MessageExtra>>();

    private static class Holder {
        static final EmojiManager instance = new EmojiManager();
    }

    public static EmojiManager getInstance() {
        return Holder.instance;
    }

    private EmojiManager() {
    }

    /**
     * Builds the pages from the emojis' drawable names and their texts (parallel arrays); names
     * without a drawable are left out.
     */
    public synchronized void init(String[] imageNames, String[] texts, Context context) {
        List<MessageExtra> emojis = new ArrayList<MessageExtra>();
        int count = Math.min(imageNames.length, texts.length);
        for (int i = 0; i < count; i++) {
            int resId = context.getResources().getIdentifier(imageNames[i], "drawable", context.getPackageName());
            if (resId != 0) {
                MessageExtra item = new MessageExtra();
                item.setType(resId);
                item.setTitle(texts[i]);
                emojis.add(item);
            }
        }
        emojiLists = new ArrayList<List<MessageExtra>>();
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            List<MessageExtra> page = new ArrayList<MessageExtra>(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size())));
            while (page.size() < PAGE_SIZE) {
                page.add(new MessageExtra());
            }
            MessageExtra delete = new MessageExtra();
            delete.setType(R.drawable.smiley_delete);
            page.add(delete);
            emojiLists.add(page);
        }
    }

    /**
     * The text with the emoji's image over it, sized to the text line.
     */
    public SpannableString getEmojiSpan(Context context, int resId, String text) {
        SpannableString span = new SpannableString(text);
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
