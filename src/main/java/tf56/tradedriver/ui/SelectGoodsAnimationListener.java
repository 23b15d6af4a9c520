/*
 * Listens to the slide-out animation of the goods selection panel. While it runs, the locked flag
 * blocks further panel clicks. When it ends, the chosen value is returned with result code 1 and
 * the screen finishes.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.view.animation.Animation;

public class SelectGoodsAnimationListener implements Animation.AnimationListener {
	final SelectGoodsTypeOrLengthActivity activity;
	public SelectGoodsAnimationListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// The panel click and tap listeners check this flag so the animation cannot be restarted
		// midway.
		activity.locked = true;
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent();
		intent.putExtra("type", activity.type);
		// Launched with type "carstruct" returns carStruct; any other launch type returns
		// carLength.
		if("carstruct".equals(activity.getIntent().getStringExtra("type"))) {
			intent.putExtra("value", activity.carStruct);
		} else {
			intent.putExtra("value", activity.carLength);
		}
		
	      activity.setResult(1, intent);
	      activity.finish();
	}
}
