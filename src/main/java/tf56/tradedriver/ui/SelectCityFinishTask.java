/*
 * Runnable whose only action is to finish the city selection activity it was given.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectCityActivity;
public class SelectCityFinishTask implements Runnable {

	final SelectCityActivity activity;
	
	public SelectCityFinishTask(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
 }
