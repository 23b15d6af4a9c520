/*
 * Highlights the call icon while it is pressed: down selects it, move keeps the state, and any
 * other action clears it.
 */
package tf56.tradedriver.adapter;

import android.view.MotionEvent;
import android.view.View;

class CallTouchListener implements View.OnTouchListener {

	final GoodsAdapter adapter;

	CallTouchListener(GoodsAdapter goodsAdapter) {
		adapter = goodsAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int ac = event.getAction();
		if (ac == MotionEvent.ACTION_DOWN) {
			v.setSelected(true);
		} else if (MotionEvent.ACTION_MOVE == ac) {
		} else {
			v.setSelected(false);
		}
		// Returning false lets the click listener still receive the tap.
		return false;
	}

}
