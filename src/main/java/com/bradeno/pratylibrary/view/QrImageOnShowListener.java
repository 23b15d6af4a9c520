/*
 * Loads the install QR dialog's round avatar when the dialog is shown, choosing the loader from
 * the stored string. An empty string loads with a null address, a value starting with "http" loads
 * as a remote image, and anything else loads as a local file path.
 */
package com.bradeno.pratylibrary.view;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bradeno.imageloader.main.ImageLoader;

class QrImageOnShowListener implements DialogInterface.OnShowListener {
    final InstallQrDialog dialog;
    final String phoneNumber;

    QrImageOnShowListener(InstallQrDialog dialog, String phoneNumber){
      this.dialog = dialog;
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ImageLoader.getInstance().displayImage(this.dialog.getRoundImageView(), null, null);
        } else if (phoneNumber.startsWith("http")) {
            ImageLoader.getInstance().displayImage(this.dialog.getRoundImageView(), phoneNumber, null);
        } else {
            ImageLoader.getInstance().displayFileImage(this.dialog.getRoundImageView(), phoneNumber, null);
        }
    }
}
