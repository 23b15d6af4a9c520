/*
 * Hosts a bottom-tab screen whose content is a local HTML menu page in the app's assets directory;
 * when the page is missing, the packaged assets are copied out first. onCreate loads the page and
 * selects tab index 2. onResume reloads it with a timestamp query and switches to the type=2 view
 * when the screen was launched for a trade message. Back walks the web view's history before
 * leaving the screen.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseTabActivity;

public class GoodsManagerActivity extends BaseTabActivity
{
	private static final String menuPagePath = "view/gsm_menu.html";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String page = AppDirs
				.getAssetsDir() + File.separator + menuPagePath;
		if (AppDirs.fileExists(page))
		{
			setWebView("file:///" + page);
		}
		else
		{
			AppDirs.copyAssetsRecursive(this, "",
					AppDirs.getAssetsDir());

			setWebView("file:///" + page);
		}
		initBottomView();
		setButtomSelectedIndex(2);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void reloadMenu(String page, long ms)
	{
		// The page is reloaded only after a first URL has been loaded; clearing the history keeps
		// Back from returning to earlier copies.
		if (webView.getUrl() != null)
		{
			webView.clearHistory();

			String url = "file:///" + page;
			// A new millisecond value on each resume makes the URL differ from the last one, so
			// the web view loads the page again.
			url += "?random=" + ms;
			setWebView(url);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		long ms = System.currentTimeMillis();

		String page = AppDirs
				.getAssetsDir() + File.separator + menuPagePath;

		if (AppDirs.fileExists(page))
		{
			reloadMenu(page, ms);
		}
		else
		{
			AppDirs.copyAssetsRecursive(this, "",
					AppDirs.getAssetsDir());
			reloadMenu(page, ms);
		}

		Intent intent = getIntent();
		String messageType = intent.getStringExtra("messageType");
		if ("tradeMessage".equals(messageType))
		{
			// The extra is removed so that later resumes do not reopen the type=2 view.
			intent.removeExtra("messageType");
			webView.loadUrl("file:///" + page + "?type=2");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack()))
			{
				webView.goBack();
				return true;
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				// Back with no history opens FindGoodsActivity and then
				// falls through to default handling.
				Intent intent = new Intent(GoodsManagerActivity.this,
						FindGoodsActivity.class);
				startActivity(intent);
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
