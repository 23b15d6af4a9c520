/*
 * Row click handler in the contact list adapter that makes the tapped contact the selected one. A
 * contact already marked "1" is ignored. Otherwise the handler stores a summary of the contact in
 * shared preferences under a key ending in the current party id. It then asks the list screen's
 * presenter to update a copy of the contact with selected set to "1".
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;

@NBSInstrumented
class LinkmanItemClickListener implements View.OnClickListener {

    final PartyLinkMainActivity.LinkmanAdapter owner;
    final LinkmanEntity linkman;

    LinkmanItemClickListener(PartyLinkMainActivity.LinkmanAdapter owner, LinkmanEntity linkman) {
        this.owner = owner;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This early return leaves both the preferences and the presenter untouched, and it must
        // call the exit trace itself because the one at the end is skipped.
        if ("1".equals(linkman.getSelected())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Linkman item = new Linkman();
        // A new Linkman is filled from the entity, so the entity shown in the list keeps its own
        // selected flag here.
        item.copyFrom(linkman);
        item.selected = "1";
        // spareStr stays empty when there is no mobile number, even if a spare number exists. With
        // a mobile number, the spare mobile wins and the telephone number is the fallback. For
        // example, name "A", mobile "m", an empty spare and telephone "t" give "A,m,t".
        String spareStr = "";
        if (!TextUtils.isEmpty(linkman.getMobilenumber())) {
            PlateValidator.formatPhoneNumber(linkman.getMobilenumber());
            if (!TextUtils.isEmpty(linkman.getSparemobilenumber())) {
                spareStr = linkman.getSparemobilenumber();
            } else {
                spareStr = linkman.getTelephonenumber();
            }
        }
        // Remember the chosen contact per party as "name,mobile,spare"
        String postValue = linkman.getLinkman() + "," + linkman.getMobilenumber() + "," + spareStr;
        SharedPrefs.putString("often_pulish_goods" + PartyPrefs.getPartyId(), postValue);
        owner.activity.presenter.updateLinkman(item, linkman.getPartylinkmanid());
        NBSEventTraceEngine.onClickEventExit();
    }
}
