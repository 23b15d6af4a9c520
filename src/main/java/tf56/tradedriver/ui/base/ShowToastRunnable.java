/*
 * Captures a message at construction and passes it to the activity's showToast when run.
 */
package tf56.tradedriver.ui.base;

class ShowToastRunnable implements Runnable{
    final BaseWebViewActivity activity;
    final String message;
    
    ShowToastRunnable(BaseWebViewActivity activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
    public void run() {
    	activity.showToast(message);
    }
};
