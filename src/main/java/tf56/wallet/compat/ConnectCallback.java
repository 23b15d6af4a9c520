/*
 * Passes ConnectionManager's completion event on to the Callback2 given to WalletCompat.connect; a
 * null callback makes completion a no-op.
 */
package tf56.wallet.compat;

import tf56.wallet.compat.utils.ConnectionManager;

class ConnectCallback implements ConnectionManager.CompleteListener {

	final WalletCompat owner;
	final WalletCompat.Callback2 callback;

	ConnectCallback(WalletCompat owner, WalletCompat.Callback2 callback) {
	    this.owner = owner;
	    this.callback = callback;
    }

	@Override
	public void onComplete() {
		if(callback != null)
		{
			callback.onFinished();
		}
	}

}
