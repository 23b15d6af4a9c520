/*
 * Click listener that closes the activity's callDialog; the field is read at click time, so it
 * must be set by then.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener{
	final BaseWebViewActivity activity;

    DismissDialogListener2(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.callDialog.dismiss();
	}	
};
