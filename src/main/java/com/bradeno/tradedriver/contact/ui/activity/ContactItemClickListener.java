/*
 * Handles taps on contact list rows. For a contact that is a party, it builds a
 * FriendRequestHandler and asks it to load that party's info, using the activity as context. Rows
 * that are null, or that are not parties, do nothing beyond the tracing calls.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.common.cache.PartyInfoLoader;
import com.bradeno.tradedriver.contact.entity.ContactEntity;

@NBSInstrumented
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The clicked position indexes contactList directly, so the list must line up one to one
        // with the rows shown.
        if (activity.contactList.get(position) != null) {

            ContactEntity entity = (ContactEntity) activity.contactList
                    .get(position);

            String partyId = entity.getPartyid();
            if (entity.getIsparty()) {
                // FriendRequestHandler ignores onResult, so the load produces no callback work
                // here.
                PartyInfoLoader loader = new FriendRequestHandler(this);
                loader.load(activity, partyId, "");
                // The focus source label marks this lookup as coming from the address book friends
                // list.
                loader.setFocusSource("来自通讯录好友");
            }

        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
