/*
 * Row button handler for the contact list that reads the row position from the clicked view's tag,
 * classifies that contact, and passes the position, the type and the party id to
 * handleContactAction.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ContactEntity;

/**
 * 添加，关注，取消关注监听
 */
@NBSInstrumented
class ContactActionClickListener implements View.OnClickListener {
    final ContactActivity.ContactListAdapter adapter;

    ContactActionClickListener(ContactActivity.ContactListAdapter holder) {
        this.adapter = holder;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter must put an Integer tag on each button, because unboxing a missing tag would
        // throw.
        int pos = (int) v.getTag();

        ContactEntity entity = adapter.contacts.get(pos);
        // The follow check runs first, so a followed contact gets 0 even if it is also a friend.
        // Other friends get 1, and everyone else gets 2.
        String moduleType = "0";
        if (entity.getIsfoucs()) {// 关注

            moduleType = "0";

        } else if (entity.getIsparty()) {//通信录好友
            moduleType = "1";
        } else { // 通信录非好友


            moduleType = "2";

        }
        adapter.activity.handleContactAction(pos, moduleType, entity.getPartyid());

        NBSEventTraceEngine.onClickEventExit();
    }
}
