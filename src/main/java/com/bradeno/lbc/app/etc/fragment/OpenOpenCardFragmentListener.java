/*
 * Moves from EtcApplyPersonInfoImproveFragment to EtcOpenCardFragment. It copies the current
 * arguments, adds the person-info fragment's openCardEntity under "etcOpenCardEntity", hides the
 * current fragment and adds the new one over the activity content with push animations on the back
 * stack.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2.IntegerRes;
import com.bradeno.lbc.app.etc.EtcApplyActivity;

@NBSInstrumented
class OpenOpenCardFragmentListener implements View.OnClickListener {
    final EtcApplyPersonInfoImproveFragment fragment;

    OpenOpenCardFragmentListener(EtcApplyPersonInfoImproveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Fragment openOpenCardFragment = new EtcOpenCardFragment();
        Bundle bundle = new Bundle();
        bundle.putAll(fragment.getArguments());
        // EtcOpenCardFragment reads this exact key in onViewCreated when there is no saved state,
        // and finishes the activity if the key is missing.
        bundle.putSerializable("etcOpenCardEntity", fragment.openCardEntity);
        openOpenCardFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(IntegerRes.push_enter, IntegerRes.push_exit, IntegerRes.pop_enter, IntegerRes.pop_exit);
        // The person-info fragment is hidden, not removed, so popping back returns to it with its
        // state intact.
        fragmentTransaction.hide(fragment);
        fragmentTransaction.add(android.R.id.content, openOpenCardFragment);
        // Uses the same back stack name as the other transitions in this flow.
        fragmentTransaction.addToBackStack(EtcApplyActivity.class.getSimpleName());
        fragmentTransaction.commit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
