/*
 * Feeds encoded push payloads to PushMessageListener.onMessage on the driver's single-subscriber
 * topic and checks what follows. The payload bytes come from PushBroker.encodeMessage and are
 * passed in their Arrays.toString text form. A MessageProcessor stub collects the decoded Msgs,
 * and Robolectric's NotificationManager shadow counts the notifications that were shown. The
 * new-goods cases first set the GOODS_VOICE setting and initialise MqttPushClient. They also check
 * that tapping the notification starts StartupActivity, and that a goods push missing its goods
 * source does not block the push that follows it.
 */
package com.business.api;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.business.model.ClientType;
import com.business.model.MessageProcessor;
import com.business.model.SubscriberType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import basic.ProtbufClient;
import server.PushBroker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receiving a push: a business message the push server sends on the driver's "-s" topic
 * is decoded, handed to the message processor and shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageListenerTest {

    @Test
    public void serverMessageIsDecodedStoredAndNotified() {
        Application app = RuntimeEnvironment.getApplication();
        final List<ProtbufClient.Msgs> stored = new ArrayList<>();
        // The stub keeps every Msgs it is handed and reports it as handled, so the test can
        // inspect the decoded fields.
        PushMessageListener listener = new PushMessageListener(app, new MessageProcessor() {
            @Override
            public boolean handlePushMessages(ProtbufClient.Msgs msgs) {
                stored.add(msgs);
                return true;
            }
        });
        String body = "{\"notifyTitle\":\"运单提醒\",\"notifyContent\":\"您有新的运单\",\"messageType\":\"tradeMessage\"}";
        // The asserts below map the arguments to fields: "push-1" becomes msgid, "op-1" becomes
        // tid, 3000 becomes mtype, and body becomes the UTF-8 body.
        byte[] payload = PushBroker.encodeMessage("push-1", "system", "op-1", 3000, body, 1700000000L, "星途");

        // The topic joins the driver's Android client name with the SINGLE suffix. The message is
        // the text form of the byte array, such as "[10, -3, ...]", which the listener has to turn
        // back into bytes.
        listener.onMessage(ClientType.LJ_DRIVER.getAndroidClient() + SubscriberType.SINGLE.getValue(),
                Arrays.toString(payload));

        // Exactly one Msgs must reach the processor, and its first ClientMsg carries the sent
        // fields.
        assertEquals(1, stored.size());
        ProtbufClient.ClientMsg msg = stored.get(0).getMsgList(0);
        assertEquals("push-1", msg.getMsgid());
        assertEquals(3000, msg.getMtype());
        assertEquals("op-1", msg.getTid());
        assertEquals(body, msg.getBody().toStringUtf8());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Besides being stored, the push must produce exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** With goods alerts on (the app's setting), a new-goods push is notified; a tap starts the app. */
    @Test
    public void newGoodsAreNotifiedWhileGoodsAlertsAreOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The settings are opened before GOODS_VOICE is written; its "true" value is what turns
        // goods alerts on.
        SharedPrefs.open(app);
        SharedPrefs.putString("GOODS_VOICE", "true");
        // The push client singleton is initialised with the application before any message is
        // delivered.
        MqttPushClient.getInstance().init(app);
        String body = "{\"notifyTitle\":\"新货源\",\"notifyContent\":\"无锡-合肥\",\"messageType\":\"newGoodsPushMessage\","
                + "\"goodsSource\":{\"goodssourceid\":\"5\"}}";
        // No processor is given, since this test checks only the notification and what a tap does.
        new PushMessageListener(app, null).onMessage(ClientType.LJ_DRIVER.getAndroidClient() + SubscriberType.SINGLE.getValue(),
                Arrays.toString(PushBroker.encodeMessage("push-2", "system", "op-1", 3000, body, 1700000000L, "星途")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The tap's broadcast reaches the app's TransCommReceiver, which opens the app on the message.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(tap);
        // Exactly one registered receiver must match that broadcast; the test calls its onReceive
        // directly, as the system would on a tap.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, tap);
        assertEquals(StartupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new-goods push without its goods source is passed over; the next push is still notified. */
    @Test
    public void newGoodsWithoutGoodsSourceDoesNotStopLaterPushes() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.open(app);
        SharedPrefs.putString("GOODS_VOICE", "true");
        MqttPushClient.getInstance().init(app);
        PushMessageListener listener = new PushMessageListener(app, null);
        String topic = ClientType.LJ_DRIVER.getAndroidClient() + SubscriberType.SINGLE.getValue();
        // This goods body leaves out goodsSource, unlike the body in the test above.
        String goods = "{\"notifyTitle\":\"新货源\",\"notifyContent\":\"无锡-合肥\",\"messageType\":\"newGoodsPushMessage\"}";
        listener.onMessage(topic, Arrays.toString(PushBroker.encodeMessage("push-3", "system", "op-1", 3000, goods, 1700000000L, "星途")));
        String trade = "{\"notifyTitle\":\"运单提醒\",\"notifyContent\":\"您有新的运单\",\"messageType\":\"tradeMessage\"}";
        listener.onMessage(topic, Arrays.toString(PushBroker.encodeMessage("push-4", "system", "op-1", 3000, trade, 1700000000L, "星途")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the trade push is notified. The goods push without a source is dropped, and the
        // listener still handles the next message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
