// Stand-in for the apkplug bundle start callback.
package org.osgi.framework;

public interface StartCallback {

    void onSuccess(Bundle bundle);

    void onFail(Bundle bundle, Throwable throwable);
}
