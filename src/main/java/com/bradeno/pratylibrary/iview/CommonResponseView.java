/*
 * View callbacks for request outcomes, grouped as general, query, update and delete. Each group
 * has a CommonResponse handler and a failure handler that gets an int code plus the raw
 * BaseResponse. General, update and delete also get a BaseResponse success handler; query has
 * none.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;

public interface CommonResponseView extends ProgressView {
    void handleCommonSuccess(CommonResponse response);
    void handleFailure(int code, BaseResponse response);
    void handleSuccess(BaseResponse response);
    void handleQueryCommon(CommonResponse response);
    void handleQueryFailure(int code, BaseResponse response);
    void handleUpdateCommon(CommonResponse response);
    void handleUpdateFailure(int code, BaseResponse response);
    void handleUpdateSuccess(BaseResponse response);
    void handleDeleteCommon(CommonResponse response);
    void handleDeleteFailure(int code, BaseResponse response);
    void handleDeleteSuccess(BaseResponse response);
    /**
     * Submit and cancel expose only failure hooks.
     */
    void handleSubmitFailure(int code, BaseResponse response);
    void handleCancelFailure(int code, BaseResponse response);
}
