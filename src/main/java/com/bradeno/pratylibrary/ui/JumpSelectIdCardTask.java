package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * The page's jumpToSelectIDCard(front, back, flag): the library holds no two-sided ID card screen
 * (one that answers REQUEST_IDCARD_CODE with "card_path"), so the side to replace is picked from
 * the album like any other certificate image and its path goes back through responsePhotoPath.
 */
class JumpSelectIdCardTask implements Runnable {
    final UserCertificateActivity activity;
    final String cardPath;
    final String backPath;
    final String flag;

    JumpSelectIdCardTask(UserCertificateActivity activity, String cardPath, String backPath, String flag) {
        this.activity = activity;
        this.cardPath = cardPath;
        this.backPath = backPath;
        this.flag = flag;
    }

    @Override
    public void run() {
        LogUtil.debug("select id card " + flag + ": " + cardPath + ", " + backPath);
        PartyHelper.startImageSelectorForResult(activity, UserCertificateActivity.RequestCode_PHOTOT_Picked);
    }
}
