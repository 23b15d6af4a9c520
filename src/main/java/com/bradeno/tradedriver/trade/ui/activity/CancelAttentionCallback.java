/*
 * Result handler for a cancel-follow request on the party detail screen. On success it clears the
 * activity's isFollowed flag and returns the follow button, remark view and title-bar action to
 * their unfollowed look. On failure it only closes the progress dialog and shows the server
 * message. FollowCallback sets the opposite state.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;

import tf56.tradedriver.test.R;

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
        this.activity.isFollowed = false;
        this.activity.attentionView.setText("关注");
        this.activity.attentionView.setBackgroundResource(R.Drawable2.attentionNormalBackground);
        this.activity.remarkView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE hides the right action but keeps its space in the title bar
        // layout.
        this.activity.titleBar.getRightView().setVisibility(View.INVISIBLE);
        Drawable fetchIdentityDrawable = this.activity.getResources().getDrawable(R.Drawable2.attentionAddIcon);
        // A drawable passed to setCompoundDrawables is not drawn until it has bounds, so the add
        // icon is sized to its minimum width and height first.
        fetchIdentityDrawable.setBounds(0, 0, fetchIdentityDrawable.getMinimumWidth(), fetchIdentityDrawable.getMinimumHeight());
        this.activity.attentionView.setCompoundDrawables(fetchIdentityDrawable, null, null, null);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(errorMessage);
    }

}
