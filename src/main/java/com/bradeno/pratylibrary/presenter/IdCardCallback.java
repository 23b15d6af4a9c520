/*
 * Ends the ID card check started by queryIdCard. It hides key 38, then shows the cast
 * QueryIDCardResponse, or on failure passes the info text to showIdCardError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;

class IdCardCallback implements HttpRequester.Callback2 {

    final CardQueryPresenter presenter;

    IdCardCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Placed ahead of the branch so a failed check also clears the indicator.
        presenter.idCardView.hideProgress(38);
        if (isSuccess) {
            QueryIDCardResponse response = (QueryIDCardResponse) data;
            presenter.idCardView.showIdCard(response);
        } else {
            presenter.idCardView.showIdCardError(info);
        }
    }
}
