/*
 * Runnable that makes couponSumLayout invisible, keeping its space, and shows couponLoadingView
 * over the view R.id.mMerchantCouponSumly found in rootView.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;
import tf56.tradedriver.test.R;

class HideCouponTask implements Runnable {
   final MineFragment fragment;

   HideCouponTask(MineFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.couponSumLayout.setVisibility(View.INVISIBLE);
      this.fragment.couponLoadingView.show(this.fragment.rootView.findViewById(R.id.mMerchantCouponSumly), 0, 5, 0, 5);
   }
}
