/*
 * Closes the activity's voice dialog, then runs the voice check request on the CacheManager thread
 * pool through FindPwdCodeRunnable, away from the click thread.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.storage.CacheManager;

class FindPwdCodeClickListener implements View.OnClickListener {
    final FindPwd_Code activity;

    FindPwdCodeClickListener(FindPwd_Code activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.voiceDialog.dismiss();
        CacheManager.getInstance().threadPool.execute(new FindPwdCodeRunnable(this));
    }
}
