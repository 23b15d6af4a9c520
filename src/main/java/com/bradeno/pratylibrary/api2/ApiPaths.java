/*
 * Holds relative endpoint paths for the party, login, SMS, image and verification services as
 * string constants. Each value has no host and no leading slash, so it means something only once
 * joined to a base address such as one ServerUrls returns. Some values start with a service prefix
 * (ownerTradeApi, driverTradeApi, partyOpenApi, passport) and others start directly with a
 * controller segment, so the same final segment can appear under several prefixes. Being static
 * final Strings, they are compile-time constants copied into each caller, so a changed value takes
 * effect only in code recompiled against it.
 */
package com.bradeno.pratylibrary.api2;

/**
 * 描述：接口地址节点
 */

public class ApiPaths {

    /**
     * Product-role select and insert endpoints, all under the partyproductrolecs controller.
     */
    public static final String selectPartyProductRoleByPartyIdAndProductIdPath = "partyproductrolecs/selectPartyProductRoleByPartyIdAndProductId";
    public static final String selectPartyProductRolePath = "partyproductrolecs/selectPartyProductRole";
    public static final String insertPartyProductRolePath = "partyproductrolecs/insertPartyProductRole";

    public static final String selectImageByPartyIdAndKeyNamePath = "partyimagecs/selectImageByPartyIdAndKeyName";

    /**
     * Plain contact (link man) endpoints. The delete and update values end in ByPartyLinkManId,
     * although the constant names leave that out.
     */
    public static final String insertPartyLinkManPath = "partylinkmancs/insertPartyLinkMan";
    public static final String selectPartyLinkManByPartyIdPath = "partylinkmancs/selectPartyLinkManByPartyId";
    public static final String deletePartyLinkManPath = "partylinkmancs/deletePartyLinkManByPartyLinkManId";
    /**
     * This is the same string as updatePartyLinkManForReceivePath further down, so both constants
     * reach one endpoint; changing one does not change the other.
     */
    public static final String updatePartyLinkManPath = "partylinkmancs/updatePartyLinkManByPartyLinkManId";
    public static final String selectCityIfNullByPartyIdPath = "partycs/selectCityIfNullByPartyId";
    public static final String updateCityByPartyIdPath = "partycs/updateCityByPartyId";
    /**
     * Points at an endpoint ending in New, as do the person and organization auth paths and
     * insertPartyInformationPath, none of whose names carry the suffix.
     */
    public static final String updatePartyMobileNumberPath = "partycs/updatePartyMobileNumberAndMobileNumberIsActiveByPartyIdNew";

    /**
     * Verification checks and quota and log queries go under ownerTradeApi/certificatecs; driver
     * info goes under driverTradeApi/partycs.
     */
    public static final String checkIdCardAuthPath = "ownerTradeApi/certificatecs/checkIdCardAuth";
    public static final String checkDriverCardAuthPath = "ownerTradeApi/certificatecs/checkDriverCardAuth";
    /**
     * The path segment is spelled differently from the constant name; the value, not the name, is
     * the path.
     */
    public static final String checkVehicleCardAuthPath = "ownerTradeApi/certificatecs/checkVechileCardAuth";
    public static final String countAuthRightByPartyIdPath = "ownerTradeApi/certificatecs/countAuthRightByPartyId";
    public static final String selectAuthLogListPath = "ownerTradeApi/certificatecs/selectAuthLogList";
    public static final String selectAuthRightSourceDetailListPath = "ownerTradeApi/certificatecs/selectAuthRightSourceDetailList";
    public static final String saveDriverInfoPath = "driverTradeApi/partycs/saveDriverInfo";
    public static final String selectDriverInfoPath = "driverTradeApi/partycs/selectDriverInfo";

    public static final String selectPartyPermissionByKeywordsPath = "partycs/selectPartyPermissionByKeywords";
    public static final String selectEachImagesByPartyIdPath = "partyimagecs/selectEachImagesByPartyId";
    public static final String selectAuthImageByPartyIdAndKeyNamePath = "partyimagecs/selectAuthImageByPartyIdAndKeyName";

    public static final String insertPartyImagePath = "partyimagecs/insertPartyImage";
    public static final String validCanAfreshAuthPicturePath = "partyimagecs/validCanAfreshAuthPicture";
    public static final String afreshAuthPicturePath = "partyimagecs/afreshAuthPicture";
    public static final String existsInvitationCodePath = "invitationcodecs/existsInvitationCode";

    /**
     * A bare single-segment path. It is distinct from loginAppOpenPath, which reaches a loginApp
     * segment under passport/loginappcs.
     */
    public static final String loginAppPath = "loginApp";

    /**
     * Although it sits with the open SMS paths, this goes to passport/mobilelogincs, the same
     * controller as getPhotoValidCodeMobilePath. It is not the loginappcs variant held in
     * validPhotoValidCodePath.
     */
    public static final String validPhotoValidCodeMobilePath = "passport/mobilelogincs/validPhotoValidCode";
    /**
     * The login, forgot-password and change-password SMS, voice and captcha steps all go through
     * the partyOpenApi prefix.
     */
    public static final String sendLoginShortMessagePath = "partyOpenApi/smscs/sendLoginShortMessage";
    public static final String sendLoginVoiceShortMessagePath = "partyOpenApi/smscs/sendLoginVoiceShortMessage";
    public static final String validLoginShortMessagePath = "partyOpenApi/smscs/validLoginShortMessage";
    public static final String sendForgetPasswordShortMessagePath = "partyOpenApi/forgetpasswordcs/sendForgetPasswordShortMessage";
    public static final String validForgetPasswordShortMessagePath = "partyOpenApi/forgetpasswordcs/validForgetPasswordShortMessage";
    /**
     * As with checkVehicleCardAuthPath, the final segment is spelled differently from the constant
     * name.
     */
    public static final String getForgetPasswordImageCaptchaPath = "partyOpenApi/forgetpasswordcs/getForgetPassordImageCaptcha";
    public static final String validForgetPasswordImageCaptchaPath = "partyOpenApi/forgetpasswordcs/validForgetPasswordImageCaptcha";

    public static final String resetPasswordPath = "partyOpenApi/forgetpasswordcs/resetPassword";
    public static final String sendForgetPasswordVoiceShortMessagePath = "partyOpenApi/forgetpasswordcs/sendForgetPasswordVoiceShortMessage";
    public static final String changePasswordPath = "partyOpenApi/changepasswordcs/changePassword";

    public static final String getPartyInfoPath = "partycs/getPartyInfo";
    public static final String updatePartyAndApplyPath = "partycs/updatePartyAndApply";
    public static final String getAuthInformationPath = "businesspermissionapplycs/getAuthInformation";
    public static final String personAuthInformationPath = "businesspermissionapplycs/personAuthInformationNew";

    public static final String organizationAuthInformationPath = "businesspermissionapplycs/organizationAuthInformationNew";

    public static final String validateCertificateNumberPath = "personcs/validateCertificateNumber";

    public static final String addRealNameAuthPath = "businesspermissioncs/addRealNameAuth";

    /**
     * Receiver contact paths. Select, insert and delete use their own receiver endpoints, while
     * the update reuses the plain contact update endpoint.
     */
    public static final String selectPartyLinkManForReceiverByPartyIdPath = "partylinkmancs/selectPartyLinkManByPartyIdForReceiver";

    public static final String insertPartyLinkManForReceivePath = "partylinkmancs/insertPartyLinkManForReceive";

    public static final String deletePartyLinkManForReceivePath = "partylinkmancs/deletePartyLinkManByForReceive";

    public static final String selectPartyLinkManForReceiverPath = "partylinkmancs/selectPartyLinkManForReceiver";

    public static final String updatePartyLinkManForReceivePath = "partylinkmancs/updatePartyLinkManByPartyLinkManId";
    /**
     * Registration lives under partyOpenApi/partyregistercs. validateAndRegisterUserPath below has
     * the same final segment under partycs, which is a different endpoint.
     */
    public static final String validateAndRegisterOpenUserPath = "partyOpenApi/partyregistercs/validateAndRegisterUser";
    public static final String sendPartyRegisterShortMessagePath = "partyOpenApi/partyregistercs/sendPartyRegisterShortMessage";
    public static final String sendPartyRegisterVoiceShortMessagePath = "partyOpenApi/partyregistercs/sendPartyRegisterVoiceShortMessage";
    public static final String validPartyRegisterShortMessagePath = "partyOpenApi/partyregistercs/validPartyRegisterShortMessage";
    public static final String getPartyRegisterImageCaptchaPath = "partyOpenApi/partyregistercs/getPartyRegisterImageCaptcha";
    public static final String validPartyRegisterImageCaptchaPath = "partyOpenApi/partyregistercs/validPartyRegisterImageCaptcha";
    /**
     * Password login and photo code use passport/loginappcs; mobileLoginPath and
     * getPhotoValidCodeMobilePath use passport/mobilelogincs instead.
     */
    public static final String loginAppOpenPath = "passport/loginappcs/loginApp";
    public static final String getPhotoValidCodePath = "passport/loginappcs/getPhotoValidCode";

    public static final String validPhotoValidCodePath = "passport/loginappcs/validPhotoValidCode";
    /**
     * Project SMS send, voice send and validate use the same partyOpenApi/smscs controller as the
     * login SMS paths.
     */
    public static final String sendProjectShortMessagePath = "partyOpenApi/smscs/sendProjectShortMessage";
    public static final String sendProjectVoiceShortMessagePath = "partyOpenApi/smscs/sendProjectVoiceShortMessage";
    public static final String validProjectShortMessagePath = "partyOpenApi/smscs/validProjectShortMessage";
    public static final String mobileLoginPath = "passport/mobilelogincs/mobileLogin";
    public static final String getPhotoValidCodeMobilePath = "passport/mobilelogincs/getPhotoValidCode";

    /**
     * Like loginAppPath and refreshTokenPath, this is a bare single segment with no controller
     * prefix; the refresh value is all lowercase.
     */
    public static final String mobileLoginNewPath = "mobileLoginNew";

    public static final String refreshTokenPath = "refreshtoken";
    public static final String validateAndRegisterUserPath = "partycs/validateAndRegisterUser";
    public static final String insertPartyInformationPath = "partycs/insertPartyInformationNew";

    /**
     * Operator and party account maintenance, with no service prefix.
     * updateOperatorByPartyIdAndOperatorPath targets partycs, while updateOperatorRecordPath
     * further down has the same final segment under operatorcs.
     */
    public static final String validateAndUpdateOperatorPasswordPath = "partycs/validateAndUpdateOperatorPassword";
    public static final String updateOperatorByPartyIdAndOperatorPath = "partycs/updateOperatorByPartyIdAndOperator";
    public static final String selectPartyInformationByKeywordsPath = "partycs/selectPartyInformationByKeywords";
    public static final String selectPartyInformationAndBusinessPermissionPath = "partycs/selectPartyInformationAndBusinessPermissionByPartyId";
    public static final String selectPartyByPartyIdAndPartyNamePath = "partycs/selectPartyByPartyIdAndPartyName";
    public static final String selectMobileNumberByPartyIdAndOperatorPath = "operatorcs/selectMobileNumberByPartyIdAndOperator";
    /**
     * Holds the same value as selectBusinessPermissionByPartyIdPath below, so the two constants
     * are interchangeable as strings.
     */
    public static final String selectBusinessPermissionPath = "businesspermissioncs/selectBusinessPermissionByPartyId";
    public static final String updateOperatorPasswordByLoginNamePath = "partycs/updateOperatorPasswordByLoginName";
    public static final String validateLoginPasswordPath = "partycs/validateLoginPassword";
    public static final String validateIdentifyCodeAndBindMobilePath = "partycs/validateIdentifyCodeAndBindMobile";
    /**
     * These SMS paths have no partyOpenApi prefix, so they differ from the partyOpenApi/smscs
     * paths above. The voice variants' values add an sms prefix that their names lack.
     */
    public static final String sendShortMessageInControlPath = "smscs/sendShortMessageInControl";
    public static final String sendShortMessagePath = "smscs/sendShortMessage";
    public static final String validateIdentifyCodePath = "smscs/validateIdentifyCode";
    public static final String sendVoiceShortMessageInControlPath = "smscs/smsSendVoiceShortMessageInControl";
    public static final String sendVoiceShortMessagePath = "smscs/smsSendVoiceShortMessage";
    public static final String getPartyBaseInfoPath = "partycs/getPartyBaseInfo";
    public static final String selectBusinessPermissionByPartyIdPath = "businesspermissioncs/selectBusinessPermissionByPartyId";
    public static final String updateOperatorRecordPath = "operatorcs/updateOperatorByPartyIdAndOperator";
    public static final String selectOperatorByPartyIdAndOperatorPath = "operatorcs/selectOperatorByPartyIdAndOperator";
    public static final String activeMobileNumberByPartyIdPath = "partycs/activeMobileNumberByPartyId";
    /**
     * Looks up product roles by user name rather than party ID, under the same partyproductrolecs
     * controller as the first group.
     */
    public static final String selectPartyProductRoleByUserNameAndProductIdPath = "partyproductrolecs/selectPartyProductRoleByUserNameAndProductId";



}
