/*
 * Continues IdCardAuthFragment's real-name check. On success, and only while the activity is alive
 * and not finishing, it dismisses the dialog, locks both editors, replaces the ID with its masked
 * form, sets uploading and calls submit. On failure it dismisses the dialog and shows the server's
 * text.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.IdCardUtil;

/**
 * 实名回调
 */
class RealNameCallback implements ResponseCallback {

    final IdCardAuthFragment fragment;

    RealNameCallback(IdCardAuthFragment idCardAuthFragment) {
        this.fragment = idCardAuthFragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.loadingDialog.dismiss();
            fragment.nameEditor.setEnabled(false);
            fragment.idNumberEditor.setEnabled(false);
            fragment.idNumberEditor.setText(IdCardUtil.hideIdCardNumber(fragment.idNumber));
            fragment.uploading = true;
            fragment.submit();
            fragment.showToast("您已通过实名认证");
        }
    }

    @Override
    public void onFailure(int code, String content) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(content);
    }
}
