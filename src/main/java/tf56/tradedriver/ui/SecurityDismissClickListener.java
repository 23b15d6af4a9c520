/*
 * Closes the security screen's alertDialog when the attached view is clicked, without finishing
 * the screen.
 */
package tf56.tradedriver.ui;

import android.view.View;

class SecurityDismissClickListener implements View.OnClickListener {
    final LoginForSecurity activity;

    SecurityDismissClickListener(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
    }
}
