package com.bradeno.tradedriver.trade.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.listener.GeoCodeListener;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.callback.ActionCallback;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;

import org.json.JSONObject;


/**
 * Calls of the trade screens around a phone call to a shipper: the call record kept for the
 * server (CallRecordManager), the goods marked as called, the own number, the service line and
 * the place of the other end.
 */
public class CallLogUtil {

    private CallLogUtil() {
    }

    /**
     * Stores the other party, number, goods, name, function code, role and trade of a call and
     * sends the first report of it.
     */
    public static void saveCallInfo(String toPartyId, String toMobile, String goodsSourceId, String toRealName,
                                    String functionCode, String toRole, String tradeId) {
        CallRecordManager.getInstance().saveCallInfo(toPartyId, toMobile, goodsSourceId, toRealName, functionCode,
                toRole, tradeId);
    }

    public static void saveCallLog(String toPartyId, String toMobile, String goodsSourceId, String toRealName,
                                   String functionCode, String toRole, String tradeId) {
        saveCallInfo(toPartyId, toMobile, goodsSourceId, toRealName, functionCode, toRole, tradeId);
    }

    /**
     * Takes the talk time of the last call to the number (the call log, else the measured one)
     * into the call record.
     */
    public static void recordCallDuration(Context context, String phone, String goodsSourceId, long duration) {
        CallRecordManager.getInstance().recordCallDuration(context, phone, goodsSourceId, duration);
    }

    /**
     * The number that was dialled becomes the call record's other number.
     */
    public static void recordPhone(String phone) {
        CallRecordManager.getInstance().setTargetMobile(phone);
    }

    public static void saveDialedPhone(String phone) {
        recordPhone(phone);
    }

    public static void updateCallLog(String phone) {
        recordPhone(phone);
    }

    /**
     * Marks the goods as called by the logged-in party.
     */
    public static void saveCalledGoods(String goodsSourceId) {
        GoodsInfoActions.getInstance().markCalled(goodsSourceId);
    }

    /**
     * The own mobile number (the SIM's, else the one of the account).
     */
    public static String getMobileNumber() {
        return TradeUtil.getPhoneNumber();
    }

    public static String getMyPhone() {
        return TradeUtil.getPhoneNumber();
    }

    /**
     * Offers to call the customer service line.
     */
    public static void callCustomerService(Context context) {
        TradeUtil.showDialPrompt(context);
    }

    public static void dial(String phone) {
        AppSessionUtils.dialPhone(TfApplication.getInstance(), phone);
    }

    public static boolean isNetworkConnected() {
        return DeviceUtils.isNetworkAvailable(TfApplication.getInstance());
    }

    /**
     * Whether the certification items in the json are all passed.
     */
    public static boolean isCertified(JSONObject json) {
        return TradeUtil.isAuthComplete(json);
    }

    public static void showCertifyDialog(Context context, ActionCallback callback, String content) {
        TradeUtil.showConfirmDialog(context, callback, content);
    }

    /**
     * The own location as JSON (lat, lng, city), see TradeUtil.buildLocationJson.
     */
    public static String getLocationInfo(Context context) {
        return TradeUtil.buildLocationJson(context);
    }

    public static boolean isChineseOrLetter(String text) {
        return AppUtil.isChineseOrLetter(text);
    }

    /**
     * True for text made only of Chinese characters, letters and digits.
     */
    public static boolean isChineseOrAlphanumeric(String text) {
        return text != null && text.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");
    }

    /**
     * The city of a place written "province-city[-district]" (a place of one part is its own city).
     */
    public static String getCity(String place) {
        String[] parts = splitPlace(place);
        return parts.length > 1 ? parts[1] : parts[0];
    }

    /**
     * The district of a place written "province-city-district", "" when it names none.
     */
    public static String getDistrict(String place) {
        String[] parts = splitPlace(place);
        return parts.length > 2 ? parts[2] : "";
    }

    /**
     * Finds a place name ("province-city-district") with the Baidu geocoder; the listener gets its
     * position on the main thread, or success false when it is not found.
     */
    public static void locate(String place, GeoCodeListener listener) {
        new RouteSearcherImpl().geocodeAddress(getCity(place), TextUtils.isEmpty(place) ? "" : place.replace("-", ""),
                listener);
    }

    private static String[] splitPlace(String place) {
        return TextUtils.isEmpty(place) ? new String[]{""} : place.split("-");
    }
}
