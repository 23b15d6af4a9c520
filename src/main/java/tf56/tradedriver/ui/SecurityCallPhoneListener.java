/*
 * Dismisses the security screen's alertDialog, then asks the activity to call the fixed number
 * passed to callPhone.
 */
package tf56.tradedriver.ui;

import android.view.View;

class SecurityCallPhoneListener implements View.OnClickListener {
    final LoginForSecurity activity;

    SecurityCallPhoneListener(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
        this.activity.callPhone("4001234567");
    }
}
