/*
 * Decides what the back key does on the goods-finding web screen, tried in order: close an open
 * overlay by index through JavaScript, close an open detail view, exit the app from the main page,
 * or go back in web history.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

public class FindGoodsBackKeyListener implements View.OnKeyListener {

    private final FindGoodsActivity activity;

    public FindGoodsBackKeyListener(FindGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 界面为打开状态时,关闭该界面
                if ("open".equals(activity.openFlag) && !TextUtils.isEmpty(activity.index)) {
                    activity.openFlag = "close";
                    activity.webView.loadUrl("javascript:hidefg('" + activity.index + "')");
                    return true;
                }
                // 详细界面为打开状态,关闭该界面
                if ("open".equals(activity.infoFlag)) {
                    activity.infoFlag = "close";
                    activity.webView.loadUrl("javascript:hidefg()");
                    return true;
                }
            }
            // On any other page the back press is always consumed, even with no history, so the
            // activity's default back handling never runs for it.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (activity.webView.getUrl() != null && activity.webView.getUrl().contains("view/fg_findGoods.html")) {
                    activity.exitApp();
                    return true;
                }
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return true;
            }
        }
        return false;
    }

}
