/*
 * Turns an action name, delivered when the party client reports a login result, into navigation
 * inside MainActivity. That navigation can switch tabs, start screens with extras, or call the
 * activity's own open methods. Positional arguments come from the activity's parallel extraKeys
 * and extraValues arrays, which must already be filled when the login callback fires. Two actions
 * continue asynchronously: UserLevelCallback for the user level and StringResultCallback for the
 * driver id. Other names fall back to key, which MainActivity resolves to an activity class
 * started by reflection; some unresolved cases end in an upgrade-the-app toast.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.square.ui.activity.SquareActivity;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.mine.business.manager.UserLevelManager;
import com.bradeno.tradedriver.mine.ui.PartyCenterActivity;
import com.bradeno.tradedriver.mine.ui.SettingActivity;
import com.bradeno.tradedriver.trade.service2.DriverStatusManager;
import com.bradeno.tradedriver.trade.ui.activity.FinishGoodsActivity;
import com.bradeno.tradedriver.trade.ui.activity.FirstPagePrizeActivity;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;

import java.util.HashMap;
import java.util.Map;

class ActionDispatchListener implements TFPartyClient.LoginListener {
    final MainActivity activity;
    /**
     * Branch selector, matched with case-sensitive equals, so "ETC" and "etc" lead to different
     * screens.
     */
    final String action;
    /**
     * Only ever checked for being non-empty; its content is never read.
     */
    final String param;
    /**
     * A guard in most branches, and the actual target for the merchant detail and banner screens.
     */
    final String link;
    /**
     * Consulted only when action matches no named branch.
     */
    final String key;

    ActionDispatchListener(MainActivity activity, String action, String param, String link, String key) {
        this.activity = activity;
        this.action = action;
        this.param = param;
        this.link = link;
        this.key = key;
    }

    /**
     * Neither argument is read, so dispatch happens on every login result. A null action does
     * nothing; an empty one gets past the guard, matches no name and reaches the key fallback.
     */
    @Override
    public void onLoginResult(String partyToken, boolean autoLogin) {
        if (!TextUtils.isEmpty(action) || action != null) {
            if (action.equals("huoyuandating")) {
                activity.selectFindGoodsTab();
            } else if (action.equals("huozhuxiangqing")) {
                Intent intent = new Intent(activity, PartyInfoDetailActivity.class);
                // Requires exactly two extras, read by position: party id, then operator id. Any
                // other count, or an empty param, drops the intent without a message.
                if (param != null && !TextUtils.isEmpty(param) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 2) {
                    String partyId = activity.extraValues[0];
                    String operatorId = activity.extraValues[1];
                    intent.putExtra("partyid", partyId);
                    intent.putExtra("operatorid", operatorId);
                    activity.startActivity(intent);
                }
            } else if (action.equals("huoyuanxiangqing")) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // Three positional extras: from-party id, goods source id and unique code, plus a
                // fixed "umeng" extra.
                if (param != null && !TextUtils.isEmpty(param) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 3) {
                    String fromPartyId = activity.extraValues[0];
                    String goodsSourceId = activity.extraValues[1];
                    String onlyCode = activity.extraValues[2];
                    intent.putExtra("fromPartyId", fromPartyId);
                    intent.putExtra("goodsSourceId", goodsSourceId);
                    intent.putExtra("onlyCode", onlyCode);
                    intent.putExtra("umeng", "FindGoodsActivity");
                    activity.startActivity(intent);
                }
            } else if (action.equals("wodeyundan")) {
                Intent intent = new Intent(activity, WayBillListActivity.class);
                // isindex is sent as the string "true", not a boolean, so a boolean read of that
                // extra would not see it.
                intent.putExtra("isindex", "true");
                activity.startActivity(intent);
            } else if (action.equals("yundanxiangqing")) {
                Intent intent = new Intent(activity, WayBillDetailActivity.class);
                // Two positional extras: trade id, then trade number.
                if (param != null && !TextUtils.isEmpty(param) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 2) {
                    String tradeId = activity.extraValues[0];
                    String tradeNumber = activity.extraValues[1];
                    intent.putExtra("tradeid", tradeId);
                    intent.putExtra("tradenumber", tradeNumber);
                    activity.startActivity(intent);
                }
            } else if (action.equals("kongchefabu")) {
                String partyId = AppSessionUtils.getPartyId();
                // Navigation waits for the current session's user level; UserLevelCallback opens
                // EmptyCar only for V4 or V5, so other levels leave the screen as it is. This
                // listener serves as both dispatcher and owner.
                UserLevelManager.getInstance().loadUserLevel(partyId, new UserLevelCallback(this, this));
            } else if (action.equals("huoyunquan")) {
                // SquareActivity starts first; the tracking event then posts the fixed key and the
                // session token as form fields, with no result handler passed.
                activity.startActivity(new Intent(activity, SquareActivity.class));
                Map<String, String> ip = new HashMap<>();
                ip.put("key", "contactApi_dynamics_queryListAll");
                ip.put("app_stoken", AppSessionUtils.getToken());
                HttpClient.getInstance().postAsync(ApiUrls.trackingEvent, 100, null, null, ip, String.class, null, false);
            } else if ("shanghuxiangqing".equals(action)) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link)) {
                    // link is passed on as the merchant detail target; param is only a guard.
                    activity.openMerchantDetail(link);
                }
            } else if ("youhuiquan".equals(action)) {
                // Needs link and two extras, merchant id then coupon id; link itself is not passed
                // on.
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 2 && activity.extraValues.length == 2) {
                    String merchantId = activity.extraValues[0];
                    String couponId = activity.extraValues[1];
                    activity.openCouponDetail(merchantId, couponId);
                }
            } else if (action.equals("jibenxinxi")) {
                // selectMineTab is skipped when currentTab already equals 3.
                if (activity.currentTab != 3) {
                    activity.selectMineTab();
                }
            } else if (action.equals("mianfeidianhua")) {
                // The free call is shown through tradeFragment only while currentTab is not 3.
                if (activity.currentTab != 3) {
                    activity.tradeFragment.showFreeCall();
                }
            } else if (action.equals("shezhi")) {
                activity.startActivity(new Intent(activity, SettingActivity.class));
            } else if (action.equals("chengxindengji")) {
                // Selects the tab without the currentTab check used by the jibenxinxi and wode
                // branches.
                activity.selectMineTab();
            } else if (action.equals("huiyuanrenzheng")) {
                activity.startActivity(new Intent(activity, PartyCenterActivity.class));
            } else if (action.equals("jiaoyipingjia")) {
                activity.selectMineTab();
            } else if (action.equals("qianbao")) {
                WalletHelper.openWallet(activity);
            } else if (action.equals("shangquanhuodong")) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link)) {
                    // link becomes the page url, shown under a fixed title.
                    Intent intent = new Intent(activity, BannerInfoActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", "商圈活动");
                    activity.startActivity(intent);
                }
            } else if (action.equals("chengduwifi")) {
                // The three values become the Wi-Fi portal setting; the driver id fetch result goes
                // to handleWifiLogin.
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 3 && activity.extraValues.length == 3) {
                    // Portal page, how it opens ("in" or outside) and portal id.
                    activity.wifiConfig = activity.extraValues;
                    // wifiConfig is assigned before the asynchronous fetch starts, so it is
                    // already in place when StringResultCallback calls handleWifiLogin.
                    DriverStatusManager.getInstance().fetchDriverId(new StringResultCallback(this, this));
                }
            } else if (action.equals("pinpaixiangqing")) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 2 && activity.extraValues.length == 2) {
                    String brandCode = activity.extraValues[0];
                    String brandname = activity.extraValues[1];
                    // Brand code first, brand name second.
                    activity.openBrandDetail(brandCode, brandname);
                }
            } else if (action.equals("wanchengxiehuo")) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length && activity.extraKeys.length == 2 && activity.extraValues.length == 2) {
                    // The same extras and names as the waybill detail branch, trade id then trade
                    // number, but this branch opens FinishGoodsActivity.
                    String tradeId = activity.extraValues[0];
                    String tradeNumber = activity.extraValues[1];
                    Intent intent = new Intent(activity, FinishGoodsActivity.class);
                    intent.putExtra("tradeid", tradeId);
                    intent.putExtra("tradenumber", tradeNumber);
                    activity.startActivity(intent);
                }
            } else if ("qiandaoyoujiang".equals(action)) {
                // This branch and the three after it differ only in action name. The title comes
                // from the first extra value and the url from the second, and only the length of
                // extraValues is checked.
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraValues.length == 2) {
                    String title = activity.extraValues[0];
                    String url = activity.extraValues[1];
                    Intent intent = new Intent(activity, WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            } else if ("fahuoyoujiang".equals(action)) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraValues.length == 2) {
                    String title = activity.extraValues[0];
                    String url = activity.extraValues[1];
                    Intent intent = new Intent(activity, WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            } else if ("ETC".equals(action)) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraValues.length == 2) {
                    String title = activity.extraValues[0];
                    String url = activity.extraValues[1];
                    Intent intent = new Intent(activity, WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            } else if ("yaoqingyoujiang".equals(action)) {
                if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link) && activity.extraValues.length == 2) {
                    String title = activity.extraValues[0];
                    String url = activity.extraValues[1];
                    Intent intent = new Intent(activity, WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            } else if ("guanzhuhuoyuan".equals(action)) {
                activity.openAttentionLines();
            } else if ("wode".equals(action)) {
                if (activity.currentTab != 3) {
                    activity.selectMineTab();
                }
            } else if ("etc".equals(action)) {
                // A fixed internal route is handed to DispatchActivity, with no guards or
                // positional extras, unlike the uppercase "ETC" branch.
                Intent intent = new Intent(activity, DispatchActivity.class);
                intent.putExtra("url", "lujing://lifeCircle/etcHome");
                activity.startActivity(intent);
            } else if ("jingcaihuodong".equals(action)) {
                Intent intent = new Intent(activity, FirstPagePrizeActivity.class);
                activity.startActivity(intent);
            } else if (!TextUtils.isEmpty(key)) {
                if (activity.hasActivityNamed(key)) {
                    String className = activity.findActivityName(key);
                    if (!TextUtils.isEmpty(className)) {
                        // With param and link present, extras are copied pairwise, so keys
                        // {"a","b"} and values {"1","2"} become a=1 and b=2. Null or mismatched
                        // arrays start nothing and show no toast.
                        if (param != null && !TextUtils.isEmpty(param) && link != null && !TextUtils.isEmpty(link)) {
                            if (activity.extraKeys != null && activity.extraValues != null && activity.extraKeys.length == activity.extraValues.length) {
                                try {
                                    Intent intent = new Intent();
                                    // A class name missing from this build makes Class.forName
                                    // throw. That, like a failing startActivity, lands in the
                                    // catch and shows the upgrade toast.
                                    Class<?> clasz = Class.forName(className);
                                    intent.setClass(activity, clasz);
                                    for (int i = 0; i < activity.extraKeys.length; i++) {
                                        intent.putExtra(activity.extraKeys[i], activity.extraValues[i]);
                                    }
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.showToast("该版本无此功能,请升级app!");
                                }
                            }
                        } else {
                            try {
                                Intent intent = new Intent();
                                // Without param and link, the class starts with no extras; the
                                // same catch covers a missing class.
                                Class<?> clasz = Class.forName(className);
                                intent.setClass(activity, clasz);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.showToast("该版本无此功能,请升级app!");
                            }
                        }
                    } else {
                        activity.showToast("该版本无此功能，请升级app");
                    }
                } else {
                    activity.showToast("该版本无此功能，请升级app");
                }
            } else {
                // Reached only when the action matches no name and key is empty.
                activity.showToast("该版本无此功能，请升级app");
            }
        }
    }
}
