/*
 * Reads the Wi-Fi interface's hardware address by running cat on the wlan0 sysfs file and returns
 * it without colons, or a random 32-character hex string when running or reading the command
 * throws an IOException.
 */
package com.business.push;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public class MacAddressReader {

    public static String readWlanMac() {
        String line = "";
        String macSerial =  "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            // Only the first line printed is used; if the command prints nothing the result stays
            // empty.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
            macSerial = UUID.randomUUID().toString().replaceAll("-", "");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }

        // For example "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        macSerial = macSerial.replaceAll(":", "");

        AppLogger.log("mac: " + macSerial);

        return macSerial;
    }
}
