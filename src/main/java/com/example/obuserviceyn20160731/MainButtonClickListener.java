/*
 * Routes clicks from the activity's buttons by view id. Each click first calls updateState(false),
 * then either starts one of the activity's inner worker threads, steps the search counter, or
 * prompts to connect. The commandIndex and decodeMode set here are read by ObuServiceListener when
 * a reply arrives. With decodeMode 0 it posts a message numbered by the next command index, and
 * with decodeMode 1 it posts 100.
 */
package com.example.obuserviceyn20160731;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.tradedriver.test.R;

@NBSInstrumented
class MainButtonClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.updateState(false);
		switch (view.getId()) {
		case R.id.encode_succeeded:
			activity.commandIndex = 0;
			(activity.new EncodeThread()).start();
			break;
		case R.id.encode_failed:
			activity.decodeMode = 0;
			activity.logText.setText("正在发送");
			activity.commandIndex = 0;
			activity.startTime = System.currentTimeMillis();
			activity.sendThread = activity.new CommandThread(
					"11223344");
			activity.sendThread.start();
			break;
		case R.id.decode:
			activity.logText.setText("");
			(activity.new DecodeThread()).start();
			break;
		case R.id.decode_succeeded:
			activity.decodeMode = 1;
			activity.logText.setText("");
			activity.commandIndex = 1;
			activity.startTime = System.currentTimeMillis();
			String command = ((EditText) activity
					.findViewById(R.id.decode_failed)).getText().toString()
					.trim();
			// a command is a hex string, so it needs an even length
			if (TextUtils.isEmpty(command) || (command.length() % 2) != 0) {
				// Example: an empty field or "A1B" (length 3) shows the format-error toast and no
				// thread starts, while "A1B2" passes.
				Toast.makeText(activity, "指令格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				(activity.new CommandThread(command)).start();
			}
			break;
		case R.id.return_scan_result:
			(activity.new ReturnScanResultThread()).start();
			break;
		case R.id.search_book_contents_failed:
			(activity.new SearchContentsThread()).start();
			break;
		case R.id.search_book_contents_succeeded:
			// searchStep cycles 0, 1, 2 and back to 0: from 0 or 1 it is incremented, and from 2
			// it is reset and the log is cleared.
			if (activity.searchStep > 1) {
				activity.searchStep = 0;
				activity.logText.setText("");
			} else {
				activity.searchStep = activity.searchStep + 1;
			}
			break;
		case R.id.restart_preview:
			(activity.new RestartPreviewThread()).start();
			break;
		case R.id.launch_product_query:
			activity.logText.setText("");
			activity.showToast("正在搜索");
			activity.showLog("正在搜索，请稍候");

			activity.startSearch();

			new Thread(new SearchDeviceRunnable(this)).start();

			break;
		case R.id.auto_focus: // 手动连接蓝牙
			// selectedDevice is set when a device is tapped in the list, and without one there is
			// nothing to connect to. The early return skips the exit call at the end, so exit is
			// called here to keep the trace paired.
			if (activity.selectedDevice == null) {
				activity.showToast("blueDevice为空");
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			if (activity.dialogBuilder == null) {
				activity.dialogBuilder = new AlertDialog.Builder(activity);
			}
			activity.dialogBuilder.setTitle("提示");
			activity.dialogBuilder.setMessage("确定要与 ["
					+ activity.selectedDevice.getName() + "] 连接");
			activity.dialogBuilder.setNegativeButton("确定", new ConnectConfirmListener(this));
			activity.dialogBuilder.setPositiveButton("取消", null);
			activity.dialogBuilder.show();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
