/*
 * Click listener for the ID card field of PartyHeadTableView. It opens the image selector only
 * when the auth status shows an ID card is already on file; otherwise it asks the user to upload
 * one first.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * 身份证点击事件委托类。
 *
 */
@NBSInstrumented
class IdCardAuthClickListener implements View.OnClickListener {
    private final PartyHeadTableView tableView;
    private final PartyAuthInfoEntity authInfo;

    IdCardAuthClickListener(PartyHeadTableView parent, PartyAuthInfoEntity authInfo) {
        this.tableView = parent;
        this.authInfo = authInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Three status strings (approved, under review, about to expire) open the selector. Any
        // other value, including null, falls through to the toast.
        if ("已审核".equals(authInfo.getIdcardauthstatus())
                || "审核中".equals(authInfo.getIdcardauthstatus())
                || "快过期".equals(authInfo.getIdcardauthstatus())) {
            // The context must be an Activity; the request code matches the one AuthResultCallback
            // uses.
            PartyHelper.startImageSelectorForResult((Activity) tableView.getContext(),
                    17665);
        } else {
            AppUtil.showToast(tableView.getContext(), "请先上传身份证");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
