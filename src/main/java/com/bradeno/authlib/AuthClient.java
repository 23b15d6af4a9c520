/*
 * Builds form parameters for rights queries, updates and checks and sends them through the shared
 * HttpClient, either blocking for an AuthReponse or delivering one to an AuthResponseCallback.
 * Static state set by init (base URL, per-app endpoint paths and the driver/owner flag) is shared
 * by every call, so init should run before the first request, or requests use the production
 * driver defaults. Each public operation calls buildCommonParams, adds its own keys, then calls
 * postRequest or postRequestAsync. Those stamp sourcecode again, answer a "-1" code with a local
 * success, and otherwise parse the JSON reply with parseResponse.
 */
package com.bradeno.authlib;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 鉴权sdk客户端.
 */
@NBSInstrumented
public class AuthClient {

    private static Context context;
    //环境相关
    private static String baseUrl = "https://www.freight.example/";
    private static boolean driverApp = true;  //是否车主版 默认是车主

    /**
     * Relative endpoint paths appended to baseUrl; configureUrls swaps the driverTradeApi prefix
     * for ownerTradeApi when the owner app is configured.
     */
    private static String selectRightPath = "driverTradeApi/partycs/selectPartyRightByRightCode";
    private static String updateRightPath = "driverTradeApi/partycs/updatePartyRightByRightCode";
    private static String checkRightPath = "driverTradeApi/partycs/checkPartyRightByRightCode";
    private static String checkBothSidesPath = "driverTradeApi/partycs/checkPartyRightForBothSides";

    private AuthClient() {
    }

    public static AuthClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so creates the single AuthClient, only
     * on the first getInstance call, and class initialization runs that creation once even across
     * threads.
     */
    private static class InstanceHolder {
        static AuthClient INSTANCE = new AuthClient();
    }

    //切换环境设置   默认使用正式生产环境车主路径
    public static void init(Context context, boolean debugMode, boolean isDriverApp) {
        // debugMode is inverted for both configureUrls and AuthConfig.switchEnvironment; for
        // example init(ctx, false, true) picks the production host with driverTradeApi paths and
        // sets AuthConfig.authCode01 to "553".
        AuthClient.context = context;
        configureUrls(!debugMode, isDriverApp);
        driverApp = isDriverApp;
        AuthConfig.switchEnvironment(!debugMode, isDriverApp);
    }

    /**
     * Works purely from its arguments, not from the driverApp field, so it does not depend on init
     * assigning driverApp first.
     */
    private static void configureUrls(boolean isFormal, boolean isDriverApp) {
        if (isFormal) {
            baseUrl = "https://www.freight.example/";
        } else {
            baseUrl = "https://sitetest.freight.example/";
        }
        if (isDriverApp) {
            selectRightPath = "driverTradeApi/partycs/selectPartyRightByRightCode";
            updateRightPath = "driverTradeApi/partycs/updatePartyRightByRightCode";
            checkRightPath = "driverTradeApi/partycs/checkPartyRightByRightCode";
            checkBothSidesPath = "driverTradeApi/partycs/checkPartyRightForBothSides";
        } else {
            selectRightPath = "ownerTradeApi/partycs/selectPartyRightByRightCode";
            updateRightPath = "ownerTradeApi/partycs/updatePartyRightByRightCode";
            checkRightPath = "ownerTradeApi/partycs/checkPartyRightByRightCode";
            checkBothSidesPath = "ownerTradeApi/partycs/checkPartyRightForBothSides";
        }

    }

    //设置通用参数
    private Map<String, String> buildCommonParams() {
        // A new map per call, because each operation adds its own keys to it and applySourceCode
        // later mutates it in place.
        Map<String, String> params = new HashMap<>();
        if (driverApp) {
            params.put("datasource", "driverapp");
            params.put("sourcecode", "0101010101");
        } else {
            params.put("datasource", "adApp");
            params.put("sourcecode", "0103010101");
        }
        // The token is read from AppSessionUtils on every call, so each request carries whatever
        // token is current when its parameters are built.
        params.put("app_stoken", AppSessionUtils.getToken());
        return params;
    }

    /**
     * 同步查询用户权限.
     */
    public AuthReponse selectRight(int requestCode, String rightCode) {

        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        return postRequest(requestCode, selectRightPath, params);
    }

    /**
     * 异步查询用户权限.
     */
    public void selectRightAsync(final int requestCode, String rightCode,
            AuthResponseCallback callback) {
        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        postRequestAsync(requestCode, selectRightPath, params, callback);
    }

    /**
     * 同步更新用户权限.
     */
    public AuthReponse updateRight(int requestCode, String rightCode) {

        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        return postRequest(requestCode, updateRightPath, params);
    }

    /**
     * 异步更新用户权限.
     */
    public void updateRightAsync(final int requestCode, String rightCode,
            AuthResponseCallback callback) {
        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        postRequestAsync(requestCode, updateRightPath, params, callback);
    }

    /**
     * 同步校验用户权限.
     */
    public AuthReponse checkRight(int requestCode, String rightCode) {

        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        return postRequest(requestCode, checkRightPath, params);
    }

    /**
     * 异步校验用户权限.
     */
    public void checkRightAsync(final int requestCode, String rightCode,
            AuthResponseCallback callback) {
        Map<String, String> params = buildCommonParams();
        params.put("rightcode", rightCode);

        postRequestAsync(requestCode, checkRightPath, params, callback);
    }

    /**
     * 同步校验用户权限,针对双方操作.
     */
    public AuthReponse checkBothSides(int requestCode, String rightCode, String otherRightCode,
            String otherPartyId,
            String otherRole) {

        Map<String, String> params = buildCommonParams();
        // Both codes get a "_false" suffix and no rightcode key is set, so the shortcut in
        // postRequest sees only righttype: rightCode "-1" becomes "-1_false", which starts with
        // "-1" and returns success locally; otherRightCode is not tested there.
        params.put("righttype", rightCode + "_false");
        params.put("otherpartyid", otherPartyId);
        params.put("otherrighttype", otherRightCode + "_false");
        params.put("otherrole", otherRole);

        return postRequest(requestCode, checkBothSidesPath, params);
    }

    /**
     * 异步校验用户权限,针对双方操作.
     */
    public void checkBothSidesAsync(final int requestCode, String rightCode, String otherRightCode,
            String otherPartyId,
            String otherRole,
            AuthResponseCallback callback) {

        Map<String, String> params = buildCommonParams();
        params.put("righttype", rightCode + "_false");
        params.put("otherpartyid", otherPartyId);
        params.put("otherrighttype", otherRightCode + "_false");
        params.put("otherrole", otherRole);

        postRequestAsync(requestCode, checkBothSidesPath, params, callback);
    }

    /**
     * checkRightAsync under the names the screens use.
     */
    public void authenticate(int requestCode, String rightCode, AuthResponseCallback callback) {
        checkRightAsync(requestCode, rightCode, callback);
    }

    /**
     * Same delegation as authenticate; authenticate, checkAuth and requestAuth all reach
     * checkRightAsync with identical arguments.
     */
    public void checkAuth(int requestCode, String rightCode, AuthResponseCallback callback) {
        checkRightAsync(requestCode, rightCode, callback);
    }

    public void requestAuth(int requestCode, String rightCode, AuthResponseCallback callback) {
        checkRightAsync(requestCode, rightCode, callback);
    }

    /**
     * Tells the service a right was used (updateRightAsync).
     */
    public void notifyEvent(int requestCode, String rightCode, AuthResponseCallback callback) {
        updateRightAsync(requestCode, rightCode, callback);
    }

    private AuthReponse postRequest(int requestCode, String path, Map<String, String> params) {
        // Writes sourcecode again from the current driverApp flag, overwriting the value
        // buildCommonParams set; both use the same mapping, so the value differs only if driverApp
        // changed in between.
        params = applySourceCode(params);
        String rightCode = params.get("rightcode");
        String rightType = params.get("righttype");
        AuthReponse data = null;
        // AuthConfig assigns "-1" to some codes in some environment combinations; such a code gets
        // a locally built success result and no network call is made.
        if ("-1".equals(rightCode) || (rightType != null && rightType.startsWith("-1"))) {
            data = new AuthReponse();
            data.setResult("success");
        } else {
            String url = com.bradeno.baselib.config.ServerSetting.url(baseUrl + path);

            // Blocking call; the reply body goes straight to parseResponse, which turns a null
            // body into the fallback message rather than throwing.
            String resultContent = HttpClient.getInstance().get(url, requestCode, null, params)
                    .getContent();
            data = parseResponse(resultContent);
        }
        return data;
    }

    private void postRequestAsync(final int requestCode, String path, Map<String, String> params,
            final AuthResponseCallback callback) {
        params = applySourceCode(params);
        String rightCode = params.get("rightcode");
        String rightType = params.get("righttype");
        if ("-1".equals(rightCode) || (rightType != null && rightType.startsWith("-1"))) {
            // On this shortcut the callback runs immediately on the caller's thread, before
            // postRequestAsync returns, unlike the network path.
            if (callback != null) {
                AuthReponse authReponse = new AuthReponse();
                authReponse.setResult("success");
                callback.onAuthResponse(requestCode, authReponse);
            }
        } else {
            String url = com.bradeno.baselib.config.ServerSetting.url(baseUrl + path);
            //无回调时按String返回,不处理返回结果
            if (callback == null) {
                HttpClient.getInstance().getAsync(url, requestCode, null, params, String.class,
                        null);
            } else {
                // The adapter keeps requestCode, so a successful reply is reported under the same
                // code the caller passed.
                HttpClient.getInstance().getAsync(url, requestCode, null, params,
                        AuthReponse.class,
                        new AuthCallbackAdapter(this, callback, requestCode));
            }

        }
    }

    /**
     * Package-private so AuthCallbackAdapter can reuse it for error text. A null body and text
     * that does not parse as a JSON object both leave a fresh AuthReponse with only the fallback
     * message set; otherwise BeanJsonUtils fills the bean from the parsed object.
     */
    AuthReponse parseResponse(String resultContent) {
        AuthReponse data = new AuthReponse();
        if (resultContent == null) {
            data.setMsg("服务器异常");
        } else {

            try {
                BeanJsonUtils.fillBean(data, NBSJSONObjectInstrumentation.init(resultContent));
            } catch (JSONException e) {
                data.setMsg("服务器异常");
            }
        }
        return data;
    }

    /**
     * Public and static: it puts sourcecode into the given map and returns that same map, so code
     * outside this class can stamp requests the same way.
     */
    public static Map<String, String> applySourceCode(Map<String, String> params) {
        if (driverApp) {
            params.put("sourcecode", "0101010101");
        } else {
            params.put("sourcecode", "0103010101");
        }
        return params;
    }

}
