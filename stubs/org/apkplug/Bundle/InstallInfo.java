// Stand-in for the apkplug install request (the plug-in APK file to install).
package org.apkplug.Bundle;

public class InstallInfo {

    private String apkFilePath;

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }
}
