package tf56.wallet.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.bradeno.view.AlertDialogBuilder;

import tf56.wallet.AppResources;
import tf56.wallet.component.loading.LoadingDialog;
import tf56.wallet.component.view.TopBarView;

/**
 * Base of the wallet's pages: top bar, progress dialog, toasts and alerts, UI-thread tasks, back
 * handling (a page closes its host activity) and paging of lists (the next page is asked for when
 * the list is scrolled to its end, until a short page sets toEnd).
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog dialog;
    public AlertDialogBuilder alertDialog;

    public int pageSize = 20;
    public int pageIndex = 0;
    public boolean toEnd = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && !toEnd && view.getCount() > 0
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                pageIndex++;
                requestNextPage(pageSize, pageIndex);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /** The page's views are all found (onViewCreated has run): its top bar is set up. */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTopBar();
    }

    /** Default top bar: its left part goes back. Pages set their title themselves. */
    protected void setTopBar() {
        View root = getView();
        if (root == null) {
            return;
        }
        View bar = root.findViewById(AppResources.IdResources.top_bar);
        if (bar == null) {
            bar = root.findViewById(AppResources.IdResources.topBar);
        }
        if (bar instanceof TopBarView) {
            ((TopBarView) bar).getLeftLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Asks a list page for the given page; pages that list with paging answer it. */
    protected void requestNextPage(int pageSize, int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Closes the host activity; returns true as the back key is handled. */
    public boolean onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    public void runOnUIThread(Runnable task) {
        handler.post(task);
    }

    /** The wallet's toast, shown over the current wallet page. */
    public void showToast(String message) {
        runOnUIThread(new ShowToastTask(this, message));
    }

    public void showToastSuccess(String message) {
        showToast(message);
    }

    public void showServerError() {
        showToast("服务器错误");
    }

    public void showProgress(String message) {
        runOnUIThread(new ShowMessageTask(this, message));
    }

    public void hideProgress() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /** A message with one button; a null listener only closes the dialog. */
    public void showconfirmDialog(String message, View.OnClickListener listener) {
        runOnUIThread(new ShowAlertTask(this, message, listener));
    }

    public void showAlertDialog(final String message, final String leftText, final View.OnClickListener leftListener,
            final String rightText, final View.OnClickListener rightListener) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialogBuilder(getActivity()).builder().setMessage(message)
                        .setNegativeButton(leftText, leftListener).setPositiveButton(rightText, rightListener);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
    }
}
