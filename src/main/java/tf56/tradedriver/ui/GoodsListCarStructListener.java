/*
 * On tap, shows the dim background view, turns the left arrow upward, logs a "selectCarStruct"
 * analytics event and opens SelectGoodsTypeOrLengthActivity in car structure mode. The picker's
 * answer returns through the activity's result handling.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.view.View;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

class GoodsListCarStructListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListCarStructListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the current carStruct as the preselection. Request code 1 is shared with the car
        // length picker.
        this.activity.backgroundView.setVisibility(View.VISIBLE);
        this.activity.leftArrowImage.setImageResource(R.drawable.ic_goup);
        MobclickAgent.onEvent(this.activity, "selectCarStruct");
        Intent intent = new Intent(this.activity, SelectGoodsTypeOrLengthActivity.class);
        // The "type" extra picks the list the picker shows. The same picker serves car length when
        // given "carlength".
        intent.putExtra("type", "carstruct");
        intent.putExtra("carstruct", this.activity.carStruct);
        // Started for a result, so the choice comes back to the activity rather than being applied
        // here.
        this.activity.startActivityForResult(intent, 1);
    }
}
