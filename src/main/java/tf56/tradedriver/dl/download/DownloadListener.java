package tf56.tradedriver.dl.download;

/** Told when the download service ends. */
public interface DownloadListener {
	void onFinish();
}
