/*
 * Applies a phone-change result to AccountManageActivity: success stores and displays the new
 * number, failure shows a toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 修改手机号回调
 */
class AccountManagePasswordCallback implements TFPartyClient.ChangePhoneListener {

    final AccountManageActivity activity;

    AccountManagePasswordCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeResult(String newPhone, boolean success) {
        if (success) {
            activity.phoneNumber = newPhone;
            // 刷新绑定手机item界面
            activity.phoneItem.setValue(newPhone);
        } else {
            // On failure newPhone is ignored, so phoneNumber and the item keep their old value.
            activity.showToast("修改失败，请稍后重试");
        }
    }
}
