/*
 * Item-click handler for the comment list that turns the list position into an index into the
 * fragment's comments. When the fragment's canOperate flag is false, a click only hides the
 * keyboard. Otherwise an index inside the list is passed to onCommentClick.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//列表的实体的点击事件
@NBSInstrumented
class ItemClickListener2 implements AdapterView.OnItemClickListener{
    final SquareDetailFragment fragment;

    ItemClickListener2(SquareDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // 减去多余的item项
        position = position - this.fragment.commentList.getHeaderViewsCount() - 1;
        if (position < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (!this.fragment.canOperate) {
            this.fragment.hideKeyboard();
        } else {
            if (this.fragment.comments.size() < 0) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            } else if (position > this.fragment.comments.size() - 1) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }

            this.fragment.onCommentClick(position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
