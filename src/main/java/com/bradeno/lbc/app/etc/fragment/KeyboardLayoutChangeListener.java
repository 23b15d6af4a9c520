/*
 * Watches layout changes and scrolls the focused text field into view when the bottom edge rises
 * by more than the fragment's oneThirdHeight.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

class KeyboardLayoutChangeListener implements View.OnLayoutChangeListener {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  KeyboardLayoutChangeListener(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    // Zero bottoms are skipped so a first layout does not count; e.g. oldBottom 1800, bottom 1000,
    // oneThirdHeight 600 gives 800 > 600, so a focused EditText is scrolled to.
    if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > fragment.oneThirdHeight) {

      View view = fragment.getView().findFocus();
      if (view != null && view instanceof EditText) {

        try {
          fragment.scrollToField((EditText) view);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

    } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > fragment.oneThirdHeight) {
      // 无输入法
    }

    Log.e("dsad", "onLayoutChange");

  }

}
