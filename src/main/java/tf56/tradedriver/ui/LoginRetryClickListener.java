/*
 * Closes the login dialog if one exists, then calls openMiuiPermissionSettings.
 */
package tf56.tradedriver.ui;

import android.view.View;

class LoginRetryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRetryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
        this.activity.openMiuiPermissionSettings();
    }
}
