/*
 * CertOwnerUiCallback.onSuccess runs this on the UI thread to hide loading and reload the screen
 * through initData.
 */
package com.bradeno.pratylibrary.ui;

class CertOwnerRefreshRunnable implements Runnable {

    final CertOwnerUiCallback owner;

    CertOwnerRefreshRunnable(CertOwnerUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.helper.dismissLoading();
        owner.activity.initData();
    }
}
