/*
 * Ends progress id 9 on a CountProgressView after an AccountPresenter request. It then shows the
 * reason as a notice on success, or passes retry, errorCode and reason to updateCountMessage on
 * failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.CountProgressView;

class TaskStateCallback implements HttpRequester.Callback2 {
    final AccountPresenter owner;
    final CountProgressView view;

    TaskStateCallback(AccountPresenter owner, CountProgressView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        view.hideProgress(9);
        if (success) {
            // Success also shows the reason text; the response body is not read.
            view.showNotice(reason);
        } else {
            view.updateCountMessage(retry, errorCode, reason);
        }
    }
}
