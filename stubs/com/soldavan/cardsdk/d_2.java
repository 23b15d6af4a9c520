package com.soldavan.cardsdk;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

/**
 * Stand-in for the card SDK's USB card reader driver (obfuscated name in the SDK): a USB device
 * counts as a reader when it is a smart-card (CCID) device; open() takes it, p() releases it.
 * No card is read through it (see CardReaderManager).
 */
public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private UsbDevice device;

    public static d_2 a() {
        return INSTANCE;
    }

    public boolean isSupported(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return false;
        }
        if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_CSCID) {
            return true;
        }
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CSCID) {
                return true;
            }
        }
        return false;
    }

    public boolean open(UsbDevice usbDevice) {
        if (!isSupported(usbDevice)) {
            return false;
        }
        device = usbDevice;
        return true;
    }

    public UsbDevice getDevice() {
        return device;
    }

    /** releases the reader */
    public void p() {
        device = null;
    }
}
