/*
 * Hosts the ETC recharge page in a WebView and submits recharge orders to the server. onCreate
 * enables JavaScript, DOM storage and an 8 MB app cache in the cache directory. It then starts the
 * loading animation and asks AppState to load its config with a RechargeWebCallback. submitOrder
 * needs request to be set first; it builds one order map plus an optional invoice map and posts
 * the JSON to the create-order endpoint.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.garvimex.mobile.etcsdk.order.OrderQueryCallback;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeEtcActivity extends ParentActivity {

    /**
     * Holds the order items sent with each request. The list is cleared and rebuilt on every
     * submit, so repeated submissions do not pile up entries.
     */
    List<Map<String, String>> orderParams = new ArrayList<>();
    /**
     * The recharge request whose ETC order and optional invoice supply the submitted fields.
     * submitOrder dereferences it directly.
     */
    RechargeEtcReq request;

    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;

    /**
     * 活动，充值界面的ＨＴＭＬ控件
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        setContentView(ResourceIds.layout.e_activity_recharge_etc);
        super.onCreate(savedInstanceState);

        titleText.setText("");
        loadingImage = (ImageView) findViewById(ResourceIds.id.loading_image);
        webView = (WebView) findViewById(ResourceIds.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        startLoadingAnimation();
        AppState appState = AppState.getInstance(context);
        appState.loadConfig(context, loadingLayout, new RechargeWebCallback(this));

    }

    /**
     * 提交充值订单
     */
    final void submitOrder() {
        orderParams.clear();
        Map<String, String> map = new HashMap<>();
        map.put("", request.getEtcOrder().getEtcCardNo());
        map.put("plateNum", request.getEtcOrder().getPlateNum());
        map.put("payableAmount", request.getEtcOrder().getAmount());
        orderParams.add(map);
        // With an invoice the list holds two maps, otherwise one, and this size is passed to
        // buildOrderJson as a count.
        if (request.getInvoice() != null) {
            orderParams.add(request.getInvoice());
        }
        NetworkUtil.getInstance().showLoading(context, "");
        try {
            String amount = request.getEtcOrder().getAmount();
            // The same amount string fills two consecutive amount arguments of buildOrderJson.
            final String params = RequestJson.buildOrderJson(request.getInvoice() != null, BaseApplication.userId, request.getEtcOrder().getEtcCardNo(), amount, amount, "", 10, orderParams.size(), orderParams, request.getEtcOrder().getSerialNo(), AppState.session.getToken(), request.getEtcOrder().getNotifyUrl(), request.getEtcOrder().getSign());
            String oldUrl = ApiConfig.baseUrl + "/etc3rd/subscribe";
            String newUrl = ApiConfig.baseUrl + "/api/sdk/createorder";
            // identity passes params through unchanged, and OrderQueryCallback handles the
            // response.
            ApiClient.postJson(context, identity(params), newUrl, new OrderQueryCallback(context, loadingLayout, "/app/order/subscribe"));
        } catch (Exception e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("result", "fail"));
            finish();
        }
    }

    /**
     * 开启载入动画
     */
    private void startLoadingAnimation() {
        // The drawable is fetched lazily from loadingImage on first use, so either animation
        // method can be called first.
        if(loadingAnimation == null){
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        if(!loadingAnimation.isRunning()){
            loadingAnimation.start();
        }

    }

    /**
     * 停止载入动画
     */
    private void stopLoadingAnimation() {
        if(loadingAnimation == null){
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        // Stopping also rewinds to frame 0, so the next start begins at the first frame.
        if(loadingAnimation.isRunning()){
            loadingAnimation.stop();
            loadingAnimation.selectDrawable(0);
        }
    }


    /**
     * Returns its argument unchanged. Because it is declared to throw Exception, the call site has
     * to sit inside a try block.
     */
    public static String identity(String params) throws Exception {
        return params;
    }


}
