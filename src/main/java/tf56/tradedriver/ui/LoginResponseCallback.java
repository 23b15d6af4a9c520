package tf56.tradedriver.ui;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class LoginResponseCallback implements RequestTask.Callback {

	final Register_PW a;

	LoginResponseCallback(Register_PW aRegister_PW) {
		this.a = aRegister_PW;
	}

	@Override
	public void onResult(String result, int reqCode) {
		if (a.processDlgAction != null) {
			a.processDlgAction.dismiss();
		}
		JSONObject jsonObj = JsonUtils.parse(!TextUtils.isEmpty(result)
				&& result.length() > 6 ? result.substring(5, result.length() - 1)
				: result);
		if (reqCode == 16) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				CookieSyncManager.createInstance(a);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				CookieSyncManager.getInstance().sync();
				CacheManager.sessionKey = cookieManager.getCookie("http://www.logistics.example/tradeView/tradecs/get");
				JSONObject resultJsonO = JsonUtils.getObject(jsonObj, "result");
				a.partyIdText = JsonUtils.getString(resultJsonO, "partyid");
				a.partyNameText = JsonUtils.getString(resultJsonO, "partyname");
				a.operatorIdText = JsonUtils.getString(resultJsonO, "operatorid");
				a.tokenText = JsonUtils.getString(resultJsonO, "token");
				String realname = JsonUtils.getString(resultJsonO, "realname");
				if (realname != null) {
					SharedPrefs.putString("realname",
							realname);
				}
				if (a.checkPassed) {
					Message m = a.handler.obtainMessage();
					m.arg1 = 101;
					a.handler.sendMessage(m);
				} else {
					a.runOnUiThread(new LoginSuccessTask(this));
				}
			} else {// 出错
				a.errorToast(jsonObj);
			}
		} else if (reqCode == 32) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				a.checkPassed = true;
				CacheManager.getInstance().threadPool.execute(new RefreshRunnable(this));
			} else {
				a.errorToast(jsonObj);
			}
		} else if (reqCode == 64) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				Message m = a.handler.obtainMessage();
				m.arg1 = 100;
				a.handler.sendMessage(m);
			} else {
				a.errorToast(jsonObj);
			}
		}
	}

}
