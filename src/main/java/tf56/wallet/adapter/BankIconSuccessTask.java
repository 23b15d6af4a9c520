/*
 * Runs on the handler's thread after a successful load and re-enters loadIcon, which finds the
 * cached bitmap and sets it if the view's tag still matches.
 */
package tf56.wallet.adapter;

class BankIconSuccessTask implements Runnable {
    final BankIconLoadTask task;

    BankIconSuccessTask(BankIconLoadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.loadIcon(task.imageView, task.position);
    }
}
