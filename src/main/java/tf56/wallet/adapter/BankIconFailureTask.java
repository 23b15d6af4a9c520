/*
 * Posted to the adapter's handler when an icon fails to load. It shows the default icon unless the
 * view has since been rebound to another position.
 */
package tf56.wallet.adapter;

import tf56.wallet.AppResources;

class BankIconFailureTask implements Runnable {
    final BankIconLoadTask task;

    BankIconFailureTask(BankIconLoadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.imageView != null && task.imageView.getTag().equals(task.position)) {
            task.imageView.setImageResource(AppResources.DrawableIds.defaultBankIcon);
        }
    }
}
