/*
 * Process-wide presenter for party certification and authentication requests through the shared
 * PartyManager. Most methods pass a callback that holds this instance and the caller's
 * ResponseCallback. The cert and auth callbacks call back into cacheCertInfo or cacheAuthInfo,
 * which write the entity and derived fields to PartyPrefs and SharedPrefs before the caller hears
 * of success. The two upload methods and queryPartyInfo hand the caller's ResponseCallback to
 * PartyManager directly, so nothing is cached on those paths.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.api.PartyManager;
import com.bradeno.pratylibrary.bean.AuthInfo;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;

public class PartyManager2 {
    /**
     * Fetched once when the singleton is built, so every method except queryPartyInfo goes through
     * this one field.
     */
    private PartyManager service = PartyManager.getInstance();

    /**
     * Holder class: INSTANCE is built the first time getInstance touches it.
     */
    private static class InstanceHolder {
        private static PartyManager2 INSTANCE = new PartyManager2();
    }

    private PartyManager2() {

    }

    public static PartyManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadCertInfo(Context context, ResponseCallback view) {
        service.fetchPartyInfo(context, new PartyCertInfoCallback(this, view));
    }

    /**
     * 查询认证
     */
    public void loadAuthInfo(Context context, ResponseCallback view) {
        service.fetchPartyInfoAndPermission(context, new PartyCertStatusCallback(this, view));
    }

    public void loadAuthInfoByType(Context context, ResponseCallback view) {
        // The cert description comes from PartyHelper, so the caller cannot choose it.
        // loadPartyByCode is the variant that takes it as an argument.
        service.fetchAuthInformation(context, PartyHelper.getCertificateDescription(), new PartyAuthCallback(this, view));
    }

    public void loadRealName(Context context, ResponseCallback view) {
        service.fetchPartyImages(context, new PartyInfoCallback2(this, view));
    }

    public void loadCertByKey(Context context, String keyName, ResponseCallback view) {
        service.fetchPartyImageByKeyName(context, keyName, new PartyStatusCallback(this, view));
    }

    /**
     * 更新认证并申请
     */
    public void loadAuthByBean(Context context, AuthInfo info, ResponseCallback view) {
        service.updatePartyAndApply(context, info, new PartyQueryCallback(this, view));
    }

    public void loadPartyByCode(Context context, String certDesc, ResponseCallback view) {
        // The Context also goes into the callback, which drops the result when the Context is
        // null.
        service.fetchAuthInformation(context, certDesc, new PartyAuthContextCallback(this, context, view));
    }

    public void submitCert(Context context, UploadRequest request, ResponseCallback view) {
        // There is no wrapping callback here: the api reports straight to view, so this path
        // caches nothing.
        service.uploadAuthDocuments(context, request, view);
    }

    /**
     * 上传认证
     */
    public void submitAuth(Context context, UploadRequest request, ResponseCallback view) {
        service.uploadSingleImageAuth(context, request, view);
    }

    public void loadPartyStatusByCode(Context context, String code, ResponseCallback view) {
        // PartyDeleteCallback reports errorCode rather than retry on failure.
        service.validateCertificateNumber(context, code, new PartyDeleteCallback(this, view));
    }

    public void loadAuthStatus(Context context, ResponseCallback view) {
        // PartyUpdateCallback also reports errorCode on failure.
        service.validateCanReauth(context, new PartyUpdateCallback(this, view));
    }

    public void verifyParty(Context context, String displayName, String code, ResponseCallback view) {
        service.addRealNameAuth(context, displayName, code, new PartyResultCallback(this, view));
    }

    public void queryPartyInfo(String newPartyId, boolean bindStatus, ResponseCallback view) {
        // Calls PartyManager.getInstance() again instead of using the service field, and passes no
        // Context.
        PartyManager.getInstance().reauthPicture(newPartyId, bindStatus, view);
    }

    /**
     * Stores the entity, then partyname encrypted with the "tradeDriver" key (read back through
     * AppSessionUtils.getPartyName).
     */
    public void cacheCertInfo(PartyCertInfoEntity data) {
        // The entity is stored first; the fields below are cached separately from it.
        PartyPrefs.savePartyCertInfo(data);

        // partyname is stored encrypted, so anything that reads this key must decrypt it with the
        // same key string.
        SharedPrefs.save("partyname", CryptoUtils.encrypt(data.getPartyname(), "tradeDriver"));// 缓存partyName

        String realName = data.getRealname();
        // realname is written only when it is non-null and the user is an admin; otherwise any
        // earlier value under that key is left as it was.
        if (realName != null && PartyHelper.isAdminUser()) {
            SharedPrefs.save("realname", realName);// 管理员则缓存realName
        }
    }

    /**
     * 缓存用户的认证信息到本地
     */
    public void cacheAuthInfo(PartyAuthInfoEntity data) {
        PartyPrefs.savePartyAuthInfo(data);

        // These are the same steps as cacheCertInfo, so whichever of the two runs last decides the
        // cached partyname.
        SharedPrefs.save("partyname", CryptoUtils.encrypt(data.getPartyname(), "tradeDriver"));// 缓存partyName

        String realName = data.getRealname();
        if (realName != null && PartyHelper.isAdminUser()) {
            SharedPrefs.save("realname", realName);// 管理员则缓存realName
        }
    }
}// end of class
