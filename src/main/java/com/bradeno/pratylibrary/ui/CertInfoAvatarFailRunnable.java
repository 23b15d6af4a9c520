/*
 * CertInfoUiCallback.onFailure runs this on the UI thread to hide loading and show a fixed failure
 * toast.
 */
package com.bradeno.pratylibrary.ui;

class CertInfoAvatarFailRunnable implements Runnable {

    final CertInfoUiCallback owner;

    CertInfoAvatarFailRunnable(CertInfoUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.helper.dismissLoading();
        owner.activity.showToast("头像上传失败！");
    }
}
