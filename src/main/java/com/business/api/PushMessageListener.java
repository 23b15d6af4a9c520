/*
 * Receives connection events and messages from the push service. Each message body is the
 * Arrays.toString text of a protobuf MsgsPack, which is turned back into bytes and decompressed
 * into a Msgs list. The list is then routed by topic suffix: -m carries control messages, while
 * -b, -p and -s messages are deduplicated, handed to the message processor and shown as
 * notifications.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;

import basic.ProtbufClient;

import com.business.compress.MessageCompressor;
import com.business.model.ConnectionEvents;
import com.business.model.MessageProcessor;
import com.business.push.AppLogger;
import com.business.push.RecentMessageCache;
import com.push.aidl.IMessageListener;
import com.bradeno.tradedriver.common.service.BradenoService;

import java.io.IOException;

public class PushMessageListener extends IMessageListener.Stub {
    private Context context;
    private MessageProcessor storage;

    public PushMessageListener(Context context, MessageProcessor storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public void onConnected() {
        AppLogger.log("onConnected");
        ConnectionEvents.onConnected(context);
    }

    @Override
    public void onDisconnected() {
        AppLogger.log("onDisconnected");
        ConnectionEvents.onDisconnected(context);
    }

    public void setMessageStore(MessageProcessor storage) {
        this.storage = storage;
    }

    @Override
    public void onMessage(String topic, String body) {
        try {
            // Strips the brackets and splits on ", ", so "[8, -1]" yields the bytes 8 and -1.
            body = body.substring(1, body.length() - 1);
            String[] split = body.split(", ");
            byte[] bytes = new byte[split.length];
            for (int i = 0; i < split.length; i++) {
                bytes[i] = Byte.valueOf(split[i]);
            }
            AppLogger.log("Data Coming " + bytes.length);
            ProtbufClient.MsgsPack msgsPack = ProtbufClient.MsgsPack.parseFrom(bytes);
            // Whether the body is compressed is read from the pack itself and passed to the
            // decompressor.
            byte[] decompress = MessageCompressor.decompress(msgsPack.getCompressMsg(), msgsPack.getBody().toByteArray());
            ProtbufClient.Msgs msgs = ProtbufClient.Msgs.parseFrom(decompress);

            String topicStr = topic.toString();
            // Topics ending in -m are only scanned for the forced-logout type and never reach
            // storage or notifications.
            if (topicStr.endsWith("-m")) {
                for (ProtbufClient.ClientMsg msg : msgs.getMsgListList()) {
                    if (6002 == msg.getMtype()) {
                        //强制用户退出
                        ConnectionEvents.onKickedOut(context);
                        Intent intent = new Intent(context, BradenoService.class);
                        intent.setAction("com.basic.api.MqttService.action_kick_out");
                        context.startService(intent);
                        return;
                    }
                }
                return;
            }
            // Duplicates are checked only for a single-message batch; larger batches are neither
            // checked nor remembered.
            if (msgs.getMsgListCount() == 1) {
                String msgid = msgs.getMsgList(0).getMsgid();
                if (RecentMessageCache.isDuplicate(msgid)) {
                    AppLogger.log("repeat msg: " + msgid);
                    return;
                }
                RecentMessageCache.remember(msgid);
            }
            // A null processor skips storage; a processor returning false stops handling, so no
            // event or notification follows.
            if (storage != null && !storage.handlePushMessages(msgs)) {
                AppLogger.log("Data Store failure");
                return;
            }
            AppLogger.log(topicStr + ": " + msgs.getMsgListCount());
            PushMessageHandler pushMessageHandler = null;
            // Any other suffix only logs; no event fires and no handler is created.
            if (topicStr.endsWith("-b")) {
                ConnectionEvents.onBTopicMessages(context, msgs);
                pushMessageHandler = new PushMessageHandler(context, msgs, "-b");
            } else if (topicStr.endsWith("-p")) {
                ConnectionEvents.onPTopicMessages(context, msgs);
                pushMessageHandler = new PushMessageHandler(context, msgs, "-p");
            } else if (topicStr.endsWith("-s")) {
                ConnectionEvents.onSTopicMessages(context, msgs);
                pushMessageHandler = new PushMessageHandler(context, msgs, "-s");
            }
            if (pushMessageHandler != null) {
                pushMessageHandler.showNotifications();
            }
        } catch (IOException e) {
            AppLogger.log("Data parser Exception");
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorMsg) {
        AppLogger.log("onFailure: " + errorMsg);
    }
}
