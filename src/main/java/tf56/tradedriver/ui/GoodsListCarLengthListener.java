/*
 * On tap, shows the dim background view, turns the right arrow upward, logs a "selectCarLength"
 * analytics event and opens SelectGoodsTypeOrLengthActivity in car length mode. The picker's
 * answer returns through the activity's result handling.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.view.View;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

class GoodsListCarLengthListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListCarLengthListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the current carLength as the preselection. Request code 1 is shared with the car
        // structure picker.
        this.activity.backgroundView.setVisibility(View.VISIBLE);
        this.activity.rightArrowImage.setImageResource(R.drawable.ic_goup);
        MobclickAgent.onEvent(this.activity, "selectCarLength");
        Intent intent = new Intent(this.activity, SelectGoodsTypeOrLengthActivity.class);
        // The "type" extra picks the list the picker shows. The same picker serves car structure
        // when given "carstruct".
        intent.putExtra("type", "carlength");
        intent.putExtra("carlength", this.activity.carLength);
        // Started for a result, so the choice comes back to the activity rather than being applied
        // here.
        this.activity.startActivityForResult(intent, 1);
    }
}
