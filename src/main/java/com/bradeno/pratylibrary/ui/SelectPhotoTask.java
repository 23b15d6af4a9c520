package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * The page's selectPhoto(): one image from the album, its path goes back to the page.
 */
class SelectPhotoTask implements Runnable {
    final UserCertificateActivity activity;

    SelectPhotoTask(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PartyHelper.startImageSelectorForResult(activity, UserCertificateActivity.RequestCode_PHOTOT_Picked);
    }
}
