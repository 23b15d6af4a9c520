// Stand-in for the ETC OBU SDK Bluetooth connection states.
package etc.obu.data;

public enum ConnectStatus {

    SCANNING, SCAN_TIMEOUT, FOUND_DEVICE, NO_FIND_DEVICE, CONNECT_ALREADY, SERVICES_DISCOVERED, SERVICE_INVALID,
    DISCONNECTED
}
