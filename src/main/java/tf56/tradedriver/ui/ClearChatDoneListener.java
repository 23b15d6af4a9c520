package tf56.tradedriver.ui;

import android.app.Activity;
import android.content.DialogInterface;

class ClearChatDoneListener implements DialogInterface.OnClickListener {
    final ClearChatConfirmListener outer;

    ClearChatDoneListener(ClearChatConfirmListener clearChatConfirmListener) {
        this.outer = clearChatConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // RESULT_OK tells the caller the history was cleared before this screen closes.
        this.outer.outer.activity.setResult(Activity.RESULT_OK);
        this.outer.outer.activity.finish();
    }
}
