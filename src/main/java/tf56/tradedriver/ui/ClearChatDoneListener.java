/*
 * Closes the more-actions screen once the history-cleared alert is acknowledged.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.content.DialogInterface;

class ClearChatDoneListener implements DialogInterface.OnClickListener {
    /**
     * The activity is reached through confirmListener.clickListener.activity, the chain of
     * listeners that created this one.
     */
    final ClearChatConfirmListener confirmListener;

    ClearChatDoneListener(ClearChatConfirmListener clearChatConfirmListener) {
        this.confirmListener = clearChatConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // RESULT_OK tells the caller the history was cleared before this screen closes.
        this.confirmListener.clickListener.activity.setResult(Activity.RESULT_OK);
        this.confirmListener.clickListener.activity.finish();
    }
}
