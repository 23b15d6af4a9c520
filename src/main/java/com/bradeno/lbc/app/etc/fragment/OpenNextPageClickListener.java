/*
 * Pushes an EtcOpenCardFragment2 over the car-info fragment, passing the current arguments plus
 * openCardEntity under the key "result". The car-info fragment is only hidden and the transaction
 * is added to the back stack, so popping it returns to the car-info page.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.EtcApplyActivity;

@NBSInstrumented
class OpenNextPageClickListener implements View.OnClickListener {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  OpenNextPageClickListener(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    Fragment f = new EtcOpenCardFragment2();

    Bundle bundle = new Bundle();
    bundle.putAll(fragment.getArguments());
    bundle.putSerializable("result", fragment.openCardEntity);

    f.setArguments(bundle);

    FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
    // The four animations are for enter, exit, pop-enter and pop-exit, so the reverse pair plays
    // when the back stack is popped.
    fragmentTransaction.setCustomAnimations(
        R.anim.fragment_enter,
        R.anim.fragment_exit,
        R.anim.fragment_pop_enter,
        R.anim.fragment_pop_exit
    );
    fragmentTransaction.hide(fragment);

    fragmentTransaction.add(android.R.id.content, f);
    fragmentTransaction.addToBackStack(EtcApplyActivity.class.getSimpleName());

    fragmentTransaction.commit();
    NBSEventTraceEngine.onClickEventExit();
  }

}
