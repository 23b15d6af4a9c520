/*
 * Runnable holding a VoucherFragment whose run does nothing.
 */
package tf56.wallet.ui.fragment;

class VoucherNoopRunnableB implements Runnable {
    final VoucherFragment fragment;

    VoucherNoopRunnableB(VoucherFragment voucherfragment) {
        fragment = voucherfragment;
    }

    public void run() {
    }
}
