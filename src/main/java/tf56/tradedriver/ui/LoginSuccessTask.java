package tf56.tradedriver.ui;

class LoginSuccessTask implements Runnable {
	final LoginResponseCallback a;

	LoginSuccessTask(LoginResponseCallback aLoginResponseCallback) {
		this.a = aLoginResponseCallback;
	}

	@Override
	public void run() {
		a.a.showConfirmDialog(a.a);
	}

}
