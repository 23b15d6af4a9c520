/*
 * Pool task that asks the registration activity for a voice code.
 */
package tf56.tradedriver.ui;

class ResendTask implements Runnable {

	final ResendDialogClick listener;

	ResendTask(ResendDialogClick listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
    	listener.activity.requestVoiceCode();
	}

}
