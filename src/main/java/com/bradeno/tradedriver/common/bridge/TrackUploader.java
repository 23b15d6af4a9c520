/*
 * Sends tracking data through the shared HttpClient. File uploads go out as a one-file multipart
 * upload with the URL's query moved into form params. Parameter uploads go out as an async GET.
 * Both report through callback adapters.
 */
package com.bradeno.tradedriver.common.bridge;

import android.text.TextUtils;
import android.util.Pair;

import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.track.config.HttpUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TrackUploader implements HttpUploader {
    @Override
    public void upload(final String pDataUrl, int pCode, final Map<String, Pair<String, String>> pFilesMap, final UploadCallback pCallback) {
        // Only a map with exactly one entry is uploaded; a null, empty or larger map returns
        // without calling pCallback.
        if ((pFilesMap != null) && (pFilesMap.size() == 1)) {
            String key = (String) ((Map.Entry) pFilesMap.entrySet().toArray()[0]).getKey();
            UploadFile uploadFile = new UploadFile();
            uploadFile.setName(key);
            // The file path is the first element of the entry's pair, and the entry key serves as
            // both the field name and the file name.
            uploadFile.setFile(new File((String) ((Pair) pFilesMap.get(key)).first));
            uploadFile.setFileName(key);
            Map<String, String> params = new HashMap<>();
            String url = pDataUrl;
            // move query parameters from the URL into the request params
            if (TextUtils.indexOf(pDataUrl, "?") > 0) {
                String[] arr = pDataUrl.substring(pDataUrl.indexOf("?") + 1).split("&");

                for (String pA : arr) {
                    String[] keyValue = pA.split("=");
                    params.put(keyValue[0], keyValue[1]);
                }

                url = pDataUrl.substring(0, pDataUrl.indexOf("?"));
            }

            List<UploadFile> lists = new ArrayList<>();
            lists.add(uploadFile);
            HttpClient.getInstance().upload(url, 1001, null, params, null, lists, String.class, new UploadResponseCallback(this,pCallback), false);
        }
    }

    @Override
    public void uploadParams(String pArrayUrl, Map<String, String> pArrayParams, int pCode, UploadCallback pCallback) {
        HttpClient.getInstance().getAsync(pArrayUrl, 1001, null, pArrayParams, String.class, new StringResponseCallback(this, pCallback));
    }
}
