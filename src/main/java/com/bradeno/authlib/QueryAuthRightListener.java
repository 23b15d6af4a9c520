/*
 * Receives only the held flag, wrapped in RightQueryCallbackInfo.
 */
package com.bradeno.authlib;

public interface QueryAuthRightListener {
    void onQueryAuthRightCallback(RightQueryCallbackInfo rightQueryCallbackInfo);
}
