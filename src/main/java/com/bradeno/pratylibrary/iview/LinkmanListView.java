/*
 * Receives the loaded LinkmanListResponse, coded errors tied to an int action, and add and delete
 * confirmation messages.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

public interface LinkmanListView extends ProgressView {
    void showLinkmanList(LinkmanListResponse response);

    void showLinkmanCodeError(int action,String msg);

    void showAddSuccess(String msg);

    void showDeleteSuccess(String msg);
}
