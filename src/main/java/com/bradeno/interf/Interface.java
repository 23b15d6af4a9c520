package com.bradeno.interf;

import android.os.Bundle;

/**
 * A service a plug-in can ask to act: by service (package) name, the handler to run, the caller's
 * context, a request code for results and the arguments.
 */
public interface Interface {
    void doAction(String packageName, String handler, ContextWrapper contextWrapper, int requestCode, Bundle args);
}
