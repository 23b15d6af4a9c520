/*
 * Dialog button handler that only dismisses the dialog it is attached to, leaving the security
 * screen open.
 */
package tf56.tradedriver.ui;

import android.content.DialogInterface;

class SecurityDialogDismissListener implements DialogInterface.OnClickListener {
    final LoginForSecurity activity;

    SecurityDialogDismissListener(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
