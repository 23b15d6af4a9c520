/*
 * Sets RESULT_OK on the host activity and then finishes it; the result has to be set before finish
 * for the caller to receive it.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class FinishActivityRunnable6 implements Runnable {
    final FinishTimerTask3 parent;
    FinishActivityRunnable6(FinishTimerTask3 parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.getActivity().setResult(Activity.RESULT_OK);
        parent.fragment.getActivity().finish();
    }
}
