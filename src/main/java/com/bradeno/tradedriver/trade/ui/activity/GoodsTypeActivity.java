/*
 * Shows a screen for choosing or typing a goods type: a grid lists entries stored through
 * AddressManager for the operator id, and typed text is cleaned, checked, saved and returned to
 * the caller as an activity result. onCreate runs initTitle, initView and initData in that order
 * and only then loads the list, so default types seeded by initData on first use already appear in
 * the grid. Grid clicks, text changes and edit-box touches are handled by helper listener classes
 * that each receive this activity. A touch outside the focused edit box hides the soft keyboard.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.view.ClearEditorText;
import com.bradeno.tradedriver.trade.adapter.TextChoiceAdapter;
import com.bradeno.tradedriver.trade.options.TradeOptions;
import com.bradeno.tradedriver.trade.service2.AddressManager;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

@NBSInstrumented
public class GoodsTypeActivity extends BaseActivity implements View.OnClickListener {
	private LJTitleBar titleBar;
	private TextChoiceAdapter typeAdapter = null;
	private GridView gridView = null;
	static int maxLength = 10;
	ClearEditorText editText;
	TextView okView = null;
	TextView countView;
	String type = null;
	String deviceId = AppSessionUtils.getOperatorId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.ResourceIdsGroupB.activity_goods_type);
		initTitle();
		initView();
		initData();
		// Replaces the empty list from the field initializer; loading after initData means seeded
		// defaults are included.
		typeList = loadTypes(deviceId);
		typeAdapter = new TextChoiceAdapter(this, typeList);
		gridView.setAdapter(typeAdapter);
		gridView.setOnItemClickListener(new GoodsTypeItemClickListener(this));
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findView(R.id.goods_type_title);
		titleBar.setTitle("货物描述");
	}

	@Override
	protected void initView() {
		okView = (TextView) findView(R.id.commontips_ok);
		gridView = (GridView) findView(R.id.lv_typeorlenght_list);
		editText = (ClearEditorText) findView(R.id.commontips_edit);
		editText.addTextChangedListener(textWatcher);
		okView.setVisibility(View.GONE);
		countView = (TextView) findView(R.id.commontips_count);
		editText.setOnTouchListener(new GoodsTypeTouchListener(this));
	}

	int maxLen = maxLength;
	/**
	 * Field initializers run during construction, before onCreate, so this watcher already exists
	 * when initView registers it.
	 */
	private TextWatcher textWatcher = new GoodsTypeTextWatcher(this);

	@Override
	protected void initData() {
		// Defaults are seeded only when storage returns an empty, non-null list, and the flag is
		// set only then, so a null list leaves it false and the check repeats on the next launch.
		if (!AppConstants.goodsTypesInitialized) {
			List<String> typelist = loadTypes(deviceId);
			if (typelist != null && typelist.size() == 0) {
				String[] types = TradeOptions.GOODS_TYPES;
				for (int i = 0; i < types.length; i++) {
					String tempType = types[i];
					String timeStamp = System.currentTimeMillis() + "";
					saveType(tempType,deviceId,timeStamp);
				}
				AppConstants.goodsTypesInitialized = true;
			}

		}
	}

	List<String> typeList = new ArrayList<>();

	private List<String> loadTypes(String moblile) {
		return AddressManager.getInstance().listAddresses(this, moblile);
	}

	final void saveType(String type,String mobile,String timeStamp) {
		AddressManager.getInstance().saveAddress(this, type,mobile,timeStamp);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.commontips_ok:
			// Trims, then strips apostrophes and every whitespace run; for example " red box's "
			// becomes "redboxs" before validation.
			String content = editText.getText().toString().trim()
					.replaceAll("\\'", "").replaceAll("\\s*", "");
			boolean boo = AppUtil.isChineseOrLetter(content);
			if (!boo) {
				AppUtil.showToast(this, "只能输入中文或者字母哦！");
				// Uses break rather than return so the trace exit call after the switch still
				// runs.
				break;
			}
			String timeStamp = System.currentTimeMillis() + "";
			saveType(content,deviceId,timeStamp);
			if (!TextUtils.isEmpty(content)) {
				Intent intent = new Intent();
				intent.putExtra("type", type);
				intent.putExtra("value", content);
				// The caller receives result code 1 with the extras "type" and "value".
				setResult(1, intent);
				finish();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	// Hides the soft keyboard when a touch lands outside the focused EditText.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, event)) {
				// v cannot be null here, because isOutsideEditText returns true only for a
				// non-null EditText.
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private boolean isOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The strict comparisons count a touch on the border as outside: with left 0 and width
			// 100, a touch at x = 100 hides the keyboard.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			}
			return true;
		}
		return false;
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
			inputMethodManager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
