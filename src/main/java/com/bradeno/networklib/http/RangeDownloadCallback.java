/*
 * Downloads into destFile in 8 KiB chunks. With a 206 answer it appends to the bytes already in
 * the file; with any other success it overwrites the file. After each chunk it reports the file
 * length and the expected total to the helper's download listener, and it calls onFileReady once
 * the file is closed. A transport, file or copy error or a non-success status becomes one
 * onFailure call, and a non-success status also deletes the existing file.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RangeDownloadCallback implements Callback {

	final OkRequestHelper requestHelper;
	final File destFile;

	RangeDownloadCallback(OkRequestHelper helper, File file) {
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
				// An existing file is reused so its bytes can be continued; only a missing file
				// that cannot be created fails.
				if (!destFile.exists() && !destFile.createNewFile()){
					// 创建文件失败
					if (requestHelper.downloadListener != null) {
						requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(StatusCode.ERROR_PERMISSION_DENIED, "downloadFileRange destPath permission denied!"));
					}
					response.close();
					return;
				}
			} catch (Exception e) {
				// 创建文件失败
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(StatusCode.ERROR_PERMISSION_DENIED, "downloadFileRange destPath permission denied!"));
				}
				response.close();
				return;
			}
			RandomAccessFile access = null;
			try {
				BufferedInputStream bis = new BufferedInputStream(response.body().byteStream());
				access = new RandomAccessFile(destFile, "rw");
				// 206表示断点续传，从文件末尾继续写
				if (response.code() == 206) {
					// 206 appends at the current end of the file; any other success status
					// truncates to zero and starts over.
					access.seek(destFile.length());
				} else {
					access.setLength(0);
				}
				int readLength = 0;
				long readAmountCount = 0;
				// Expected total is the file length after the seek or truncate plus the body
				// length. Example: 1000 bytes on disk and a 206 body of 4000 give 5000, while a
				// 200 body of 4000 gives 4000.
				long contentLength = access.length() + response.body().contentLength();
				while ((readLength = bis.read(buff, 0, buff.length)) != -1) {
					access.write(buff, 0, readLength);
					// Progress is the file length, so it includes bytes kept from earlier runs;
					// writing a 4000-byte chunk onto 1000 existing bytes reports 5000.
					readAmountCount = access.length();
					if (requestHelper.downloadListener != null) {
						requestHelper.downloadListener.onProgress(requestHelper.requestId, readAmountCount, contentLength);
					}
				}
				// Closed before onFileReady so the listener sees a closed, complete file; the
				// second close in finally then has no effect.
				access.close();
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFileReady(requestHelper.requestId, destFile);
				}
			} catch (Exception e) {
				if (requestHelper.downloadListener != null) {
					requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(requestHelper.isNetworkError(e), e.getMessage()));
				}
			} finally {
				if (access != null) {
					try {
						access.close();
					} catch (IOException ignored) {
					}
				}
				// The body is closed on every path out of the copy, which releases the connection.
				response.body().close();
			}

		} else {
			if (destFile.exists()) {
				// On a non-success answer no partial data is kept.
				destFile.delete();
			}
			if (requestHelper.downloadListener != null) {
				requestHelper.downloadListener.onFailure(requestHelper.requestId, new HttpException(response.code(), response.body().string()));
			}
		}
	}
}
