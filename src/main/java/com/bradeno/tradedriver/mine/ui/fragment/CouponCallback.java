/*
 * Result handler for the coupon total. Success and failure both dismiss couponLoadingView and make
 * couponSumLayout visible again, reversing what HideCouponTask sets, but only while the fragment
 * is attached and its activity is not finishing; failure also toasts the message.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class CouponCallback extends ResultHandler {
   final MineFragment fragment;

   CouponCallback(MineFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
   }

   @Override
   public void onFailure(int code, String message) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
         this.fragment.couponLoadingView.dismiss();
         this.fragment.couponSumLayout.setVisibility(View.VISIBLE);
         this.fragment.showToast(message);
      }

   }

   @Override
   public void onSuccess(Object result) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
         this.fragment.couponLoadingView.dismiss();
         this.fragment.couponSumLayout.setVisibility(View.VISIBLE);
         // An empty result string shows "0" rather than blank text; any other value is shown as it
         // is.
         if(TextUtils.isEmpty(result.toString())) {
            this.fragment.couponSumTv.setText("0");
         } else {
            this.fragment.couponSumTv.setText(result.toString());
         }

      }
   }
}
