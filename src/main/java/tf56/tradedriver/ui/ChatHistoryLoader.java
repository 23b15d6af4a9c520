/*
 * Loads the next older page of chat records from the cache store and prepends it to chat's list.
 * It then refreshes the stored total and asks chat's handler to redraw, with arg1 set to 2.
 */
package tf56.tradedriver.ui;

import android.os.Message;

import java.util.List;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;

/**
 * 加载更多历史消息
 */
class ChatHistoryLoader implements Runnable {
    final Chat           chat;

    ChatHistoryLoader(Chat chat) {
        this.chat=chat;
    }

    public void run() {
        // The page is advanced before the query, so the first run asks for the page after chat's
        // starting value.
        chat. currentPage++;
        List<TransportOrder> moreRecordInfoList = CacheManager.ChatDataStore.queryPage(chat.fromOperid,
                chat. currChat, chat. currentPage, chat. pageSize);
        for (int i = 0; i < moreRecordInfoList.size(); i++) {
            // Each row goes to index 0, so a page [a,b,c] ends up as [c,b,a, ...existing rows].
            chat. recordInfoList.add(0, moreRecordInfoList.get(i));

            if ("0".equals(moreRecordInfoList.get(i).getGoodsWeight())) {
                CacheManager.ChatDataStore.markRead(moreRecordInfoList
                        .get(i).getId());
            }
        }
        // This is the index of the last prepended row: 10 loaded rows give 9, and an empty page
        // gives -1.
        chat. currentFirstItem = moreRecordInfoList.size() - 1;
        chat. recordTotal = CacheManager.ChatDataStore.countRecords(chat.fromOperid, chat.currChat);
        chat. isReadRecord = true;
        Message msg = chat. handler.obtainMessage();
        msg.arg1 = 2;
        chat. handler.sendMessage(msg);
    }
}
