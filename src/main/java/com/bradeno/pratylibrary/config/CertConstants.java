/*
 * Holds fixed display names for certificate types, their short codes, and the string values used
 * as true and false flags.
 */
package com.bradeno.pratylibrary.config;

/**
 * 认证证件相关常量
 */
public class CertConstants {

    // ==================== 证照类型 ====================
    public static final String idCardType = "个人身份证";
    public static final String personalPhotoType = "个人图片";
    public static final String drivingLicenseType = "驾驶证";
    public static final String faceAvatarType = "真实头像";
    public static final String roadTransportPermitType = "道路运输经营许可证";
    public static final String drivingPermitType = "行驶证";
    public static final String businessLicenseType = "营业执照";
    public static final String legalIdCardType = "法人身份证";

    // ==================== 证照类型编码 ====================
    public static final String idCardCode = "GRSFZ";
    /**
     * The codes are a separate list from the names above, ten codes against eight names, so no
     * position lines them up. This class defines no mapping between the two.
     */
    public static final String idCardBackCode = "GRSFZFM";
    public static final String personalPhotoCode = "GRTP";
    public static final String drivingLicenseCode = "JSZ";
    public static final String certificatePhotoCode = "ZSTX";
    public static final String roadTransportPermitCode = "DLYSJYXKZ";
    public static final String drivingPermitCode = "XSZ";
    public static final String businessLicenseCode = "YYZZ";
    public static final String legalIdCardCode = "FRSFZ";
    public static final String legalIdCardBackCode = "FRSFZFM";

    // ==================== 标记值 ====================
    public static final String flagTrue = "1";
    /**
     * The flag and status constants share the values 1 and 0, so a comparison cannot tell which
     * constant produced a given string.
     */
    public static final String flagFalse = "0";
    public static final String statusTrue = "1";
    public static final String statusFalse = "0";
}
