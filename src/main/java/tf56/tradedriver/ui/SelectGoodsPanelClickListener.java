package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.view.View;

class SelectGoodsPanelClickListener implements View.OnClickListener {
	final SelectGoodsTypeOrLengthActivity activity;
	SelectGoodsPanelClickListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Ignored while animating, so repeated taps never restart the closing animation.
		if(!activity.animating) {
	          activity. slideLayout.startAnimation(activity.outAnimation);
	      }
	}
}
