/*
 * Holds one eagerly created FingerprintController in a static field for shared use.
 */
package cn.com.dorrario.android.controller;

class InstanceHolder {
    public static final FingerprintController instance = new FingerprintController();
    private InstanceHolder() {
    }
}
