package tf56.wallet.ui.fragment;

/**
 * Shows the voucher list as it now is.
 */
class VoucherRefreshRunnable implements Runnable {
    final VoucherFragment fragment;

    VoucherRefreshRunnable(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
