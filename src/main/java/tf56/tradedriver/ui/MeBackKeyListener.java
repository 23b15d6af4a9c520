/*
 * Handles the back key for MeActivity's web view. It first closes an open overlay through the
 * page's hidefg script. Otherwise it steps back in web history, and on the my_me page it opens
 * FindGoodsActivity.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class MeBackKeyListener implements View.OnKeyListener {
    final MeActivity activity;

    MeBackKeyListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean isCancel = true;
        // Anything but a back key press returns false and is not consumed.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // An infoFlag of open means an overlay is showing. Resetting it to close lets the next
            // back press navigate instead.
            if ("open".equals(this.activity.infoFlag)) {
                this.activity.infoFlag = "close";
                this.activity.webView.loadUrl("javascript:hidefg()");
            } else if (keyCode != KeyEvent.KEYCODE_BACK) {
                isCancel = false;
            } else if (this.activity.webView.getUrl() == null || !this.activity.webView.getUrl().contains("view/my_me.html")) {
                if (this.activity.webView.canGoBack()) {
                    this.activity.webView.goBack();
                }
            } else {
                this.activity.startActivity(new Intent(this.activity, FindGoodsActivity.class));
            }
        } else {
            isCancel = false;
        }
        return isCancel;
    }
}
