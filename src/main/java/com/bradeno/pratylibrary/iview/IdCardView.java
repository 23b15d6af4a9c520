/*
 * Receives a QueryIDCardResponse on success or an error string, plus progress hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;

public interface IdCardView extends ProgressView {
    void showIdCard(QueryIDCardResponse response);

    void showIdCardError(String msg);
}
