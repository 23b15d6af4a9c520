/*
 * Result handler for the waybill state request that fills MineFragment's four order-count badges.
 * On success it reads a WayBillState from the WayBillStateEntity and sets each badge from its
 * count string; on failure it toasts the message. Both paths first check that the activity exists
 * and is not finishing and that the fragment is added.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.WayBillState;
import com.bradeno.tradedriver.trade.model.entity.WayBillStateEntity;

class WayBillStateCallback extends ResultHandler {
   final MineFragment fragment;

   WayBillStateCallback(MineFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
   }

   @Override
   public void onFailure(int code, String message) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
         this.fragment.showToast(message);
      }

   }

   @Override
   public void onSuccess(Object result) {
      // A null result is ignored in the same way as a detached fragment, so every badge keeps its
      // previous text and visibility.
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded() && result != null) {
         // The cast requires the request behind this handler to yield a WayBillStateEntity;
         // another type throws ClassCastException.
         WayBillState state = ((WayBillStateEntity)result).getData();
         // Each badge shows its count when non-empty, otherwise is removed (GONE). As coded: driver
         // wait-pay fills unShipmentCountTv, wait-load
         // unTransportingCountTv, wait-unload unPayCountTv, owner wait-pay unEvaluateTv.
         String driverWaitPayCount = state.getDriverwaitpaycount();
         // TextUtils.isEmpty treats null and "" alike and hides the badge; "0" is not empty, so a
         // zero count is still shown as "0".
         if(!TextUtils.isEmpty(driverWaitPayCount)) {
            this.fragment.unShipmentCountTv.setText(driverWaitPayCount);
            this.fragment.unShipmentCountTv.setVisibility(View.VISIBLE);
         } else {
            this.fragment.unShipmentCountTv.setVisibility(View.GONE);
         }

         String driverWaitLoadCount = state.getDriverwaitloadcount();
         if(!TextUtils.isEmpty(driverWaitLoadCount)) {
            this.fragment.unTransportingCountTv.setText(driverWaitLoadCount);
            this.fragment.unTransportingCountTv.setVisibility(View.VISIBLE);
         } else {
            this.fragment.unTransportingCountTv.setVisibility(View.GONE);
         }

         String driverWaitUnloadCount = state.getDriverwaitunloadcount();
         if(!TextUtils.isEmpty(driverWaitUnloadCount)) {
            this.fragment.unPayCountTv.setText(driverWaitUnloadCount);
            this.fragment.unPayCountTv.setVisibility(View.VISIBLE);
         } else {
            this.fragment.unPayCountTv.setVisibility(View.GONE);
         }

         // The four blocks are independent, so an empty count hides only its own badge.
         String ownerWaitPayCount = state.getOwnerwaitpaycount();
         if(!TextUtils.isEmpty(ownerWaitPayCount)) {
            this.fragment.unEvaluateTv.setText(ownerWaitPayCount);
            this.fragment.unEvaluateTv.setVisibility(View.VISIBLE);
         } else {
            this.fragment.unEvaluateTv.setVisibility(View.GONE);
         }

      }
   }
}
