/*
 * Caches a party's certificate info from a PartyCertInfoResponse in PartyPrefs. When the info's
 * zstxrz field equals "已审核", it also stores the info's url as the zstx path. A failure, a null
 * response or null data writes nothing and reports nothing.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyCertCallback implements HttpRequester.Callback2 {

    final PartyLoginManager presenter;

    PartyCertCallback(PartyLoginManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Together these checks make an empty success skip caching rather than throw.
        if (isSuccess && data != null && ((PartyCertInfoResponse) data).getData() != null) {
            PartyCertInfoEntity certInfo = ((PartyCertInfoResponse) data).getData();
            PartyPrefs.savePartyCertInfo(certInfo);
            // Compared constant-first, so a null zstxrz simply skips the path update.
            if ("已审核".equals(certInfo.getZstxrz())) {
                PartyPrefs.setZstxPath(certInfo.getUrl());
            }
        }
    }
}
