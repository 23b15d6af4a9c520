/*
 * Key listener that turns a back-key press into a step back in the activity's web history while
 * there is one; otherwise it returns false so the activity handles back as usual.
 */
package com.bradeno.baselib.ui;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener
{

	final BaseWebViewActivity	activity;

	public BackKeyListener(BaseWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// 是否触发按键为back键
			if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack())
			{ // 重写返回事件
				activity.webView.goBack(); // 后退
				return true;
			}
		}
		return false;
	}

}
