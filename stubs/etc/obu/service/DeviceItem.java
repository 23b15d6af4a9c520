// Stand-in for the ETC OBU SDK device list entry.
package etc.obu.service;

import android.bluetooth.BluetoothDevice;

public class DeviceItem {

    private final String name;
    private final BluetoothDevice device;

    public DeviceItem(String name, BluetoothDevice device) {
        this.name = name;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
