/*
 * Completes AccountPresenter2.sendCode on the CountProgressView passed to that call, not on the
 * presenter's own view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.CountProgressView;

class SendCodeCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;
    final CountProgressView view;

    SendCodeCallback(AccountPresenter2 accountPresenter2, CountProgressView countProgressView) {
        this.presenter = accountPresenter2;
        this.view = countProgressView;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int errCode, int subCode, String msg, BaseResponse response) {
        this.view.hideProgress(9);
        if (success) {
            this.view.showNotice(msg);
        } else {
            this.view.updateCountMessage(subCode, errCode, msg);
        }
    }
}
