/*
 * Moves from EtcOpenCardFragment to EtcOpenCardFragment2. It copies the current arguments into a
 * new bundle and adds the edited openCardEntity under "result". It then hides the current fragment
 * and adds the next one over the activity content with push animations, recorded on the back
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
class NextFragmentClickListener implements View.OnClickListener {
    final EtcOpenCardFragment fragment;

    NextFragmentClickListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Fragment nextFragment = new EtcOpenCardFragment2();
        Bundle bundle = new Bundle();
        // Copying all the arguments first keeps earlier keys, such as etcOpenCardEntity, available
        // to the next screen.
        bundle.putAll(fragment.getArguments());
        // The entity is passed as the live object at click time, so it includes every edit made on
        // this screen.
        bundle.putSerializable("result", fragment.openCardEntity);
        nextFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(IntegerRes.push_enter, IntegerRes.push_exit, IntegerRes.pop_enter, IntegerRes.pop_exit);
        // Hiding instead of removing keeps this fragment and its state. Popping the back stack
        // shows it again, and onHiddenChanged(false) then rebuilds its views.
        fragmentTransaction.hide(fragment);
        fragmentTransaction.add(android.R.id.content, nextFragment);
        // The activity's simple name is the back stack entry name shared by these transitions.
        fragmentTransaction.addToBackStack(EtcApplyActivity.class.getSimpleName());
        fragmentTransaction.commit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
