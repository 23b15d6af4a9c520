/*
 * Receives a LinkmanListResponse on success or an error string, plus progress hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

public interface LinkmanView extends ProgressView {
    void showLinkmen(LinkmanListResponse response);

    void showLinkmanError(String msg);
}
