/*
 * Sets the subtitle text of a paged list fragment to a red-packet summary that WalletUtils formats
 * from a label and a value. It touches a view, so it has to run on the UI thread.
 */
package tf56.wallet.ui.fragment;

import android.widget.TextView;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.api.WalletUtils;

class SetSubtitleTextRunnable implements Runnable {
    final String text;
    final PagedListFragment hostFragment;
    final String value;

    SetSubtitleTextRunnable(PagedListFragment fragment, String text, String value) {
        this.hostFragment = fragment;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        // Reads the host fragment's rootView field directly, so that layout must already be
        // inflated.
        TextView textView = (TextView) this.hostFragment.rootView.findViewById(IdResources.subtitle_text);
        textView.setText(WalletUtils.formatRedPacketReceived(this.text, this.value));
    }
}
