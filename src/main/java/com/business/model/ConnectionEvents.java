/*
 * Tells other components of the same app about the push connection through local broadcasts, which
 * never leave the process. Connection changes go out as three bare actions. Every message batch
 * goes out as one ACTION_MESSAGES intent: its topicType extra is the SubscriberType suffix and its
 * count extra is the batch size, not the messages themselves. Receivers register for these actions
 * with LocalBroadcastManager.
 */
package com.business.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import basic.ProtbufClient;

/**
 * In-process events of the push connection, sent as local broadcasts: connected, disconnected,
 * kicked out (logged in elsewhere), and batches received on the -b, -p and -s topics (with their
 * message count).
 */
public class ConnectionEvents {

    public static final String ACTION_CONNECTED = "com.business.push.action.CONNECTED";
    public static final String ACTION_DISCONNECTED = "com.business.push.action.DISCONNECTED";
    public static final String ACTION_KICKED_OUT = "com.business.push.action.KICKED_OUT";
    /**
     * One action serves all three topic kinds; receivers tell them apart by EXTRA_TOPIC_TYPE.
     */
    public static final String ACTION_MESSAGES = "com.business.push.action.MESSAGES";
    public static final String EXTRA_TOPIC_TYPE = "topicType";
    public static final String EXTRA_COUNT = "count";

    public static void onConnected(Context context) {
        send(context, new Intent(ACTION_CONNECTED));
    }

    public static void onDisconnected(Context context) {
        send(context, new Intent(ACTION_DISCONNECTED));
    }

    public static void onKickedOut(Context context) {
        send(context, new Intent(ACTION_KICKED_OUT));
    }

    public static void onBTopicMessages(Context context, ProtbufClient.Msgs msgs) {
        sendMessages(context, SubscriberType.BROADCAST, msgs);
    }

    public static void onPTopicMessages(Context context, ProtbufClient.Msgs msgs) {
        sendMessages(context, SubscriberType.PERSONAL, msgs);
    }

    public static void onSTopicMessages(Context context, ProtbufClient.Msgs msgs) {
        sendMessages(context, SubscriberType.SINGLE, msgs);
    }

    private static void sendMessages(Context context, SubscriberType type, ProtbufClient.Msgs msgs) {
        Intent intent = new Intent(ACTION_MESSAGES);
        intent.putExtra(EXTRA_TOPIC_TYPE, type.getValue());
        // A batch of 3 messages on a personal topic gives topicType "-p" and count 3.
        intent.putExtra(EXTRA_COUNT, msgs.getMsgListCount());
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        // Reaches only receivers registered with this app's LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
