/*
 * Opens ShowPicture for one chat image, passing the path captured at construction under the
 * "imagePath" extra and starting it from the adapter's chat activity.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

class ChatPictureClickListener implements View.OnClickListener {

    private final Chat.ChatMessageAdapter owner;
    private final String imagePath;

    ChatPictureClickListener(Chat.ChatMessageAdapter owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.chat, ShowPicture.class);
        intent.putExtra("imagePath", imagePath);
        owner.chat.startActivity(intent);
    }
}
