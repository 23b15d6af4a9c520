/*
 * Sends the typed chat text over XMPP, stores a copy as a local message record, clears the input
 * and queues a re-read of messages on the shared pool. Without an authenticated connection it
 * shows a retry toast and restarts the XMPP service with the stored password. TransportOrder
 * serves as the record type, so its fields carry message data.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;

class ChatSendListener implements View.OnClickListener {

    private final Chat chat;

    ChatSendListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty input is ignored; the text is not trimmed, so input made only of
        // spaces is still sent.
        if (!chat.chattingContent.getText().toString().equals("")) {
            if (CacheManager.xmppClient != null && (CacheManager.xmppClient.getXmppConnection().isConnected() && CacheManager.xmppClient.getXmppConnection().isAuthenticated())) {
                XmppServiceHelper.sendTypedMessage(chat.fromOperid, chat.currChat, chat.chattingContent.getText().toString(), 200);
                // Field mapping: order number and ship time hold the sender id, goods name the
                // peer, start city the send time in milliseconds, start district the text, end
                // district the peer's display name.
                TransportOrder messageItem = new TransportOrder();
                messageItem.setOrderNo(chat.fromOperid);
                messageItem.setGoodsName(chat.currChat);
                messageItem.setShipTime(chat.fromOperid);
                messageItem.setGoodsWeight("0");
                messageItem.setGoodsVolume(CacheManager.tradeDriverKey);
                messageItem.setStartProvince(CacheManager.chatMessageKey);
                messageItem.setStartCity(System.currentTimeMillis() + "");
                messageItem.setStartDistrict(chat.chattingContent.getText().toString());
                messageItem.setEndProvince(CacheManager.textType);
                messageItem.setEndCity("");
                messageItem.setEndDistrict(chat.currName);
                CacheManager.messageDb.insertRecord(messageItem);
                // The input is cleared only after the send and the insert, since both read the
                // text from it.
                chat.chattingContent.setText("");
                CacheManager.getInstance().threadPool.execute(chat.readNewMessage);
            } else {
                chat.showToast("尝试重新连接服务器,请稍后重试");
                XmppServiceHelper.startXmppService(chat, chat.fromOperid, SharedPrefs.getString("userMd5Password", null));
            }
        }
    }
}
