/*
 * Forwards each result and filter pair reported by a SimpleTextWatcher to the caller's
 * StringCallback, doing nothing when that callback is null.
 */
package tf56.wallet.compat;

import tf56.wallet.compat.utils.SimpleTextWatcher;

class TextCallbackAdapter implements SimpleTextWatcher.ResultListener{

	final WalletCompat owner;
	final WalletCompat.StringCallback callback;

	TextCallbackAdapter(WalletCompat owner, WalletCompat.StringCallback callback) {
	    this.owner = owner;
	    this.callback = callback;
    }

	@Override
	public void onResult(String result, String filter) {
		if(callback != null)
		{
			callback.onPair(result, filter);
		}
	}
	
	

}
