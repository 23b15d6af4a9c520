/*
 * Abstract base that holds an optional completion Listener for subclasses to invoke; each subclass
 * builds its UI in initView.
 */
package com.bradeno.pratylibrary.iview;

import android.content.Context;

public abstract class CallbackHolderView {
    public interface Listener {
        void onComplete();
    }

    protected Listener callback;

    /**
     * Returns this, so a call such as setCallback(l).initView(ctx) can be chained.
     */
    public CallbackHolderView setCallback(Listener callback) {
        this.callback = callback;
        return this;
    }

    public Listener getCallback() {
        return callback;
    }


    public abstract void initView(Context context);
}
