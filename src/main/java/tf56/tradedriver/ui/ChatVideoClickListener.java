/*
 * Starts PlayVideoActivity for one chat video, passing the captured path under the "videopath"
 * extra.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ChatVideoClickListener implements View.OnClickListener {

    private final Chat.ChatMessageAdapter owner;
    private final String videoPath;

    ChatVideoClickListener(Chat.ChatMessageAdapter owner, String videoPath) {
        this.owner = owner;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while building or starting the intent is shown as a short toast
        // with its message instead of propagating.
        try {
            Intent intent = new Intent(owner.chat, PlayVideoActivity.class);
            intent.putExtra("videopath", videoPath);
            owner.chat.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(owner.chat, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
