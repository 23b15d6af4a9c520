package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.LogUtil;

import java.io.File;

/**
 * The page's takePhoto(name): like takePhoto(), but the photo is cropped before its path goes back
 * to the page.
 */
class TakePhotoPathTask implements Runnable {
    final UserCertificateActivity activity;
    final String name;

    TakePhotoPathTask(UserCertificateActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        LogUtil.debug("takePhoto for " + name);
        activity.PHOTO_DIR.mkdirs();
        activity.mCurrentPhotoFile = new File(activity.PHOTO_DIR, activity.getPhotoFileName());
        activity.startActivityForResult(UserCertificateActivity.getTakePickIntent(activity.mCurrentPhotoFile),
                UserCertificateActivity.RequestCode_PHOTO_TAKEPHOTO_CUT);
    }
}
