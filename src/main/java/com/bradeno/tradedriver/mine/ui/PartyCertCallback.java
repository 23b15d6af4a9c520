/*
 * Fills the party center's avatar and real-name views once the certificate request answers. A
 * successful response reads the entity from PartyFacade.getCertInfo rather than from the response
 * object itself. An unsuccessful response or a failure resets both views to the default avatar
 * drawable and empty text.
 */
package com.bradeno.tradedriver.mine.ui;

import android.text.TextUtils;

import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.tradedriver.common.bridge.PartyFacade;

import tf56.tradedriver.test.R;

class PartyCertCallback implements ResponseCallback {
    final PartyCenterActivity activity;

    PartyCertCallback(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            PartyCertInfoEntity entity = PartyFacade.getCertInfo();
            // A null entity leaves both views as they were, unlike the unsuccessful and failure
            // paths, which reset them.
            if (entity != null) {
                if (TextUtils.isEmpty(entity.getZstxrz()) || !"".equals(entity.getZstxrz())) {
                    ImageLoader.getInstance().displayResource(activity.avatarIv, R.drawable.party_default_avatar, null);
                } else {
                    // The URL is stored on the activity as well as shown; a null or empty URL
                    // falls back to the default avatar drawable.
                    activity.avatarUrl = entity.getUrl();
                    if (TextUtils.isEmpty(activity.avatarUrl)) {
                        ImageLoader.getInstance().displayResource(activity.avatarIv, R.drawable.party_default_avatar, null);
                    } else {
                        ImageLoader.getInstance().displayImage(activity.avatarIv, activity.avatarUrl, null);
                    }
                }
                // realName is kept on the activity even when null or empty, while the view gets
                // empty text in that case.
                activity.realName = entity.getRealname();
                activity.realNameTv.setText(TextUtils.isEmpty(activity.realName) ? "" : activity.realName);
            }
        } else {
            ImageLoader.getInstance().displayResource(activity.avatarIv, R.drawable.party_default_avatar, null);
            activity.realNameTv.setText("");
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ImageLoader.getInstance().displayResource(activity.avatarIv, R.drawable.party_default_avatar, null);
        activity.realNameTv.setText("");
    }
}
