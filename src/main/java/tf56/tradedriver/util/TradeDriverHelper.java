/*
 * Collects app-wide helpers for the driver user: showing the unread-message count on a badge,
 * placing a phone call and recording it, and reading user fields stored in SharedPrefs. Each
 * getter reads a hex string under its own key and decrypts it with DesUtil and one fixed key
 * string, so the values must have been stored with the matching encryption. callAndNotify uses
 * CacheManager.messageDb, which refreshBadge creates on first use.
 */
package tf56.tradedriver.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.readystatesoftware.viewbadger.BadgeView;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.db.DbAdapter;

public class TradeDriverHelper {
    public static void refreshBadge(Context context, BadgeView badgeView) {
        // The database is created once and kept in CacheManager for later calls.
        if (null == CacheManager.messageDb) {
            CacheManager.messageDb = new DbAdapter(context);
        }
        //操作员ID
        String operatorId = TradeDriverHelper.getOperatorId();
        // With no operator ID stored, the badge is left unchanged.
        if (!TextUtils.isEmpty(operatorId)) {
            //未读消息数
            badgeView.setText("" + CacheManager.messageDb.countUnreadByUser(operatorId));
            badgeView.refreshDrawableState();
            if (!badgeView.isShown()) {
                badgeView.show();
            }
        }
    }

    /**
     * CacheManager.messageDb must already be set, since this method does not create it; the phone
     * and source ID are saved before the call starts.
     */
    public static void callAndNotify(Context context, String phone, String id)  {
        //记录拨打的电话号码
        SharedPrefs.putString("callPhoneNumber", phone);
        //记录对应的货源ID
        SharedPrefs.putString("goodsSourceId",id);
        //拨打电话
        callPhone(context, phone);
        //记录本次拨号
        CacheManager.messageDb.addCallReady(TradeDriverHelper.getPartyId(),id);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials at once without a confirmation screen, and Android requires the
        // CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 获取车主用员工代码
     */
    public static String getPartyId() {
        String partyId = SharedPrefs.getString("partyId", null);
        return DesUtil.decryptHexString(partyId, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取车主用户代码
     */
    public static String getOperatorId() {
        String operatorId = SharedPrefs.getString("operatorId", null);
        return DesUtil.decryptHexString(operatorId, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取车主类型
     */
    public static String getPartyType() {
        String partyType = SharedPrefs.getString("partyType", null);
        return DesUtil.decryptHexString(partyType, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        String userName = SharedPrefs.getString("userName", null);
        return DesUtil.decryptHexString(userName, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取用户密码
     */
    public static String getUserPassword() {
        String userPassword = SharedPrefs.getString("userPassword", null);
        return DesUtil.decryptHexString(userPassword, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取用户手机号
     */
    public static String getMobileNumber() {
        String mobileNumber = SharedPrefs.getString("mobileNumber", null);
        return DesUtil.decryptHexString(mobileNumber, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 获取Token
     */
    public static String getToken() {
        String token = SharedPrefs.getString("token", null);
        return DesUtil.decryptHexString(token, "DES_KEY_PLACEHOLDER");
    }
}
