/*
 * Handles a click on a chat picture: an image that is still remote is fetched in the background,
 * and a local one opens in the picture viewer.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

import tf56.tradedriver.storage.CacheManager;

class ChatPictureDownloadListener implements View.OnClickListener {

    private final Chat.ChatMessageAdapter owner;
    private final int position;
    private final int recordId;
    private final String imageUrl;
    private final String localPath;

    ChatPictureDownloadListener(Chat.ChatMessageAdapter owner, int position, int recordId, String imageUrl, String localPath) {
        this.owner = owner;
        this.position = position;
        this.recordId = recordId;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
    }

    @Override
    public void onClick(View v) {
        if (owner.messages.get(position).getStartDistrict().contains("http://")) {
            CacheManager.getInstance().threadPool.execute(owner.chat.new DownloadMediaTask(recordId, imageUrl, position, localPath, CacheManager.imageType));
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.chat, ShowPicture.class);
            // Otherwise imageUrl is taken as a local path and handed to the viewer unchanged.
            intent.putExtra("imagePath", imageUrl);
            owner.chat.startActivity(intent);
        }
    }
}
