/*
 * Receives submission failures; FRMS installs one that logs the code and message.
 */
package cn.com.dorrario.android.fingerprint;

import cn.com.dorrario.android.obj.ex.FingerprintException;

public interface FingerCallBack {
    void onFailed(FingerprintException e);
}
