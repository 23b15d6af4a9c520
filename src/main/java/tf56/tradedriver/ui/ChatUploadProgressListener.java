/*
 * Converts uploaded byte counts into a whole percentage for one upload and stores it in the chat's
 * progress-list entry with the same record id. It then asks the chat's handler to redraw with a
 * message whose arg1 is 2.
 */
package tf56.tradedriver.ui;

import android.os.Message;
import android.util.Log;

import java.io.File;

import tf56.tradedriver.util.ProgressMultipartEntity;

class ChatUploadProgressListener implements ProgressMultipartEntity.UploadProgressListener {

    private final Chat.SendMediaTask owner;
    private final File file;

    ChatUploadProgressListener(Chat.SendMediaTask owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onProgress(long uploadSize) {
        // Example: 512 of 2048 bytes uploaded gives 0.25 × 100, cast to 25.
        int i = (int) ((uploadSize * 1.0 / file.length()) * 100);
        for (int j = 0; j < owner.chat.prograssBarlist.size(); j++) {
            if (owner.chat.parseInt(owner.chat.prograssBarlist.get(j).get("rid").toString()) == owner.rid) {
                // A value is stored and signalled only when it rises, so repeated percentages send
                // no redraw message.
                if (owner.chat.parseInt(owner.chat.prograssBarlist.get(j).get("num").toString()) < i) {
                    Log.i(owner.chat.TAG, "上传进度---》" + i);
                    owner.chat.prograssBarlist.get(j).put("num", i);
                    Message msg = owner.chat.handler.obtainMessage();
                    msg.arg1 = 2;
                    owner.chat.handler.sendMessage(msg);
                }
            }
        }

    }

}
