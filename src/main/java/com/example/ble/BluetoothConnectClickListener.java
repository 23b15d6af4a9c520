/*
 * Handles the connect button: if Bluetooth is off it asks the system to turn it on, otherwise it
 * connects or disconnects depending on the button's label. The NBS trace engine brackets each
 * click, and the exit call is made on both branches so enter and exit stay paired.
 */
package com.example.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BluetoothConnectClickListener implements View.OnClickListener {

	final MainActivity activity;

	BluetoothConnectClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (!activity.bluetoothAdapter.isEnabled()) {
			Log.v("BluetoothAdapter", "BluetoothAdapter.ACTION_REQUEST_ENABLE");
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 2 lets the activity tell this enable result apart from others; no
			// connect is attempted on this click.
			activity.startActivityForResult(intent, 2);
			NBSEventTraceEngine.onClickEventExit();
		} else {
			if (activity.connectButton.getText().equals("Connect")) {
				Log.v("btnConnect", "clickbtnConnect");
				activity.connection.connect();
			} else {
				if (activity.connection != null) {
                    activity.connection.disconnect();
				}
			}
			NBSEventTraceEngine.onClickEventExit();
		}

	}
}
