/*
 * Turns a batch of client messages into system notifications, choosing the handling by mode. "-b"
 * reads JSON broadcast bodies. "-p" shows chat bodies under the sender's nick. "-s" switches on
 * the JSON messageType to set routing extras, play a sound or voice prompt, or drop the message.
 * One Intent, whose action is picked from the app's package name, is built before the loops and
 * reused, so extras from an earlier message stay on it unless overwritten. JSON errors are printed
 * and skip only that message.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.business.push.CacheDirs;
import com.business.push.LoginInfoStore;
import com.business.push.NotificationHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.ljspeech.VoiceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息业务处理Handler
 */
@NBSInstrumented
public class PushMessageHandler {

    private Context context;
    /**
     * The batch whose getMsgListList each mode walks.
     */
    private ProtbufClient.Msgs msgs;
    /**
     * Picks the branch in showNotifications; any value other than "-b", "-p" or "-s" shows
     * nothing.
     */
    private String mode;

    public PushMessageHandler(Context context, ProtbufClient.Msgs msgs, String mode) {
        this.context = context;
        this.msgs = msgs;
        this.mode = mode;
    }

    public void showNotifications() {
        // Default action. Only the two package names in the else-if branch switch it; the first
        // pair keeps this value.
        String action = "com.bradeno.message.receiver";
        String packageName = context.getPackageName();
        if ("tf56.tradedriver.test".equals(packageName) || "com.cyvedex.project.uc".equals(packageName)) {
            action = "com.bradeno.message.receiver";
        } else if ("tf56.tradeowner.test".equals(packageName) || "com.galdezo.chlogistics.phone".equals(packageName)) {
            action = "com.bradeno.owner.message.receiver";
        }

        Intent intent = new Intent(action);
        // Broadcast mode: each body is JSON, and missing keys read as empty strings through
        // optString.
        if (mode.equals("-b")) {//广播
            for (ProtbufClient.ClientMsg msg : msgs.getMsgListList()) {
                String content = msg.getBody().toStringUtf8();
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
                    String notifyTitle = jsonObject.optString("notifyTitle");
                    String notifyContent = jsonObject.optString("notifyContent");
                    String broadcastId = jsonObject.optString("broadcastid");
                    intent.putExtra("messageType", jsonObject.optString("messageType"));
                    intent.putExtra("broadcastid", broadcastId);
                    // The goto codes are passed through as given; 0x4002 is the fallback most
                    // branches below also use.
                    intent.putExtra("goto", 0x4002);
                    intent.putExtra("messageId", msg.getMsgid());
                    NotificationHelper.showNotification(context, notifyTitle, notifyContent, intent, 1);// 通知栏
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (mode.equals("-p")) {// 点对点
            for (ProtbufClient.ClientMsg msg : msgs.getMsgListList()) {
                String content = msg.getBody().toStringUtf8();
                int msgType = msg.getMtype();
                String nick = msg.getNick();
                // A type-2001 body is comma-separated. When its second field is Picture or Audio,
                // the text becomes a bracketed label; split with -1 keeps trailing empty fields.
                if (msgType == 2001) {
                    String[] sourceStrArray = content.split(",", -1);
                    if (sourceStrArray[1].equals("Picture")) content = "[图片]";
                    if (sourceStrArray[1].equals("Audio")) content = "[语音]";
                }
                // Point-to-point messages always go out as messageType chatMessage, titled with
                // the sender's nick.
                intent.putExtra("goto", 0x4002);
                intent.putExtra("messageType", "chatMessage");
                NotificationHelper.showNotification(context, nick, content, intent, 1);
            }
        } else if (mode.equals("-s")) {
            // The key whose stored time throttles the trade voice prompt below.
            final String TRADE_LINE_TIME = "LINE_TRADE_PUSH_TIMES";
            // Every return inside this loop leaves showNotifications entirely, so the rest of the
            // batch is dropped, not just the current message.
            for (ProtbufClient.ClientMsg msg : msgs.getMsgListList()) {
                String content = msg.getBody().toStringUtf8();
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
                    String notifyTitle = jsonObject.optString("notifyTitle");
                    String notifyContent = jsonObject.optString("notifyContent");
                    String messageType = jsonObject.optString("messageType");
                    intent.putExtra("messageType", messageType);
                    intent.putExtra("messageId", msg.getMsgid());
                    // A missing showinbar reads as "". Only an explicit "0" hides a message, and
                    // only the complaint and say-hi cases check it.
                    String showInBar = jsonObject.optString("showinbar");
                    boolean isShow = !showInBar.equals("0");

                    if ("attentionLineMessage".equals(messageType)) { //关注路线
                        // getJSONObject throws JSONException when goodsSource is missing; the
                        // catch below prints it and the loop goes on to the next message.
                        JSONObject goodsSource = jsonObject.getJSONObject("goodsSource");
                        String gsid = goodsSource.optString("goodssourceid", "");
                        String onlycode = goodsSource.optString("onlycode", "");
                        String frompartyid = goodsSource.optString("frompartyid", "");
                        intent.putExtra("goto", 0x4015);
                        intent.putExtra("goodssourceid", gsid);
                        intent.putExtra("onlycode", onlycode);
                        intent.putExtra("frompartyid", frompartyid);
                        // Shows nothing unless the GOODS_VOICE setting is "true".
                        showGoodsNotification(goodsSource, intent, notifyTitle);
                        return;
                    } else if ("newGoodsPushMessage".equals(messageType)) { //新货源
                        JSONObject goodsSource = jsonObject.getJSONObject("goodsSource");
                        String gsid = goodsSource.optString("goodssourceid", "");
                        String onlycode = goodsSource.optString("onlycode", "");
                        String frompartyid = goodsSource.optString("frompartyid", "");
                        intent.putExtra("goodssourceid", gsid);
                        intent.putExtra("onlycode", onlycode);
                        intent.putExtra("frompartyid", frompartyid);
                        intent.putExtra("goto", 0x4020);
                        // The sound and notification come only when GOODS_VOICE is "true";
                        // otherwise the message is dropped without a trace.
                        if ("true".equals(LoginInfoStore.getString(context, "GOODS_VOICE"))) {
                            SoundManager.getInstance().playSound(context);
                            NotificationHelper.showIncrementalNotification(context, notifyTitle, notifyContent, intent, 1);
                        }
                        return;
                    } else if ("vipDriverMessage".equals(messageType)) { //vip司机推送
                        // Only the subVipDriverMessage subtype is shown; other subtypes are
                        // dropped.
                        String subMessageType = JsonUtil.getString(jsonObject, "subMessageType");
                        if ("subVipDriverMessage".equals(subMessageType)) {
                            intent.putExtra("goto", 0x4017);
                            NotificationHelper.showNotification(context, notifyTitle, notifyContent, intent, 1);
                        }
                        return;
                    } else if ("schedulingManagementMessage".equals(messageType)) { //调度台
                        // Reads camel-case keys through JsonUtil and stores them under camel-case
                        // extra names, unlike the lower-case goods extras above.
                        String frompartyid = JsonUtil.getString(jsonObject, "fromPartyId");
                        String onlycode = JsonUtil.getString(jsonObject, "onlyCode");
                        String gsid = JsonUtil.getString(jsonObject, "goodsSourceId");
                        intent.putExtra("onlyCode", onlycode);
                        intent.putExtra("goodsSourceId", gsid);
                        intent.putExtra("fromPartyId", frompartyid);
                        intent.putExtra("goto", 0x4018);
                    } else if ("tradeMessage".equals(messageType)) { //运单
                        String appType = jsonObject.optString("appType");
                        String subMessageType = JsonUtil.getString(jsonObject, "subMessageType");
                        // Owner-bound trade messages carry the trade id and number; driver-bound
                        // ones use the default goto.
                        if ("tradeOwner".equals(appType)) {//发给货主
                            intent.putExtra("goto", 0x4005);
                            String tradenumber = jsonObject.optString("tradeNumber");
                            String tradeid = jsonObject.optString("tradeId");
                            intent.putExtra("tradeid", tradeid);
                            intent.putExtra("tradenumber", tradenumber);

                            if ("tradeDriver".equals(subMessageType)) {
                                // Milliseconds since the time stored under the key. If it was
                                // stored 10 s ago, this gives 10000, inside (2, 30000), so the
                                // message is dropped with no voice and no notification; from 30000
                                // up the prompt plays. The key is only read here.
                                long lastPushTime = System.currentTimeMillis() - LoginInfoStore.getLong(context, TRADE_LINE_TIME);
                                if (lastPushTime > 2 && lastPushTime < 30000) {
                                    return;
                                }
                                // The voice prompt plays before the notification below is shown.
                                VoiceHelper.getInstance().textToVoicePlay(context, "星 途 提 醒    您有新的运单 ");
                            }
                        } else {//发给司机
                            intent.putExtra("goto", 0x4002);
                        }
                    } else if ("dispatchOrderMessage".equals(messageType)) {  //调度单
                        String subMessageType = jsonObject.optString("subMessageType");
                        // A non-empty subMessageType routes with the dispatch order id and code;
                        // an empty one uses the default goto.
                        if (!TextUtils.isEmpty(subMessageType)) {
                            String dispatchorderid = jsonObject.optString("dispatchorderid");
                            String ordercode = jsonObject.optString("ordercode");
                            intent.putExtra("subMessageType", subMessageType);
                            intent.putExtra("dispatchorderid", dispatchorderid);
                            intent.putExtra("ordercode", ordercode);
                            intent.putExtra("goto", 0x4012);
                        } else {
                            intent.putExtra("goto", 0x4002);
                        }
                    } else if ("complaintScoreMessage".equals(messageType)) { //评价提醒
                        if (!isShow) {
                            return;
                        }
                        intent.putExtra("goto", 0x4013);
                        intent.putExtra("notifyContent", notifyContent);
                        // The raw notifyContent goes into the extra before CacheDirs.formatContent
                        // rewrites the text that is shown.
                        notifyContent = CacheDirs.formatContent(notifyContent);
                    } else if ("broadcastMessage".equals(messageType)) { //广播
                        String broadcastid = jsonObject.optString("broadcastid");
                        String subMessageType = jsonObject.optString("subMessageType");
                        intent.putExtra("broadcastid", broadcastid);
                        // A link broadcast moves the content into linkcontent, shows the title as
                        // the body and uses a fixed title. richText and other subtypes keep the
                        // text as given.
                        if ("link".equals(subMessageType)) {
                            intent.putExtra("goto", 0x4014);
                            intent.putExtra("linkcontent", notifyContent);
                            notifyContent = notifyTitle;
                            notifyTitle = "广播消息";
                        } else if ("richText".equals(subMessageType)) {
                            intent.putExtra("goto", 0x4006);
                        } else {
                            intent.putExtra("goto", 0x4002);
                        }
                    } else if ("walletMessage".equals(messageType)) {//返现
                        String type = jsonObject.optString("giftType");
                        // A non-empty giftType selects 0x4010; without one the default goto is
                        // used.
                        if (!TextUtils.isEmpty(type)) {
                            intent.putExtra("messageType", messageType);
                            intent.putExtra("giftType", type);
                            intent.putExtra("goto", 0x4010);
                        } else {
                            intent.putExtra("goto", 0x4002);
                        }
                    } else if ("sayHiMessage".equals(messageType)) {
                        if (!isShow) {
                            return;
                        }
                        String topartyname = jsonObject.optString("topartyname");
                        String torealname = jsonObject.optString("torealname");
                        intent.putExtra("messageType", "chatMessage");
                        // The title becomes torealname, or topartyname when torealname is empty.
                        notifyTitle = TextUtils.isEmpty(torealname) ? topartyname : torealname;
                        intent.putExtra("goto", 0x4002);
                    } else if ("squareMessage".equals(messageType)) {
                        // Square messages are never shown.
                        return;
                    } else {
                        intent.putExtra("goto", 0x4002);
                    }
                    // Cases that fall through show a notification only with a non-empty title.
                    if (!TextUtils.isEmpty(notifyTitle)) {
                        NotificationHelper.showNotification(context, notifyTitle, notifyContent, intent, 1);
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only when GOODS_VOICE is "true": builds a route text from the goods JSON, plays the sound,
     * then shows an incremental notification.
     */
    private void showGoodsNotification(JSONObject jsonObject, Intent intent, String notifyTitle) {
        if ("true".equals(LoginInfoStore.getString(context, "GOODS_VOICE"))) {
            String fromProvince = jsonObject.optString("fromprovince", "");
            String fromCity = jsonObject.optString("fromcity", "");
            String fromRegion = jsonObject.optString("fromregion", "");
            String toProvince = jsonObject.optString("toprovince", "");
            String toCity = jsonObject.optString("tocity", "");
            String toRegion = jsonObject.optString("toregion", "");
            // An empty city or one of the four listed city names is blanked, so the name is not
            // repeated. Province 北京市, city 北京市 and region 海淀区 become 北京市海淀区, giving
            // 北京市海淀区到...有新的货源.
            if (TextUtils.isEmpty(fromCity) || "上海市".equals(fromCity) || "天津市".equals(fromCity)
                    || "北京市".equals(fromCity) || "重庆市".equals(fromCity)) {
                fromCity = "";
            }
            if (TextUtils.isEmpty(toCity) || "上海市".equals(toCity) || "天津市".equals(toCity)
                    || "北京市".equals(toCity) || "重庆市".equals(toCity)) {
                toCity = "";
            }
            SoundManager.getInstance().playSound(context);
            NotificationHelper.showIncrementalNotification(context, notifyTitle, fromProvince + fromCity + fromRegion + "到" + toProvince
                    + toCity + toRegion + "有新的货源", intent, 1);
        }
    }
}
