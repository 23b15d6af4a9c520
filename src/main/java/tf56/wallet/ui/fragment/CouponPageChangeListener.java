package tf56.wallet.ui.fragment;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

    final CouponTabFragment owner;

    CouponPageChangeListener(CouponTabFragment couponfragment) {
        owner = couponfragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Positions other than 0 and 1 leave both tabs unchanged.
     */
    public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        // The states match the ones onClick sets for the same page.
        if (i == 0) {
            owner.voucherTab.setSelected(false);
            owner.couponTab.setSelected(true);
        } else if (i == 1) {
            owner.voucherTab.setSelected(true);
            owner.couponTab.setSelected(false);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
