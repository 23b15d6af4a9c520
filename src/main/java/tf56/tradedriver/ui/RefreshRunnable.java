package tf56.tradedriver.ui;

/**
 * Runnable that starts account registration for {@link LoginResponseCallback}.
 */
class RefreshRunnable implements Runnable {
	final LoginResponseCallback holder;
	
	RefreshRunnable(LoginResponseCallback holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Delegates to the registration owner held by the callback; nothing else happens here.
		holder.activity.registerAccount();
	}
}
