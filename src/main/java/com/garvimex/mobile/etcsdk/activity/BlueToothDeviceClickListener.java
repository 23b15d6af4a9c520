/*
 * Handles a tap in the Bluetooth device list dialog. The extra row starts a new scan, and a device
 * row saves that device as the preferred reader and connects to it.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.util.PrefsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BlueToothDeviceClickListener implements AdapterView.OnItemClickListener {
    final ReadETCBlueTooth.DeviceListDialog dialog;

    BlueToothDeviceClickListener(ReadETCBlueTooth.DeviceListDialog deviceListDialog) {
        this.dialog = deviceListDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // The row after the last device is not a device entry
        if (i == this.dialog.activity.deviceList.size()) {
            // Example: with two devices, rows 0 and 1 are devices and row 2 rescans.
            // onItemClickExit runs before the early return, so the enter and exit calls stay
            // paired.
            this.dialog.activity.searchDevices();
            this.dialog.activity.deviceDialog.dismiss();
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        String name = ((BluetoothDevice) this.dialog.activity.deviceList.get(i)).getName();
        String address = ((BluetoothDevice) this.dialog.activity.deviceList.get(i)).getAddress();
        if (name == null) {
            // A device that reports no name gets one derived from its MAC address before the name
            // is saved.
            name = this.dialog.activity.getDefaultDeviceName(address);
        }
        PrefsUtil.getInstance(ReadETCBlueTooth.currentActivity).putString("blueToothDeviceName", name);
        PrefsUtil.getInstance(ReadETCBlueTooth.currentActivity).putString("blueToothDeviceMac", address);
        // The MAC is saved both to preferences and to deviceMac before connectDevice runs, and
        // connectDevice runs only after the dialog is dismissed.
        this.dialog.activity.deviceMac = address;
        this.dialog.activity.updateConnectState(3);
        this.dialog.activity.deviceDialog.dismiss();
        this.dialog.activity.connectDevice();
        NBSEventTraceEngine.onItemClickExit();
    }
}
