/*
 * Downloads the audio attached to one incoming chat message, then stores it as a message record
 * and alerts the user. run fills a TransportOrder from the message and fetches the URL in the
 * body's first comma field into an .amr file in CacheManager's audio cache directory. It then
 * inserts the order into CacheManager.messageDb with the local path, shows a notification and
 * calls XmppClient.notifyHandlers. The insert happens only after the download and stream closing
 * finish, so an exception before that leaves no record and no notification.
 */
package tf56.tradedriver.xmpp;

import android.content.Intent;

import cn.evdalix.xmpp.entity.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jivesoftware.smack.util.StringUtils;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import tf56.tradedriver.util.AppUtil;

/**
 * XmppClient.handlerXmppMessage creates one of these for each type 7 message whose second body
 * field is "Audio", and runs it on CacheManager's thread pool.
 */
class AudioDownloadTask implements Runnable {

    final XmppClient client;
    final Message message;

    AudioDownloadTask(XmppClient client, Message message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // One timestamp names the file, and the later path string reuses it, so the stored
            // path always matches the written file: a value T gives audioCacheDir + "T.amr" in
            // both places.
            long currentTimeMillis = System.currentTimeMillis();
            TransportOrder order = new TransportOrder();
            // parseName keeps the part of a JID before "@". The sender's part goes into orderNo,
            // and the recipient's part goes into both goodsName and shipTime.
            order.setOrderNo(StringUtils.parseName(message.getFrom()));
            order.setOrderId(message.getMessageId());
            order.setGoodsName(StringUtils.parseName(message.getTo()));
            order.setShipTime(StringUtils.parseName(message.getTo()));
            order.setGoodsWeight("0");
            order.setGoodsVolume(CacheManager.tradeDriverKey);
            order.setStartProvince(CacheManager.chatMessageKey);

            // The message time is concatenated with "", so a null time becomes the text "null",
            // which fails to parse and falls back to the current time.
            order.setStartCity(XmppClient.parseDateToMillis(""
                    + message.getmMessageTime()));
            order.setStartDistrict(message.getBody());
            order.setEndProvince(CacheManager.voiceType);

            // Field 0 is the download URL and field 2 is copied after the local path. Field 1 was
            // "Audio" for this task to be created.
            String[] split = message.getBody().split(",");

            URL url = new URL(split[0]);
            HttpURLConnection httpUrl = (HttpURLConnection) url
                    .openConnection();
            httpUrl.setRequestMethod("GET");
            httpUrl.setDoOutput(false);
            httpUrl.connect();

            File mediaFile = new File(CacheManager.getInstance().audioCacheDir
                    + currentTimeMillis + ".amr");

            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                fileOutputStream = new FileOutputStream(mediaFile);

                inputStream = httpUrl.getInputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = inputStream.read(buf)) > 0) {
                    fileOutputStream.write(buf, 0, len);
                }

                fileOutputStream.flush();
            } finally {
                // The nested finally blocks make the input stream close and the connection
                // disconnect even if an earlier close throws.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        httpUrl.disconnect();
                    }
                }
            }
            String audioFilePath = CacheManager.getInstance().audioCacheDir
                    + currentTimeMillis + ".amr";

            // Replaces the raw body stored earlier with the local path plus field 2. For example,
            // body "u,Audio,x" is stored as audioCacheDir + "T.amr,x".
            order.setStartDistrict(audioFilePath + "," + split[2]);
            order.setEndCity("");
            order.setEndDistrict(message.getNickName());
            CacheManager.messageDb.insertRecord(order);

            // Opens StartupActivity by default, or BradenoCommActivity when the app is in the
            // foreground, matching the choice in handlerXmppMessage.
            Intent intent = new Intent(client.context, StartupActivity.class);
            if (AppUtil.isAppForeground(client.context)) {
                intent = new Intent(client.context, BradenoCommActivity.class);
            }

            AppUtil.showNotification(client.context, "\u60a8\u6709\u804a\u5929\u4fe1\u606f", "[\u8bed\u97f3]", intent,
                    XmppClient.NOTIFY_FLAG);
            client.notifyHandlers();
        } catch (Exception e) {

        }
    }
}
