/*
 * Result of the SquareService init for InnerMessageFragment. On success, while the fragment is
 * still added, it calls notifyPaused on the LifecycleDispatcher singleton. Failures are ignored.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.dispatcher.LifecycleDispatcher;

/**
 * 初始化结果回调。
 * <p>
 * 成功后通知 LifecycleDispatcher。
 *
 */
class RefreshCallback extends ResultHandler {

    final InnerMessageFragment fragment;

    RefreshCallback(InnerMessageFragment fragment, Object lifecycle) {
        super(lifecycle);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        LifecycleDispatcher.getInstance().notifyPaused();
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
