package tf56.wallet.ui.base;

import android.app.Activity;
import android.view.View;

import tf56.wallet.api.TFWallet;
import com.bradeno.view.AlertDialogBuilder;

/**
 * The Class ShowAlertTask.
 */
class ShowAlertTask implements Runnable {
	
	/** The fragment. */
	final BaseFragment fragment; 
	
	/** The message. */
	final String message;
	
	/** The listener. */
	final View.OnClickListener listener;
	
	/**
	 * Instantiates a new show alert task.
	 *
	 * @param fragment the fragment
	 * @param message the message
	 * @param listener the listener
	 */
	ShowAlertTask(BaseFragment fragment,String message,View.OnClickListener listener) {
		this.fragment = fragment;
		this.message = message;
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try{
			if( fragment.alertDialog!=null){
				fragment.alertDialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Activity app = TFWallet.getInstance().getCurrentActivity();
		if(app!=null){
			fragment.alertDialog = new AlertDialogBuilder(app).builder().setMessage(message).setPositiveButton("确定", (listener == null) ? new AlertButtonClickListener(this) : listener);			
			fragment.alertDialog.setCancelable(false);
			fragment.alertDialog.show();
		}
	}
}
