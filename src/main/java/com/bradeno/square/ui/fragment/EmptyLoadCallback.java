/*
 * ResultHandler that passes its tag to the superclass and ignores both outcomes, for requests
 * whose payload and failure code need no handling.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;

class EmptyLoadCallback extends ResultHandler {
    final SquareMessageFragment fragment;

    EmptyLoadCallback(SquareMessageFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object baseEntity) {

    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }
}
