/*
 * Finishes any ExplorationActivity tracked by ActivityStack before starting it again with the
 * reorder-to-front flag, so an existing instance is asked to close rather than simply brought back
 * as it was.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.ExplorationActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;

class OpenExplorationRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	OpenExplorationRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishActivity(ExplorationActivity.class);
		Intent intent = new Intent(activity, ExplorationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
