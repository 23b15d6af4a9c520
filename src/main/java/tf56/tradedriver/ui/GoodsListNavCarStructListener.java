/*
 * On tap, shows bgView, logs "selectCarStruct" and opens SelectGoodsTypeOrLengthActivity in car
 * structure mode for the navigation goods list. Unlike GoodsListCarStructListener, it changes no
 * arrow image.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodsListNavCarStructListener implements View.OnClickListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavCarStructListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes carStructFilter as the preselection. Request code 1 is shared with the car
        // length picker.
        this.activity.bgView.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this.activity, "selectCarStruct");
        Intent intent = new Intent(this.activity, SelectGoodsTypeOrLengthActivity.class);
        intent.putExtra("type", "carstruct");
        // carStructFilter is the current choice, sent so the picker can preselect it.
        intent.putExtra("carstruct", this.activity.carStructFilter);
        // Both pickers use request code 1, so the result handler must tell them apart by the
        // returned data.
        this.activity.startActivityForResult(intent, 1);
    }
}
