/*
 * Reacts to USB broadcasts for ReadEtcUSB. An attached event picks a supported reader and asks for
 * permission, and the permission action starts a UsbReadTask for that device. A detached event
 * closes the reader when the removed device is the one BaseApplication.usbReader holds. The
 * branches share the activity's usbDevice and usbManager fields and run inside synchronized
 * (this).
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.view.View;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UsbReceiver extends BroadcastReceiver {
    final ReadEtcUSB activity;

    UsbReceiver(ReadEtcUSB readEtcUSB) {
        this.activity = readEtcUSB;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(action + " 监听广播触发");
        if ("com.android.example.USB_PERMISSION".equals(action)) {
            Logger.log("开始链接USB设备");
            synchronized (this) {
                // usbDevice is set by the attach branch below, so a permission broadcast with no
                // stored device does nothing.
                if (this.activity.usbDevice != null) {
                    Logger.log("");
                    ReadEtcUSB.UsbReadTask usbRead = this.activity.new UsbReadTask();
                    UsbDevice[] devices = new UsbDevice[1];
                    devices[0] = this.activity.usbDevice;
                    if (!(usbRead instanceof AsyncTask)) {
                        // The device is passed as a one-element array, the varargs form that
                        // execute takes; an AsyncTask goes through the instrumentation wrapper.
                        usbRead.execute(devices);
                    } else {
                        NBSAsyncTaskInstrumentation.execute(usbRead, devices);
                    }
                }

            }
            return;
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            Logger.log("");
            synchronized (this) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Removing any other USB device leaves the reader open. UsbCloseTask is started
                // with start() rather than run inline.
                if (usbDevice != null && usbDevice.equals(BaseApplication.usbReader.getDevice())) {
                    Logger.log("Closing reader...");
                    this.activity.new UsbCloseTask().start();
                }
            }
            return;
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            Logger.log("");
            synchronized (this) {
                if (this.activity.usbDevice != null) {
                    // The tip shows the name of the device kept from an earlier attach, set before
                    // the scan below runs.
                    this.activity.tipText.setText("" + this.activity.usbDevice.getDeviceName());
                }
                this.activity.usbManager = (UsbManager) this.activity.getSystemService(Context.USB_SERVICE);
                // usbDevice is not cleared before the scan, and each supported device overwrites
                // it. The last supported device in the map's order wins, and a device from an
                // earlier attach stays selected if none matches now.
                for (UsbDevice device : this.activity.usbManager.getDeviceList().values()) {
                    if (BaseApplication.usbReader.isSupported(device)) {
                        this.activity.usbDevice = device;
                    }
                }
                if (this.activity.usbDevice != null) {
                    this.activity.usbManager.requestPermission(this.activity.usbDevice, this.activity.permissionIntent);
                    return;
                } else {
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                    this.activity.tipText.setText("");
                    return;
                }
            }
        } else {
            return;
        }
    }
}
