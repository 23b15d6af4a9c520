package tf56.tradedriver.ui;

import android.content.DialogInterface;

class ClearChatDoneListener implements DialogInterface.OnClickListener {
    final ClearChatConfirmListener outer;

    ClearChatDoneListener(ClearChatConfirmListener clearChatConfirmListener) {
        this.outer = clearChatConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is RESULT_OK, which tells the caller the history was cleared before this screen
        // closes.
        this.outer.outer.activity.setResult(-1);
        this.outer.outer.activity.finish();
    }
}
