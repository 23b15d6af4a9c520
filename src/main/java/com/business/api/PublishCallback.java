/*
 * Callback for unsubscribe requests from PublishRunnable; both outcomes are ignored, so callers
 * get no result.
 */
package com.business.api;

import org.fusesource.mqtt.client.Callback;

class PublishCallback implements Callback<Void> {
    final PublishRunnable parent;

    PublishCallback(PublishRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void value) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
