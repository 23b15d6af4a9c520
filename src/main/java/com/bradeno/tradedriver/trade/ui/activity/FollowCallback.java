/*
 * Result handler for a follow request on the party detail screen. A success counts only when the
 * returned RelationshipBean carries a non-empty relationship id. In that case the activity is
 * marked followed, the id is stored for the remark screen, and the follow button, remark view and
 * title-bar action switch to their followed look.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.RelationshipBean;

import tf56.tradedriver.test.R;

class FollowCallback extends ResultHandler {

    final PartyInfoDetailActivity activity;

    FollowCallback(PartyInfoDetailActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        if (object != null) {
            RelationshipBean relationshipBean = (RelationshipBean) object;
            if (relationshipBean != null) {
                String relationshipid = relationshipBean.getRelationshipid();
                // A null or empty id leaves the screen unfollowed and shows no toast, even though
                // the request itself succeeded.
                if (!TextUtils.isEmpty(relationshipid)) {
                    this.activity.showToast("关注成功");
                    this.activity.isFollowed = true;
                    this.activity.attentionView.setText("已关注");
                    this.activity.attentionView.setBackgroundResource(R.Drawable2.attentionFocusedBackground);
                    this.activity.remarkView.setVisibility(View.VISIBLE);
                    // GoToRemarkClickListener later sends this id to the remark screen.
                    this.activity.relationshipId = relationshipid;
                    this.activity.titleBar.getRightView().setVisibility(View.VISIBLE);
                    // Clearing the compound drawables removes the add icon that
                    // CancelAttentionCallback places on the button.
                    this.activity.attentionView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(errorMessage);
    }

}
