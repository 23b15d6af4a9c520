package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.GoodsManagerActivity;

/** After the user's data is updated, opens the goods-source tab and closes this page. */
class OpenGoodsSourceAfterUpdateTask implements Runnable {

    final BaseWebViewActivity activity;

    OpenGoodsSourceAfterUpdateTask(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, GoodsManagerActivity.class);
        // REORDER_TO_FRONT brings an existing goods-source tab forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.finish();
    }
}
