package tf56.tradedriver.util;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart upload body that reports how many bytes have been written so far, for the chat's
 * upload progress.
 */
@SuppressWarnings("deprecation")
public class ProgressMultipartEntity extends MultipartEntity {

	/** Told the running total of bytes written after each write. */
	public interface UploadProgressListener {
		void onProgress(long uploadSize);
	}

	private final UploadProgressListener listener;

	public ProgressMultipartEntity(UploadProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new FilterOutputStream(outstream) {
			private long transferred = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				transferred += len;
				listener.onProgress(transferred);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				transferred++;
				listener.onProgress(transferred);
			}
		});
	}
}
