/*
 * Downloads an image message's remote picture in the background into a new local JPEG path. It
 * flags the message as uploading, fetches the URL held in path with a GET request, streams the
 * body to the file, saves the local path through savePath and reports that path to the handler.
 * Any exception clears the flag and becomes BusinessException 3006.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
@NBSInstrumented
class ImageDownloadTask extends BackgroundTask {
	final ImageMessage message;

	ImageDownloadTask(ImageMessage message, ResultHandler handler) {
		super(handler);
		this.message = message;
	}

	@Override
	public void doInBackground() throws BusinessException {
		message.uploading = true;
		sendCode(message.size);
		try
		{
			URL url = new URL(message.path);
			HttpURLConnection conn = (HttpURLConnection) (!(url instanceof URL)
					? NBSInstrumentation.openConnection(url.openConnection())
					: HttpInstrumentation.openConnection((URL) url));
			conn.setRequestMethod("GET");
			// Asks for an unencoded body, so the bytes written are the image file itself.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();

			String filePath = message.newFilePath();
			File file = new File(filePath);
			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = conn.getInputStream();
			byte[] buf = new byte[1024];
			int len;
			while((len = is.read(buf)) > 0)
			{
				fos.write(buf, 0, len);
			}
			fos.close();

			// The path is persisted before success is reported, so the handler sees a stored local
			// file.
			message.savePath(filePath);

			sendSuccess(filePath);
			message.uploading = false;
		}
		catch (Exception e)
		{
			// Cleared before throwing, so isUploading does not stay true after a failed download.
			message.uploading = false;
			throw new BusinessException(3006);
		}
	}

}
