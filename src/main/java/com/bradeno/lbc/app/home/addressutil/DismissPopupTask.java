/*
 * Closes the owning BladeView's popup when BladeView posts this task after a touch ends. It reads
 * the view's shared popupWindow field and does nothing if the popup was never created. It skips
 * the dismissal while the hosting Activity is finishing.
 */
package com.bradeno.lbc.app.home.addressutil;

import android.app.Activity;

class DismissPopupTask implements Runnable {

    final BladeView view;

    DismissPopupTask(BladeView view) {
        this.view = view;
    }

    public void run() {
        if (view.popupWindow != null) {
            if (view.getContext() instanceof Activity) {
                if (!((Activity) view.getContext()).isFinishing()) {
                    view.popupWindow.dismiss();
                }
            } else {
                view.popupWindow.dismiss();
            }
        }
    }

}
