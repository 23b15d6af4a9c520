/*
 * Marks messages of one type as read for the logged-in operator, then notifies
 * CacheManager.bradenoCommListener, if set, with a Message whose what is 14.
 */
package tf56.tradedriver.ui.base;

import android.os.Message;
import android.text.TextUtils;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.TradeDriverHelper;

class RefreshMessageRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String messageType;

    RefreshMessageRunnable(BaseWebViewActivity activity, String messageType) {
        this.activity = activity;
        this.messageType = messageType;
    }

    public void run() {
        String CurrentDriverId = TradeDriverHelper.getOperatorId();//当前登录司机编号
        // With no operator id nothing is marked and no notification is sent.
        if (!TextUtils.isEmpty(CurrentDriverId)) {
            // "systemMessage" is stored under CacheManager.smrzMessageKey; any other type, null
            // included, is passed through as given.
            if ("systemMessage".equals(this.messageType)) {
                CacheManager.messageDb.markReadByType(CurrentDriverId, new String[]{CacheManager.smrzMessageKey});
            } else {
                CacheManager.messageDb.markReadByType(CurrentDriverId, new String[]{this.messageType});
            }
            if (CacheManager.bradenoCommListener != null) {
                Message mess = new Message();
                mess.what = 14;
                CacheManager.bradenoCommListener.sendMessage(mess);
            }
        }
    }
}
