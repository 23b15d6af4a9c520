package tf56.wallet.ui.base;



/**
 * The Class DepositRequestTask.
 */
class DepositRequestTask implements Runnable {
	
	/** The result. */
	final String result;
	
	/** The owner. */
	final WebViewInterface owner;

	/**
	 * Instantiates a new deposit request task.
	 *
	 * @param owner the owner
	 * @param result the result
	 */
	DepositRequestTask(WebViewInterface owner, String result) {
		this.owner = owner;
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (owner.fragment != null) {
			if (owner.fragment instanceof WebViewFragment) {

				((WebViewFragment) owner.fragment).onResult(result, "");
			} else {
				((tf56.wallet.ui.fragment.WebViewFragment) owner.fragment)
						.onDepositeRequest(result, "");
			}
		}
	}
}
