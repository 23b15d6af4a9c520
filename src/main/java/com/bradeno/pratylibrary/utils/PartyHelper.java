package com.bradeno.pratylibrary.utils;

import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;

/**
 * 会员身份的判断（企业/个人、主账号/操作员）和认证项目
 */
public class PartyHelper {

    /**
     * The party types the server gives are "个人" and "企业".
     */
    public static boolean isEnterprise() {
        return "企业".equals(PartyPrefs.getPartyType());
    }

    /**
     * The party's own (main) account; operators added to a party have other operator names.
     */
    public static boolean isAdminUser() {
        String operator = PartyPrefs.getOperator();
        return TextUtils.isEmpty(operator) || "admin".equals(operator);
    }

    /**
     * The account logs in with the party's member name, i.e. it is the main account.
     */
    public static boolean isLoginNameAccount() {
        return isAdminUser();
    }

    /**
     * The certification items of the product, joined by "-", as getAuthInformation takes them:
     * a driver's photo, licences and ID card, or an owner's personal or company documents.
     */
    public static String getCertificateDescription() {
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER) {
            return "真实头像-驾驶证-个人身份证-行驶证";
        }
        return isEnterprise() ? "真实头像-法人身份证-营业执照" : "真实头像-个人图片-个人身份证";
    }
}
