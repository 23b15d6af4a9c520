/*
 * Starts the panel's slide-out animation on click unless one is already running; the locked flag
 * set at animation start prevents a restart.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.view.View;

public class SelectGoodsPanelClickListener implements View.OnClickListener {
	final SelectGoodsTypeOrLengthActivity activity;
	public SelectGoodsPanelClickListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(!activity.locked) {
	          activity. slideLayout.startAnimation(activity.slideOutAnimation);
	      }
	}
}
