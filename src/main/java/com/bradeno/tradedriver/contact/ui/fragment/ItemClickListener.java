/*
 * Handles taps on the friend list. It skips double taps and header rows, reads the tapped
 * FriendFocusEntity, records a stat event for the page type, then starts a party-info load. The
 * fragment's clickEnabled flag gates loads: it is cleared here and set back by
 * FocusRequestCallback.onResult, so a new load starts only after the previous one reports a
 * result.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.contact.entity.FriendFocusEntity;

import java.util.HashMap;

@NBSInstrumented
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FriendDetailFragment fragment;

    ItemClickListener(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every return path calls onItemClickExit to pair with this enter call.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isFastDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Header views, including the empty-state header, take the first list positions, so a tap
        // on a header gives a negative index. The parent's adapter counts the headers itself and
        // takes the list position as it is.
        int rightIndex = position - fragment.listView.getHeaderViewsCount();
        if (rightIndex < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        FriendFocusEntity focusEntity = (FriendFocusEntity) parent.getAdapter().getItem(position);

        if(focusEntity != null){
            HashMap<String, String> customParam = new HashMap<>();
            // The name prefers the from-party name and falls back to the from real name when that
            // is null or empty.
            customParam.put("partyName", !TextUtils.isEmpty(focusEntity.getFrompartyname()) ? focusEntity.getFrompartyname() : focusEntity.getFromrealname());//名字
            final int partyId;
            final int operatorId;
            // On the focus-me page both ids come from the entity's from-party id; on any other
            // page they come from the to-party and to-operator ids.
            if(fragment.pageType == FriendDetailFragment.PageType.TAG_focus_me){
                partyId = focusEntity.getFrompartyid();
                operatorId = focusEntity.getFrompartyid();
                fragment.recordStatEvent("goToFocusMe", "通讯录粉丝");
            }else{
                partyId = focusEntity.getTopartyid();
                operatorId = focusEntity.getTooperatorid();
                fragment.recordStatEvent("goTomyFocus", "通讯录关注");
            }

            // While a load is pending, a tap still records its stat event but starts no new load.
            if(fragment.clickEnabled){
                fragment.clickEnabled = false;
                FocusRequestCallback callback = new FocusRequestCallback(this);
                callback.load(fragment.getActivity(), partyId+"", operatorId+"");
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
