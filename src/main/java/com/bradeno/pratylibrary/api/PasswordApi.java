/*
 * Sends password checks and password changes for the current account. Each method builds a fresh
 * map, puts it with a path and GET into a new RequestConfig and passes it to PartyHttpSender.send.
 * The exception is verifyAndUpdatePassword, which sends through a new HttpRequester with an extra
 * true argument. changePassword and updateOperatorPassword both branch on
 * PartyHelper.isLoginNameAccount(). One branch names the account by the stored operator and party
 * id and sends only the new password. The other names it by the stored user name and sends both
 * the old and new passwords.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 密码
 */
public class PasswordApi extends HttpHolder {

    /**
     * Checks the password of the signed-in account, which is named only by the stored app_stoken.
     * Callers pass plain text because every password in this class goes through
     * CryptoUtils.encrypt before it is put in a request.
     */
    public void verifyLoginPassword(Context mContext, String loginPassword, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("datasource", AppConfig.DATASOURCE);
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("password", CryptoUtils.encrypt(loginPassword));
        map.put("sourcecode", AppConfig.sourceCode);
        config.setParams(map);
        config.setPath("partycs/validateLoginPassword");
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 16, BaseResponse.class);
    }

    /**
     * Sets a password by verification code instead of the old password, so no token is sent: the
     * party comes from the partyId argument and the operator is fixed to admin.
     */
    public void verifyAndUpdatePassword(Context mContext, String newPassword, int level, String partyId, String captcha, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        // Device clock formatted as 14 digits, year through seconds run together, and sent as
        // tf_timestamp.
        String dateStr = PlateValidator.formatDate(new Date(), "yyyyMMddHHmmss");
        Map<String, String> map = new HashMap<>();
        map.put("operator", "admin");
        map.put("partyid", partyId);
        map.put("password", CryptoUtils.encrypt(newPassword));
        // level + "" turns the int into its decimal text; for example 2 is sent as "2".
        map.put("level", level + "");
        map.put("type", AppConfig.IDENTIFY_TYPE_UPDATE_PASSWORD);
        map.put("identifycode", captcha);
        map.put("tf_timestamp", dateStr);
        map.put("dog_sk", AppConfig.selectedProductCode);
        map.put("dog_ak", AppConfig.selectedRoleCode);
        map.put("datasource", AppConfig.DATASOURCE);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setParams(map);
        config.setPath("partycs/validateAndUpdateOperatorPassword");
        config.setMethod("GET");

        HttpRequester requester = new HttpRequester<>();
        // This is the only send in this file that passes the extra true argument, with code 6 and
        // BaseResponse.
        requester.send(mContext, config, callback2, 6, true, BaseResponse.class);
    }

    public void changePassword(Context mContext, String newPassword, String oldPassword, int level, HttpRequester.Callback2 callback2) {
        // Non-login-name accounts are named by operator and party id from PartyPrefs and send only
        // the new password; login-name accounts are named by the stored user name and send both
        // passwords.
        if (!PartyHelper.isLoginNameAccount()) {
            RequestConfig config = new RequestConfig();
            Map<String, String> map = new HashMap<>();
            map.put("datasource", AppConfig.DATASOURCE);
            map.put("app_stoken", PartyPrefs.getToken());
            map.put("operator", PartyPrefs.getOperator());
            map.put("partyid", PartyPrefs.getPartyId());
            map.put("password", CryptoUtils.encrypt(newPassword));
            map.put("level", level + "");
            map.put("sourcecode", AppConfig.sourceCode);
            map.put("tf_appversion", AppUtil.getVersionName(mContext));
            config.setParams(map);
            // Both branches go to ServerUrls.getUploadUrl() and the same path, and both add the
            // app version name from AppUtil as tf_appversion.
            config.setBaseUrl(ServerUrls.getUploadUrl());
            config.setPath("partyOpenApi/changepasswordcs/changePassword");
            config.setMethod("GET");
            PartyHttpSender.send(mContext, config, callback2, 1, BaseResponse.class);

        } else {
            RequestConfig config = new RequestConfig();
            Map<String, String> map = new HashMap<>();
            map.put("datasource", AppConfig.DATASOURCE);
            map.put("app_stoken", PartyPrefs.getToken());
            map.put("loginname", PartyPrefs.getUserName());
            // In this branch the keys are oldpassword and newpassword, in place of the single
            // password key used above.
            map.put("oldpassword", CryptoUtils.encrypt(oldPassword));
            map.put("newpassword", CryptoUtils.encrypt(newPassword));
            map.put("level", level + "");
            map.put("sourcecode", AppConfig.sourceCode);
            map.put("tf_appversion", AppUtil.getVersionName(mContext));
            config.setParams(map);
            config.setBaseUrl(ServerUrls.getUploadUrl());
            config.setPath("partyOpenApi/changepasswordcs/changePassword");
            config.setMethod("GET");
            PartyHttpSender.send(mContext, config, callback2, 1, BaseResponse.class);
        }

    }

    public void updateOperatorPassword(Context mContext, String newPassword, String oldPassword, int level, HttpRequester.Callback2 callback2) {
        // Same branching as changePassword, but neither branch sets a base URL or sends the app
        // version, and each goes to its own path: operatorcs for the operator branch, partycs for
        // the login-name branch.
        if (!PartyHelper.isLoginNameAccount()) {
            RequestConfig config = new RequestConfig();
            Map<String, String> map = new HashMap<>();
            map.put("datasource", AppConfig.DATASOURCE);
            map.put("app_stoken", PartyPrefs.getToken());
            map.put("operator", PartyPrefs.getOperator());
            map.put("partyid", PartyPrefs.getPartyId());
            map.put("password", CryptoUtils.encrypt(newPassword));
            map.put("level", level + "");
            map.put("sourcecode", AppConfig.sourceCode);
            config.setParams(map);
            config.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
            config.setMethod("GET");
            PartyHttpSender.send(mContext, config, callback2, 1, BaseResponse.class);

        } else {
            RequestConfig config = new RequestConfig();
            Map<String, String> map = new HashMap<>();
            map.put("datasource", AppConfig.DATASOURCE);
            map.put("app_stoken", PartyPrefs.getToken());
            map.put("loginname", PartyPrefs.getUserName());
            // The keys here are oldpwd and newpwd, not the oldpassword and newpassword that
            // changePassword sends, so the two methods' maps are not interchangeable.
            map.put("oldpwd", CryptoUtils.encrypt(oldPassword));
            map.put("newpwd", CryptoUtils.encrypt(newPassword));
            map.put("level", level + "");
            map.put("sourcecode", AppConfig.sourceCode);
            config.setParams(map);
            config.setPath("partycs/updateOperatorPasswordByLoginName");
            config.setMethod("GET");
            // Both branches here and in changePassword pass code 1 to the sender.
            PartyHttpSender.send(mContext, config, callback2, 1, BaseResponse.class);
        }

    }

}
