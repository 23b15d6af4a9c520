/*
 * Exposes Java methods to pages in the WebView, where each @JavascriptInterface method is callable
 * from script. Getters answer directly on the calling thread from session prefs, SharedPrefs,
 * config and device helpers. Anything that touches UI or starts a screen is wrapped in a small
 * Runnable from this package and posted to the handler. Each Runnable holds this bridge and reads
 * its package-private activity, webView, dialogHelper, phoneDialog and infoFlag. Deep links go
 * through jump to DispatchActivity. Most methods dereference activity and handler without checking
 * for null.
 */
package com.bradeno.tradedriver.base.webapp;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.security.DeviceFingerprint;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.constants.ImageFileHelper;
import com.bradeno.tradedriver.trade.service2.DriverStatusManager;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * <p>js与android交互的工具类</p>
 */
@NBSInstrumented
public class WebAppBridge {
    /**
     * Fixed marker returned by getWebAppFlag, letting a page tell that it runs inside this app.
     */
    private final String appFlag = "webApp";
    private ArrayList<String> historyList = new ArrayList<String>();
    /**
     * Script calls arrive on a WebView background thread, so UI work is posted through this
     * handler instead of being run inline.
     */
    private Handler handler;
    /**
     * This field and the next three are package-private so the task and listener classes in this
     * package can read them.
     */
    BaseWebViewActivity activity;
    WebView webView;
    LoadingDialogHelper dialogHelper;
    /**
     * LoginCallback reloads this URL after a token refresh.
     */
    String initialUrl;

    /**
     * The page sets this through setInfoFlag. While it is "open", WebBackTask runs hidefg()
     * instead of navigating back, then resets it to "close".
     */
    public String infoFlag = "close";
    /**
     * Two-number call dialog: null until showPhoneDialog first runs, replaced on each later call,
     * and dismissed by callPhone or the cancel listener.
     */
    Dialog phoneDialog = null;

    public WebAppBridge(BaseWebViewActivity activity, Handler handler, WebView webView, LoadingDialogHelper dialogHelper,
                        String initialUrl) {
        this.activity = activity;
        this.handler = handler;
        this.webView = webView;
        this.dialogHelper = dialogHelper;
        this.initialUrl = initialUrl;
    }

    /**
     * js和android交互的标示码
     */
    @JavascriptInterface
    public String getWebAppFlag() {
        return appFlag;
    }

    /**
     * 获取版本信息
     */
    @JavascriptInterface
    public String getApkVersion() {
        return AppUtil.getVersionName(activity);
    }

    /**
     * Returns AppConfig.appVersion, which is kept separately from the APK version name that
     * getApkVersion reports.
     */
    @JavascriptInterface
    public String getH5Version() {
        return AppConfig.appVersion;
    }

    @JavascriptInterface
    public String getPartyId() {
        return PartyPrefs.getPartyId();
    }

    @JavascriptInterface
    public String getPartyType() {
        return PartyPrefs.getPartyType();
    }

    @JavascriptInterface
    public String getToken() {
        return PartyPrefs.getToken();
    }

    /**
     * Reads the "realname" key from the same SharedPrefs store that setAppData writes, so a page
     * can overwrite it; returns null when the key is absent.
     */
    @JavascriptInterface
    public String getRealName() {
        return SharedPrefs.getString("realname", null);
    }

    @JavascriptInterface
    public String getMobilenumber() {
        return PartyPrefs.getMobileNumber();
    }

    /**
     * A value split on commas into exactly two parts, such as "111,222", opens the chooser dialog
     * with both numbers. Any other non-empty value, including one with three parts, closes an open
     * chooser and is dialed as given. An empty or null value does nothing.
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String phones[] = phone.split(",");
            if (phones.length == 2) {
                showPhoneDialog(phones[0], phones[1]);
            } else {
                if (phoneDialog != null) {
                    phoneDialog.dismiss();
                }
                AppSessionUtils.dialPhone(activity, phone);
            }
        }
    }

    /**
     * Inflates dialog_call_phone, puts the two numbers into their rows and wires each row back
     * into callPhone with a single number, so a click dials rather than reopening. Each call
     * builds a new Dialog and replaces the phoneDialog reference.
     */
    private void showPhoneDialog(String phone1, String phone2) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_call_phone, null);
        phoneDialog = new Dialog(activity, R.style.CallPhoneDialog);
        phoneDialog.setContentView(layout);
        TextView tvPhone = (TextView) layout.findViewById(R.id.tv_phone);
        TextView tvPhone2 = (TextView) layout.findViewById(R.id.tv_number);
        View llPhone = layout.findViewById(R.id.ll_phone);
        View llPhone2 = layout.findViewById(R.id.ll_number);
        View llCancel = layout.findViewById(R.id.ll_cancel);
        tvPhone.setText(phone1);
        tvPhone2.setText(phone2);
        phoneDialog.show();
        llPhone.setOnClickListener(new DialPhoneClickListener(this, phone1));
        llPhone2.setOnClickListener(new DialNumberClickListener(this, phone2));
        llCancel.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * 检查版本升级信息
     */
    @JavascriptInterface
    public void checkUpdateVersion() {
        if (!DeviceUtils.isNetworkAvailable(activity)) {
            // Without a network, the user gets a toast instead of an update check.
            alertMessage(activity.getString(R.string.network_unavailable));
        } else {
            handler.post(new CheckUpdateTask(this));
        }
    }

    /**
     * 告警类
     */
    @JavascriptInterface
    public void alertMessage(String msg) {
        showMessage(msg);
    }

    /**
     * Posts a ShowToastTask, but only for non-empty text.
     */
    public void showMessage(final String msg, final int duration) {
        if (!TextUtils.isEmpty(msg)) {
            handler.post(new ShowToastTask(this, msg));
        }
    }

    public void showMessage(final String msg) {
        // Empty or null text is dropped; otherwise a ShowToastRunnable is posted.
        if (!TextUtils.isEmpty(msg)) {
            handler.post(new ShowToastRunnable(this, msg));
        }
    }

    /**
     * 打开钱包
     */
    @JavascriptInterface
    public void jumpWallet() {
        // Runs on the calling thread rather than through the handler.
        WalletHelper.openWallet(activity);
    }

    @JavascriptInterface
    public void jumpToQuestion() {
        handler.post(new OpenHelpRunnable(this));
    }

    /**
     * 保存H5交互的数据
     */
    @JavascriptInterface
    public void setAppData(String key, String value) {
        // Pages share the app's SharedPrefs store. For example, writing "permissionInfo" here
        // changes what getPermission returns.
        SharedPrefs.putString(key, value);
    }

    /**
     * 获取H5交互的数据
     */
    @JavascriptInterface
    public String getAppData(String key) {
        // A missing key comes back as an empty string, not null.
        return SharedPrefs.getString(key, "");
    }

    @JavascriptInterface
    public void sendSmsMessage(String phone, String content) {
        handler.post(new ShowAlertRunnable(this, phone, content));
    }

    /**
     * 分享到qq和微信
     */
    @JavascriptInterface
    public void shareQQandWeixin(String shareImage, String shareUrl, String fromSource, String shareTitle, String shareContent) {
        // The arguments are passed to ShareLaunchRunnable in a different order: source, title,
        // content, URL, then image.
        handler.post(new ShareLaunchRunnable(this, fromSource, shareTitle, shareContent, shareUrl, shareImage));
    }

    @JavascriptInterface
    public void finishPage() {
        handler.post(new FinishPageTask(this));
    }

    @JavascriptInterface
    public void dismissDialog() {
        handler.post(new DismissDialogTask(this));
    }

    @JavascriptInterface
    public String getPermission() {
        // A stored, non-empty permission string wins; only an empty or missing value falls back to
        // DriverStatusManager.
        String permissionStr = SharedPrefs.getString("permissionInfo", "");
        if (TextUtils.isEmpty(permissionStr)) {
            permissionStr = DriverStatusManager.getInstance().getPermissionInfo();
        }
        return permissionStr;
    }

    @JavascriptInterface
    public void getPermissionRequest() {

    }

    @JavascriptInterface
    public String generationQrCodeImage(String str, String fileName) {
        // The QR side is 90% of the display width, truncated: a 1080 px display gives 972.
        float width = (float) (activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        // The file name is the MD5 of fileName plus ".png". Because only that name is checked, a
        // later call with the same fileName but different content returns the image already on
        // disk.
        String nameHash = Md5Utils.md5(fileName);
        String qrFileName = nameHash + ".png";
        String imgFile = FileUtils.getDirPath(AppDirs.getDownloadDir()) + qrFileName;
        try {
            if (!ImageFileHelper.exists(AppDirs.getDownloadDir(), qrFileName)) {// 指定图片目录下不包含加密的文件名称，则生成二维码，否则直接将二维码地址返回
                Bitmap logo = QrCodeEncoder.encode(str, (int) width);
                // A null bitmap is not saved, but its path is still returned.
                if (logo != null) {
                    BitmapUtil.save(imgFile, logo);
                }
            }
        } catch (WriterException e) {
            // If encoding fails, the page gets an empty string instead of a path.
            imgFile = "";
        }
        return imgFile;
    }

    // 对字符串进行解密
    @JavascriptInterface
    public String decryptStr(String str) {
        // Uses the same fixed key as paryIDencrypt, so output from one is meant as input to the
        // other.
        return CryptoUtils.decrypt(str, "CRYPTO_KEY_PLACEHOLDER");
    }

    // 对字符串进行加密
    @JavascriptInterface
    public String paryIDencrypt(String str) {
        return CryptoUtils.encrypt(str, "CRYPTO_KEY_PLACEHOLDER");
    }

    @JavascriptInterface
    public String getImeiCode() {
        return AppUtil.getImei(activity);
    }

    @JavascriptInterface
    public String getMacAddress() {
        return AppUtil.getMacAddress(activity);
    }

    @JavascriptInterface
    public String isDebug() {
        // The flag is returned as the string "true" or "false", not as a boolean.
        return AppConfig.debugFlag ? "true" : "false";
    }

    /**
     * 获取送货提醒和交易播报
     */
    @JavascriptInterface
    public String getVoiceMsg() {
        String goodsVoice = SharedPrefs.getString("GOODS_VOICE", "");// 送货提醒
        String goodsStartTime = SharedPrefs.getString("GOODS_START_TIME", "");// 送货提醒开始时间
        String goodsEndTime = SharedPrefs.getString("GOODS_END_TIME", "");// 送货提醒结束时间
        String tradeVoice = SharedPrefs.getString("TRADE_VOICE", "");// 交易播报
        // The result always carries the four keys, with empty strings for prefs that were never
        // set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsVoice", goodsVoice);
            jsonObject.put("goodsStartTime", goodsStartTime);
            jsonObject.put("goodsEndTime", goodsEndTime);
            jsonObject.put("tradeVoice", tradeVoice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONObject is serialized through NBSJSONObjectInstrumentation so that the conversion
        // is traced.
        return !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject);
    }

    /**
     * 获取版本信息
     */
    @JavascriptInterface
    public String getVersionCode() {
        // Returns AppConfig.buildTimeValue, not a numeric version code.
        return AppConfig.buildTimeValue;
    }

    @JavascriptInterface
    public void shareBannerInfo(String shareUrl, String titleUrl) {
        handler.post(new BannerInfoTask(this, shareUrl, titleUrl));
    }

    @JavascriptInterface
    public void jumpToPartyInfoDetailActivity(String info, String TradePartyParty) {
        // Runs on the calling thread: the loader receives the activity and both strings as given.
        new PartyInfoDetailJumper(this).load(activity, info, TradePartyParty);
    }

    @JavascriptInterface
    public void webBack() {
        handler.post(new WebBackTask(this));
    }

    @JavascriptInterface
    public void setInfoFlag(final String flag) {
        // An empty or null flag is ignored, so infoFlag keeps its previous value.
        if (!TextUtils.isEmpty(flag)) {
            infoFlag = flag;
        }
    }

    /**
     * 此方法用于上传交互事件的值
     */
    @JavascriptInterface
    public void umengCustomEvent(String eventName) {
        // The event name is used both as the event id and as its label.
        StatService.onEvent(activity, eventName, eventName);
    }

    /**
     * 显示加载数据的等待框
     */
    @JavascriptInterface
    public void showLoadingDialog(String msg) {
        handler.post(new ShowLoadingTask(this, msg));
    }

    @JavascriptInterface
    public void ToLogin() {
        // Same as jumpToLogin: refreshes the token and then reloads initialUrl.
        jumpToLogin();
    }

    @JavascriptInterface
    public void jumpToUserCertificate() {
        handler.post(new UserCertificateTask(this));
    }

    @JavascriptInterface
    public void jumpToCircle() {
        handler.post(new GoodsCircleTask(this));
    }

    @JavascriptInterface
    public void gotoActivity() {
        handler.post(new PrizePageTask(this));
    }

    /**
     * Alias that posts the same UserCertificateTask as jumpToUserCertificate.
     */
    @JavascriptInterface
    public void redirtUserRealAuths() {
        jumpToUserCertificate();
    }

    @JavascriptInterface
    public void jump(String uri) {
        // Any non-null string, even an empty one, starts DispatchActivity with it in the "url"
        // extra. Script calls it directly, and the detail tasks call it after the handler runs
        // them.
        if (uri != null) {
            Intent intent = new Intent(activity, DispatchActivity.class);
            intent.putExtra("url", uri);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public String getSourceCode() {
        return "0101010101";
    }

    @JavascriptInterface
    public void gotoMerchantsDetailPage(String object) {
        // A null or empty merchant code posts nothing.
        if (object != null && !"".equals(object)) {
            String merchantId = object.toString();
            handler.post(new MerchantDetailTask(this, merchantId));
        }
    }

    @JavascriptInterface
    public void gotoCounponDetailPage(String merchantCodeObject, String couponIdObject) {
        // Both values must be non-empty. The merchant code comes first here, but CouponDetailTask
        // takes the coupon id first.
        if (merchantCodeObject != null && !"".equals(merchantCodeObject) && couponIdObject != null
                && !"".equals(couponIdObject)) {
            String couponId = couponIdObject.toString();
            String merchantCode = merchantCodeObject.toString();
            handler.post(new CouponDetailTask(this, couponId, merchantCode));
        }
    }

    @JavascriptInterface
    public void gotoBrandZoneDetailPage(String nameObject, String idObject) {
        // The name comes first here, but BrandDetailTask takes the id first.
        if (nameObject != null && !"".equals(nameObject) && idObject != null && !"".equals(idObject)) {
            String brandId = idObject.toString();
            String brandName = nameObject.toString();
            handler.post(new BrandDetailTask(this, brandId, brandName));
        }
    }

    /**
     * 分享到微信和朋友圈
     */
    @JavascriptInterface
    public void shareWeixinAndFriendster() {
        // The share text and image come from AppConstants, so the page cannot supply its own.
        handler.post(new ShareTask(this));

    }

    @JavascriptInterface
    public void showPayPasswordInput() {
        handler.post(new PayPasswordTask(this));
    }

    @JavascriptInterface
    public void jumpToLogin() {
        handler.post(new LoginTask(this));
    }

    @JavascriptInterface
    public void findGoodsList() {
        handler.post(new FindGoodsListTask(this));
    }

    public String getDeviceDfp() {
        return DeviceFingerprint.getDeviceFingerprint();
    }

    @JavascriptInterface
    public String getClientIp() {
        String wifiIp = AppUtil.getIpAddress(activity);
        // An empty or null IP from AppUtil becomes an empty string.
        if (TextUtils.isEmpty(wifiIp)) {
            wifiIp = "";
        }
        return wifiIp;
    }

    @JavascriptInterface
    public void showButtom() {

    }

    @JavascriptInterface
    public void hideButtom() {

    }

    @JavascriptInterface
    public boolean getAuthState() {
        return DriverStatusManager.getInstance().getAuthState(false);
    }

    @JavascriptInterface
    public void illegalQuerySuccess() {
        // Reports to AuthClient with the AuthConfig.authCode28 code and no payload.
        AuthClient.getInstance().notifyEvent(0, AuthConfig.authCode28, null);
    }

    @JavascriptInterface
    public String getAppId() {
        return "APP_ID_PLACEHOLDER";
    }

    @JavascriptInterface
    public String getTerminal() {
        return "Android";
    }

    @JavascriptInterface
    public String getClientDFP() {
        return DeviceFingerprint.getDeviceFingerprint();
    }

    @JavascriptInterface
    public String getAppStoken() {
        // Returns the same value as getToken.
        return getToken();
    }

    /**
     * Runs on the calling thread. It sets RESULT_OK with an optional "result" extra for whoever
     * started this activity, then finishes it; a null result sends an intent without the extra.
     */
    @JavascriptInterface
    public void returnToApp(String reslut) {
        Intent intent = new Intent();
        if (reslut != null)
            intent.putExtra("result", reslut);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
