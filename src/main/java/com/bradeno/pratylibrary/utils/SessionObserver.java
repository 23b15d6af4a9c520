package com.bradeno.pratylibrary.utils;

import android.text.TextUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Registered on ActivityStack (PartyFacade.addSessionObserver): when the account pages close
 * together (login finished, logout) the session may have changed; it is valid while a token is
 * stored.
 */
public abstract class SessionObserver implements Observer {

    public abstract void onSessionChanged(boolean sessionValid);

    @Override
    public void update(Observable observable, Object data) {
        onSessionChanged(!TextUtils.isEmpty(PartyPrefs.getToken()));
    }
}
