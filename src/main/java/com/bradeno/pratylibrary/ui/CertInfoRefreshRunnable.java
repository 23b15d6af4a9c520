/*
 * CertInfoUiCallback.onSuccess runs this on the UI thread to hide loading and reload the screen
 * through initData.
 */
package com.bradeno.pratylibrary.ui;

class CertInfoRefreshRunnable implements Runnable {

    final CertInfoUiCallback owner;

    CertInfoRefreshRunnable(CertInfoUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.helper.dismissLoading();
        owner.activity.initData();
    }
}
