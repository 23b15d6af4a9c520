/*
 * Result handler for a request that deletes the fragment's dynamic. On a true result it removes
 * the entry with the fragment's dynamicsId from the shared apiClient, shows a centred toast and
 * finishes the host activity. On failure it toasts the server message. Neither path does anything
 * once the fragment is no longer added.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.common.SquareGlobals;

//删除动态的回调
class DeleteDynamicCallback extends ResultHandler {
    final SquareDetailFragment fragment;

    DeleteDynamicCallback(SquareDetailFragment fragment, Object identifier){
        super(identifier);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        if (this.fragment.isAdded()) {
            // The data is unboxed as a Boolean, and a false result shows nothing and keeps the
            // activity open.
            boolean result = (Boolean) data;
            if (result == true) {
                if (SquareGlobals.apiClient != null) {
                    SquareGlobals.apiClient.removeMessage(this.fragment.dynamicsId);
                }

                Toast toast = Toast.makeText(this.fragment.getActivity(), "删除动态成功", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                this.fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onFailure(int error, String msg) {
        if (this.fragment.isAdded()) {
            if (!TextUtils.isEmpty(msg)) {
                this.fragment.showToast(msg);
            }
        }
    }
}
