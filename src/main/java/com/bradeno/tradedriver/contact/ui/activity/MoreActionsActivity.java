/*
 * A popup-style activity with two actions for the chat named by the "currChat" extra: clearing
 * history and viewing party info, each handled by a listener built with this activity. Any touch
 * that reaches the activity itself closes it.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradeno.pratylibrary.utils.UserInfoUtil;

import tf56.tradedriver.test.R;

/**
 * 
 * 描述：通讯录更多点击事件 
 */
public class MoreActionsActivity extends Activity {

	private TextView seeDetailsView = null;
	private TextView deleteChatView = null;
	String currentChat = null;
	/**
	 * Read when the object is constructed, before onCreate runs.
	 */
	String myId = UserInfoUtil.getToken();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_actions);
		seeDetailsView = (TextView) findViewById(R.id.seedetails);
		deleteChatView = (TextView) findViewById(R.id.deletechat);

		currentChat = getIntent().getStringExtra("currChat");

		deleteChatView.setOnClickListener(new ClearHistoryClickListener(this));

		seeDetailsView.setOnClickListener(new GoToPartyInfoListener(this));
	}

	/**
	 * 点击弹出窗意外地方不执行点击事件则自动关闭
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		// Returning true marks the touch as consumed after finish has been requested.
		return true;
	}
}
