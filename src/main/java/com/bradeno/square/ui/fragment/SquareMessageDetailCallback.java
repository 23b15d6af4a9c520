/*
 * Handles the existence check started when a message row is tapped. A result of "1" opens
 * SquareDetailActivity for the fragment's selectedMessage. Any other result shows the same fixed
 * toast, and a failure shows its message only when it is not empty.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.resource.AppResources;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.ui.activity.SquareDetailActivity;

class SquareMessageDetailCallback extends ResultHandler {

    @Override
    public void onSuccess(Object obj) {
        String s = (String)obj;
        LogUtil.log("result", "code=" + s);
        if ("0".equals(s))
            fragment.showToast("\u539F\u6587\u5DF2\u88AB\u5220\u9664");
        else 
        if ("1".equals(s)) {
            Intent intent = new Intent(fragment.getActivity(), SquareDetailActivity.class);
            // The item click listener stores selectedMessage just before it starts the check, so
            // this is the tapped entity.
            intent.putExtra(SquareConstants.EXTRA_MESSAGE_ENTITY, fragment.selectedMessage);
            fragment.startActivity(intent);
            // Replaces the default transition with the AppResources enter animation and no exit
            // animation.
            fragment.getActivity().overridePendingTransition(AppResources.DimenRes.activityEnter, 0);
        } else {
            fragment.showToast("\u539F\u6587\u5DF2\u88AB\u5220\u9664");
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message))
            fragment.showToast(message);
    }

    SquareMessageDetailCallback(SquareMessageFragment3 messageFragment, Object owner) {
        super(owner);
        fragment = messageFragment;
    }

    final SquareMessageFragment3 fragment;
}
