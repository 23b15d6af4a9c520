/*
 * Single entry point for the party's real-name and permission requests. Each query method fills a
 * parameter map with the party id and token from PartyPrefs and with AppConfig values, sets a path
 * and HTTP method on a RequestConfig, and hands it to PartyHttpSender.send along with a response
 * class. The three upload methods instead build a multipart upload through HttpClient. They can
 * first compress images into the app temp directory, and they pass a listener that later deletes
 * those temp paths and reports to the caller's ResponseCallback. Token and party id are read at
 * call time, so each request carries whatever PartyPrefs holds when it runs.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.bean.AuthInfo;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester.Callback2;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyImageListResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.ImageCompressor;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
public class PartyManager  extends HttpHolder {

    private PartyManager() {
    }

    /**
     * Returns the object created when InstanceHolder is first initialised. The JVM runs that class
     * initialisation once, on the first call.
     */
    public static PartyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static PartyManager INSTANCE = new PartyManager();
    }

    /**
     * 获取人员实名认证信息
     */
    public void fetchPartyInfo(Context context, Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        // These are the same four keys that fetchPartyInfoAndPermission sends. Only the path
        // differs, and both parse the reply as PartyCertInfoResponse.
        Map<String, String> params = new HashMap<>();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        requestConfig.setPath("partycs/getPartyInfo");
        requestConfig.setMethod("GET");

        PartyHttpSender.send(context, requestConfig, callback,
                57, PartyCertInfoResponse.class);
    }

    /**
     * 获取人员实名认证信息
     */
    public void fetchPartyInfoAndPermission(Context context, Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.clientId);


        requestConfig.setParams(params);
        requestConfig.setPath("partycs/selectPartyInformationAndBusinessPermissionByPartyId");
        requestConfig.setMethod("GET");

        PartyHttpSender.send(context, requestConfig, callback,
                57, PartyCertInfoResponse.class);
    }


    /**
     * 更新个人信息并提交申请
     */
    public void updatePartyAndApply(Context context, final AuthInfo certInfo, Callback2 callback) {
        RequestConfig requestConfig = new RequestConfig();


        // The certificate's own fields seed the map. The four keys put below replace any equal
        // keys it already holds, because put overwrites an existing key.
        Map<String, String> params = certInfo.toMap();

        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.clientId);


        requestConfig.setParams(params);
        requestConfig.setPath("partycs/updatePartyAndApply");
        requestConfig.setMethod("GET");

        PartyHttpSender.send(context, requestConfig, callback,
                64, BaseResponse.class);
    }


    /**
     * 获取用户授权信息
     */
    public void fetchAuthInformation(Context context, String item, Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        // Unlike the partycs calls, this one sends clientid and productname instead of datasource
        // and sourcecode, and adds the caller's item.
        Map<String, String> params = new HashMap<>();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("clientid", AppConfig.clientId);
        params.put("productname", AppConfig.appName);
        params.put("item", item);

        requestConfig.setParams(params);
        requestConfig.setPath("businesspermissionapplycs/getAuthInformation");
        requestConfig.setMethod("POST");

        PartyHttpSender.send(context, requestConfig, callback,
                64,
                PartyAuthResponse.class);
    }


    /**
     * 上传认证资料
     */
    public void uploadAuthDocuments(final Context context, final UploadRequest uploadRequest,
                                    final ResponseCallback callback) {

        // The crash-reporter scene tag and device id are set only when a context exists. The
        // upload goes ahead either way.
        if (context != null) {
            CrashReport.setUserSceneTag(context, 31060);
            CrashReport.putUserData(context, "imei", AppUtil.getDeviceId(context));
        }

        // Both images must be non-empty paths to existing files, and uploadRequest must not be
        // null. Otherwise the caller gets code 110 at once, before any compression or network
        // call, and the method returns.
        if (TextUtils.isEmpty(uploadRequest.imagePath1) || !new File(uploadRequest.imagePath1).exists() ||
                TextUtils.isEmpty(uploadRequest.imagePath2) || !new File(uploadRequest.imagePath2).exists()) {
            if (callback != null) {
                callback.onFailure(110, "请上传图片");
            }
            return;
        }

        // The originals are uploaded as they are unless compression replaces these paths.
        String orignPath1 = uploadRequest.imagePath1;
        String orignPath2 = uploadRequest.imagePath2;
        // A temp path keeps the source's file name inside the temp dir, e.g. photos/a.jpg becomes
        // <tmp>/a.jpg.
        String tmpPath1 = new File(AppDirs.getTmpDir(),
                new File(uploadRequest.imagePath1).getName()).getAbsolutePath();
        String tmpPath2 = new File(AppDirs.getTmpDir(),
                new File(uploadRequest.imagePath2).getName()).getAbsolutePath();
        // When both source names are equal, the second temp name gets a prefix so the two stay apart.
        if (tmpPath2.equals(tmpPath1)) {
            // Example: front/a.jpg and back/a.jpg give <tmp>/a.jpg and <tmp>/2_a.jpg.
            tmpPath2 = new File(AppDirs.getTmpDir(),
                    "2_" + new File(uploadRequest.imagePath2).getName()).getAbsolutePath();
        }

        boolean needCompress = uploadRequest.compress;

        // The upload uses whatever path the compressor returns. ProfileUploadCallback is still
        // handed the temp paths for deletion whether or not this branch ran.
        if (needCompress) {
            orignPath1 = ImageCompressor.compressImage(uploadRequest.imagePath1, tmpPath1);
            orignPath2 = ImageCompressor.compressImage(uploadRequest.imagePath2, tmpPath2);
        }

        String uploadUrl = "";

        // PartyHelper.isEnterprise picks the organization or the person endpoint. Both sit under
        // the tertiary base URL and get the same parameters built below.
        if (PartyHelper.isEnterprise()) {
            uploadUrl = ServerUrls.getTertiaryUrl() + "businesspermissionapplycs/organizationAuthInformationNew";
        } else {
            uploadUrl = ServerUrls.getTertiaryUrl() + "businesspermissionapplycs/personAuthInformationNew";
        }
        // 仅用于日志，不含登录令牌
        StringBuilder sb = new StringBuilder(uploadUrl);
        sb.append("?kind=").append(uploadRequest.kind)
                .append("&partyID=").append(PartyPrefs.getPartyId())
                .append("&productname=").append(AppConfig.appName)
                .append("&clientid=").append(AppConfig.clientId);

        // Mirrors the kind-specific param keys below with identity values masked, and other kinds
        // add no extra fields. Keep the two branches in step.
        if ("GRSFZ".equals(uploadRequest.kind)) {
            sb.append("&realname=").append("***");
            sb.append("&certificatenumber=").append("***");
        } else if ("FRSFZ".equals(uploadRequest.kind)) {
            sb.append("&legalperson=").append("***");
            sb.append("&certificatenumber=").append("***");
        }

        BuglyLog.e("uploadUrl", sb.toString());


        // These six base keys go with every kind. sourcecode and clientid both carry
        // AppConfig.clientId.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("kind", uploadRequest.kind);
        params.put("partyID", PartyPrefs.getPartyId());
        params.put("productname", AppConfig.appName);
        params.put("clientid", AppConfig.clientId);
        params.put("sourcecode", AppConfig.clientId);
        // Only GRSFZ and FRSFZ add identity fields. Any other kind, including a null kind, sends
        // just the base keys.
        if ("GRSFZ".equals(uploadRequest.kind)) {
            params.put("realname", uploadRequest.realName);
            params.put("certificatenumber", uploadRequest.certificateNumber);
        } else if ("FRSFZ".equals(uploadRequest.kind)) {
            params.put("legalperson", uploadRequest.legalPerson);
            params.put("certificatenumber", uploadRequest.certificateNumber);
        }

        List<UploadFile> files = new ArrayList<>();
        UploadFile uploadFile1 = new UploadFile();

        // The part's file name comes from the path actually uploaded, which is the compressor's
        // result when compressing.
        File sourceFile1 = new File(orignPath1);
        uploadFile1.setFile(sourceFile1);
        uploadFile1.setFileName(sourceFile1.getName());
        uploadFile1.setFormName("file1");


        UploadFile uploadFile2 = new UploadFile();

        File sourceFile2 = new File(orignPath2);
        uploadFile2.setFormName("file2");
        uploadFile2.setFile(sourceFile2);
        uploadFile2.setFileName(sourceFile2.getName());

        files.add(uploadFile1);
        files.add(uploadFile2);


        // Results come back through ProfileUploadCallback, which gets the temp paths and the
        // context so it can clean up and decide whether to notify the caller.
        HttpClient.getInstance().upload(uploadUrl, 1874,
                null, params, files, BaseResponse.class,
                new ProfileUploadCallback(PartyManager.this,
                        tmpPath1, tmpPath2, callback, context) , false);


    }

    /**
     * 上传单张图片的认证资料
     */
    public void uploadSingleImageAuth(final Context context, final UploadRequest uploadRequest,
                                      final ResponseCallback callback) {
        if (context != null) {
            CrashReport.setUserSceneTag(context, 31060);
            CrashReport.putUserData(context, "imei", AppUtil.getDeviceId(context));
        }

        // The crash-reporter setup and image check match uploadAuthDocuments, but only imagePath1
        // is required.
        if (TextUtils.isEmpty(uploadRequest.imagePath1) || !new File(uploadRequest.imagePath1).exists()) {
            if (callback != null) {
                callback.onFailure(110, "请上传图片");
            }
            return;
        }

        String orignPath1 = uploadRequest.imagePath1;
        // There is only one temp path, so no name-collision prefix is needed.
        String tmpPath1 = new File(AppDirs.getTmpDir(),
                new File(uploadRequest.imagePath1).getName()).getAbsolutePath();

        boolean needCompress = uploadRequest.compress;

        if (needCompress) {
            orignPath1 = ImageCompressor.compressImage(uploadRequest.imagePath1, tmpPath1);
        }

        String uploadUrl = "";

        if (PartyHelper.isEnterprise()) {
            uploadUrl = ServerUrls.getTertiaryUrl() + "businesspermissionapplycs/organizationAuthInformationNew";
        } else {
            uploadUrl = ServerUrls.getTertiaryUrl() + "businesspermissionapplycs/personAuthInformationNew";
        }
        // 仅用于日志，不含登录令牌
        StringBuilder sb = new StringBuilder(uploadUrl);
        sb.append("?kind=").append(uploadRequest.kind)
                .append("&partyID=").append(PartyPrefs.getPartyId())
                .append("&productname=").append(AppConfig.appName)
                .append("&clientid=").append(AppConfig.clientId);

        // The log lists the same kind-specific fields as the parameters below, with their real
        // values. trailerplatenumber appears only when it is set.
        if ("XSZ".equals(uploadRequest.kind)) {
            sb.append("&carplatenumber=").append(uploadRequest.carPlateNumber);
            sb.append("&carstruct=").append(uploadRequest.carStruct);
            sb.append("&carplatecolor=").append(uploadRequest.carPlateColor);
            sb.append("&careffectivelength=").append(uploadRequest.carEffectiveLength);
            if (uploadRequest.trailerPlateNumber != null) {
                sb.append("&trailerplatenumber=").append(uploadRequest.trailerPlateNumber);
            }
        }

        if ("YYZZ".equals(uploadRequest.kind)) {
            sb.append("&businesslicense=").append(uploadRequest.businessLicense);
            sb.append("&organization=").append(uploadRequest.organization);
        }

        BuglyLog.e("uploadUrl", sb.toString());


        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("kind", uploadRequest.kind);
        params.put("partyID", PartyPrefs.getPartyId());
        params.put("productname", AppConfig.appName);
        params.put("clientid", AppConfig.clientId);
        params.put("sourcecode", AppConfig.clientId);
        // XSZ sends four vehicle fields plus an optional trailer plate. A null trailer plate
        // leaves the key out rather than putting a null value.
        if ("XSZ".equals(uploadRequest.kind)) {
            params.put("carplatenumber", uploadRequest.carPlateNumber);
            params.put("carstruct", uploadRequest.carStruct);
            params.put("carplatecolor", uploadRequest.carPlateColor);
            params.put("careffectivelength", uploadRequest.carEffectiveLength);
            if (uploadRequest.trailerPlateNumber != null) {
                params.put("trailerplatenumber", uploadRequest.trailerPlateNumber);
            }

        }
        // This is a separate if rather than an else-if, but a kind cannot equal both strings, so
        // at most one block adds fields.
        if ("YYZZ".equals(uploadRequest.kind)) {
            params.put("businesslicense", uploadRequest.businessLicense);
            params.put("organization", uploadRequest.organization);
        }

        List<UploadFile> files = new ArrayList<>();

        File sourceFile1 = new File(orignPath1);
        UploadFile uploadFile1 = new UploadFile();
        uploadFile1.setFile(sourceFile1);
        uploadFile1.setFormName("file1");
        uploadFile1.setFileName(sourceFile1.getName());
        files.add(uploadFile1);

        // Uses the same endpoint choice and numeric argument as the two-image upload.
        // LicenseUploadCallback deletes the single temp path.
        HttpClient.getInstance().upload(uploadUrl, 1874,
                null, params, files, BaseResponse.class,
                new LicenseUploadCallback(PartyManager.this,
                        tmpPath1, callback, context) ,
                false);
    }

    /**
     * 校验是否可以重新认证头像
     */
    public void validateCanReauth(Context context, Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        // These are the same productid and picturetype values that reauthPicture sends with its
        // upload.
        params.put("productid", AppConfig.defaultType);
        params.put("picturetype", "真实头像");
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        requestConfig.setMethod("POST");
        requestConfig.setPath("partyimagecs/validCanAfreshAuthPicture");

        PartyHttpSender.send(context, requestConfig, callback,
                54, BaseResponse.class);
    }

    /**
     * 验证身份证号
     */
    public void validateCertificateNumber(Context context, String certificateNumber,
                                          final Callback2 callback) {
        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();

        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        // The caller's number goes out with the stored party id and token under the same key that
        // addRealNameAuth uses.
        params.put("certificatenumber", certificateNumber);
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        requestConfig.setMethod("GET");
        requestConfig.setPath("personcs/validateCertificateNumber");

        PartyHttpSender.send(context, requestConfig, callback,
                54, BaseResponse.class);

    }

    /**
     * 获取每种头像认证情况
     */
    public void fetchPartyImages(Context context, final Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();

        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.clientId);


        requestConfig.setParams(params);
        requestConfig.setMethod("GET");
        requestConfig.setPath("partyimagecs/selectEachImagesByPartyId");

        // Parses the reply as PartyImageListResponse, the list form. fetchPartyImageByKeyName asks
        // for a single image by keyname instead.
        PartyHttpSender.send(context, requestConfig, callback,
                65, PartyImageListResponse.class);
    }

    /**
     * 根据 keyName 获取图片
     */
    public void fetchPartyImageByKeyName(Context context, String keyName, final Callback2 callback) {

        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();

        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("keyname", keyName);
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        requestConfig.setPath("partyimagecs/selectImageByPartyIdAndKeyName");
        requestConfig.setMethod("GET");

        PartyHttpSender.send(context, requestConfig, callback,
                22, PartyImageResponse.class);
    }


    /**
     * 重新上传认证头像
     */
    public void reauthPicture(String filePath, boolean needCompress, ResponseCallback callback) {
        // Unlike the other uploads, this method takes no Context. Nothing is set on the crash
        // reporter, and filePath is not checked for existence before use.
        String tertiaryUrl = ServerUrls.getTertiaryUrl();

        String url = tertiaryUrl + "partyimagecs/afreshAuthPicture";

        // 仅用于日志，不含登录令牌
        String logUrl = String.format("%s?picturetype=%s&productid=%s&partyid=%s&sourcecode=%s", url,
                "真实头像", AppConfig.defaultType, PartyPrefs.getPartyId(), AppConfig.clientId);

        LogUtil.log("partyManager", logUrl == null ? "partyManager" : logUrl);

        // The temp path is the source's file name inside the temp dir. ReauthPictureCallback
        // deletes it only in onSuccess.
        String tmpPath = new File(AppDirs.getTmpDir(),
                new File(filePath).getName()).getAbsolutePath();

        String orignPath = filePath;

        if (needCompress) {
            orignPath = ImageCompressor.compressImage(filePath, tmpPath);
        }

        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("picturetype", "真实头像");
        params.put("productid", AppConfig.defaultType);
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.clientId);


        List<UploadFile> files = new ArrayList<>();
        File sourceFile = new File(orignPath);
        UploadFile file = new UploadFile();
        file.setFile(sourceFile);
        file.setFormName("file1");
        file.setFileName(sourceFile.getName());

        files.add(file);

        // ReauthPictureCallback calls the ResponseCallback directly, with no Activity or UI-thread
        // handling.
        HttpClient.getInstance().upload(url, 1000, null,
                params, files, BaseResponse.class, new ReauthPictureCallback(PartyManager.this,
                        tmpPath, callback), false);
    }

    /**
     * 实名认证
     */
    public void addRealNameAuth(Context context, String realName, String idCardNO, Callback2 callback) {
        RequestConfig requestConfig = new RequestConfig();

        Map<String, String> params = new HashMap<>();

        params.put("datasource", AppConfig.clientSecret);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        // idCardNO goes out under certificatenumber, next to realname, with the stored party id
        // and token.
        params.put("certificatenumber", idCardNO);
        params.put("realname", realName);
        params.put("sourcecode", AppConfig.clientId);

        requestConfig.setParams(params);
        requestConfig.setPath("businesspermissioncs/addRealNameAuth");
        requestConfig.setMethod("GET");

        PartyHttpSender.send(context, requestConfig, callback, 22, PartyImageResponse.class);
    }


}
