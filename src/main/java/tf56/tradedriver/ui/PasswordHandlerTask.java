package tf56.tradedriver.ui;

class PasswordHandlerTask implements Runnable {

	final PasswordHandler a;

	PasswordHandlerTask(PasswordHandler aPasswordHandler) {
		this.a = aPasswordHandler;
	}

	@Override
	public void run() {
		a.a.insertInviteCode();
	}

}
