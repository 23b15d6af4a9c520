/*
 * Handles a tap on a listed device: it stops discovery, stores the device on the activity as the
 * connection target, and shows a confirm dialog whose OK button runs DeviceConnectConfirmListener.
 */
package com.example.obuserviceyn20160731;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import etc.obu.service.DeviceItem;

@NBSInstrumented
class DeviceItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	DeviceItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (activity.bluetoothAdapter.isDiscovering()) {
			activity.bluetoothAdapter.cancelDiscovery();
		}

		DeviceItem device = (DeviceItem) activity.deviceAdapter.getItem(position);
		// 要连接的蓝牙设备
		activity.selectedDevice = device.getDevice();

		// The builder is created once and shared with MainButtonClickListener, so each setter
		// below overwrites the previous title, message and buttons.
		if (activity.dialogBuilder == null) {
			activity.dialogBuilder = new AlertDialog.Builder(activity);
		}
		activity.dialogBuilder.setTitle("提示");
		activity.dialogBuilder.setMessage("确定要与 [" + device.getName() + "] 连接");
		// OK is set on the negative button and Cancel, with no listener, on the positive one, so
		// Cancel only closes the dialog.
		activity.dialogBuilder.setNegativeButton("确定", new DeviceConnectConfirmListener(this));
		activity.dialogBuilder.setPositiveButton("取消", null);
		activity.dialogBuilder.show();
		NBSEventTraceEngine.onItemClickExit();
	}
}
