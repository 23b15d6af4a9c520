/*
 * Runs a background loop that, once a second while chat.isChatting is true, fetches unread records
 * for the current conversation. It appends them to chat's list, marks them read and tells chat's
 * handler to redraw. After each non-empty fetch it checks chat's three pending-upload flags. For
 * each flag that is set, it submits a SendMediaTask built from the record that arrived last and
 * then clears the flag. An upload therefore waits for a poll that returns at least one row.
 */
package tf56.tradedriver.ui;

import android.os.Message;

import java.util.List;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;

/**
 * 获取新消息
 */
class MessagePoller implements Runnable {
    final Chat chat;

    MessagePoller(Chat chat) {
        this.chat=chat;
    }

    public void run() {
        // isChatting is read at the start of each pass, so setting it false ends the loop after
        // the current sleep.
        while (chat. isChatting) {
            List<TransportOrder> newRecordList = CacheManager.ChatDataStore.queryNew(chat.fromOperid,
                    chat. currChat);
            if (null != newRecordList && !newRecordList.isEmpty()) {
                for (int j = 0; j < newRecordList.size(); j++) {
                    // New rows are appended in query order, unlike history pages, which are
                    // prepended.
                    chat. recordInfoList.add(newRecordList.get(j));
                    CacheManager.ChatDataStore.markRead(newRecordList.get(j)
                            .getId());
                }
                // Points at the newest row so the redraw can bring it into view.
                chat. currentFirstItem = chat. recordInfoList.size() - 1;
                chat. isReadRecord = true;
                Message msg = chat. handler.obtainMessage();
                msg.arg1 = 2;
                chat. handler.sendMessage(msg);

                if (chat. isUploadPicture) {// 上传图片
                    // Takes the second comma-separated field of the last record's content, so
                    // content "a,b" yields "b". That value becomes the task's last argument.
                    String timeStart = chat. recordInfoList.get(
                            chat. recordInfoList.size() - 1).getContent().split(",")[1];
                    CacheManager.getInstance().threadPool
                            .execute(chat. new SendMediaTask(chat. recordInfoList
                                    .get(
                                            chat. recordInfoList.size() - 1)
                                    .getId(), chat. selectImagePath,
                                    CacheManager.imageType, timeStart));
                    chat. isUploadPicture = false;
                }
                if (chat. isUploadVioce) {// 上传语音
                    String timeStart = chat. recordInfoList.get(
                            chat. recordInfoList.size() - 1).getContent().split(",")[1];
                    CacheManager.getInstance().threadPool
                            .execute(chat. new SendMediaTask(chat. recordInfoList
                                    .get(
                                            chat. recordInfoList.size() - 1)
                                    .getId(), chat. saveAudioTempPath,
                                    CacheManager.voiceType, timeStart));
                    chat. isUploadVioce = false;
                }
                if (chat. isUploadVideo) {// 上传视频
                    String timeStart = chat. recordInfoList.get(
                            chat. recordInfoList.size() - 1).getContent().split(",")[1];
                    CacheManager.getInstance().threadPool
                            .execute(chat. new SendMediaTask(chat. recordInfoList
                                    .get(
                                            chat. recordInfoList.size() - 1)
                                    .getId(), chat. videotempPath,
                                    CacheManager.videoType, timeStart));
                    chat. isUploadVideo = false;
                }

            }
            try {
                // The loop sleeps after every pass, including non-empty ones. An interrupt is only
                // logged, and polling continues.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
