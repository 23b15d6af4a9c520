package com.bradeno.pratylibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.config.AppConfig;

import java.util.ArrayList;

/**
 * 会员身份的判断（企业/个人、主账号/操作员）和认证项目
 */
public class PartyHelper {

    /**
     * 拍照和裁剪结果的目录
     */
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

    /**
     * Result code of startCrop; the result data is the file at the crop param's output.
     */
    public static final int REQUEST_CROP = 18;

    /**
     * Result code of startImageSelector.
     */
    public static final int REQUEST_IMAGE = 17664;

    public static String generateImageFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Picks one image; the result holds its path as the first entry of the "list" extra.
     */
    public static void startImageSelectorForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelector.class);
        intent.putStringArrayListExtra("list", new ArrayList<String>());
        intent.putExtra("TAG_MaxPhotoCount", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startImageSelector(Activity activity) {
        startImageSelectorForResult(activity, REQUEST_IMAGE);
    }

    /**
     * Takes a photo through the selector's camera cell, so the result arrives like a picked image.
     */
    public static void startCamera(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelector.class);
        intent.putStringArrayListExtra("list", new ArrayList<String>());
        intent.putExtra("TAG_MaxPhotoCount", 1);
        intent.putExtra("isSingle", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system crop screen for a square of cropWidth pixels, written to the param's output.
     */
    public static void startCrop(Activity activity, PartyCropParam param) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(param.input, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", param.cropWidth);
        intent.putExtra("outputY", param.cropWidth);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", param.output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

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
