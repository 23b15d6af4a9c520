package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.lbc.ui.GameActivity;

class OpenGameRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String gameUrl;
    OpenGameRunnable(BaseWebViewActivity paramBaseWebViewActivity, String paramString) {
        this.activity = paramBaseWebViewActivity;
        this.gameUrl = paramString;
    }

    public void run() {
        Intent localIntent = new Intent(this.activity, GameActivity.class);
        localIntent.putExtra("gameUrl", this.gameUrl);
        this.activity.startActivity(localIntent);
    }
}
