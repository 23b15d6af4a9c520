/*
 * Forwards a tap on a feed row's avatar to the adapter's entryClickHandler, passing the tapped
 * entity's party id, operator id, real name, party name and avatar. The row position comes from
 * the view's Integer tag, which SquareMessageAdapter.getItemView sets, and is used as an index
 * into adapter.dataList.
 */
package com.bradeno.square.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.res.AppResources;
import com.bradeno.square.entity.SquareMessageEntity;

@NBSInstrumented
class AvatarClickListener2 implements View.OnClickListener {

    final SquareMessageAdapter adapter;

    AvatarClickListener2(SquareMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Repeated taps are dropped, but the trace exit still runs so every onClickEventEnter is
        // paired with an exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.getId() == AppResources.IdRes.avatarImage) {
            Integer positionId = (Integer) v.getTag();
            SquareMessageEntity item = adapter.dataList.get(positionId.intValue());
            adapter.entryClickHandler.onUserClick(item.getPartyid(),
                    item.getOperatorid(), item.getRealname(),
                    item.getPartyname(), item.getAvatar());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
