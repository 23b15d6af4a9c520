/*
 * Shows a bundled HTML index page in this tab's web view and reloads it when asked. onCreate loads
 * the page by file URL, first copying the assets into the assets directory if the page file is
 * missing. It then selects bottom tab 2 and publishes its RefreshHandler through the static
 * CacheManager.bradenoCommListener so other code can post refresh messages to it.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.tradedriver.storage.CacheManager;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseTabActivity;

public class BradenoCommActivity extends BaseTabActivity {

	private final static String indexPath = "view/tf_index.html";

	private RefreshHandler refreshHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String navigationUrl = AppDirs.getAssetsDir()
				+ File.separator + indexPath;
		if (AppDirs.fileExists(navigationUrl)) {
			setWebView("file:///" + navigationUrl);
		} else {
			// The copy runs before setWebView so that the file URL built above points at a file
			// that exists.
			AppDirs.copyAssetsRecursive(BradenoCommActivity.this, "",
					AppDirs.getAssetsDir());
			setWebView("file:///" + navigationUrl);
		}
		initBottomView();
		setButtomSelectedIndex(2);
		refreshHandler = new RefreshHandler();
		CacheManager.bradenoCommListener = refreshHandler;
		webView.setOnKeyListener(new BradenoBackKeyListener(this));

	}

	@Override
	protected void onDestroy() {
		// Clears the shared listener only while it still holds this instance's handler, so a newer
		// instance that replaced it keeps getting refreshes.
		if (CacheManager.bradenoCommListener == refreshHandler) {
			CacheManager.bradenoCommListener = null;
		}
		refreshHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		refreshSum();
		getBradenoCommIndex();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default finish never runs and the
			// find-goods screen opens instead.
			startActivity(new Intent(this, FindGoodsActivity.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 刷新菜单
			case 14:
				refreshSum();
				getBradenoCommIndex();
				break;
			default:
				break;
			}
		}
	}
}
