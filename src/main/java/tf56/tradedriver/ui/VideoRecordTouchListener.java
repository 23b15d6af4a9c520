/*
 * Handles hold-to-record on the video button. Pressing opens a RecordVideoDialog. Releasing closes
 * it and, if chat can send and the clip is long enough, stores an outgoing video record in the
 * cache store. It then sets chat.isUploadVideo and runs chat's readNewMessage task on the pool.
 * MessagePoller checks that flag after a non-empty fetch and uploads the file.
 */
package tf56.tradedriver.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;

class VideoRecordTouchListener implements View.OnTouchListener {
    final Chat chat;

    public VideoRecordTouchListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The press counts only when chat.canClick(2000) returns true. Otherwise isRecordVideo
            // stays false, and the matching release is ignored.
            if (chat.canClick(2000)) {
                chat.isRecordVideo = true;
                chat.recordVideoBtn.setText("松开发送视频");
                chat.recordVideoDialog = new RecordVideoDialog(chat);
                chat. recordVideoDialog.show();
                if (Chat.isExit)
                    chat.isClosed();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (chat. isRecordVideo) {
                chat. isRecordVideo = false;
                chat. recordVideoBtn.setText("按住录制视频");
                chat. recordVideoDialog.dismiss();
                if (chat. canSendMessage()) {
                    chat. videotempPath = chat. recordVideoDialog.fileName;
                    // The clip needs more than 2 seconds, so exactly 2 seconds shows the too-short
                    // toast.
                    if (chat. recordVideoDialog.seconds > 2) {
                        File file = new File(chat. videotempPath);
                        long size = file.length();
                        DecimalFormat fnum = new DecimalFormat("#0.0");
                        // Size is given in kilobytes with one decimal: 153600 bytes gives
                        // "150.0K".
                        chat. fileSize = fnum.format(size * 1.0 / 1024) + "K";
                        TransportOrder messageTackInfo = new TransportOrder();
                        messageTackInfo.setOrderNo(
                                chat.fromOperid);
                        messageTackInfo.setGoodsName(chat.currChat);
                        messageTackInfo.setShipTime(
                                chat.fromOperid);
                        // This is the same "0" that ChatHistoryLoader tests when deciding to mark
                        // loaded rows read.
                        messageTackInfo.setGoodsWeight("0");
                        messageTackInfo.setGoodsVolume(
                                CacheManager.tradeDriverKey);
                        messageTackInfo.setStartProvince(
                                CacheManager.chatMessageKey);
                        messageTackInfo.setStartCity(System.currentTimeMillis() + "");
                        // Stores the file path and the formatted size joined by a comma.
                        messageTackInfo.setStartDistrict(chat. videotempPath + "," + chat.fileSize);
                        messageTackInfo.setEndProvince(CacheManager.videoType);
                        messageTackInfo.setEndCity("");
                        messageTackInfo.setEndDistrict(chat.currName);
                        CacheManager.ChatDataStore.insert(messageTackInfo);
                        chat. isUploadVideo = true;
                        CacheManager.getInstance().threadPool
                                .execute(chat.readNewMessage);
                    } else {
                        Toast.makeText(chat, "视频的时间过短！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(chat, "您的连接已断开，请稍候再试！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
