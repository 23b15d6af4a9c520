/*
 * Static helpers for the trade screens: dialog and popup builders, parsers for dash-separated
 * location and route strings, an auth-status check and text formatters. Most dialog methods first
 * reject a null Context or a finishing Activity. They then either size a custom_dialog window to a
 * fraction of the display width or delegate to DialogHelper, wiring click listeners from this
 * package. Followed line ids live in one '-'-joined SharedPrefs string, which addAttentionLine,
 * isAttentionLine and removeAttentionLine read and rewrite. showPopupTip pairs a delayed
 * DismissPopupRunnable with a ClickDismissPopupListener that shares the same runnable.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.DialogHelper;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.trade.callback.ActionCallback;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.service.PairCallback;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.view.ListItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

@NBSInstrumented
public class TradeUtil {

    /**
     * These are the segment counts compared in getCityName.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    /**
     * Shows a one-button tip dialog that neither Back nor an outside touch closes, so the
     * make_sure button's DismissDialogListener is the way out.
     */
    public static void showTipDialog(Context context, String message) {
        // Nothing is shown for a null Context or for an Activity that is already finishing; a
        // non-Activity Context passes this check.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Dialog dialog = new Dialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_tip, null);
            dialog.setContentView(view);
            TextView content = view.findViewById(R.id.login_tip);
            TextView btnMakeSure = view.findViewById(R.id.make_sure);
            content.setText(message);
            btnMakeSure.setOnClickListener(new DismissDialogListener(dialog));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The width is 80% of the display width, truncated to int: a 1080-pixel display gives
            // 864.
            p.width = (int) (d.getWidth() * 0.8);
            dialogWindow.setAttributes(p);
            dialog.show();
        }
    }

    /**
     * Follows the same steps as showTipDialog, but with the dialog_confirm_tip layout,
     * DismissDialogListener2 on the tv_true button and a wider window.
     */
    public static void showTipDialogWithConfirm(Context context, String message, String title) {

        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Dialog dialog = new Dialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_confirm_tip, null);
            dialog.setContentView(view);
            TextView tvLoginTips = view.findViewById(R.id.login_tips);
            TextView tvTrue = view.findViewById(R.id.tv_true);
            tvLoginTips.setText(message);
            tvTrue.setOnClickListener(new DismissDialogListener2(dialog));
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The width is 90% of the display width: 1080 pixels gives 972.
            p.width = (int) (d.getWidth() * 0.9);
            dialogWindow.setAttributes(p);
            dialog.show();
        }
    }

    /**
     * Collects the non-empty phone and telephone fields of phoneBean, in that order. With none it
     * shows a toast, with one it dials at once, and with two it opens a selection list.
     */
    public static void showContactPicker(Context context, PhoneBean phoneBean,
                                         ContactListener contactListener) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            List<ListItem> phoneList = new ArrayList<ListItem>();
            if (phoneBean != null) {
                if (TextFormatUtil.isNotEmpty(phoneBean.getPhone())) {
                    ListItem listItem = new ListItem();
                    listItem.setContent(phoneBean.getPhone());
                    phoneList.add(listItem);
                }
                if (TextFormatUtil.isNotEmpty(phoneBean.getTelephone())) {
                    ListItem listItem = new ListItem();
                    listItem.setContent(phoneBean.getTelephone());
                    phoneList.add(listItem);
                }
            }
            if (phoneList.isEmpty()) {
                AppUtil.showToast(context, "该货主没有留下联系方式");
            } else if (phoneList.size() == 1) {
                // With a single number it dials without asking, clears the listener's loading
                // state and records the number as CallRecordManager's target mobile.
                String phoneNumber = phoneList.get(0).getContent();
                AppSessionUtils.dialPhone(context, phoneNumber);
                if (contactListener != null) {
                    contactListener.onLoadingChanged(false);
                }
                CallRecordManager.getInstance().setTargetMobile(phoneNumber);
            } else {
                // This branch casts the Context to Activity, so a PhoneBean with two numbers needs
                // an Activity Context.
                Resources resources = context.getResources();
                String title = resources.getString(R.string.select_phone_title);
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showListDialog((Activity) context, title, null, phoneList,
                        new CopyPhoneCallback(context, contactListener, phoneBean));
            }
        }
    }

    /**
     * Shows a single-button alert. The Context is cast to Activity, and the id and trade number go
     * only to OpenWayBillDetailListener.
     */
    public static void showKnownDialog(Context context, String id, String tradeNumber) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Resources resources = context.getResources();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlertDialog((Activity) context, null,
                    resources.getString(R.string.known_dialog_message), "我知道了",
                    new OpenWayBillDetailListener(context, id, tradeNumber), null,
                    null, false);
        }
    }


    /**
     * Shows a two-button alert. The positive button uses OpenWayBillListListener and the negative
     * uses FinishActivityListener, and the message joins two string resources with a full-width
     * comma.
     */
    public static void showLoginPrompt(Context context) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            DialogHelper dialogHelper = new DialogHelper();
            Resources resources = context.getResources();
            dialogHelper.showAlertDialog((Activity) context, null,
                    resources.getString(R.string.prompt_message_head) + "，"
                            + resources.getString(R.string.prompt_message_tail),
                    resources.getString(R.string.prompt_positive),
                    new OpenWayBillListListener(context),
                    resources.getString(R.string.prompt_negative),
                    new FinishActivityListener(context), false);
        }
    }

    /**
     * Uses the same guard as an early return, then builds a non-cancelable dialog from
     * dialog_two_button with the login_tips_free line hidden.
     */
    public static void showAuthDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_two_button, null);
        dialog.setContentView(view);
        TextView tvFalse = view.findViewById(R.id.tv_false);
        TextView tvTrue = view.findViewById(R.id.tv_true);
        TextView contentTips = view.findViewById(R.id.login_tips);
        contentTips.setText(context.getResources().getString(R.string.auth_dialog_message));
        tvFalse.setText(context.getResources().getString(R.string.auth_dialog_negative));
        tvTrue.setText(context.getResources().getString(R.string.auth_dialog_positive));
        TextView content = view.findViewById(R.id.login_tips_free);
        content.setVisibility(View.GONE);
        // Each button's listener receives both the dialog and the Context.
        tvFalse.setOnClickListener(new DismissAndExitListener(dialog, context));
        tvTrue.setOnClickListener(new DismissAndFinishListener(dialog, context));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * Builds a JSON string from the cached "gpsLocationAddress" and "latLng" SharedPrefs values.
     * "result" is "error" if either value is empty, and it is "success" only when lat, lng and
     * city were all set.
     */
    public static String buildLocationJson(Context context) {

        // On API 19 and later, a non-zero permission code only logs and shows a toast; the JSON is
        // still built from whatever is cached.
        if (Build.VERSION.SDK_INT >= 19) {
            int permsionCode = AppUtil.checkPermissionOp(context, "FINE_LOCATION");
            if (permsionCode != 0) {
                LogUtil.log("TradeUtil", "" + permsionCode);
                AppUtil.showToast(context, "您关闭了访问定位的权限，请在系统设置中开启");
            }
        }
        JSONObject jsonObject = null;
        String gpsLocationAddress = SharedPrefs.getString("gpsLocationAddress", null);
        String latLng = SharedPrefs.getString("latLng", null);
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(gpsLocationAddress) || TextUtils.isEmpty(latLng)) {
            try {
                json.put("result", "error");
            } catch (JSONException e) {
            }
        } else {
            // Splits only on a '-' that follows a digit, so a negative longitude keeps its sign:
            // "30.1--120.2" gives "30.1" and "-120.2".
            String[] locations = latLng.split("(?<=\\d)-");
            if (locations != null && locations.length > 0) {
                try {
                    json.put("lat", locations[0]);
                    json.put("lng", locations[1]);
                } catch (JSONException e) {
                }
            }
            // The city is the second dash-separated part: "A-B-C" gives "B".
            String[] address = gpsLocationAddress.split("-");
            if (address != null && address.length > 0) {
                try {
                    json.put("city", address[1]);
                } catch (JSONException e) {
                }
            }
            // isNull is also true for absent keys, so if any part is missing "result" stays unset
            // rather than marked success.
            if (!json.isNull("lat") && !json.isNull("lng") && !json.isNull("city")) {
                try {
                    json.put("result", "success");
                } catch (JSONException e) {
                }
            }
        }
        jsonObject = json;
        // json is never null and is always a JSONObject, so the second branch produces the text.
        return !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    /**
     * An empty content hides the body text. Confirm goes through DismissAndRunListener with the
     * callback, and cancel only dismisses. The cancelable flags keep their defaults, so Back also
     * closes the dialog without the callback.
     */
    public static void showConfirmDialog(Context context, ActionCallback callback, String content) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Dialog dialog = new Dialog(context, R.style.custom_dialog);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_confirm_content, null);
            dialog.setContentView(layout);
            TextView confirmText = layout.findViewById(R.id.tv_true);
            TextView cancelText = layout.findViewById(R.id.tv_false);
            TextView contentBody = layout.findViewById(R.id.content2);
            if (!TextUtils.isEmpty(content)) {
                contentBody.setText(content);
            } else {
                contentBody.setVisibility(View.GONE);
            }
            confirmText.setOnClickListener(new DismissAndRunListener(dialog, callback));
            cancelText.setOnClickListener(new DismissDialogOnClickListener(dialog));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The width is 80% of the display width, as in showTipDialog.
            p.width = (int) (d.getWidth() * 0.8);
            dialogWindow.setAttributes(p);
            dialog.show();
        }

    }


    /**
     * Returns true when each required verification field holds one of two accepted status values.
     * Whether zstxrz is required depends on comparing the parsed registerdate with timeline.
     */
    public static boolean isAuthComplete(JSONObject json) {
        String idPass = JsonUtil.getString(json, "sfzrz");
        String xsPass = JsonUtil.getString(json, "xszrz");
        String jsPass = JsonUtil.getString(json, "jszrz");
        String zstxPass = JsonUtil.getString(json, "zstxrz");
        String register = JsonUtil.getString(json, "registerdate");
        String timeline = JsonUtil.getString(json, "timeline");
        // -1 marks a missing date. With both dates missing, -1 >= -1 picks the four-field branch.
        // With only registerdate missing, the three-field branch applies whenever timeline parses
        // above -1.
        long oldRes = -1;
        long newRes = -1;
        if (!TextUtils.isEmpty(register)) {
            oldRes = TimeFormatter.parseTime(register);
        }
        if (!TextUtils.isEmpty(timeline)) {
            newRes = TimeFormatter.parseTime(timeline);
        }
        // Accounts registered on or after the timeline also need the zstxrz check
        if (oldRes >= newRes) {
            if (
                    !TextUtils.isEmpty(idPass) && (idPass.equals("已认证") || idPass.equals("审核中"))
                            && !TextUtils.isEmpty(xsPass) && (xsPass.equals("已认证") || xsPass.equals("审核中"))
                            && !TextUtils.isEmpty(jsPass) && (jsPass.equals("已认证") || jsPass.equals("审核中"))
                            && !TextUtils.isEmpty(zstxPass) && (zstxPass.equals("已认证") || zstxPass.equals("审核中"))) {
                return true;
            }
        } else {
            // Earlier registrations skip zstxrz, but sfzrz, xszrz and jszrz still need an accepted
            // value.
            if (
                    !TextUtils.isEmpty(idPass) && (idPass.equals("已认证") || idPass.equals("审核中"))
                            && !TextUtils.isEmpty(xsPass) && (xsPass.equals("已认证") || xsPass.equals("审核中"))
                            && !TextUtils.isEmpty(jsPass) && (jsPass.equals("已认证") || jsPass.equals("审核中"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a one-button alert whose button passes phone and remark to the callback through
     * ContactCallbackListener; the callback may be null.
     */
    public static void showMessageWithCallback(Context context, String content,
                                               PairCallback callback, String phone, String remark) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlertDialog((Activity) context, null, content, "我知道了",
                    new ContactCallbackListener(callback, phone, remark), null, null,
                    false);
        }
    }

    /**
     * Reads the SIM line number from TelephonyManager and falls back to PartyPrefs' stored mobile
     * when that number is null or empty.
     */
    public static String getPhoneNumber() {

        String phoneNumber = "";
        TelephonyManager tm = (TelephonyManager) TfApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        phoneNumber = tm.getLine1Number();

        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = PartyPrefs.getMobileNumber();
        } else {
            // Drop any prefix (such as a country code) before the first "1"
            int index = phoneNumber.indexOf("1");
            // A number with no '1' is returned as read.
            if (index != -1) {
                phoneNumber = phoneNumber.substring(index);
            }
        }
        return phoneNumber;
    }

    /**
     * Requires a non-null Activity Context, because getResources and the cast run without the
     * guard the other helpers use.
     */
    public static void showDialPrompt(Context context) {
        Resources resources = context.getResources();
        DialogHelper dialogHelper = new DialogHelper();
        // The title and message resources go on separate lines, and only the dial button gets a
        // listener.
        dialogHelper.showAlertDialog((Activity) context, null,
                resources.getString(R.string.dial_prompt_title) + "\n"
                        + resources.getString(R.string.dial_prompt_message),
                "拨打", new DialPhoneListener(context), "取消", null, true);
    }


    /**
     * Turns a dash-separated location into a display name. One or two parts give the translated
     * first part, and three give the translated first part plus the raw second ("P-C-D" gives
     * translate(P)+"C"). Four or more parts return the input unchanged, and null or empty returns
     * "".
     */
    public static String getCityName(String baseLocation) {
        if (TextUtils.isEmpty(baseLocation)) {
            baseLocation = "";
        } else {
            String[] locations = baseLocation.split("-");
            if (locations.length > 0) {
                if (locations.length == VALUE_ONE || locations.length == VALUE_TWO) {
                    baseLocation = TradeUtil.translateCityName(locations[0]);
                } else if (locations.length == 3) {
                    String province = TradeUtil.translateCityName(locations[0]);
                    String city = locations[1];
                    baseLocation = province + city;
                }
            }
        }
        return baseLocation;
    }

    /**
     * Picks a route's destination. One part gives the translated province, two give the translated
     * province plus the city, three give only the third part ("P-C-D" gives "D"), and any other
     * count gives "".
     */
    public static String getRouteDestination(String route) {
        String routeResult;
        if (TextUtils.isEmpty(route)) {
            routeResult = "";
        } else {
            String locations[] = route.split("-");
            if (locations.length == 1) {
                String province = TradeUtil.translateCityName(locations[0]);
                routeResult = province;
            } else if (locations.length == 2) {
                String province = TradeUtil.translateCityName(locations[0]);
                String city = locations[1];
                routeResult = province + city;
            } else if (locations.length == 3) {
                String city = locations[2];
                routeResult = city;
            } else {
                routeResult = "";
            }
        }
        return routeResult;
    }


    /**
     * A new ProvinceFullNameMap is built on each call. Empty names, and names with no non-empty mapping,
     * come back unchanged.
     */
    public static String translateCityName(String city) {
        Map<String, String> map = new ProvinceFullNameMap();
        if (!TextUtils.isEmpty(city)) {
            String result = map.get(city);
            if (!TextUtils.isEmpty(result)) {
                city = result;
            }
        }
        return city;
    }

    /**
     * Gets UTF-8 bytes, rebuilds a String from them with the default charset, then URL-encodes it
     * as UTF-8. A null argument throws NullPointerException, and an encoding failure returns "".
     */
    public static String encodeUtf8(String cityName) {
        String cityNameUtf8 = "";
        try {
            cityNameUtf8 = URLEncoder.encode(new String(cityName.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cityNameUtf8;
    }

    /**
     * Parses with a new SimpleDateFormat in the default locale and time zone, then turns
     * milliseconds into whole seconds: 90500 ms gives 90. Text the pattern rejects throws
     * ParseException to the caller.
     */
    public static int parseTimeToInt(String time, String formatString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);

        Date date = sdf.parse(time);
        long l = date.getTime();
        return (int) (l / 1000L);
    }

    /**
     * True exactly when the session token is non-empty.
     */
    public static boolean hasPhoneNumber() {
        return TextFormatUtil.isNotEmpty(AppSessionUtils.getToken());
    }

    /**
     * The one fixed string in the comparison selects the first text; any other value, null
     * included, selects the second. The "\n" in each text splits the popup into two lines.
     */
    public static void showAuthTip(View view, String result) {
        String authInfo = "企业".equals(result) ? "企业营业执照认证,法人身份证实名认证,\n法人身份证照片认证" : "身份证实名认证，身份证照片认证，\n真实头像认证，个体工商户营业执照认证";
        showPopupTip(view, authInfo);
    }

    /**
     * Ids are stored as one '-'-joined string under ATTENTION_LINE_ID. Adding "9" to "3-7" stores
     * "3-7-9", adding "7" leaves it unchanged, and an empty store becomes just the new id.
     */
    public static void addAttentionLine(String lineId) {
        boolean islineRepeat = false;
        String lineList = SharedPrefs.getString("ATTENTION_LINE_ID", "");
        if (!TextUtils.isEmpty(lineList)) {
            String[] lineIds = lineList.split("-");
            if (lineIds.length > 0) {
                for (int i = 0; i < lineIds.length; i++) {
                    // Matching compares whole segments, so "1" does not match a stored "12".
                    if (!TextUtils.isEmpty(lineId) && lineId.equals(lineIds[i])) {
                        islineRepeat = true;
                        break;
                    }
                }
            }
            if (!islineRepeat) {
                lineList = lineList + "-" + lineId;
                SharedPrefs.putString("ATTENTION_LINE_ID", lineList);
            }
        } else {
            SharedPrefs.putString("ATTENTION_LINE_ID", lineId);
        }

    }

    /**
     * True only for a non-empty id equal to a whole stored segment.
     */
    public static boolean isAttentionLine(String lineId) {
        String lineList = SharedPrefs.getString("ATTENTION_LINE_ID", "");
        if (!TextUtils.isEmpty(lineList)) {
            String[] lineIds = lineList.split("-");
            if (lineIds.length > 0) {
                for (int i = 0; i < lineIds.length; i++) {
                    if (!TextUtils.isEmpty(lineId) && lineId.equals(lineIds[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Rebuilds the list without any segment equal to lineId, prefixing each kept segment with '-',
     * then drops the leading '-'. For example, removing "7" from "3-7-9" builds "-3-9" and stores
     * "3-9".
     */
    public static void removeAttentionLine(String lineId) {
        String lineList = SharedPrefs.getString("ATTENTION_LINE_ID", "");
        String lineResult = "";
        if (!TextUtils.isEmpty(lineList)) {
            String[] lineIds = lineList.split("-");
            if (lineIds.length > 0) {
                for (int i = 0; i < lineIds.length; i++) {
                    if (!TextUtils.isEmpty(lineId) && (!lineId.equals(lineIds[i]))) {
                        lineResult = lineResult + "-" + lineIds[i];
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(lineResult)) {
            lineResult = lineResult.substring(1, lineResult.length());

        }
        SharedPrefs.putString("ATTENTION_LINE_ID", lineResult);
    }

    /**
     * Uses the default locale's number format, so grouping and decimal marks follow the device.
     * 1234.56 gives "1,234.6" in an English locale, and 2.0 gives "2".
     */
    public static String formatOneDecimal(Double num) {
        NumberFormat formater = null;
        formater = NumberFormat.getNumberInstance();
        formater.setMaximumFractionDigits(1);
        return formater.format(num);
    }

    /**
     * Matches the whole string against ASCII letters, digits, ideographs from U+4E00 to U+9FA5 and
     * the listed ASCII and full-width punctuation. A space fails, and so does "" because '+' needs
     * at least one character.
     */
    public static boolean isValidText(String value) {
        String regex = "^[a-zA-Z\\u4e00-\\u9fa5,.，:：~。！!;\"\"“”“”？?0-9]+$";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * Fills a DeviceInfo through AppUtil: the channel from the meta-data key named here, then the
     * device id, version name and MAC address.
     */
    public static DeviceInfo buildDeviceInfo(Context context) {
        DeviceInfo device = new DeviceInfo();
        device.setChannel(AppUtil.getMetaData(context, "BaiduMobAd_CHANNEL"));
        device.setDeviceId(AppUtil.getDeviceId(context));
        String versionName = AppUtil.getVersionName(context);
        device.setVersionName(versionName);
        String macString = AppUtil.getMacAddress(context);
        device.setMacAddress(macString);
        return device;
    }

    /**
     * Replaces ASCII and full-width commas and semicolons with " / ": "a,b；c" gives "a / b / c".
     * Null or empty input gives "".
     */
    public static String replaceSeparators(String labels) {
        String tmp = "";
        if (!TextUtils.isEmpty(labels)) {
            String separator = " / ";
            tmp = labels.replace(",", separator)
                    .replace("，", separator)
                    .replace(";", separator)
                    .replace("；", separator);
        }
        return tmp;
    }

    /**
     * Appends end before measuring. When the combined text is at least length characters long, it
     * keeps length characters and adds "...". A length of 0 means 8, so "abcdefgh" with no end
     * gives "abcdefgh..." because 8 >= 8.
     */
    public static String truncateText(String text, String end, int length) {
        if (length == 0) {
            length = 8;
        }
        String resultChar = "";
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (!TextUtils.isEmpty(end)) {
            text += end;
        }

        if (text.length() >= length) {
            resultChar = "...";
            text = text.substring(0, length) + resultChar;
        }
        return text;
    }

    /**
     * Concatenates the three strings, skipping null or empty ones: (null, "a", "b") gives "ab".
     */
    public static String concatNonEmpty(String text1, String text2, String text3) {
        String result = "";
        if (TextUtils.isEmpty(text1)) {
            text1 = "";
        }
        if (!TextUtils.isEmpty(text2)) {
            text1 += text2;
        }
        if (!TextUtils.isEmpty(text3)) {
            text1 += text3;
        }
        result = text1;
        return result;
    }

    /**
     * Shows content in a popup below the view, and it closes after 5000 ms or on a tap. Nothing is
     * shown for a null view or for one whose Activity is finishing.
     */
    public static void showPopupTip(View view, String content) {
        if (!isViewAttached(view)) {
            return;
        }
        Context context = view.getContext();
        View contentView = View.inflate(context, R.layout.popup_auth_tip, null);
        TextView tip = contentView.findViewById(R.id.tv_common_auth);
        PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Once a background is set, an outside-touchable popup closes on a touch outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        tip.setText(content);
        // The posted runnable and the one held by the tap listener are the same instance, so the
        // listener's removeCallbacks cancels exactly this timer.
        DismissPopupRunnable dismissRunnable = new DismissPopupRunnable(popupWindow, view);
        tip.setOnClickListener(new ClickDismissPopupListener(view, popupWindow, dismissRunnable));
        popupWindow.showAsDropDown(view, 0, 0);
        // The delay starts after the popup is shown, and a tap before then cancels it.
        view.postDelayed(dismissRunnable, 5000L);
    }

    /**
     * A package-private check shared by the popup listener and runnable. It is true for a non-null
     * view whose Context is not a finishing Activity.
     */
    static boolean isViewAttached(View view) {
        return view != null && !(view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing());
    }

    /**
     * Calls showPopupTip with a fixed label.
     */
    public static void showIdentityAuthTip(View v) {
        showPopupTip(v, "身份实名认证");
    }
}
