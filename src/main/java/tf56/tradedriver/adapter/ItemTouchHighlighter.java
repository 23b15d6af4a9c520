/*
 * Touch listener that sets a row selected on ACTION_DOWN, keeps that state during ACTION_MOVE, and
 * clears it on every other action, such as up or cancel.
 */
package tf56.tradedriver.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchHighlighter implements View.OnTouchListener {
	final GoodsLoginAdapter host;

	ItemTouchHighlighter(GoodsLoginAdapter host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			view.setSelected(true);
		} else if (MotionEvent.ACTION_MOVE == action) {
			// 移动时保持当前选中状态
		} else {
			view.setSelected(false);
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}
}
