/*
 * Handles taps on a comment row's avatar. It reads the row position from the view's tag, looks up
 * that comment in the adapter's list, and passes its party, operator, name and avatar data to the
 * adapter's navigator.
 */
package com.bradeno.square.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.res.AppResources;
import com.bradeno.square.entity.SquareCommentEntity;

@NBSInstrumented
class AvatarClickListener  implements View.OnClickListener {
    final CommentAdapter adapter;
    AvatarClickListener(CommentAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (v.getId() == AppResources.IdRes.avatar) {
            //头像点击
            Integer position = (Integer) v.getTag();
            // The tag holds the position set in getItemView, and this cast fails unless the item
            // stored there is a SquareCommentEntity.
            SquareCommentEntity entity = (SquareCommentEntity) adapter.comments.get(position);
            adapter.personNavigator.onUserClick(entity.getPartyid(), entity.getOperatorid(), entity.getRealname(), entity.getPartyname(), entity.getAvatar());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
