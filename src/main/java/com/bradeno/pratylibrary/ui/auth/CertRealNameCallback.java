/*
 * Continues CertInfoFragment.submitRealName. On success, and only while the activity is alive, it
 * locks both inputs, marks the entity realname-authed, shows the masked number, sets infoChanged
 * and runs submitAuthInfo. On failure it dismisses the dialog and shows the server's text.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.IdCardUtil;

/**
 * 实名回调
 */
class CertRealNameCallback implements ResponseCallback {

    final CertInfoFragment fragment;

    CertRealNameCallback(CertInfoFragment certInfoFragment) {
        this.fragment = certInfoFragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.loadingDialog.dismiss();
            fragment.nameInput.setEnabled(false);
            fragment.idNumberInput.setEnabled(false);
            // Set before submitAuthInfo so that onUploadComplete skips saving the typed values to
            // PartyPrefs.
            fragment.authInfo.setIsrealnameauthed("1");
            fragment.idNumberInput.setText(IdCardUtil.hideIdCardNumber(fragment.certificateNumber));
            fragment.infoChanged = true;
            // 提交认证信息
            fragment.submitAuthInfo();
            fragment.showToast("您已通过实名认证");
        }
    }

    @Override
    public void onFailure(int code, String content) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(content);
    }
}
