/*
 * Shows a network-failure toast and finishes the contact activity; the friends callback posts it
 * to the UI thread.
 */
package tf56.tradedriver.ui;

import android.widget.Toast;

class ContactNetworkErrorRunnable implements Runnable {

    private final ContactFriendsCallback callback;

    ContactNetworkErrorRunnable(ContactFriendsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "网络不给力，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
        callback.activity.finish();
    }
}
