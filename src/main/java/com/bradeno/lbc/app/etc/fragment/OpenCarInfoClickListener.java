/*
 * Pushes a new EtcApplyCompanyCarInfoImproveFragment over the company-info fragment, handing it
 * the current arguments plus the fragment's openCardEntity. The old fragment is hidden rather than
 * removed and the transaction goes on the back stack, so back navigation pops the new page and
 * shows the old one again.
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
class OpenCarInfoClickListener implements View.OnClickListener {

  final EtcApplyCompanyInfoImproveFragment fragment;

  OpenCarInfoClickListener(EtcApplyCompanyInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    Fragment f = new EtcApplyCompanyCarInfoImproveFragment();

    Bundle bundle = new Bundle();
    // Copies all existing arguments first, so the entity put next under "etcOpenCardEntity"
    // replaces any earlier value with that key.
    bundle.putAll(fragment.getArguments());
    bundle.putSerializable("etcOpenCardEntity", fragment.openCardEntity);

    f.setArguments(bundle);

    FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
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
