/*
 * Immutable single-flag wrapper; AuthRight sets queryRight to whether the queried right is held.
 */
package com.bradeno.authlib;

public class RightQueryCallbackInfo {

    private final boolean queryRight;

    public RightQueryCallbackInfo(boolean queryRight) {
        this.queryRight = queryRight;
    }

    public boolean isQueryRight() {
        return queryRight;
    }
}
