/*
 * Closes the login activity's current dialog when the attached view is clicked.
 */
package tf56.tradedriver.ui;

import android.view.View;

class LoginDismissClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginDismissClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
