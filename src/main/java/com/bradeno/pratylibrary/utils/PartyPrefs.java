/*
 * Most methods read and write the logged-in party's session data through SharedPrefs, each under a
 * fixed key name that is sometimes prefixed with the current operator id, the current party id or
 * a caller-given id plus "_". Identity fields such as token, party id and operator id are only
 * read here and pass through CryptoUtils.decrypt with one fixed key. The car, cert and auth
 * entities are turned into JSON by BeanJsonUtils, encrypted with that same key on save, and
 * decrypted and parsed on load. Scoped keys are rebuilt from getOperatorId() or getPartyId() on
 * every call, so a value saved under one identity is not read back once the stored identity
 * changes. Guide flags and the cert_* draft fields are stored as plain values.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.bean.CarInfoEntity;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no instance state; stored data lives only in
 * SharedPrefs.
 */
@NBSInstrumented
public class PartyPrefs {
    public static void initWithKey(Context context, String string) {
        AppSessionUtils.dialPhone(context, string);
    }

    /**
     * The decrypted party id prefixes the zstx path and every guide flag except the global
     * guide-auth flag, so those read a different slot when the party changes.
     */
    public static String getPartyId() {
        String partyid = SharedPrefs.getString("partyId", null);
        return CryptoUtils.decrypt(partyid, "tradeDriver");
    }

    /**
     * The decrypted operator id prefixes the cert, car and auth entity keys and the select-role
     * key, so those values belong to one operator.
     */
    public static String getOperatorId() {
        String partyid = SharedPrefs.getString("operatorId", null);
        return CryptoUtils.decrypt(partyid, "tradeDriver");
    }

    public static String getOperator() {
        String partyid = SharedPrefs.getString("operator", null);
        return CryptoUtils.decrypt(partyid, "tradeDriver");
    }

    public static String getPartyType() {
        final String string = SharedPrefs.getString("partyType",
                null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    /**
     * Stored under an unscoped key, so all operators share one trade type.
     */
    public static String getTradeType() {
        final String string = SharedPrefs.getString(
                tradeTypeKey, null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }


    /**
     * 获取选择的角色
     *
     * @return role
     */
    public static String getSelectRole() {
        // The key is the current operator id plus "_select_role", stored plain; e.g.
        // setSelectRole("42", r) is found here only while getOperatorId() returns "42", because
        // the setter takes its id from the caller rather than from storage.
        return SharedPrefs.getString(getOperatorId() + "_select_role", null);
    }

    /**
     * 保存选择的角色
     *
     * @param operatorId
     * @param role
     */
    public static void setSelectRole(String operatorId, String role) {
        SharedPrefs.putString(operatorId + "_select_role", role);
    }

    public static String getUserName() {
        final String string = SharedPrefs.getString(
                "userName", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static String getRealName() {
        final String string = SharedPrefs.getString(
                "realname", null);
        return string;
    }

    public static PartyCertInfoEntity getPartyCertInfo() {
        PartyCertInfoEntity certInfo = null;
        // Returns null when no operator id is stored, when nothing decrypts under
        // "<operatorId>_certinfo", or when the JSON fails to parse, in which case the stack trace
        // is printed.
        if (!TextUtils.isEmpty(PartyPrefs.getOperatorId())) {
            String string = CryptoUtils.decrypt(SharedPrefs.getString(PartyPrefs.getOperatorId()
                    + "_" + certInfoKey, null), "tradeDriver");
            if (!TextUtils.isEmpty(string)) {
                PartyCertInfoEntity parsed = new PartyCertInfoEntity();
                try {
                    BeanJsonUtils.jsonToBean(parsed, NBSJSONObjectInstrumentation.init(string));
                    // Assigned only after jsonToBean returns, so a parse failure leaves certInfo
                    // null instead of returning a partly filled bean.
                    certInfo = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return certInfo;
    }

    /**
     * 加密保存
     */
    @Deprecated
    public static void savePartyCertInfo(PartyCertInfoEntity certInfo) {
        // Bean to JSON object to string, then encrypt, then store under "<operatorId>_certinfo";
        // this is the exact reverse of getPartyCertInfo, so the stored operator id must not change
        // between the save and the read.
        JSONObject json = new JSONObject();
        BeanJsonUtils.beanToJson(certInfo, json);

        String jsonString = NBSJSONObjectInstrumentation.toString(json);
        jsonString = CryptoUtils.encrypt(jsonString, "tradeDriver");
        SharedPrefs.putString(PartyPrefs.getOperatorId()
                + "_" + certInfoKey, jsonString);
    }

    /**
     * These names are used both as plain global keys and as suffixes after "<id>_", depending on
     * the method that uses them.
     */
    public static final String certInfoKey = "certinfo";
    public static final String carInfoKey = "carinfo";
    public static final String authInfoKey = "authinfo";
    public static final String guideAuthFinishKey = "is_guide_auth_finish";
    public static final String loginGuideAuthFinishKey = "login_guide_auth_finish";
    public static final String guideSupplyFinishKey = "guide_supply_finish";
    //判断是新注册的
    public static final String newRegisterKey = "is_new_register";
    //判断引导页是否已经执行完毕
    public static final String guideCitySetFinishKey = "is_guide_cityset_finish";
    //实名认证缓存
    public static final String certRealnameKey = "cert_realname";
    /**
     * The cert_* keys are global, not prefixed by any id, so one draft is shared by whichever
     * party is logged in.
     */
    public static final String certIdcardnoKey = "cert_idcardno";
    public static final String certCarnoKey = "cert_carno";
    public static final String certCarlengthKey = "cert_carlength";
    public static final String certTrailerplatenumberKey = "cert_trailerplatenumber";
    public static final String certCartypeKey = "cert_cartype";
    public static final String certBussinessLicenseNoKey = "cert_bussiness_license_no";
    public static final String certCompanyNameKey = "cert_company_name";
    /**
     * Constant values are inlined where they are used, so getTradeType above may refer to it
     * before its declaration.
     */
    public static final String tradeTypeKey = "tradetype";
    public static final String selectRoleKey = "select_role";

    //保存车辆信息
    public static void saveCarInfo(CarInfoEntity carInfo) {

        // Same pipeline as savePartyCertInfo, but the key is "<operatorId>_carinfo".
        JSONObject json = new JSONObject();
        BeanJsonUtils.beanToJson(carInfo, json);

        String jsonString = NBSJSONObjectInstrumentation.toString(json);
        jsonString = CryptoUtils.encrypt(jsonString, "tradeDriver");
        SharedPrefs.putString(PartyPrefs.getOperatorId() + "_"
                + carInfoKey, jsonString);
    }

    //获取车辆信息
    public static CarInfoEntity getCarInfo() {
        CarInfoEntity carInfo = null;
        // Null unless an operator id is stored and "<operatorId>_carinfo" decrypts to text that
        // parses as JSON.
        if (!TextUtils.isEmpty(PartyPrefs.getOperatorId())) {
            String string = SharedPrefs.getString(PartyPrefs.getOperatorId() + "_" + carInfoKey, null);
            string = CryptoUtils.decrypt(string, "tradeDriver");
            if (!TextUtils.isEmpty(string)) {
                CarInfoEntity parsed = new CarInfoEntity();
                try {
                    BeanJsonUtils.jsonToBean(parsed, NBSJSONObjectInstrumentation.init(string));
                    carInfo = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return carInfo;
    }

    /**
     * 保存实名认证信息
     */
    public static void savePartyAuthInfo(PartyAuthInfoEntity entity) {
        // Encrypted JSON under "<operatorId>_authinfo", read back by getPartyAuthInfo under the
        // same operator id.
        JSONObject json = new JSONObject();
        BeanJsonUtils.beanToJson(entity, json);
        String jsonString = NBSJSONObjectInstrumentation.toString(json);
        jsonString = CryptoUtils.encrypt(jsonString, "tradeDriver");
        SharedPrefs.putString(PartyPrefs.getOperatorId()
                + "_" + authInfoKey, jsonString);
    }

    /**
     * 获取实名认证信息
     */
    public static PartyAuthInfoEntity getPartyAuthInfo() {
        PartyAuthInfoEntity entity = null;
        // Same null cases as getCarInfo, using the "_authinfo" suffix.
        if (!TextUtils.isEmpty(PartyPrefs.getOperatorId())) {
            String string = CryptoUtils.decrypt(SharedPrefs.getString(PartyPrefs.getOperatorId()
                    + "_" + PartyPrefs.authInfoKey, null), "tradeDriver");
            if (!TextUtils.isEmpty(string)) {
                PartyAuthInfoEntity parsed = new PartyAuthInfoEntity();
                try {
                    BeanJsonUtils.jsonToBean(parsed, NBSJSONObjectInstrumentation.init(string));
                    entity = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

    /**
     * 保存zstx路径
     */
    public static void setZstxPath(String zstxStatus) {
        // Scoped by party id, not operator id, and stored unencrypted.
        SharedPrefs.putString(PartyPrefs.getPartyId() + "_" + "zstx_path", zstxStatus);
    }

    /**
     * 获取zstx路径
     */
    public static String getZstxPath() {
        return SharedPrefs.getString(PartyPrefs.getPartyId() + "_" + "zstx_path", null);
    }

    /*
     * 设置引导页全部执行完毕
     */
    public static void setGuideAuthFinished(boolean finished) {
        // Unlike the other guide flags, this one is global and shared by every party on the
        // device.
        SharedPrefs.putBoolean(guideAuthFinishKey, finished);
    }

    public static boolean isGuideAuthFinished() {
        return SharedPrefs.getBoolean(guideAuthFinishKey, false);
    }

    public static void setLoginGuideAuthFinished(boolean finished) {
        // Per-party flag under "<partyId>_login_guide_auth_finish"; a party that has never set it
        // reads false.
        SharedPrefs.putBoolean(getPartyId() + "_" + loginGuideAuthFinishKey, finished);
    }

    public static boolean isLoginGuideAuthFinished() {
        return SharedPrefs.getBoolean(getPartyId() + "_" + loginGuideAuthFinishKey, false);
    }

    public static void setGuideSupplyFinished(boolean finished) {
        SharedPrefs.putBoolean(getPartyId() + "_" + guideSupplyFinishKey, finished);
    }

    public static boolean isGuideSupplyFinished() {
        return SharedPrefs.getBoolean(getPartyId() + "_" + guideSupplyFinishKey, false);
    }

    public static void setGuideCitySetFinished(boolean finished) {
        SharedPrefs.putBoolean(getPartyId() + "_" + guideCitySetFinishKey, finished);
    }

    public static boolean isGuideCitySetFinished() {
        return SharedPrefs.getBoolean(getPartyId() + "_" + guideCitySetFinishKey, false);
    }

    /*
     * SP临时保存实名认证信息
     */
    public static String getCertRealname() {
        // The draft getters default to "" rather than null, so callers may use the result without
        // a null check; the values are stored plain.
        return SharedPrefs.getString(certRealnameKey, "");
    }

    public static String getCertIdcardno() {
        return SharedPrefs.getString(certIdcardnoKey, "");
    }

    public static String getCertCarno() {
        return SharedPrefs.getString(certCarnoKey, "");
    }

    public static String getCertCarlength() {
        return SharedPrefs.getString(certCarlengthKey, "");
    }

    public static String getCertCartype() {
        return SharedPrefs.getString(certCartypeKey, "");
    }

    public static String getCertBussinessLicenseNo() {
        return SharedPrefs.getString(certBussinessLicenseNoKey, "");
    }

    public static String getCertCompanyName() {
        return SharedPrefs.getString(certCompanyNameKey, "");
    }

    public static void setCertRealname(String realName) {
        SharedPrefs.putString(certRealnameKey, realName);
    }

    public static void setCertIdcardno(String certIdcardno) {
        SharedPrefs.putString(certIdcardnoKey, certIdcardno);
    }

    public static void setCertCarno(String certCarno) {
        SharedPrefs.putString(certCarnoKey, certCarno);
    }

    public static void setCertCarlength(String certCarlength) {
        SharedPrefs.putString(certCarlengthKey, certCarlength);
    }

    public static void setCertTrailerPlatenumber(String certTrailerPlatenumber) {
        // The trailer plate is saved under "cert_trailerplatenumber" and read back by
        // getCertTrailerPlatenumber below.
        SharedPrefs.putString(certTrailerplatenumberKey, certTrailerPlatenumber);
    }

    public static String getCertTrailerPlatenumber() {
        return SharedPrefs.getString(certTrailerplatenumberKey, "");
    }

    public static void setCertCartype(String certCartype) {
        SharedPrefs.putString(certCartypeKey, certCartype);
    }

    public static void setCertBussinessLicenseNo(String certBussinessLicenseNo) {
        SharedPrefs.putString(certBussinessLicenseNoKey, certBussinessLicenseNo);
    }

    public static void setCertCompanyName(String certCompanyName) {
        SharedPrefs.putString(certCompanyNameKey, certCompanyName);
    }

    public static void setNewRegister(boolean flag) {
        // A global flag, not scoped to any party.
        SharedPrefs.putBoolean(newRegisterKey, flag);
    }

    public static boolean isNewRegister() {
        return SharedPrefs.getBoolean(newRegisterKey, false);
    }

    public static String getPartyName() {
        final String string = SharedPrefs.getString("partyname", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static String getUserPassword() {
        final String string = SharedPrefs.getString("userPassword", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static String getMobileNumber() {
        final String string = SharedPrefs.getString("mobileNumber", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static String getToken() {
        final String string = SharedPrefs.getString("token", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    /**
     * The id is supplied by the caller, so this must match the id passed to setManagingCity.
     */
    public static String getManagingCity(String paryId) {
        final String string = SharedPrefs.getString(paryId + "_managing_city", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static String getOfficeAddress(String paryId) {
        final String string = SharedPrefs.getString(paryId + "_officeaddress", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static void setManagingCity(String paryId, String managing_city) {
        // Null or empty input is written as null without going through encrypt; any other value is
        // encrypted before storing.
        if (TextUtils.isEmpty(managing_city)) {
            SharedPrefs.putString(paryId + "_managing_city", null);
        } else {
            managing_city = CryptoUtils.encrypt(managing_city, "tradeDriver");
            SharedPrefs.putString(paryId + "_managing_city", managing_city);
        }
    }

    public static void setPhone(String paryId, String phone) {
        // Same empty-to-null rule as setManagingCity, under "<paryId>_phone".
        if (TextUtils.isEmpty(phone)) {
            SharedPrefs.putString(paryId + "_phone", null);
        } else {
            phone = CryptoUtils.encrypt(phone, "tradeDriver");
            SharedPrefs.putString(paryId + "_phone", phone);
        }

    }

    public static String getPhone(String paryId) {
        final String string = SharedPrefs.getString(paryId + "_phone", null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    public static void setOfficeAddress(String paryId, String officeAddress) {
        // Same empty-to-null rule, under "<paryId>_officeaddress", paired with getOfficeAddress.
        if (TextUtils.isEmpty(officeAddress)) {
            SharedPrefs.putString(paryId + "_officeaddress", null);
        } else {
            officeAddress = CryptoUtils.encrypt(officeAddress, "tradeDriver");
            SharedPrefs.putString(paryId + "_officeaddress", officeAddress);
        }

    }

    public static String getAccountNumber() {
        final String string = SharedPrefs.getString("accountNumber",
                null);
        return CryptoUtils.decrypt(string, "tradeDriver");
    }

    /**
     * 获取流量统计（KB）
     */
    public static String getTrafficTotal(Context context) {
        String content = "0";
        // TrafficStats returns UNSUPPORTED (-1) for each count when per-uid stats are not
        // available.
        long rx = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid); //接收
        long tx = TrafficStats.getUidTxBytes(context.getApplicationInfo().uid);//发送
        final int KB = 1024;
        long total = rx + tx;
        // Integer division truncates toward zero; e.g. 5000 received plus 3000 sent gives 8000 /
        // 1024 = 7, returned as "7".
        total = total / KB;
        // Totals under 1 KB, and the -2 sum when both counts are unsupported, all end at or below
        // 0, so the text stays "0".
        if (total > 0) {
            content = String.valueOf(total);
        }
        return content;
    }
}
