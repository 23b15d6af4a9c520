package tf56.wallet.ui.base;

import android.app.Activity;

import tf56.wallet.api.TFWallet;
import tf56.wallet.component.loading.LoadingDialog;

/**
 * The Class ShowMessageTask.
 */
class ShowMessageTask implements Runnable {
	
	/** The fragment. */
	final BaseFragment fragment; 
	
	/** The message. */
	final String message;

	/**
	 * Instantiates a new show message task.
	 *
	 * @param fragment the fragment
	 * @param message the message
	 */
	ShowMessageTask(BaseFragment fragment,String message) {
		this.fragment = fragment;
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		
		try{
			if(fragment.dialog!=null && fragment.dialog.isShowing()){
				fragment.dialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Activity app = TFWallet.getInstance().getCurrentActivity();
		if(app!=null){
			fragment.dialog = new LoadingDialog(app);
			fragment.dialog.setMessage(message);
			fragment.dialog.show();
		}
	}
}
