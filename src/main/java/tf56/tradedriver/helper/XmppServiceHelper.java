/*
 * Static helpers for the chat layer. Sends build a Message or Presence addressed as id@host and
 * hand it to the XMPP client. The service start and stop calls also manage a repeating broadcast
 * alarm to UCAlarmReceiver. startXmppService cancels any pending alarm, schedules a new one, then
 * starts XmppService with the credentials; stopXmppService cancels the alarm before stopping it.
 * This alarm has its own action, so its PendingIntent is distinct from the location alarm, even
 * though both use UCAlarmReceiver and request code 0.
 */
package tf56.tradedriver.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import cn.evdalix.xmpp.entity.Message;

import java.util.List;

import org.jivesoftware.smack.packet.Presence;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.receiver.UCAlarmReceiver;
import tf56.tradedriver.service.XmppService;
import tf56.tradedriver.storage.CacheManager;

/**
 * Thin wrappers over CacheManager.messageDb (stored messages) and CacheManager.xmppClient
 * (sending). Both static fields must be set before these methods are called, or a
 * NullPointerException follows.
 */
public class XmppServiceHelper {
    public static int countMessages(String partyId) {
        return CacheManager.messageDb.countMessages(partyId);
    }

    public static List<TransportOrder> queryMessages(String partyId, int offset,int size) {
        return CacheManager.messageDb.listRecentRecords(partyId, offset, size);
    }

    public static TransportOrder getMessage(int nodeId ) {
        return CacheManager.messageDb.getMessage(nodeId);
    }

    public static boolean isMessageRead(int nodeId ) {
        return CacheManager.messageDb.isMessageRead(nodeId);
    }

    /**
     * True when at least one unread message is stored for the party.
     */
    public static boolean hasPendingMessages(String partyId){
        return CacheManager.messageDb.countUnreadByUser(partyId) > 0;
    }

    public static void startXmppService(Context context,String operatorId,String password) {
        // Cancel then schedule leaves one alarm with a fresh start time.
        cancelMessageAlarm(context);
        scheduleMessageAlarm(context);
        Intent intent = new Intent(context, XmppService.class);
        intent.putExtra("operatorId", operatorId);
        intent.putExtra("password", password);
        context.startService(intent);
    }

    public static void stopXmppService(Context context) {
        cancelMessageAlarm(context);
        Intent intent = new Intent(context, XmppService.class);
        context.stopService(intent);
    }

    public static void sendChatMessage(String partyId, String operatorId, String msg) {
        // Group send: the recipient uses conferenceHost with constructor code 300 and message type
        // 6, while the sends below address xmppHost.
        Message message = new Message(partyId + "@" + XmppService.conferenceHost, 300);
        message.setFrom(operatorId + "@" + XmppService.xmppHost);
        message.setMessageType(6);
        message.setBody(msg);
        CacheManager.xmppClient.transferMessage(message);
    }

    /**
     * Direct message to partyId@xmppHost with the caller's type code and message type 6.
     */
    public static void sendTypedMessage(String operatorId, String partyId, String msg, int msgtype) {
        Message message = new Message(partyId + "@" + XmppService.xmppHost, msgtype);
        message.setFrom(operatorId + "@" + XmppService.xmppHost);
        message.setMessageType(6);
        message.setBody(msg);
        CacheManager.xmppClient.transferMessage(message);
    }

    public static void sendMessageWithId(String operatorId, String partyId, String msg, int msgtype, String msgid) {
        Message message = new Message(partyId + "@" + XmppService.xmppHost, msgtype);
        message.setFrom(operatorId + "@" + XmppService.xmppHost);
        // Message type 7 sets this send apart from the others, together with the caller-supplied
        // id.
        message.setMessageType(7);
        message.setBody(msg);
        message.setMessageId(msgid);
        CacheManager.xmppClient.transferMessage(message);
    }

    public static void sendPresence(String operatorId, Presence.Type presencetype) {
        Presence pr = new Presence(presencetype);
        pr.setTo(operatorId + "@" + XmppService.xmppHost);
        // Sent only on a connected, authenticated connection; otherwise the presence is dropped
        // without an error.
        if (CacheManager.xmppClient.isConnected()
                && CacheManager.xmppClient.getXmppConnection()
                .isAuthenticated()) {
            CacheManager.xmppClient.getXmppConnection().sendPacket(pr);
        }
    }

    public static void deleteMessages(String partyId) {
        CacheManager.messageDb.deleteMessages(partyId);
    }

    public static void cancelMessageAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, UCAlarmReceiver.class);
        alarmIntent.setAction("tf56.tradedriver.message.alarmMessage");
        // Matches the scheduled alarm by action, component and request code 0, so it cancels that
        // alarm; if none is pending, nothing happens.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void scheduleMessageAlarm(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, UCAlarmReceiver.class);
        alarmIntent.setAction("tf56.tradedriver.message.alarmMessage");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The first broadcast fires 5 seconds from now, then every 600,000 ms (ten minutes),
        // waking the device if needed.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5000L,
                600000, pi);

    }
}
