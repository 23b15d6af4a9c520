/*
 * On tap, shows bgView, logs "selectCarLength" and opens SelectGoodsTypeOrLengthActivity in car
 * length mode for the navigation goods list. Unlike GoodsListCarLengthListener, it changes no
 * arrow image.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodsListNavCarLengthListener implements View.OnClickListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavCarLengthListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes carLengthFilter as the preselection. Request code 1 is shared with the car
        // structure picker.
        this.activity.bgView.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this.activity, "selectCarLength");
        Intent intent = new Intent(this.activity, SelectGoodsTypeOrLengthActivity.class);
        intent.putExtra("type", "carlength");
        // carLengthFilter is the current choice, sent so the picker can preselect it.
        intent.putExtra("carlength", this.activity.carLengthFilter);
        // Both pickers use request code 1, so the result handler must tell them apart by the
        // returned data.
        this.activity.startActivityForResult(intent, 1);
    }
}
