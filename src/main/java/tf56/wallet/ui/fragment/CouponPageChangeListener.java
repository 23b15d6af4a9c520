/*
 * Keeps the coupon page's two header tabs in step with the pager when the user swipes between its
 * two pages.
 */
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

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Only positions 0 and 1 exist because the pager adapter reports two pages; other
        // positions leave the tabs as they are.
        if (position == 0) {
            owner.voucherTab.setSelected(false);
            owner.couponTab.setSelected(true);
        } else if (position == 1) {
            owner.voucherTab.setSelected(true);
            owner.couponTab.setSelected(false);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
