/*
 * Callbacks for a file download: the result file, the HTTP error body, a transport failure and
 * byte progress.
 */
package com.bradeno.net.listener;

import java.io.File;

public interface DownloadListener {

    void onSuccess(int requestId, int code, File file);

    void onError(int requestId, int code, String jsonText);

    void onFailure(int requestId, Exception e);

    void onProgress(long total, long length, boolean done);

}
