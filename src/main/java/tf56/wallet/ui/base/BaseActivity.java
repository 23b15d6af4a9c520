package tf56.wallet.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.util.List;

import tf56.wallet.api.TFWallet;
import tf56.wallet.component.loading.LoadingDialog;

/**
 * The wallet's host activity base: it is the wallet's current activity while in front, shows the
 * loading dialog and toasts, runs tasks on the UI thread and gives the back key to its page first.
 */
public class BaseActivity extends FragmentActivity {

    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TFWallet.setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TFWallet.setCurrentActivity(this);
    }

    public void showLoading(String message) {
        runOnUiThread(new ReplaceLoadingDialogTask(this, message));
    }

    public void hideLoading() {
        runOnUiThread(new DismissDialogTask(this));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void runTask(Runnable task) {
        runOnUiThread(task);
    }

    /** The page on top decides first (BaseFragment.onBackPressed returns true when it handled it). */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                if (((BaseFragment) fragment).onBackPressed()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
