package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * The page's selectPhoto(name): one image from the album, cropped before its path goes back.
 */
class SelectPhotoPathTask implements Runnable {
    final UserCertificateActivity activity;
    final String name;

    SelectPhotoPathTask(UserCertificateActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        LogUtil.debug("selectPhoto for " + name);
        PartyHelper.startImageSelectorForResult(activity, UserCertificateActivity.REQUESTCODE_PHOTOT_PICKED_CUT);
    }
}
