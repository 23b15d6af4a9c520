/*
 * Builds a one-line status screen, registers UsbReceiver for the permission, attach and detach
 * broadcasts, and asks for permission for a supported reader that is already plugged in.
 * UsbReadTask opens a reader on a background thread and, if that worked, starts the card read with
 * UsbCardCallback; UsbCloseTask calls the reader's p() on its own thread, then clears usbDevice on
 * the UI thread. usbDevice and tipText are shared with these tasks and the receiver, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.util.json.JsonFieldReader;
import com.soldavan.cardsdk.CardReaderManager;

import org.json.JSONObject;

/**
 * Reads an ETC card with a USB card reader: when a reader is attached and the user allows it, the
 * reader is opened and the card in it read (see BaseReadEtc); detaching closes it.
 */
public class ReadEtcUSB extends BaseReadEtc {

    /**
     * Action of the permission reply: permissionIntent sends it and the receiver's filter listens
     * for it, so both must use this same string.
     */
    static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    TextView tipText;
    UsbDevice usbDevice;
    UsbManager usbManager;
    PendingIntent permissionIntent;
    private UsbReceiver usbReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(16), dp(24), dp(16), dp(16));
        tipText = new TextView(this);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("请插入USB读卡器");
        content.addView(tipText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        super.onCreate(savedInstanceState);
        titleText.setText("USB读卡");
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // setPackage keeps the reply broadcast inside this app; FLAG_MUTABLE lets the system add
        // the device and granted extras.
        permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        usbReceiver = new UsbReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From API 33 a receiver registered at run time must say whether it is exported, so the
        // flag form is used there and the old form below it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter);
        }
        if (usbManager != null) {
            // With several supported readers attached, the last one in the map's iteration wins;
            // none supported leaves usbDevice null and the hint unchanged.
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                if (BaseApplication.usbReader.isSupported(device)) {
                    usbDevice = device;
                }
            }
            if (usbDevice != null) {
                tipText.setText(usbDevice.getDeviceName());
                // The user's answer comes back as the ACTION_USB_PERMISSION broadcast to
                // usbReceiver.
                usbManager.requestPermission(usbDevice, permissionIntent);
            }
        }
    }

    String getJsonString(JSONObject object, String key) {
        return JsonFieldReader.getString(object, key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(usbReceiver);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** opens the reader off the main thread, then reads the card in it */
    class UsbReadTask extends AsyncTask<UsbDevice, Void, Boolean> {

        @Override
        protected Boolean doInBackground(UsbDevice... devices) {
            // Opening may block, so it runs off the main thread; its result picks onPostExecute's
            // branch.
            return BaseApplication.usbReader.open(devices[0]);
        }

        @Override
        protected void onPostExecute(Boolean opened) {
            if (opened) {
                CardReaderManager.getInstance().readCard(new UsbCardCallback(ReadEtcUSB.this));
            } else {
                tipText.setText("打开读卡器失败，请重新插入");
            }
        }
    }

    /** closes the detached reader */
    class UsbCloseTask extends Thread {

        @Override
        public void run() {
            BaseApplication.usbReader.p();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared on the UI thread so the close thread never writes usbDevice.
                    usbDevice = null;
                    tipText.setText("读卡器已拔出");
                }
            });
        }
    }
}
