/*
 * A ProgressView that receives either a whole BaseResponse or a plain message string.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;

public interface BaseResultView extends ProgressView {
    void showBaseResult(BaseResponse response);

    void showBaseMessage(String msg);
}
