package com.bradeno.lujinginsurance.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.view.LoadingDialogHelper;

/**
 * Base of the insurance list fragments: a loading dialog, a handler whose messages are dropped
 * once the fragment is destroyed or detached, toasts on the UI thread and the dispatch page for
 * lujing:// links. Subclasses build their views from their own lifecycle methods.
 */
public abstract class BaseFragment extends Fragment {

	public LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

	boolean destroyed;

	protected final Handler handler = new Handler(Looper.getMainLooper(), new FragmentMessageHandler(this));

	private final LoadingDialogHelper.LoadingCancelCallback dialogCallback = new FragmentDialogCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onPrepare();
		initData();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		loadingDialog.dismiss();
		super.onDestroy();
	}

	/** Hands a message of the handler on, unless the fragment is gone. */
	void processMessage(Message msg) {
		handleMessage(msg);
	}

	protected abstract void handleMessage(Message msg);

	protected abstract void initViews();

	/** Runs in onCreate, before any view exists. */
	protected void onPrepare() {
	}

	/** Runs in onCreate, after onPrepare. */
	protected void initData() {
	}

	protected void findViews() {
	}

	protected void initAdapter() {
	}

	protected void initListeners() {
	}

	protected void bindListeners() {
	}

	public void showLoading(String msg) {
		if (!TextUtils.isEmpty(msg) && getActivity() != null) {
			loadingDialog.showCancellable(getActivity(), msg, dialogCallback);
		}
	}

	public void hideLoading() {
		loadingDialog.dismiss();
	}

	public void showToast(String msg) {
		FragmentActivity activity = getActivity();
		if (activity != null && msg != null) {
			activity.runOnUiThread(new FragmentToastRunnable(this, msg));
		}
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	/** Opens a lujing:// link (or web page) through the host app's dispatch page. */
	public void openDetail(boolean startForResult, int requestCode, String actionUrl) {
		if (TextUtils.isEmpty(actionUrl) || getActivity() == null) {
			return;
		}
		Intent intent = new Intent();
		if (ConfigManager.isDriverApp()) {
			intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.DispatchActivity");
		} else {
			intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.DispatchActivity");
		}
		intent.putExtra("url", actionUrl);
		try {
			if (startForResult) {
				startActivityForResult(intent, requestCode);
			} else {
				startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			// the host app has no dispatch page: nothing opens
		}
	}
}
