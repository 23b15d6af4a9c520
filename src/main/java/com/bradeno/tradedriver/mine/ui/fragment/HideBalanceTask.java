package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;

class HideBalanceTask implements Runnable {
   final MineFragment fragment;

   HideBalanceTask(MineFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      // INVISIBLE keeps the layout's space, so the loading view can sit over it.
      this.fragment.walletBalanceLayout.setVisibility(View.INVISIBLE);
      this.fragment.walletLoadingView.show(this.fragment.walletBalanceLayout, 0, 5, 0, 5);
   }
}
