package tf56.tradedriver.task;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.impl.CreditApi;

import tf56.tradedriver.util.AppLog;

/**
 * Fetches the user's permission list into the "permissionInfo" cache (the main version's
 * permission query), on its own thread.
 */
public class PermissionRequestTask {

	public void execute() {
		new LoaderThread(this).start();
	}

	final void requestPermission() {
		try {
			CreditApi.getInstance().getToken();
		} catch (BusinessException e) {
			AppLog.error("permission request failed: " + e.getErrorStr());
		}
	}
}
