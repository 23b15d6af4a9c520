package tf56.wallet.ui.base;

import tf56.wallet.compat.WalletCompat;

/**
 * The Class DismissCallback.
 */
class DismissCallback implements WalletCompat.Callback2 {
	
	/** The owner. */
	final ShowLoadingTask owner;

	/**
	 * Instantiates a new dismiss callback.
	 *
	 * @param owner the owner
	 */
	DismissCallback(ShowLoadingTask owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see tf56.wallet.compat.WalletCompat.Callback2#onFinished()
	 */
	@Override
	public void onFinished() {

	}

}
