// Stand-in for the Umeng social config: keeps the SSO handlers added to the SDK and the toast switch.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();
    private boolean showToast = true;

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public void closeToast() {
        showToast = false;
    }

    public synchronized void addSsoHandler(UMSsoHandler handler) {
        handlers.remove(handler);
        handlers.add(handler);
    }

    /** The handler added last under the given request code, or null. */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i).getRequestCode() == requestCode) {
                return handlers.get(i);
            }
        }
        return null;
    }
}
