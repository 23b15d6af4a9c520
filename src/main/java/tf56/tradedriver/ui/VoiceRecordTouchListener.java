/*
 * Handles hold-to-talk on the voice button. Pressing runs chat's record task on the thread pool,
 * shows a VoiceRecordDialog and notes the press time. Releasing stops the recorder. If chat can
 * send and the hold lasted 1 to 59 whole seconds, it inserts an outgoing voice record into the
 * cache store. It then sets chat.isUploadVioce so that MessagePoller uploads the file.
 */
package tf56.tradedriver.ui;

import android.view.MotionEvent;
import android.view.View;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;

class VoiceRecordTouchListener implements View.OnTouchListener{
    final Chat chat;

    VoiceRecordTouchListener(Chat chat) {
        this.chat=chat;
    }

   public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chat.voiceRecordBtn.setText("松开  结束");
            CacheManager.getInstance().threadPool.execute(
                    chat.record);
            chat. recordDialog = new VoiceRecordDialog(chat);
            chat. recordDialog.show();
            // The press time is taken after the dialog is shown, and the release time is compared
            // against it.
            chat. pressDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            chat.voiceRecordBtn.setText("按住  说话");
            if (chat. recordDialog != null)
                chat. recordDialog.dismiss();
            // Stop, reset and release run in this order. A failure is only logged, and nothing
            // is sent when stop fails.
            boolean stopped = false;
            try {
                chat.recorder.stop();
                stopped = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    chat.recorder.reset();
                    chat.recorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (chat. canSendMessage()) {
                chat. pressUpTime = System.currentTimeMillis();
                // Length is counted in whole seconds and truncated: a 1999 ms hold gives 1, and a
                // 900 ms hold gives 0, which shows the too-short toast.
                int recordLength = (int) ((chat.pressUpTime - chat.pressDownTime) / 1000);
                // If stop failed but the length is in range, no branch matches, so nothing is
                // stored and no toast is shown.
                if (stopped && recordLength > 0 && recordLength < 60) {

                    // For voice, the size field holds the duration in seconds, not a byte count.
                    chat. fileSize = recordLength + "";

                    TransportOrder messageTackInfo = new TransportOrder();
                    messageTackInfo.setOrderNo(
                            chat.fromOperid);
                    messageTackInfo.setGoodsName(chat.currChat);
                    messageTackInfo.setShipTime(
                            chat.fromOperid);
                    messageTackInfo.setGoodsWeight("0");
                    messageTackInfo.setGoodsVolume(
                            CacheManager.tradeDriverKey);
                    messageTackInfo.setStartProvince(
                            CacheManager.chatMessageKey);
                    messageTackInfo.setStartCity(System.currentTimeMillis() + "");
                    messageTackInfo.setStartDistrict(chat. saveAudioTempPath + "," + chat.fileSize);
                    messageTackInfo.setEndProvince(CacheManager.voiceType);
                    messageTackInfo.setEndCity("");
                    messageTackInfo.setEndDistrict(chat.currName);
                    CacheManager.ChatDataStore.insert(messageTackInfo);
                    // Unlike the video handler, this queues no task. The upload waits for
                    // MessagePoller's next non-empty fetch.
                    chat. isUploadVioce = true;

                } else if (recordLength >= 60) {
                    chat.showToast(
                            "录音时间过长，发送的语音时间要小于60秒...");
                } else if (recordLength <= 0) {
                    chat.showToast("录音时间过短...");
                }
            } else {
                chat.showToast("您的连接已断开，请稍候再试！");
            }
        }
		// Returning false leaves the event unconsumed, so the button still gets its normal touch
		// handling.
		return false;
	}
}
