package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.view.View;

class SelectGoodsPanelTapListener implements View.OnClickListener {
	final SelectGoodsTypeOrLengthActivity activity;
	SelectGoodsPanelTapListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Same guard as the panel click listener: no restart while the animation runs.
		if(!activity.animating) {
	          activity.slideLayout.startAnimation(activity.outAnimation);
	      }
	}
}
