// Stand-in for the apkplug trust version check: plug id to the version the caller has.
package com.apkplug.trust.net.requests;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionRequest {

    private final Map<String, String> versions;

    public CheckVersionRequest(Map<String, String> versions) {
        this.versions = versions != null ? new HashMap<String, String>(versions) : new HashMap<String, String>();
    }

    public Map<String, String> getVersions() {
        return versions;
    }
}
