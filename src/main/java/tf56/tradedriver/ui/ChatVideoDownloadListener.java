package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import tf56.tradedriver.storage.CacheManager;

class ChatVideoDownloadListener implements View.OnClickListener {

    private final Chat.ChatMessageAdapter owner;
    private final String videoUrl;
    private final int recordId;
    private final int position;
    private final String localPath;

    ChatVideoDownloadListener(Chat.ChatMessageAdapter owner, String videoUrl, int recordId, int position, String localPath) {
        this.owner = owner;
        this.videoUrl = videoUrl;
        this.recordId = recordId;
        this.position = position;
        this.localPath = localPath;
    }

    @Override
    public void onClick(View v) {

        if (videoUrl.contains("http://")) {
            // The download task gets the record id, list position and local target path, tagged
            // with CacheManager's video type, and runs on the shared thread pool.
            CacheManager.getInstance().threadPool.execute(owner.chat.new DownloadMediaTask(recordId, videoUrl, position, localPath, CacheManager.videoType));
        } else {
            try {
                // Here videoUrl is taken as a local file path; a failure to start playback becomes
                // a toast.
                Intent intent = new Intent(owner.chat, PlayVideoActivity.class);
                intent.putExtra("videopath", videoUrl);
                owner.chat.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(owner.chat, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }
}
