/*
 * Receives party images as a PartyImageEntity and a raw BaseResponse through showImageResponse.
 * Load and upload failures arrive as separate error strings.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public interface PartyImageView extends ProgressView {
    void showPartyImages(PartyImageEntity response);

    void showImageError(String msg);

    void showImageResponse(BaseResponse response);

    void showUploadError(String msg);
}
