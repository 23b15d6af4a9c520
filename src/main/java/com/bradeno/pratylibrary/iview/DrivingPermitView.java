/*
 * Receives a QueryDrivingPermitResponse on success or an error string, alongside progress hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;

public interface DrivingPermitView extends ProgressView {
    void showDrivingPermit(QueryDrivingPermitResponse response);

    void showDrivingPermitError(String msg);
}
