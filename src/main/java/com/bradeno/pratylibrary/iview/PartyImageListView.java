/*
 * Callbacks for party image requests. Each operation has two hooks: a PartyImageResponse on
 * success and a String message on error. The operations are list, detail, delete, upload, the
 * front, back and head images, and a generic image response. A new image operation should follow
 * the same pattern.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.PartyImageResponse;

public interface PartyImageListView extends ProgressView {
    void showImageList(PartyImageResponse response);

    void showImageListError(String msg);

    void showImageDetail(PartyImageResponse response);
    void showImageDetailError(String msg);

    void showImageDelete(PartyImageResponse response);
    void showImageDeleteError(String msg);

    void showImageUpload(PartyImageResponse response);
    void showImageUploadError(String msg);

    void onFrontImageResult(PartyImageResponse response);
    void onFrontImageError(String msg);

    void onBackImageResult(PartyImageResponse response);
    void onBackImageError(String msg);

    void onHeadImageResult(PartyImageResponse response);
    void onHeadImageError(String msg);

    void showImageResponse(PartyImageResponse response);
    void showImageError(String msg);
}
