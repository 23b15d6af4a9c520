/*
 * Lets the user pick a paired Bluetooth reader or reuses the saved MAC, connects to it on a
 * ConnectTask thread, then reads the card on a ReadDeviceTask thread. onCreate either opens
 * DeviceListDialog through searchDevices or goes straight to connectDevice. ConnectTask reports
 * through ReadControllerHolder, which posts ConnectStepRunnable on the UI thread, and
 * ReadDeviceTask posts ReadStatusRunnable to the main looper. The socket and the destroyed flag
 * are shared by the connect thread and the main thread and are only touched while holding the
 * activity's monitor, so a socket that finishes connecting after onDestroy is closed instead of
 * kept.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.util.PrefsUtil;
import com.garvimex.mobile.util.json.JsonFieldReader;
import com.soldavan.cardsdk.CardReaderManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an ETC card with a Bluetooth card reader: the user picks a paired reader (the last one is
 * remembered), the screen connects to it over RFCOMM and reads the card in it (see BaseReadEtc).
 */
public class ReadETCBlueTooth extends BaseReadEtc {

    /**
     * States shown by updateConnectState; any value other than the three named ones,
     * STATE_DISCONNECTED included, shows the not-connected text.
     */
    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTED = 1;
    static final int STATE_FAILED = 2;
    static final int STATE_CONNECTING = 3;
    /**
     * Service UUID handed to createRfcommSocketToServiceRecord; the reader must offer a service
     * record under this UUID for connect() to succeed.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    TextView tipText;
    /**
     * Paired devices in the order DeviceListDialog lists them, so dialog row i is entry i; it must
     * be filled before a dialog is built.
     */
    List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
    DeviceListDialog deviceDialog;
    String deviceMac;
    /**
     * Set when a ConnectTask starts so connectDevice cannot start a second one; in this class only
     * handleConnectFailure clears it.
     */
    boolean isConnecting;
    /**
     * Written by ConnectTask and cleared by closeSocket, always under this activity's monitor
     * together with destroyed.
     */
    private BluetoothSocket socket;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(16), dp(24), dp(16), dp(16));
        tipText = new TextView(this);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tipText.setGravity(Gravity.CENTER);
        content.addView(tipText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button choose = new Button(this);
        choose.setText("选择蓝牙读卡器");
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDevices();
            }
        });
        content.addView(choose);
        setContentView(content);
        super.onCreate(savedInstanceState);
        titleText.setText("蓝牙读卡");
        // An empty saved MAC (nothing stored under blueToothDeviceMac) opens the device list; any
        // saved MAC is connected to at once with no list shown.
        deviceMac = PrefsUtil.getInstance(this).getString("blueToothDeviceMac", "");
        if (TextUtils.isEmpty(deviceMac)) {
            searchDevices();
        } else {
            updateConnectState(STATE_CONNECTING);
            connectDevice();
        }
    }

    String getJsonString(JSONObject object, String key) {
        return JsonFieldReader.getString(object, key);
    }

    /** lists the paired devices to choose the reader from */
    void searchDevices() {
        if (BaseApplication.bluetoothReader == null) {
            tipText.setText("本机不支持蓝牙");
            return;
        }
        if (!BaseApplication.bluetoothReader.isEnabled()) {
            tipText.setText("请先打开蓝牙");
            return;
        }
        // Copies the bonded set into a list so the rows get a fixed index order; the dialog reads
        // deviceList in its constructor, so this must come first.
        deviceList = new ArrayList<BluetoothDevice>(BaseApplication.bluetoothReader.getBondedDevices());
        deviceDialog = new DeviceListDialog(this);
        deviceDialog.show();
    }

    /**
     * Name for a device that reports none: colons removed, then the last four characters kept,
     * e.g. "AB:CD:EF" becomes "ABCDEF" and then "读卡器CDEF"; four or fewer characters are kept whole
     * and a null address gives only the prefix.
     */
    String getDefaultDeviceName(String address) {
        return "读卡器" + (address == null ? "" : address.replace(":", "").substring(Math.max(0, address.replace(":", "").length() - 4)));
    }

    void updateConnectState(int state) {
        switch (state) {
            case STATE_CONNECTING:
                tipText.setText("正在连接读卡器…");
                break;
            case STATE_CONNECTED:
                tipText.setText("读卡器已连接，请插入ETC卡");
                break;
            case STATE_FAILED:
                tipText.setText("连接读卡器失败，请重新选择");
                break;
            default:
                tipText.setText("读卡器未连接");
                break;
        }
    }

    void connectDevice() {
        // Returns silently, with no state change, while a connect is running, when no MAC is known
        // or when the device has no Bluetooth adapter.
        if (isConnecting || TextUtils.isEmpty(deviceMac) || BaseApplication.bluetoothReader == null) {
            return;
        }
        isConnecting = true;
        // ConnectTask reaches the activity through its owner dialog, so when none exists one is
        // built here without being shown.
        new ConnectTask(deviceDialog == null ? new DeviceListDialog(this) : deviceDialog).start();
    }

    void onConnectSuccess() {
        updateConnectState(STATE_CONNECTED);
        new ReadDeviceTask(this).start();
    }

    void handleConnectFailure() {
        // Clearing isConnecting is what lets connectDevice run again after a failure; the socket
        // is closed in case one was stored.
        isConnecting = false;
        updateConnectState(STATE_FAILED);
        closeSocket();
    }

    void showReadResult(String result) {
        handleCardData(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets destroyed under the same monitor ConnectTask checks, so a connect that finishes
        // after this point closes its socket instead of storing it.
        synchronized (this) {
            destroyed = true;
            closeSocket();
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            socket = null;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** the paired devices, and a last row that searches again */
    static class DeviceListDialog extends Dialog {

        final ReadETCBlueTooth activity;

        DeviceListDialog(ReadETCBlueTooth activity) {
            super(activity);
            this.activity = activity;
            setTitle("选择蓝牙读卡器");
            List<String> names = new ArrayList<String>();
            for (BluetoothDevice device : activity.deviceList) {
                // A device without a name gets getDefaultDeviceName, so every row has text.
                names.add(device.getName() == null ? activity.getDefaultDeviceName(device.getAddress()) : device.getName());
            }
            // This extra row sits at index deviceList.size(), after all device rows.
            names.add("重新搜索");
            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new BlueToothDeviceClickListener(this));
            setContentView(list);
        }
    }

    /** connects to the chosen reader off the main thread */
    class ConnectTask extends Thread {

        final DeviceListDialog owner;

        ConnectTask(DeviceListDialog owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            int mode;
            BluetoothSocket connected = null;
            try {
                BluetoothDevice device = BaseApplication.bluetoothReader.getRemoteDevice(deviceMac);
                connected = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                connected.connect();
                // Checked and stored under the activity's monitor so this cannot interleave with
                // onDestroy's close.
                synchronized (ReadETCBlueTooth.this) {
                    if (destroyed) {
                        throw new IOException("screen destroyed");
                    }
                    socket = connected;
                }
                mode = 0;
            } catch (Exception e) {
                // Any failure, the destroyed case included, closes the socket here, since it never
                // reached the field that closeSocket closes.
                if (connected != null) {
                    try {
                        connected.close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
                mode = 1;
            }
            // Mode 0 on success and 1 on any exception; the holder moves the result onto the UI
            // thread.
            new ReadControllerHolder(this).report(mode);
        }
    }

    /** reads the card in the connected reader */
    static class ReadDeviceTask extends Thread {

        final ReadETCBlueTooth activity;
        int resultCode = -1;
        String result;

        ReadDeviceTask(ReadETCBlueTooth activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            result = CardReaderManager.getInstance().readCard();
            try {
                // The code is the JSON field result read as an integer: {"result":"0"} gives 0,
                // while a missing field, a value like "ok" or a reply that is not JSON all give
                // -1.
                resultCode = Integer.parseInt(new JSONObject(result).optString("result", "-1"));
            } catch (JSONException e) {
                resultCode = -1;
            } catch (NumberFormatException e) {
                resultCode = -1;
            }
            new Handler(Looper.getMainLooper()).post(new ReadStatusRunnable(this));
        }
    }
}
