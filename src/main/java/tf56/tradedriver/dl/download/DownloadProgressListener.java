package tf56.tradedriver.dl.download;

/**
 * Hands the download's progress to the service's handler: each new whole percent, and the saved
 * file once every byte is in.
 */
class DownloadProgressListener implements FileDownloader.ProgressListener {

	final ServiceDownload.DownloadTask task;
	private int lastPercent = -1;

	DownloadProgressListener(ServiceDownload.DownloadTask task) {
		this.task = task;
	}

	@Override
	public synchronized void onDownloadSize(int size) {
		int percent = (int) (size * 100L / task.result);
		if (percent > lastPercent) {
			lastPercent = percent;
			task.service.handler.sendMessage(task.service.handler.obtainMessage(DownloadHandler.PROGRESS, percent, 0));
		}
		if (size >= task.result) {
			task.service.handler.sendMessage(task.service.handler.obtainMessage(DownloadHandler.DONE,
					task.downloader.getSaveFile()));
		}
	}
}
