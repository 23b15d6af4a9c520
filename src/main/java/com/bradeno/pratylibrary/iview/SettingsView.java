/*
 * Shows a toast or the settings state: a network flag, a URL map and a selected-city map.
 */
package com.bradeno.pratylibrary.iview;

import java.util.HashMap;

public interface SettingsView extends ProgressView {
    void showToast(String msg);

    void showSettings(boolean network, HashMap<String, String> urlHashMap, HashMap<String, String> selectedCity);
}
