/*
 * Finishes the host activity of the task's fragment. It is posted to the UI thread when the
 * delayed finish timer fires.
 */
package tf56.wallet.ui.fragment;

class FinishActivityRunnable3 implements Runnable {
    final FinishTimerTask2 task;

    FinishActivityRunnable3(FinishTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.getActivity().finish();
    }
}
