// Stand-in for the ETC OBU SDK scanned-device record.
package etc.obu.data;

public class DeviceInfo {

    private final String name;
    private final String address;
    private final int rssi;

    public DeviceInfo(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }
}
