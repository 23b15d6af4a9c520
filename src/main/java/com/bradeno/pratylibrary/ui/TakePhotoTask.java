package com.bradeno.pratylibrary.ui;

import java.io.File;

/**
 * The page's takePhoto(): the camera writes to a new file under PHOTO_DIR, whose path goes back to
 * the page (responsePhotoPath) in onActivityResult.
 */
class TakePhotoTask implements Runnable {
    final UserCertificateActivity activity;

    TakePhotoTask(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.PHOTO_DIR.mkdirs();
        activity.mCurrentPhotoFile = new File(activity.PHOTO_DIR, activity.getPhotoFileName());
        activity.startActivityForResult(UserCertificateActivity.getTakePickIntent(activity.mCurrentPhotoFile),
                UserCertificateActivity.RequestCode_PHOTO_TAKEPHOTO);
    }
}
