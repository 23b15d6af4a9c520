/*
 * Writes a successful OkHttp response body into a newly created destination file in 8 KiB chunks
 * and reports the outcome to the helper's download listener under its request id. The file is
 * created first, and the copy starts only if that works. A transport error, a file creation error,
 * a copy error or a non-success status each ends in a single onFailure call, and a finished copy
 * ends in onFileReady. No progress is reported along the way.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileDownloadCallback implements Callback {

	final OkRequestHelper requestHelper;
	final File destFile;

	FileDownloadCallback(OkRequestHelper helper, File file) {
		requestHelper = helper;
		destFile = file;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (requestHelper.downloadListener != null) {
			requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(requestHelper.isNetworkError(e), e.getMessage()));
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful()) {
			byte[] buff = new byte[1024 * 8];
			try {
				// createNewFile returns false when the file already exists, so an existing
				// destination also ends here as a permission failure and must be removed first;
				// the response is closed because its body will not be read.
				if (!destFile.createNewFile()){
					// 创建文件失败
					if (requestHelper.downloadListener != null) {
						requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(StatusCode.ERROR_PERMISSION_DENIED, "GetFileProgress destPath permission denied!"));
					}
					response.close();
					return;
				}
			} catch (Exception e) {
				// 创建文件失败
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(StatusCode.ERROR_PERMISSION_DENIED, "GetFileProgress destPath permission denied!"));
				}
				response.close();
				return;
			}
			try (BufferedInputStream bis = new BufferedInputStream(response.body().byteStream());
				 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile))) {
				int readLength = 0;
				while ((readLength = bis.read(buff, 0, buff.length)) != -1) {
					bos.write(buff, 0, readLength);
				}
				// Flush pushes the last buffered chunk into the file before the listener is told
				// it is ready; the streams themselves close only after onFileReady returns.
				bos.flush();
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFileReady(requestHelper.requestId, destFile);
				}
			} catch (Exception e) {
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(requestHelper.isNetworkError(e), e.getMessage()));
				}
			}

		} else {
			if (requestHelper.downloadListener != null) {
				// string() reads the whole error body and closes it, and the HTTP status code is
				// carried in the exception.
				requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(response.code(), response.body().string()));
			}
		}
	}
}
