/*
 * Callbacks for one file download, each carrying the requestId so one listener can serve several
 * downloads.
 */
package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

import java.io.File;

/**
 * Answer of a file download.
 */
public interface DownloadListener {
	void onProgress(int requestId, long currentLength, long totalLength);

	void onFileReady(int requestId, File file);

	void onFailure(int requestId, HttpException error);
}
