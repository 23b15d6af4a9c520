package tf56.wallet.component.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wallet's "processing" dialog: a spinner with a message that a touch outside does not close.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
