/*
 * When both the operator id and content are non-empty, passes content as the first argument to
 * markConversationRead, with the operator id and the type "chatMessage"; otherwise does nothing.
 */
package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.TradeDriverHelper;

class SendChatMessageRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String content;
    SendChatMessageRunnable(BaseWebViewActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void run() {
        String currentDriverId = TradeDriverHelper.getOperatorId();
        if ((!TextUtils.isEmpty(currentDriverId)) && (!TextUtils.isEmpty(this.content))) {
            CacheManager.messageDb.markConversationRead(this.content, currentDriverId, "chatMessage");
        }
    }
}
