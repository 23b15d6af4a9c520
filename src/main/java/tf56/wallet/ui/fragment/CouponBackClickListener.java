/*
 * Click listener that routes the coupon page's top-bar back button to the fragment's back
 * handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponBackClickListener implements View.OnClickListener {

    final CouponTabFragment owner;

    CouponBackClickListener(CouponTabFragment couponfragment) {
        owner = couponfragment;
    }

    public void onClick(View view) {
        // The trace calls must stay around the back action.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
