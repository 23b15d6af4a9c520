/*
 * Puts a wallet balance delivered by WalletHelper onto MineFragment. If the fragment is still
 * attached and its activity is not finishing, it dismisses walletLoadingView, shows
 * walletBalanceLayout, rounds the balance to two decimals and picks a text size by the rounded
 * length.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradeno.tradedriver.common.bridge.WalletHelper;

import java.math.BigDecimal;

class BalanceCallback implements WalletHelper.BalanceCallback {
   final MineFragment fragment;

   BalanceCallback(MineFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult(String balance) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
         this.fragment.walletLoadingView.dismiss();
         this.fragment.walletBalanceLayout.setVisibility(View.VISIBLE);
         // An empty or null balance still reveals the layout but leaves the previous text in
         // place.
         if(!TextUtils.isEmpty(balance)) {
            // Two decimals, half-up: "12.345" becomes "12.35". Non-numeric text throws
            // NumberFormatException.
            balance = (new BigDecimal(balance)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // Length counts digits, sign and point: "123456.78" has 9 characters and gets 12sp,
            // while "12345.67" has 8 and gets 16sp.
            if(balance.length() >= 9) {
               this.fragment.walletBalanceTv.setTextSize(12.0F);
            } else {
               this.fragment.walletBalanceTv.setTextSize(16.0F);
            }

            TextView balanceTv = this.fragment.walletBalanceTv;
            balanceTv.setText("" + balance);
         }

      }
   }
}
