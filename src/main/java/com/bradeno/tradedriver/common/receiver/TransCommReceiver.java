/*
 * Turns a notification tap into a screen launch. The integer "goto" extra selects the target
 * activity, and other extras are copied onto the new intent. A statistics event records the
 * message type and, for some targets, the redirect name. The event is uploaded before the target
 * is started. If no activity is on the stack, the original intent is sent to StartupActivity
 * instead, and no statistic is recorded.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.util.ContentUrlHelper;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.contact.ui.activity.BroadcastDetailActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.contact.ui.activity.YIAssitantActivity;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.utils.TradeOrderHelper;

import org.json.JSONObject;

/**
 * 通知点击后的跳转分发
 */
public class TransCommReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A missing or zero "goto" ends handling here, before anything is launched or recorded.
        if(intent.getIntExtra("goto", 0)==0){
            return;
        }
        // A null or empty activity stack means no screen of the app is open. The whole original
        // intent, with all its extras, is redirected to StartupActivity. NEW_TASK is needed
        // because a receiver context has no task of its own.
        if (AppManager.getActivityStack() == null
                || AppManager.getActivityStack().size() == 0) {
            intent.setClass(context, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        String goodsSourceId;
        Intent broadcastIntent = null;
        int gotoType = intent.getIntExtra("goto", 0);
        String messageType = intent.getStringExtra("messageType");
        String giftType = intent.getStringExtra("giftType");
        String notifyTitle = intent.getStringExtra("notifytitle");
        String notifyContent = intent.getStringExtra("notifyContent");
        String broadcastID = intent.getStringExtra("broadcastid") ;
        // The statistics payload always carries messagetype, which is an empty string when the
        // extra is absent. Only some cases below add a redirect key.
        JSONObject obj = new JSONObject();
        String msgType = messageType;
        if(TextUtils.isEmpty(msgType)){
            msgType = "";
        }
        JsonUtil.putJson(obj,"messagetype",msgType);
        switch (gotoType) {
            case 16385:// 启动页
                broadcastIntent = new Intent(context, StartupActivity.class);
                LogUtil.e("GOTO_START");
                JsonUtil.putJson(obj,"redirect","StartupActivity");
                break;
            case 16386:// 消息页面
                broadcastIntent = new Intent(context, BradenoCommActivity.class);
                broadcastIntent.putExtra("messageType",messageType);
                broadcastIntent.putExtra("broadcastid",broadcastID);
                LogUtil.e("GOTO_trans");
                JsonUtil.putJson(obj,"redirect","BradenoCommActivity");
                break;
            case 16400:// 礼品兑换页面
                broadcastIntent = new Intent(context, BradenoCommActivity.class);
                broadcastIntent.putExtra("giftType", giftType);
                broadcastIntent.putExtra("messageType",messageType);
                break;
            case 16408: // 货源推送 goodsdetail
                goodsSourceId = intent.getStringExtra("goodsSourceId");
                String onlyCode = intent.getStringExtra("onlyCode");
                // Deduplicates goods pushes. If the id equals the last stored one, the method
                // returns with no statistic and no launch. Otherwise the new id is stored, even
                // when it is empty. For example, two taps on pushes with the same id open the
                // detail only once.
                String oldGoodSourceId = SharedPrefs.getString("GOODSSOURCEID", "");
                if (!TextUtils.isEmpty(goodsSourceId) && goodsSourceId.equals(oldGoodSourceId)) {
                    return;
                } else {
                    SharedPrefs.putString("GOODSSOURCEID", goodsSourceId);
                }
                String fromPartyId = intent.getStringExtra("fromPartyId");
                broadcastIntent = new Intent(context, GoodsDetailActivity.class);
                broadcastIntent.putExtra("fromPartyId", fromPartyId);
                broadcastIntent.putExtra("goodsSourceId", goodsSourceId);
                broadcastIntent.putExtra("onlyCode", onlyCode);
                break;
            case 16388:// 跳转到讯说内部消息
                broadcastIntent = new Intent(context, SquareInnerMessageActivity.class);
                JsonUtil.putJson(obj,"redirect","SquareInnerMessageActivity");
                break;
            case 16390:
                broadcastIntent = new Intent(context, BroadcastDetailActivity.class);
                // The page URL is BASE_URL plus the broadcast path, with the broadcast id as the
                // bid query parameter. The id is also passed on separately.
                String url = UrlConfig.BASE_URL + "h5/view/tf_broadcast.html?bid=" + broadcastID;
                broadcastIntent.putExtra("url",url);
                broadcastIntent.putExtra("bid",broadcastID);
                broadcastIntent.putExtra("source","notifaction");
                break;
            case 16393:
                broadcastIntent = new Intent(context, YIAssitantActivity.class);
                broadcastIntent.putExtra("messageType",messageType);
                break;
            case 16401:// 通知消息，跳到免费电话界面
                String freeCallUrl ="";
                broadcastIntent = new Intent(context,OnlineHtmlActivity.class);
                // Only an exact title match selects fragment index=0; any other title, including
                // null, selects index=1.
                if ("免费电话".equals(notifyTitle)){
                    freeCallUrl = UrlConfig.BASE_URL + "h5/view/driver_freeservice_sp.html?finishpage=1#index=0";
                    broadcastIntent.putExtra("url",freeCallUrl);
                }else{
                    freeCallUrl = UrlConfig.BASE_URL + "h5/view/driver_freeservice_sp.html?finishpage=1#index=1";
                    broadcastIntent.putExtra("url",freeCallUrl);
                }
                break;
            case 16389:
                broadcastIntent = new Intent(context,WayBillDetailActivity.class);
                broadcastIntent.putExtra("tradeid",intent.getStringExtra("tradeid"));
                broadcastIntent.putExtra("tradenumber",intent.getStringExtra("tradenumber"));
                JsonUtil.putJson(obj,"redirect","WayBillDetailActivity");
                break;
            case 16404:
                broadcastIntent = new Intent(context, DispatchActivity.class);
                broadcastIntent.putExtra("url", intent.getStringExtra("linkcontent"));
                break;
            case 16405:
                broadcastIntent = new Intent(context, MainActivity.class);
                broadcastIntent.putExtra("type", "attentionLinePush");
                break;
            case 16406:
                // The order box is opened directly, and the early return skips both the statistic
                // and the activity launch.
                TradeOrderHelper.openOrderBox(context);
                return;
            case 16407://跳转到消息中心
                broadcastIntent = new Intent(context, BradenoCommActivity.class);
                JsonUtil.putJson(obj,"redirect","BradenoCommActivity");
                break;
            case 16403:
                // With empty content, broadcastIntent stays null, so only the statistic is
                // uploaded and no screen opens.
                if(!TextUtils.isEmpty(notifyContent)){
                    String contentUrl = ContentUrlHelper.getContentUrl(notifyContent);
                    broadcastIntent = new Intent(context, OnlineHtmlActivity.class);
                    broadcastIntent.putExtra("url", contentUrl);
                }
                break;
            // Any unknown code falls back to StartupActivity.
            default:
                broadcastIntent = new Intent(context, StartupActivity.class);
                LogUtil.e("GOTO_default");
                JsonUtil.putJson(obj,"redirect","StartupActivity");
                break;
        }
        // Reached by every case except a duplicate goods push and 16406. Event code 9999 is sent
        // with the payload built above.
        StatisticsApi.uploadStatistic(context,9999,obj,true);
        if (broadcastIntent != null){
            // NEW_TASK is required to start an activity from a receiver's context.
            broadcastIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(broadcastIntent);
        }

    }
}
