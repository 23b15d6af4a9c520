package tf56.tradedriver.ui;

class ResendTask implements Runnable {

	final ResendDialogClick a;

	ResendTask(ResendDialogClick aResendDialogClick) {
		this.a = aResendDialogClick;
	}

	@Override
	public void run() {
    	a.a.requestVoiceCode();
	}

}
