/*
 * Posted with a one-second delay by the recognizer callback: it closes the voice dialog if it is
 * still showing, then sends what=1 to the owner's handler.
 */
package tf56.tradedriver.helper;

import android.os.Message;

class DismissDialogTask implements Runnable {
    final VoiceRecognizerHelper owner;

    DismissDialogTask(VoiceRecognizerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.voiceDialog.isShowing()) {
            owner.voiceDialog.dismiss();
        }
        Message message = Message.obtain();
        message.what = 1;
        owner.handler.sendMessage(message);
    }
}
