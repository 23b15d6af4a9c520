/*
 * Posted by MonthBillsActionListener after parsing; calls updateChart on the fragment reached
 * through the listener's owner.
 */
package tf56.wallet.ui.fragment;

class RefreshChartRunnable implements Runnable {
    final MonthBillsActionListener owner;

    RefreshChartRunnable(MonthBillsActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.updateChart();
    }
}
