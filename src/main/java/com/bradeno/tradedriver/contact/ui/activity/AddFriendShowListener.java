/*
 * Runs when the QR-code dialog appears and loads the activity's cachePath into the dialog's round
 * image view through the shared ImageLoader, choosing the loader call by the form of the path.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bradeno.imageloader.main.ImageLoader;

class AddFriendShowListener implements DialogInterface.OnShowListener {
    final AddFriendActivity activity;

    AddFriendShowListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A null or empty cachePath still calls displayImage, with a null address.
        if (TextUtils.isEmpty(activity.cachePath)) {
            ImageLoader.getInstance().displayImage(activity.qrCodeDialog.getRoundImageView(), null,
                    null);
        } else {
            // Any value beginning with "http" (including "https") is loaded as a remote address.
            // Anything else, such as a local cache path, goes to displayFileImage.
            if (activity.cachePath.startsWith("http")) {
                ImageLoader.getInstance()
                        .displayImage(activity.qrCodeDialog.getRoundImageView(), activity.cachePath, null);
            } else {
                ImageLoader.getInstance().displayFileImage(activity.qrCodeDialog.getRoundImageView(),
                        activity.cachePath, null);
            }

        }
    }

}
