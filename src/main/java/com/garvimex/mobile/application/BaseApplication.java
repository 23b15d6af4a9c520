package com.garvimex.mobile.application;

import android.bluetooth.BluetoothAdapter;

import com.garvimex.mobile.lib.HttpClient;
import com.garvimex.mobile.lib.http.HttpParams;
import com.soldavan.cardsdk.d_2;

/**
 * State the ETC SDK shares between its screens: the signed-in user, the common request headers and
 * the HTTP clients.
 */
public class BaseApplication {

    /** connection and read timeout of the SDK's HTTP clients, in milliseconds */
    public static int clientConfig = 15 * 1000;

    /** headers sent with every API request */
    public static HttpParams httpParams = new HttpParams();

    /** client that loads images; carries the same identity headers as the API requests */
    public static HttpClient imageClient = new HttpClient(clientConfig);

    public static boolean isLogin;
    public static String userId = "";
    public static String token = "";

    /** the USB card reader */
    public static d_2 usbReader = d_2.a();

    /** the Bluetooth of the phone, that the Bluetooth card reader connects over */
    public static BluetoothAdapter bluetoothReader = BluetoothAdapter.getDefaultAdapter();

    /** the user's current area, sent as a header when known */
    public static LocationInfo locationInfo = new LocationInfo();

    public static class LocationInfo {
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
