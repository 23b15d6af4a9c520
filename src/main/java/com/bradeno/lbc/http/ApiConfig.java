/*
 * Holds process-wide request settings in static fields. applyEnvironment fills the server
 * addresses, phone numbers and debug flag for either the test or the production setup, then hands
 * the class to ServerSetting.apply. It must therefore run before anything reads baseUrl or the
 * other addresses, which start out null. The remaining methods read preferences for location and
 * city, add common request parameters, and build an MD5 signature from sorted parameters.
 */
package com.bradeno.lbc.http;

import android.content.Context;

import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.lbc.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 接口请求常量
 *
 */
public class ApiConfig {
    // 后台服务接口的域名或IP
    public static String baseUrl;
    public static String extraValue;
    public static String emptyValue;
    public static boolean debugMode;
    // 静态文件上传地址
    public static String fastdfsBaseUrl;
    // 电子钱包地址
    public static String walletUrl;
    // 兑换地址
    public static String exchangeUrl;
    // 域名
    public static String webUrl;
    // 静态url地址
    public static String staticUrl;
    public static String partyUrl;
    // app name
    public static final String APP_NAME_DRIVER = "driverapp";
    public static final String APP_NAME_AD = "adApp";

    public static final String ACTION_ORDER_STATUS_CHANGED = "android.intent.action.LBC_ORDER_STATUS_CHANGED";

    // 车主pos交易通知
    public final static String ACTION_PAY_LISTENER_OWNER = "android.intent.action.etc.pos.pay.listener.owner";
    // 司机pos交易通知
    public final static String ACTION_PAY_LISTENER_DRIVER = "android.intent.action.etc.pos.pay.listener.driver";
    // 客服热线电话
    public static String servicePhone;
    // 测试手机号
    public static String testPhone;

    // ETC 充值设备商品的商品ID（ETC 主页横幅与 更多 › ETC充值设备 打开的商城商品）
    public static String ETC_GOODS_ID = "87003";

    public static int pageSizeSmall = 10;
    public static int pageSizeMedium = 15;
    public static int pageSizeLarge = 20;

    public static boolean enableFlag = true;

    /**
     * isTestEnv true selects the test servers and sets debugMode; false selects production and
     * clears debugMode. Both branches set the same twelve fields, so calling this again switches
     * every one of them.
     */
    public static void applyEnvironment(boolean isTestEnv) {
        if (isTestEnv) {
            // 测试地址
            servicePhone = "8888888888";
            fastdfsBaseUrl = "http://site.test.example/fastdfsWeb/dfs/";
            baseUrl = "http://site.test.example/";
            emptyValue = "";
            // 测试电子钱包
            walletUrl = "http://site.test.example/";
            webUrl = "http://site.test.example/";
            partyUrl = "http://site.test.example/partyApi/";
            staticUrl = "https://statictest.example/web/";
            debugMode = true;

            exchangeUrl = "http://10.7.15.48:80/exchange/";
            testPhone = "1234567890";
            extraValue = "";
        } else {
            // 正式地址
            servicePhone = "";
            fastdfsBaseUrl = "";
            baseUrl = "";
            emptyValue = "";
            // 正式地址
            walletUrl = "https://mywallet.example/";
            // 正式地址
            webUrl = "https://www.portal.example/";

            partyUrl = "https://partyApi.example/";

            exchangeUrl = "http://exchange.example/";

            staticUrl = "https://www.portal.example/";

            testPhone = "";
            debugMode = false;
            extraValue = "";
        }
        // Called after the fields are assigned, so ServerSetting sees the chosen environment's
        // values.
        com.bradeno.baselib.config.ServerSetting.apply(ApiConfig.class);
    }

    /**
     * Returns whatever AppUtils.getAppVersion gives; isAdApp compares that value with APP_NAME_AD.
     */
    public static String getAppType() {
        return com.bradeno.lbc.util.AppUtils.getAppVersion();
    }

    public static boolean isAdApp() {
        return APP_NAME_AD.equals(getAppType());
    }

    public static String getChannelCode() {
        return AppUtils.getDeviceId();
    }

    /**
     * Reads the "gps_lat_lng" preference and splits it on "-", so "30.5-114.3" gives latitude
     * "30.5". A value without a "-", or an empty preference, gives "".
     */
    public static String getGpsLatitude() {
        String result = "";
        String latLng = AppPrefs.get("gps_lat_lng");
        if (!StringUtils.isEmpty(latLng)) {
            String[] array = latLng.split("-");
            if (array.length > 1) {
                result = array[0];
            }
        }
        return result;
    }

    /**
     * Parses the same way as getGpsLatitude but takes the second part: "30.5-114.3" gives "114.3".
     */
    public static String getGpsLongitude() {
        String result = "";
        String latLng = AppPrefs.get("gps_lat_lng");
        if (!StringUtils.isEmpty(latLng)) {
            String[] array = latLng.split("-");
            if (array.length > 1) {
                result = array[1];
            }
        }
        return result;
    }

    /**
     * Returns the "user_chosen_city" preference, or "" when StringUtils.isEmpty reports it empty.
     */
    public static String getUserChosenCity() {
        String result = "";
        String city = AppPrefs.get("user_chosen_city");
        if (!StringUtils.isEmpty(city)) {
            result = city;
        }
        return result;
    }

    /**
     * Puts a "sourcecode" entry into the caller's map in place and returns that same map; context
     * is not read.
     */
    public static Map<String, String> addCommonParams(Context context, Map<String, String> param) {
        if (APP_NAME_AD.equals(AppUtils.getAppVersion())) {
            param.put("sourcecode", "");
        } else {
            param.put("sourcecode", "");
        }

        return param;
    }

    @Deprecated
    public static String signParams(String key, Map<String, String> param) {
        String signRtn = "";
        List<Map.Entry<String, String>> list = new ArrayList<>();
        Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        Collections.sort(list, new SortByKeyComparator());

        StringBuffer paramBuffer = new StringBuffer();
        it = list.iterator();
        while (it.hasNext()) {
            paramBuffer.append(it.next().getValue());
        }
        paramBuffer.append(key);
        signRtn = Md5Utils.md5(paramBuffer.toString());

        return signRtn;
    }

    /**
     * Orders map entries by String.compareTo on their keys. The comparison is case-sensitive, so
     * "B" sorts before "a".
     */
    private static class SortByKeyComparator implements Comparator {
        @Override
        public int compare(Object o, Object o1) {
            return compareByKey((Map.Entry<String, String>) o, (Map.Entry<String, String>) o1);
        }

        public int compareByKey(Map.Entry<String, String> first, Map.Entry<String, String> second) {
            return first.getKey().compareTo(second.getKey());
        }
    }
}
