// Stand-in for the apkplug trust install options.
package com.apkplug.trust.common.data;

public class InstallProperties {

    private boolean checkVersion = true;

    public void setIsCheckVersion(boolean checkVersion) {
        this.checkVersion = checkVersion;
    }
}
