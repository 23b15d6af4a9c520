/*
 * Handles the back key in the exploration web view: on the finding page it starts
 * FindGoodsActivity, and elsewhere it steps back through web history when possible.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class ExplorationBackKeyListener implements View.OnKeyListener {

    private final ExplorationActivity activity;

    ExplorationBackKeyListener(ExplorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.getUrl() != null && activity.webView.getUrl().contains("view/fo_finding.html")) {
                Intent intent = new Intent(activity, FindGoodsActivity.class);
                activity.startActivity(intent);
                return true;
            }
            // With no history, or on key-up, false lets the activity apply its default back
            // behaviour.
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
