/*
 * Handles a request result for SquareDetailFragment. A true result toggles the fragment's praise
 * state, and a failure shows its message when it is not empty. Both paths return at once when the
 * fragment is no longer added.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

/**
 * 操作结果回调。
 * <p>
 * 成功后更新状态，失败时提示错误信息。
 *
 */
class ActionResultCallback extends ResultHandler {

    final SquareDetailFragment fragment;

    ActionResultCallback(SquareDetailFragment fragment, Object lisObject) {
        super(lisObject);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        // The result must be a Boolean; a null would throw on unboxing and any other type would
        // fail the cast.
        boolean ok = (Boolean) result;
        if (ok) {
            fragment.togglePraise();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (!fragment.isAdded())
            return;
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }
    }
}
