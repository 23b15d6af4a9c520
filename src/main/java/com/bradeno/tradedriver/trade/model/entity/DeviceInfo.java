package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * The device data sent with goods queries: device id (IMEI), app version, channel and MAC address.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imei; // 设备号
    private String version; // 版本名
    private String channel; // 渠道
    private String mac; // MAC 地址

    public String getImei() {
        return imei;
    }

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceId(String deviceId) {
        this.imei = deviceId;
    }

    public void setVersionName(String versionName) {
        this.version = versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMacAddress(String macAddress) {
        this.mac = macAddress;
    }

}
