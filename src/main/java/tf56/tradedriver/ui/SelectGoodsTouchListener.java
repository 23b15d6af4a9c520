/*
 * Passes each touch on the view to the activity's gesture detector gd.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.view.MotionEvent;
import android.view.View;

public class SelectGoodsTouchListener implements View.OnTouchListener {
	final SelectGoodsTypeOrLengthActivity activity;
	public SelectGoodsTouchListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gd.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
