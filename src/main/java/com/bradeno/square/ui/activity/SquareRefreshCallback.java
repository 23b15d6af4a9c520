/*
 * On any party info load result, the code is ignored and SquareRefreshRunnable is posted to the UI
 * thread to dismiss SquareActivity's dialog.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class SquareRefreshCallback extends PartyInfoLoader {

    final SquareActivity activity2;

    SquareRefreshCallback(SquareActivity activity) {
        this.activity2 = activity;
    }

    @Override
    public void onResult(int arg0) {
        activity2.runOnUiThread(new SquareRefreshRunnable(this));
    }
}
