/*
 * Receives a JueseListResponse, errors tagged with an int action, and a boolean flag keyed by a
 * code string.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.JueseListResponse;

public interface JueseView extends ProgressView {
    void showJueseList(JueseListResponse response);

    void showJueseCodeError(int action,String message);

    void showJueseError(int action, String msg);

    void showJueseFlag(String code, boolean flag);
}
