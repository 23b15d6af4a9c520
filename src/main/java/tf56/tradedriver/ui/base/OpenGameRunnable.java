/*
 * Opens GameActivity with the gameUrl captured at construction under the extra key "gameUrl",
 * passed as given, null included.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.lbc.ui.GameActivity;

class OpenGameRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String gameUrl;
    OpenGameRunnable(BaseWebViewActivity activity, String gameUrl) {
        this.activity = activity;
        this.gameUrl = gameUrl;
    }

    public void run() {
        Intent intent = new Intent(this.activity, GameActivity.class);
        intent.putExtra("gameUrl", this.gameUrl);
        this.activity.startActivity(intent);
    }
}
