/*
 * Static address strings built once, when the class loads, from the static-site base and the
 * upload base.
 */
package com.bradeno.pratylibrary.common;

import com.bradeno.baselib.config.ServerSetting;
import com.bradeno.baselib.config.UrlConfig;
import com.bradeno.pratylibrary.api2.ServerUrls;

/**
 * 会员中心 H5 页面和图片上传地址。认证页在静态站点的 partyCenter/view/ 下（UserCertificateActivity 的默认
 * 页面 my_permission.html），个人和企业会员打开同一页面，页面用 getToken 取会员身份；证件图片上传到
 * partyOpenApi 的 partyimagecs。
 */
public class PartyConfig {

    /**
     * Built from the same parts as companyCertificateUrl, so both fields hold the same address.
     */
    public static String personalCertificateUrl = ServerSetting.url(UrlConfig.staticUrl) + "partyCenter/view/my_permission.html";

    public static String companyCertificateUrl = ServerSetting.url(UrlConfig.staticUrl) + "partyCenter/view/my_permission.html";

    /**
     * Evaluated once at class load, so a later change to the upload base is not reflected here.
     */
    public static String uploadImageUrl = ServerUrls.getUploadUrl() + "partyOpenApi/partyimagecs/insertPartyImage";
}
