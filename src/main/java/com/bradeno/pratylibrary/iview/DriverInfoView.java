/*
 * Receives a QueryDriverInfoResponse on success or an error string, alongside progress hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;

public interface DriverInfoView extends ProgressView {
    void showDriverInfo(QueryDriverInfoResponse response);

    void showDriverError(String msg);
}
