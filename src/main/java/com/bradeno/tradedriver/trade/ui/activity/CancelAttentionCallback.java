package com.bradeno.tradedriver.trade.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;

import tf56.tradedriver.test.R;

/**
 * Handles the unfollow reply: on success the follow button gets its unfollowed look, and remark
 * and the title-bar right view are hidden.
 */
class CancelAttentionCallback extends ResultHandler {

    final PartyInfoDetailActivity activity;

    CancelAttentionCallback(PartyInfoDetailActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        this.activity.showToast("取消成功");
        this.activity.focused = false;
        this.activity.attention.setText("关注");
        this.activity.attention.setBackgroundResource(R.Drawable2.attentionNormalBackground);
        this.activity.remark.setVisibility(View.GONE);
        this.activity.titleBar.getRightView().setVisibility(View.INVISIBLE);
        Drawable fetchIdentityDrawable = this.activity.getResources().getDrawable(R.Drawable2.attentionAddIcon);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size first.
        fetchIdentityDrawable.setBounds(0, 0, fetchIdentityDrawable.getMinimumWidth(), fetchIdentityDrawable.getMinimumHeight());
        this.activity.attention.setCompoundDrawables(fetchIdentityDrawable, null, null, null);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(errorMessage);
    }

}
