/*
 * Closes the alert, then queues SecurityResendTask on CacheManager's thread pool. The click
 * returns without waiting for the voice-code request.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.storage.CacheManager;

class SecurityResendClickListener implements View.OnClickListener {
    final LoginForSecurity activity;

    SecurityResendClickListener(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
        CacheManager.getInstance().threadPool.execute(new SecurityResendTask(this));
    }
}
