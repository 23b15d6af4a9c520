package tf56.wallet.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.api.TFWallet;

/**
 * The Class ShowToastTask.
 */
class ShowToastTask implements Runnable {
	
	/** The fragment. */
	final BaseFragment fragment; 
	
	/** The message. */
	final String message;

	/**
	 * Instantiates a new show toast task.
	 *
	 * @param fragment the fragment
	 * @param message the message
	 */
	ShowToastTask(BaseFragment fragment,String message) {
		this.fragment = fragment;
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		Activity app = TFWallet.getInstance().getCurrentActivity();
		if(app!=null){
			LayoutInflater inflater = LayoutInflater.from(app);
			View view = inflater.inflate(LayoutResources.wallet_toast, null);
			TextView tv  = (TextView)view.findViewById(IdResources.toast_message);
			tv.setText(message);
			Toast toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
