/*
 * Main tab screen that loads a bundled HTML page into the inherited webView and feeds native
 * events and server replies into it. onCreate publishes two Handlers in static CacheManager fields
 * so other code can post to this screen: what 1 pushes the GPS address into the page and what 14
 * refreshes the count. It also registers a broadcast receiver, shows the guide and first-run
 * notice once, sends the goods query and refreshes unload data at most hourly. Network replies
 * come back through the shared requestCallback, told apart by the REQUEST_ codes. onDestroy undoes
 * the registrations, and the back key exits the whole app only on a second press within two
 * seconds.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.baselib.utils.AppSessionUtils;
import tf56.tradedriver.ui.base.BaseTabActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.common.receiver.PhoneBroadcastListener;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.ui.FindGoodsBackKeyListener;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.ui.BannerInfoActivity;
import com.bradeno.tradedriver.common.ui.GuideViewActivity;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.contact.util.NotificationHelper;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webView, asyncTaskManager, doMethon, doMethonNow and refreshSum are not declared here, so they
 * are inherited from BaseTabActivity or its parents.
 */
public class FindGoodsActivity extends BaseTabActivity {
    /**
     * 物流宝页面地址
     */
    private static final String LOGISTICS_PAGE_URL = "view/fg_logistics.html";

    /**
     * 界面转换.
     */
    private static final int REQUEST_GUIDE = 1;

    /**
     * Request code sent with the goods query from requestGoodsList; the reply reaches
     * requestCallback carrying this value.
     */
    private static final int REQUEST_QUERY = 2;

    /**
     * 上报错误信息.
     */
    private static final int REQUEST_ERROR_REPORT = 3;

    private static final String INSTALL_RECEIVER_KEY = "install_receiver";

    private static final int PAGE_SIZE = 10;

    String[] cachedItems;

    /**
     * Read by handleWifiAuthResult as [0] target URL, [1] method name and [2] id, so it must hold
     * at least three entries before that call.
     */
    String[] shareParams;

    String keyParam;
    String valueParam;
    String gotoParam;

    String pendingParam;

    private Handler uiHandler = new Handler();

    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * 电话监听.
     */
    private PhoneBroadcastListener phoneStateReceiver = null;

    int pendingCount = 0;
    String pendingText = "";
    String pendingTitle = "";

    /**
     * Starts at 0, so the first back press always counts as more than two seconds after the last
     * one and only shows the exit toast.
     */
    private long lastBackPressTime = 0;

    /**
     * One callback object serves every request this screen sends; the request code passed to send
     * tells it which reply it is handling.
     */
    private RequestTask.Callback requestCallback = new AsyncResponseHandler(this);

    private GpsLocationHandler gpsLocationHandler;

    private RefreshSumHandler refreshSumHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so both Handlers run their messages on it; onDestroy clears
        // these static slots again.
        CacheManager.findGoodsDetailCallback = gpsLocationHandler = new GpsLocationHandler();
        CacheManager.findGoodsListener = refreshSumHandler = new RefreshSumHandler();
        phoneStateReceiver = new PhoneBroadcastListener();
        setWebView("file:///android_asset/" + LOGISTICS_PAGE_URL);
        // 打开GPS开关
        openGpsLocation();
        // Stop comes before start so the service is restarted rather than left in whatever state
        // it was in.
        stopXmppService();
        startXmppService();
        initBottomView();
        setButtomSelectedIndex(1);
        // bindKeyListener dereferences webView, so it is only called when the page view exists.
        if (webView != null) {
            bindKeyListener();
        }
        // With no session token this logs out and returns early, but the rest of onCreate still
        // runs.
        handleIncomingIntent(getIntent());
        // 注册广播接收器
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.intent.action.PHONE_STATE");
        mFilter.addAction("android.intent.action.RELOGIN");
        mFilter.addAction("android.intent.action.USER_LOGOUT");
        registerReceiver(phoneStateReceiver, mFilter);
        // The flag is written right after the guide is launched, so the guide is shown once even
        // if the user never finishes it.
        if (!PrefKeys.getBoolean("isFirst", false)) {
            Intent intent = new Intent();
            intent.setClass(FindGoodsActivity.this, GuideViewActivity.class);
            startActivityForResult(intent, REQUEST_GUIDE);
            PrefKeys.putBoolean("isFirst", true);
        }
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, this);
        showFirstRunNotice();
        requestGoodsList();
        getPermissionRequest();
        //距上次请求超过1小时刷新卸货数据
        String requestTime = PrefKeys.getString("unload_request_time", "");
        long oldTime = AppUtil.parseLong(requestTime);
        if (requestTime != null) {
            // One hour is 3,600,000 ms; abs also triggers a refresh if the clock went backwards.
            // Example: stored 1,000,000, now 4,700,000, difference 3,700,000, so the refresh runs
            // and the time is saved again.
            if (Math.abs(System.currentTimeMillis() - oldTime) > 1 * 60 * 60 * 1000) {
                refreshUnloadRequest();
                PrefKeys.putString("unload_request_time", "" + System.currentTimeMillis());
            }
        } else {
            refreshUnloadRequest();
            PrefKeys.putString("unload_request_time", "" + System.currentTimeMillis());
        }
    }

    /**
     * logout.
     */
    private void logout() {
        loginOut();
    }

    private void handleIncomingIntent(Intent intent) {
        // A null or empty token ends the session here, and any deep link in the intent is ignored.
        if (UserSession.getStoken() == null || TextUtils.isEmpty(UserSession.getStoken())) {
            logout();
            return;
        }
        Uri uri = null;
        if (intent != null) {
            // 获取intent里面的值
            uri = intent.getData();
        }
        if (uri != null) {
            String goTo = uri.getQueryParameter("goto");
            // goto is trimmed, while key and value are passed on as given; all three go to
            // TFPartyCallback once the TFPartyClient request completes.
            goTo = goTo != null ? goTo.trim() : null;
            String key = uri.getQueryParameter("key");
            String value = uri.getQueryParameter("value");
            TFPartyClient.getInstance().request(this, new TFPartyCallback(this, goTo, key, value));
        }
    }

    private void bindKeyListener() {
        webView.setOnKeyListener(new FindGoodsBackKeyListener(this));
    }

    public void queryTradeStatus() {
        // This activity is passed to TradeManagerCallback in both argument positions.
        TradeService.getInstance().removeAllCallRecords(new TradeManagerCallback(this, this));
    }

    /**
     * 没有首次提示消息时, 写入默认提醒设置并显示首次提示通知.
     */
    private void showFirstRunNotice() {
        // Queried with the same contact id "10000" and status "1" that saveMessageRecord writes,
        // so the notice is tied to that stored record.
        boolean isFollowed = bradeno.com.database.CacheManager.getInstance().hasMessage(getOperId(), "10000", "1");
        if (!isFollowed) {
            // 推送消息类型
            String messagetype = AppConstants.SECRETARY_MESSAGE_TYPE;
            String msgTiltel = getResources().getString(R.string.first_tips);
            // The current time in ms becomes the stored record's create time.
            String msgContent = "" + System.currentTimeMillis();

            // Default reminder settings: goods voice on between 07:00 and 20:30, trade voice on.
            PrefKeys.putString("GOODS_VOICE", "true");
            PrefKeys.putString("GOODS_START_TIME", "07:00");
            PrefKeys.putString("GOODS_END_TIME", "20:30");
            PrefKeys.putString("TRADE_VOICE", "true");
            Intent iii = new Intent(FindGoodsActivity.this,
                    StartupActivity.class);
            // Tapping the notification opens StartupActivity, or BradenoCommActivity when the app
            // is already running.
            if (AppUtil.isAppRunning(this)) {
                iii = new Intent(FindGoodsActivity.this, BradenoCommActivity.class);
            }
            iii.putExtra("messageType", messagetype);
            // The message record is written before the notification is shown.
            saveMessageRecord("1", messagetype, msgTiltel, msgContent);
            NotificationHelper.showActivityNotification(
                    FindGoodsActivity.this,
                    "您有新的消息", msgTiltel, iii, 1);
        }
    }

    /**
     * 保存消息记录.
     */
    private void saveMessageRecord(String cfrid, String messagetype,
                                   String msgTiltel, String msgTime) {
        // Saved as unread ("0"), not deleted, with empty content, and with this operator as both
        // operator and owner.
        ChatMessage message = new ChatMessage();
        message.setContactId("10000");
        message.setOperatorId(getOperId());
        message.setSenderName(AppConstants.SECRETARY_SENDER);
        message.setContent("");
        message.setCreateTime(msgTime);
        message.setReadFlag("0");
        message.setMessageType(messagetype);
        message.setDeleteFlag("0");
        message.setOwnerId(getOperId());
        message.setSendState("0");
        message.setStatus("1");
        if (AppConstants.SECRETARY_MESSAGE_TYPE.equals(messagetype)) {
        }
        bradeno.com.database.CacheManager.getInstance().insertMessage(DbMapper.toMessageValues(message));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired across onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        refreshSum();
        // The voice helper is set up afresh for each search (BaseWebViewActivity), so there is
        // nothing of it to resume here.
        if (webView != null) {
            String flagUrlParameter = PrefKeys.getString("urlFlag", null);
            // urlFlag is a one-shot flag. It is cleared before it is acted on, so "openGsm" runs
            // once, and that branch returns without the unread check below.
            if (!TextUtils.isEmpty(flagUrlParameter)) {
                PrefKeys.putString("urlFlag", null);
                if ("openGsm".equals(flagUrlParameter)) {
                    doMethonNow("openGsm()");
                    return;
                }
            }
            // Any unread message of the attention types makes the page show its pushed-goods
            // notice.
            if (CacheManager.messageDb.countUnreadByTypes(getOperId(), CacheManager.attentionMessageKey) > 0) {
                doMethon("havePushGoodsAttention()");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For an activity instance that is reused, deep links arrive here instead of through
        // onCreate, so they get the same token check and handling.
        handleIncomingIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
        }
        // Drops queued messages so none run against a destroyed activity.
        gpsLocationHandler.removeCallbacksAndMessages(null);
        refreshSumHandler.removeCallbacksAndMessages(null);
        // The slot is cleared only if it still holds this instance's handler, so a handler set by
        // a newer instance is kept.
        if (CacheManager.findGoodsDetailCallback == gpsLocationHandler) {
            CacheManager.findGoodsDetailCallback = null;
        }
        if (CacheManager.findGoodsListener == refreshSumHandler) {
            CacheManager.findGoodsListener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press (repeat count 0) is counted. The method returns
        // true for every key, so all key-down events stop here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitApp();
        }
        return true;
    }

    public final void exitApp() {
        // Example: a press at 10,000 ms shows the toast and is stored; a press at 11,500 (gap
        // 1,500) exits; a press at 13,000 instead (gap 3,000) only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.exit_message));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // This base queues no statistics to send on exit (its events go out as they happen).
            AppManager.getInstance().finishAll();
            // After every tracked activity is finished, the process itself is ended.
            System.exit(0);
        }
    }

    private void requestGoodsList() {
        // A GET request to QUERY_URL with callback=jsonp, datasource=driverapp and the session
        // token, tagged REQUEST_QUERY.
        NameValuePair paramCallback = new BasicNameValuePair("callback",
                "jsonp");
        NameValuePair paramDatasource = new BasicNameValuePair("datasource",
                "driverapp");
        NameValuePair paramStoken = new BasicNameValuePair("app_stoken",
                UserSession.getStoken());
        // asyncTaskManager is shared, so URL and method are set right before each send and would
        // otherwise carry over from the previous request.
        asyncTaskManager.setUrl(ApiUrls.QUERY_URL);
        asyncTaskManager.setMethod("GET");
        asyncTaskManager.send(requestCallback, REQUEST_QUERY, paramCallback, paramDatasource, paramStoken);
    }

    final void reportErrorInfo() {
        // The loading dialog is shown before the report request is sent.
        loadingDialog.show(FindGoodsActivity.this, "错误信息上报中");
        NameValuePair paramUserInput = new BasicNameValuePair("userinput",
                UserSession.getLoginAccount());
        NameValuePair paramDatasource = new BasicNameValuePair("datasource",
                "driverapp");
        NameValuePair paramCallback = new BasicNameValuePair("callback",
                "jsonp");
        NameValuePair paramStoken = new BasicNameValuePair("app_stoken",
                UserSession.getStoken());
        asyncTaskManager.setUrl(ApiUrls.ERROR_REPORT_URL);
        asyncTaskManager.setMethod("GET");
        asyncTaskManager.send(requestCallback, REQUEST_ERROR_REPORT, paramUserInput, paramDatasource, paramCallback, paramStoken);
    }

    final void showToastAndRefresh(String message) {
        AppUtil.showToast(FindGoodsActivity.this, message);
        // After the toast, ShowToastRunnable is posted to run on the UI thread.
        runOnUiThread(new ShowToastRunnable(this));
    }


    /**
     * Receives posts made through CacheManager.findGoodsDetailCallback; only what 1 does anything.
     */
    public class GpsLocationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String gpsAddress = getGpsLocationAddress();
                    if (!TextUtils.isEmpty(gpsAddress) && uiHandler != null
                            && webView != null) {
                        // 地址作为转义后的JS字符串传入
                        String params = "getGpsLocationByNative(" + JSONObject.quote(gpsAddress)
                                + ")";
                        doMethon(params);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives posts made through CacheManager.findGoodsListener; what 14 refreshes the count and
     * other codes are ignored.
     */
    public class RefreshSumHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 14:
                    refreshSum();
                    break;
            }
        }
    }

    /**
     * 未完成运单dialog.
     */
    final void showUnfinishedOrderDialog() {
        final Dialog dialog = new Dialog(FindGoodsActivity.this,
                R.style.pauseDialog);
        // The back key and outside touches do not close the dialog; only the two buttons'
        // listeners can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(FindGoodsActivity.this).inflate(
                R.layout.alert_confrm_reg, null);
        dialog.setContentView(view);
        TextView tv_false = (TextView) view.findViewById(R.id.tv_false);
        TextView tv_true = (TextView) view.findViewById(R.id.tv_true);
        TextView tv_msg = (TextView) view.findViewById(R.id.login_tips);
        TextView tv_msg3 = (TextView) view.findViewById(R.id.login_tips1);
        String text = "您有运单未完成";
        SpannableString styledText = new SpannableString(
                text);
        // The bold span covers the whole text, from 0 to its length.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_msg.setText(styledText);
        tv_msg3.setText("运单完成卸货，获得更多好评");
        tv_false.setText("取消");
        tv_true.setText("查看");
        tv_true.setTextColor(getResources().getColor(R.color.actionsheet_blue));
        tv_false.setOnClickListener(new CancelClickListener(FindGoodsActivity.this, dialog));
        tv_true.setOnClickListener(new ViewOrderClickListener(FindGoodsActivity.this, dialog));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width, for example 972 px on a 1080 px display.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 发起刷新卸货数据请求.
     */
    private void refreshUnloadRequest() {
        RouteProofService.getInstance().loadUnloadTag(new UnloadCallback(this, this));
    }

    final void handleWifiAuthResult(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            // Certified users get a built link and others get the certify dialog. JSON that does
            // not parse leaves the screen as it is.
            if (CallLogUtil.isCertified(json)) {
                String shareUrl = shareParams[0];
                String methodName = shareParams[1];
                String parameterInfo = shareParams[2];
                StringBuilder tempParams = new StringBuilder();
                String nStr = "n=" + AppSessionUtils.getUserName();
                String uStr = "u=" + UserSession.getUserId();
                String tStr = "t=" + AppUtil.getCurrentTime();
                tempParams.append(nStr);
                tempParams.append("&");
                tempParams.append(uStr);
                tempParams.append("&");
                tempParams.append(tStr);
                // Length is taken before "&l=" is added, so l counts only the n, u and t parts.
                // Example: "n=ab&u=7&t=12" has 13 chars, giving "n=ab&u=7&t=12&l=13".
                int len = tempParams.length();
                String lStr = "l=" + len;
                tempParams.append("&");
                tempParams.append(lStr);
                // The whole string, including l, is hex-encoded into href, and the id follows as a
                // separate plain parameter.
                String h = "href=" + encodeToHex(tempParams.toString());
                String id = "&id=" + parameterInfo;
                String url = shareUrl + "?" + h + id;
                // Method name "in" opens the link in BannerInfoActivity; anything else, including
                // empty, hands it to the system viewer through ACTION_VIEW.
                if (!TextUtils.isEmpty(methodName)
                        && methodName.equals("in")) {
                    Intent intent = new Intent(this, BannerInfoActivity.class);
                    intent.putExtra("shareUrl", url);
                    intent.putExtra("title", "wifi认证");
                    startActivity(intent);
                } else {
                    Intent newIntent = new Intent();
                    newIntent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    newIntent.setData(contentUrl);
                    startActivity(newIntent);
                }
            } else {
                CallLogUtil.showCertifyDialog(this,
                        new WifiAuthCallback(this),
                        "认证会员可以免费上网哦!");
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 每个字符转为其十六进制值后拼接.
     */
    public String encodeToHex(String str) {
        // Each char becomes its code in hex with no padding, for example "n=" becomes "6e3d".
        // Codes below 16 give one digit and CJK chars give four.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(Integer.toHexString(str.charAt(i)));
        }
        return sb.toString();
    }
}
