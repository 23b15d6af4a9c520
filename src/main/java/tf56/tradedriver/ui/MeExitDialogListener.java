/*
 * Exits the app when the dialog button is pressed: it calls finishAll on ActivityStack, then ends
 * the process with System.exit.
 */
package tf56.tradedriver.ui;

import android.content.DialogInterface;

import com.bradeno.pratylibrary.utils.ActivityStack;

class MeExitDialogListener implements DialogInterface.OnClickListener {
    final MeActivity.MeMessageHandler host;

    MeExitDialogListener(MeActivity.MeMessageHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }
}
