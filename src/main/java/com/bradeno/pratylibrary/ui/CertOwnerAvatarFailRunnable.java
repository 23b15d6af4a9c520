/*
 * CertOwnerUiCallback.onFailure runs this on the UI thread to hide loading and show a fixed toast,
 * without the failure's code or message.
 */
package com.bradeno.pratylibrary.ui;

class CertOwnerAvatarFailRunnable implements Runnable {

    final CertOwnerUiCallback owner;

    CertOwnerAvatarFailRunnable(CertOwnerUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.helper.dismissLoading();
        owner.activity.showToast("头像上传失败！");
    }
}
