/*
 * Static HTTP gateway. postJson and getJson share one lazily built HttpClient. It is created on
 * first use with caching disabled, an https scheme on port 443 and an SSL factory loaded from the
 * app's bundled trust store, or a default factory when that load fails. Setup also fills the
 * common headers from the stored token and username. Those headers live in the shared
 * BaseApplication.httpParams that each request reuses; fillCommonParams rebuilds them and
 * fillUserId adds the user id. Both request methods are synchronized on the class, so client setup
 * and the changes to the shared params happen one request at a time.
 */
package com.garvimex.mobile.net;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.etcsdk.activity.AppState;
import com.garvimex.mobile.lib.HttpClient;
import com.garvimex.mobile.lib.http.HttpParams;
import com.garvimex.mobile.lib.http.callback.HttpCallback;
import com.garvimex.mobile.lib.http.client.HttpRequest;
import com.garvimex.mobile.util.ChannelUtil;
import com.garvimex.mobile.util.JsonFieldReader;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.NetworkUtil;
import com.garvimex.mobile.util.PrefsUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;

public class ApiClient  {
    private static final String APP_TAG = "garvimex";
    private static final int HTTPS_PORT = 443;
    /**
     * Built once by whichever of postJson or getJson runs first and then reused, so its SSL
     * factory comes from the resources of that first activity.
     */
    private static HttpClient client = null;

    /**
     * fill common params
     *
     * @param activity    Activity that calls the method
     * @param layout      layout
     * @param token       token
     * @param loginName   loginName
     */
    public static void fillCommonParams(Activity activity, LinearLayout layout, String token, String loginName) {

        // When BaseApplication.httpParams is null nothing happens at all, and imageClient is left
        // untouched as well.
        if (BaseApplication.httpParams != null) {
            // Clearing first means only the headers added below remain, so values from an earlier
            // call, such as an old token, do not linger.
            clearParams();
            BaseApplication.httpParams.addHeader("token", token);
            BaseApplication.httpParams.addHeader("loginName", loginName);
            BaseApplication.httpParams.addHeader("mac", JsonFieldReader.INSTANCE.getMacAddress(activity));
            BaseApplication.httpParams.addHeader("deviceType", "android");
            BaseApplication.httpParams.addHeader("networkType",String.valueOf(NetworkUtil.getInstance().getNetworkType(activity)));
            BaseApplication.httpParams.addHeader("operators",String.valueOf(NetworkUtil.getInstance().getOperator(activity)));
            // Failures in this block, such as a null locationInfo, are swallowed: headers added
            // before the failure stay, and the rest of the block is skipped.
            try {
                BaseApplication.httpParams.addHeader("sharePhone", AppState.sharePhone);
                // area is only sent when non-empty, and it is URL-encoded as UTF-8, so non-ASCII
                // place names travel as percent escapes.
                if (!"".equals(BaseApplication.locationInfo.getArea()) && BaseApplication.locationInfo.getArea() != null)
                    BaseApplication.httpParams.addHeader("area", URLEncoder.encode(BaseApplication.locationInfo.getArea(), "utf-8"));
                BaseApplication.httpParams.addHeader("channelNo",ChannelUtil.getChannelNo(activity));

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e1){}
            BaseApplication.httpParams.addHeader("productType", "3");
            // appKey and version each get their own try, so a missing SDK config or a failed
            // version lookup does not stop the headers after them.
            try {
                BaseApplication.httpParams.addHeader("appKey", AppState.sdkConfig.getAppKey());
            } catch (Exception e) {

            }
            try {
                BaseApplication.httpParams.addHeader("version", String.valueOf(JsonFieldReader.INSTANCE.getVersionCode(activity)));
            } catch (Exception e) {
                Logger.log(e.toString());
            }
            // Runs after clearParams, so userId is added again on every call; it also sets userId
            // on imageClient.
            fillUserId();
            // The SSL factory is rebuilt from the raw trust store on each call. It falls back to
            // DefaultSslSocketFactory when loadSocketFactory returns null, which happens on any
            // loading error.
            SSLSocketFactory factory = CustomSslSocketFactory.loadSocketFactory(activity);
            if (factory == null) {
                factory = DefaultSslSocketFactory.create();
            }
            BaseApplication.imageClient.setSslSocketFactory(factory);
            BaseApplication.imageClient.addHeader("token", token);
            BaseApplication.imageClient.addHeader("loginName", loginName);
            BaseApplication.imageClient.addHeader("mac", JsonFieldReader.INSTANCE.getMacAddress(activity));
            BaseApplication.imageClient.addHeader("deviceType", "android");

        }
    }

    /**
     * 设置userId公共参数
     */
    public static void fillUserId() {
        // Requires BaseApplication.httpParams and imageClient to be set already; it can also be
        // called alone to update userId on both.
        BaseApplication.httpParams.addHeader("userId",BaseApplication.userId);
        BaseApplication.imageClient.addHeader("userId",BaseApplication.userId);
    }

    /**
     * 清空公共参数
     */
    public static void clearParams() {
        if (BaseApplication.httpParams != null &&  BaseApplication.httpParams.getHeaders() != null)
             BaseApplication.httpParams.getHeaders().clear();
    }

    /**
     * Sends json as a UTF-8 body with content type application/json; the outcome goes to callback
     * through client.send.
     */
    public synchronized static void postJson(Activity activity, String json, String url, HttpCallback<String> callback)
            throws ClientProtocolException, IOException {
        // One-time setup: both cache expiries are 0, so responses are not served from cache, and
        // the https scheme on port 443 uses the same factory as the client.
        if (client == null) {
            client = new HttpClient(BaseApplication.clientConfig);
            client.setCurrentCacheExpiry(0L);
            client.setDefaultCacheExpiry(0L);
            SSLSocketFactory factory = CustomSslSocketFactory.loadSocketFactory(activity);
            if (factory == null) {
                factory = DefaultSslSocketFactory.create();
            }
            client.setSslSocketFactory(factory);
            client.registerScheme(new Scheme("https", factory, HTTPS_PORT));
            String userName = PrefsUtil.getInstance(activity).getString("username", "");
            fillCommonParams(activity, null, PrefsUtil.getInstance(activity).getString("token", ""), userName);
        }

        // This is the shared params object itself, so the content type and body below are written
        // into the same params that every request uses.
        HttpParams httpParams = BaseApplication.httpParams;

        Log.i(APP_TAG, "http "+url+"  "+json);
        httpParams.setContentType("application/json");
        httpParams.setBodyEntity(new StringEntity(json, "UTF-8"));

        client.send(HttpRequest.HttpMethod.POST,url , httpParams, callback);
    }

    // GET请求调用
    public synchronized static void getJson(Activity activity, String url, HttpCallback<String> callback)
            throws ClientProtocolException, IOException {
        // Same one-time setup as postJson; whichever method runs first builds the client and fills
        // the headers.
        if (client == null) {
            client = new HttpClient(BaseApplication.clientConfig);
            client.setCurrentCacheExpiry(0L);
            client.setDefaultCacheExpiry(0L);
            SSLSocketFactory factory = CustomSslSocketFactory.loadSocketFactory(activity);
            if (factory == null) {
                factory = DefaultSslSocketFactory.create();
            }
            client.setSslSocketFactory(factory);
            client.registerScheme(new Scheme("https", factory, HTTPS_PORT));
            String userName = PrefsUtil.getInstance(activity).getString("username", "");
            fillCommonParams(activity, null, PrefsUtil.getInstance(activity).getString("token", ""), userName);
        }

        HttpParams httpParams = BaseApplication.httpParams;

        Log.i(APP_TAG, "http "+url);
        httpParams.setContentType("application/json");

        client.send(HttpRequest.HttpMethod.GET, url, httpParams, callback);
    }

}
