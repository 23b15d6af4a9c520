/*
 * Lazily caches one String from getTopicList in a singleton built by the holder class on first
 * getInstance; get replies at once with the cached value or starts a fetch whose callback stores
 * and replies.
 */
package com.bradeno.square.common.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.api.SquareService;

public class StringCache {

    /**
     * Starts empty, so the first get always fetches; an empty or null fetched result makes later
     * calls fetch again.
     */
    String cachedValue = null;

    private StringCache() {
        cachedValue = new String();
    }

    public static StringCache getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static StringCache INSTANCE = new StringCache();
    }


    // Replies on the handler with message code 4098, fetching first when nothing is cached
    public void get(Handler handler, Context context) {
        if (TextUtils.isEmpty(cachedValue)) {
            fetchFromServer(context, handler);
        } else {
            Message message = Message.obtain();
            message.what = 0x1002;
            message.obj = cachedValue;
            handler.sendMessage(message);
        }
    }


    public void fetchFromServer(Context context, final Handler handler) {
        SquareService.getInstance().getTopicList(new StringCacheCallback(this, context, handler));
    }


}
