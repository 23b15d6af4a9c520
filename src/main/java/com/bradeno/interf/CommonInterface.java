package com.bradeno.interf;

/**
 * Plain calls from plug-ins into the host: module and method by name, answer through the callback.
 */
public interface CommonInterface {

    void call(String module, String method, ContextWrapper context, Callback callback);

    interface Callback {
        void callback(boolean success, String result, Object extra);
    }
}
