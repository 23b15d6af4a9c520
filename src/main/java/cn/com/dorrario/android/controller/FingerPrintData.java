/*
 * Holds the device id that FRMS returns from getSyncFingerPrint.
 */
package cn.com.dorrario.android.controller;

public class FingerPrintData {

    private final String fingerPrint;

    public FingerPrintData(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }
}
