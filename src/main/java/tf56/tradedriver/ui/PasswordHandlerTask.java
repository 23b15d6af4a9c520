/*
 * Pool task that makes the handler's activity insert the invitation code, so the request runs on a
 * pool thread.
 */
package tf56.tradedriver.ui;

class PasswordHandlerTask implements Runnable {

	final PasswordHandler handler;

	PasswordHandlerTask(PasswordHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.insertInviteCode();
	}

}
