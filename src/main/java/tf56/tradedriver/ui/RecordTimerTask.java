package tf56.tradedriver.ui;

import android.os.Message;

import java.io.File;

class RecordTimerTask implements Runnable {
	final CameraOpenTask a;

	RecordTimerTask(CameraOpenTask a) {
		this.a = a;
	}

	@Override
	public void run() {
		while (a.a.recording) {
			if (a.a.seconds >= 29) {
				a.a.recording = false;
			}
			a.a.seconds++;
			File file = new File(a.a.fileName);
			a.a.fileSize = file.length();
			a.a.handler.sendMessage(new Message());
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
