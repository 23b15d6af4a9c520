/*
 * Handles the channel-id lookup made after a city is found. A non-empty result becomes the
 * fragment's sourceType and starts the detail request for index 0 with the shared load callback.
 * An empty result or a failure records square_open_index as 1 and then 2, shows the no-posts empty
 * state and clears the list.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class TopicLoadCallback extends ResultHandler {
    final SquareHomeFragment fragment;

    TopicLoadCallback(SquareHomeFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object baseEntity) {
        if (fragment.isAdded()) {
            // A null result is kept as null rather than the text "null", so it takes the
            // empty branch.
            String message = baseEntity == null ? null : String.valueOf(baseEntity);
            // sourceType is overwritten even when the result is empty, so later tab changes see
            // that empty value.
            fragment.sourceType = message;

            if (!TextUtils.isEmpty(fragment.sourceType)) {
                fragment.requestDetail(String.valueOf(0), fragment.sourceType, fragment.loadCallback);
            } else {
                fragment.recordInt("square_open_index", 1);
                fragment.recordInt("square_open_index", 2);
                fragment.showEmptyState(false);
                fragment.resetList();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (fragment.isAdded()) {
            fragment.showEmptyState(false);
            fragment.resetList();
            // The toast is requested even when errorMsg is empty, unlike in SquareLoadCallback.
            fragment.showToast(errorMsg);

            fragment.recordInt("square_open_index", 1);
            fragment.recordInt("square_open_index", 2);
        }
    }
}
