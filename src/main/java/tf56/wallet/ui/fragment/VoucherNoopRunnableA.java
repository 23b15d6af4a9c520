/*
 * Runnable holding a VoucherFragment whose run does nothing.
 */
package tf56.wallet.ui.fragment;

class VoucherNoopRunnableA implements Runnable {
    final VoucherFragment fragment;

    VoucherNoopRunnableA(VoucherFragment voucherfragment) {
        fragment = voucherfragment;
    }

    public void run() {
    }
}
