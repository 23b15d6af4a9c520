package com.bradeno.pratylibrary.utils;

import java.util.Observable;
import java.util.Observer;

/**
 * A page that shows party data, registered through ListenerManager.register: it is told whether it
 * must refresh (the update's argument, Boolean) when another page changed that data.
 */
public abstract class StateChangeListener implements Observer {

    public abstract void onStateChanged(boolean needsRefresh);

    @Override
    public void update(Observable observable, Object data) {
        onStateChanged(Boolean.TRUE.equals(data));
    }
}
