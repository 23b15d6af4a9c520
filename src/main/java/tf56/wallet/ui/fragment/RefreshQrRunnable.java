/*
 * Posted to the UI thread to show the fragment's next cached QR code.
 */
package tf56.wallet.ui.fragment;

class RefreshQrRunnable implements Runnable{
    final QrActionResultListener owner;

    RefreshQrRunnable(QrActionResultListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.showNextQrCode();
    }
}
