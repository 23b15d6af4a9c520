/*
 * Dismisses the login activity's dialog, then asks the activity to call the fixed number passed to
 * callPhone.
 */
package tf56.tradedriver.ui;

import android.view.View;

class LoginCallPhoneListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCallPhoneListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
        this.activity.callPhone("4001234567");
    }
}
