/*
 * Picks the next screen from the launching intent's messageType, starts it, and finishes the
 * current activity so it leaves the back stack. Every run first sets the autoLogin preference to
 * true.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;
import android.text.TextUtils;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;

class RouteMessageRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    RouteMessageRunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() {
        Intent launchIntent = activity.getIntent();
        String messageType = launchIntent.getStringExtra("messageType");
        SharedPrefs.putBoolean("autoLogin", true);
        // Default target when messageType is null or empty: FindGoodsActivity with no extras.
        Intent intent = new Intent(activity, FindGoodsActivity.class);
        if (!TextUtils.isEmpty(messageType)) {
            // The goods key copies the four route extras and messageType to FindGoodsActivity; any
            // other non-empty type, say "chatMessage", goes to BradenoCommActivity with
            // messageType only.
            if (CacheManager.goodsMessageKey.equals(messageType)) {
                intent = new Intent(activity, FindGoodsActivity.class);
                intent.putExtra("fromprovince", launchIntent.getStringExtra("fromprovince"));
                intent.putExtra("fromcity", launchIntent.getStringExtra("fromcity"));
                intent.putExtra("toprovince", launchIntent.getStringExtra("toprovince"));
                intent.putExtra("tocity", launchIntent.getStringExtra("tocity"));
                intent.putExtra("messageType", messageType);
            } else {
                intent = new Intent(activity, BradenoCommActivity.class);
                intent.putExtra("messageType", messageType);
            }
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
