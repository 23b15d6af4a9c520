/*
 * Builds its whole screen in code: ten buttons, a hex command field, a log text and a device list.
 * Taps go to MainButtonClickListener and DeviceItemClickListener. The confirm listeners and
 * SearchDeviceRunnable reach back into the package-private fields and methods here. Every worker
 * thread class ends with updateState(true), which re-enables the buttons. Discovery fills
 * foundDevices and the adapter, connect opens one GATT link to selectedDevice, and connection
 * changes and command errors reach obuCallback. Log lines from any thread are posted to the UI
 * thread.
 */
package com.example.obuserviceyn20160731;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import etc.obu.service.DeviceItem;
import etc.obu.service.ObuServiceCallback;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * The OBU SDK's demo screen: searches Bluetooth devices, connects to the chosen OBU and sends it
 * hex commands; replies and events are logged through the service callback. Without the OBU
 * SDK's command service a connected device takes no commands, which the log says.
 */
public class MainActivity extends Activity {

    BluetoothAdapter bluetoothAdapter;
    ArrayAdapter<DeviceItem> deviceAdapter;
    BluetoothDevice selectedDevice;
    AlertDialog.Builder dialogBuilder;
    TextView logText;
    /** Number of the next reply; 0 = the replies to a command sequence, 1 = to a typed command. */
    int commandIndex;
    int decodeMode;
    /**
     * Start of the timed command; the handler subtracts it from the current time, so a command
     * started at 1000 and answered at 1350 logs 350ms.
     */
    long startTime;
    CommandThread sendThread;
    int searchStep;

    /**
     * All connection changes and command errors from this activity go through this one callback.
     */
    final ObuServiceCallback obuCallback = new ObuServiceListener(this);
    /** Each reply's message: the time the command took. */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so it may touch views directly; the message's contents are
            // not read.
            showLog("用时：" + (System.currentTimeMillis() - startTime) + "ms");
            updateState(true);
        }
    };

    /**
     * Filled by addButton so that updateState can switch every button at once.
     */
    private final List<Button> buttons = new ArrayList<Button>();
    /**
     * Mirrors the adapter for worker threads. It is guarded by its own monitor because
     * ReturnScanResultThread reads it off the UI thread while the receiver adds to it.
     */
    private final List<DeviceItem> foundDevices = new ArrayList<DeviceItem>();
    private BluetoothGatt gatt;
    /**
     * Volatile because the GATT callback thread writes it and worker threads read it.
     */
    private volatile boolean connected;
    /**
     * Created on the first search and kept until onDestroy, so repeated searches register it only
     * once.
     */
    private BroadcastReceiver discoveryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One listener serves all ten buttons; they differ only by the id set in addButton.
        View.OnClickListener clickListener = new MainButtonClickListener(this);
        addButton(layout, R.id.launch_product_query, "搜索设备", clickListener);
        addButton(layout, R.id.search_book_contents_failed, "停止搜索", clickListener);
        addButton(layout, R.id.return_scan_result, "搜索结果", clickListener);
        addButton(layout, R.id.auto_focus, "连接设备", clickListener);
        addButton(layout, R.id.restart_preview, "重新连接", clickListener);
        addButton(layout, R.id.encode_succeeded, "连接状态", clickListener);
        addButton(layout, R.id.decode, "断开连接", clickListener);
        addButton(layout, R.id.encode_failed, "发送测试指令", clickListener);
        EditText commandEdit = new EditText(this);
        commandEdit.setId(R.id.decode_failed);
        commandEdit.setHint("指令（十六进制）");
        layout.addView(commandEdit);
        addButton(layout, R.id.decode_succeeded, "发送指令", clickListener);
        addButton(layout, R.id.search_book_contents_succeeded, "下一步", clickListener);
        logText = new TextView(this);
        layout.addView(logText);
        // Shows each item's name rather than the item's toString.
        deviceAdapter = new ArrayAdapter<DeviceItem>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };
        ListView deviceList = new ListView(this);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
        layout.addView(deviceList);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int id, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.add(button);
        layout.addView(button);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only if a search ever registered it; the open GATT link is released too.
        if (discoveryReceiver != null) {
            unregisterReceiver(discoveryReceiver);
        }
        if (gatt != null) {
            gatt.close();
        }
    }

    /** Buttons take taps again (true) or not while a command runs (false). */
    void updateState(final boolean enabled) {
        // Posted to the UI thread because the worker threads call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Button button : buttons) {
                    button.setEnabled(enabled);
                }
            }
        });
    }

    void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void showLog(String text) {
        // Each log text gets its newline here, before UiUpdateTask applies it on the UI thread.
        runOnUiThread(new UiUpdateTask(this, true, text + "\n"));
    }

    /** Lists the devices that discovery finds, from an empty list. */
    void startSearch() {
        // Both lists are emptied first, so results of an earlier search don't remain.
        deviceAdapter.clear();
        synchronized (foundDevices) {
            foundDevices.clear();
        }
        if (discoveryReceiver == null) {
            discoveryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Each ACTION_FOUND broadcast adds one item, so a device reported twice is
                    // listed twice.
                    if (device != null) {
                        DeviceItem item = new DeviceItem(device.getName(), device);
                        deviceAdapter.add(item);
                        synchronized (foundDevices) {
                            foundDevices.add(item);
                        }
                    }
                }
            };
            // Without a handler argument, onReceive runs on the main thread, where the adapter may
            // be changed.
            registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        bluetoothAdapter.startDiscovery();
    }

    /** Connects to the selected device; the callback hears the outcome. */
    void connect() {
        // With nothing selected, it returns without logging or reporting.
        if (selectedDevice == null) {
            return;
        }
        // Drops any earlier link first, so gatt holds at most one GATT connection.
        disconnect();
        showLog("正在连接 " + selectedDevice.getName());
        // autoConnect false asks for a direct connection now; the outcome arrives on a Binder
        // thread in onConnectionStateChange.
        gatt = selectedDevice.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Any state other than connected, including connecting, is reported as a
                // disconnect.
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                if (connected) {
                    obuCallback.onConnectSuccess();
                } else {
                    obuCallback.onDisconnect();
                }
            }
        });
    }

    void disconnect() {
        if (gatt != null) {
            // After close the callback no longer fires, so the disconnect is reported below
            // instead.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        if (connected) {
            // The flag is cleared first, so a second call reports nothing and onDisconnect fires
            // once per connection.
            connected = false;
            obuCallback.onDisconnect();
        }
    }

    /** Sends a hex command to the OBU's card channel. */
    class CommandThread extends Thread {
        final String command;

        CommandThread(String command) {
            this.command = command;
        }

        @Override
        public void run() {
            showLog("发送指令：" + command);
            // No command goes out: the error code is "1" when no device is connected and "2"
            // otherwise.
            if (!connected) {
                obuCallback.onError("1", "设备未连接");
            } else {
                obuCallback.onError("2", "设备没有指令服务");
            }
            updateState(true);
        }
    }

    /** Logs whether a device is connected. */
    class EncodeThread extends Thread {
        @Override
        public void run() {
            // selectedDevice is read only when connected, since a connection needs it.
            showLog(connected ? "已连接 " + selectedDevice.getName() : "未连接");
            updateState(true);
        }
    }

    /** Disconnects the device. */
    class DecodeThread extends Thread {
        @Override
        public void run() {
            disconnect();
            updateState(true);
        }
    }

    /** Logs the devices the search found. */
    class ReturnScanResultThread extends Thread {
        @Override
        public void run() {
            // The lock is held while logging, so the count and the listed devices come from the
            // same state of the list.
            synchronized (foundDevices) {
                showLog("找到 " + foundDevices.size() + " 个设备");
                for (DeviceItem item : foundDevices) {
                    showLog(item.getName() + " " + item.getDevice().getAddress());
                }
            }
            updateState(true);
        }
    }

    /** Stops the search. */
    class SearchContentsThread extends Thread {
        @Override
        public void run() {
            // Ends discovery at once; devices already found stay listed.
            bluetoothAdapter.cancelDiscovery();
            showLog("已停止搜索");
            updateState(true);
        }
    }

    /** Connects to the selected device again. */
    class RestartPreviewThread extends Thread {
        @Override
        public void run() {
            // connect needs selectedDevice; without one, this only disconnects.
            disconnect();
            connect();
            updateState(true);
        }
    }
}
