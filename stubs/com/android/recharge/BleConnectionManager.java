// Stand-in for the OBU recharge SDK's Bluetooth connection manager. There is no OBU here: a scan
// lists the adapter's bonded devices, a found device offers no UART (card) service, so the
// manager never reaches SERVICES_DISCOVERED and a card read answers "not connected".
package com.android.recharge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import etc.obu.data.CardInformation;
import etc.obu.data.ConnectStatus;
import etc.obu.data.DeviceInfo;
import etc.obu.data.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class BleConnectionManager {

    /** Told of the connection's changes. */
    public interface Listener {
        void onServicesReady();

        void onDisconnected();

        void onPendingDisconnectDone();
    }

    /** ServiceStatus code of a call made without a connected card channel. */
    public static final int STATUS_NOT_CONNECTED = 1;

    private static final String[] ACTIONS = {"ACTION_GATT_CONNECTED", "ACTION_GATT_DISCONNECTED",
            "ACTION_GATT_SERVICES_DISCOVERED", "DEVICE_DOES_NOT_SUPPORT_UART", "ACTION_NOT_FIND_DEVICE",
            "ACTION_FIND_DEVICE", "ACTION_START_SCAN", "ACTION_STOP_SCAN"};

    String titleBar = "BleConnectionManager";
    volatile ConnectStatus connectStatus = ConnectStatus.DISCONNECTED;
    Listener listener;
    boolean disconnectPending;
    String deviceAddress;
    final Scanner scanner = new Scanner();
    private final Context context;
    private String channel;

    public BleConnectionManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction("com.bluetooth.manage." + action);
        }
        context.registerReceiver(new GattEventReceiver(this), filter);
    }

    /** Scans for the OBU and connects to the one found. */
    public void connect() {
        scanner.scan();
    }

    public void disconnect() {
        disconnectPending = true;
        scanner.disconnect();
    }

    /** Reads the card of the selected channel into card; code 0 when it was read. */
    public ServiceStatus readCard(CardInformation card) {
        if (connectStatus != ConnectStatus.SERVICES_DISCOVERED || channel == null) {
            return new ServiceStatus(STATUS_NOT_CONNECTED);
        }
        return new ServiceStatus(0);
    }

    void selectChannel(String channel, Object param) {
        this.channel = channel;
    }

    private void send(String action, String extra) {
        Intent intent = new Intent("com.bluetooth.manage." + action);
        if (extra != null) {
            intent.putExtra("com.bluetooth.manage.EXTRA_DATA", extra);
        }
        context.sendBroadcast(intent);
    }

    class Scanner {
        private final List<DeviceInfo> found = new ArrayList<DeviceInfo>();

        void scan() {
            send("ACTION_START_SCAN", null);
            found.clear();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    found.add(new DeviceInfo(device.getName(), device.getAddress(), 0));
                }
            }
            send("ACTION_STOP_SCAN", null);
            if (found.isEmpty()) {
                send("ACTION_NOT_FIND_DEVICE", null);
            } else {
                send("ACTION_FIND_DEVICE", found.get(0).getAddress());
                send("DEVICE_DOES_NOT_SUPPORT_UART", null);
            }
        }

        void disconnect() {
            channel = null;
            send("ACTION_GATT_DISCONNECTED", null);
        }

        boolean getScannedDevices(List<DeviceInfo> devices) {
            devices.addAll(found);
            return true;
        }
    }
}
