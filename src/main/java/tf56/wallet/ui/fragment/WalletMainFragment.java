/*
 * Builds the wallet home screen in code and sends each grid tap to the screen it opens.
 * onCreateView stacks a top bar, the balance, a real-name line and a four-column grid;
 * WalletMenuItems builds the grid items from the parallel titles, ids and icons arrays, and each
 * item's action is the WallectAction at that id. onViewCreated shows the values WalletEntity
 * already holds. Every onResume starts a new TaskCheckData, which sends its requests one at a
 * time. After the last answer it posts a balance refresh to the UI thread, but only if the
 * fragment still has an activity.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.wallet_grid.GridAdapter;
import tf56.wallet.component.wallet_grid.GridItem;
import tf56.wallet.component.wallet_grid.MyGridView;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * The wallet's main page: balance, the grid of wallet actions (recharge, transfer, bills,
 * withdraw, security, red packets, coupons, bank cards) and the real-name entry. On showing it
 * asks for the trade-password state, the bank cards, the real-name state and the balance
 * (TaskCheckData) and then refreshes the account views.
 */
public class WalletMainFragment extends BaseFragment {

    /**
     * Ordinals double as menu ids: ids stores ordinal() values and onCreateView maps them back
     * with values()[id], so an id outside 0..7 throws ArrayIndexOutOfBoundsException.
     */
    public enum WallectAction {
        ACTION_CZ, ACTION_ZZ, ACTION_ZDMX, ACTION_YEZC, ACTION_AQSZ, ACTION_HB, ACTION_QB, ACTION_YHK
    }

    /** One entry of the action menu. */
    static class MenuItem {
        final int id;
        final int icon;
        final String title;

        MenuItem(int id, int icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    /** Minimum time between two accepted taps on the action grid. */
    private static final long TOUCH_INTERVAL = 500;

    /**
     * Index i of titles, ids and icons together makes the i-th grid item, so adding an entry means
     * adding one to all three arrays.
     */
    final String[] titles = {"充值", "转账", "账单明细", "提现", "安全设置", "红包", "优惠券", "银行卡"};
    final int[] ids = {WallectAction.ACTION_CZ.ordinal(), WallectAction.ACTION_ZZ.ordinal(),
            WallectAction.ACTION_ZDMX.ordinal(), WallectAction.ACTION_YEZC.ordinal(),
            WallectAction.ACTION_AQSZ.ordinal(), WallectAction.ACTION_HB.ordinal(),
            WallectAction.ACTION_QB.ordinal(), WallectAction.ACTION_YHK.ordinal()};
    final int[] icons = {android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_send,
            android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_upload,
            android.R.drawable.ic_lock_lock, android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_slideshow, android.R.drawable.ic_menu_manage};

    View rootView;
    GridAdapter actionAdapter;
    TextView realNameText;
    /**
     * Time of the last accepted tap on the elapsedRealtime clock; rejected taps leave it
     * unchanged.
     */
    private long lastTouchTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TopBarView topBar = new TopBarView(getActivity());
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView balanceLabel = new TextView(getActivity());
        balanceLabel.setText("账户余额");
        balanceLabel.setGravity(Gravity.CENTER);
        root.addView(balanceLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView balanceText = new TextView(getActivity());
        balanceText.setId(AppResources.IdResources.balanceText);
        balanceText.setGravity(Gravity.CENTER);
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        root.addView(balanceText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        realNameText = new TextView(getActivity());
        realNameText.setGravity(Gravity.CENTER);
        root.addView(realNameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        MyGridView grid = new MyGridView(getActivity());
        grid.setNumColumns(4);
        actionAdapter = new GridAdapter(getActivity());
        List<GridItem> items = new ArrayList<GridItem>();
        // The arrays are instance fields set before any lifecycle call, so they are filled by the
        // time WalletMenuItems reads them here; there is one GridItem per title, in array order.
        for (MenuItem menuItem : new WalletMenuItems(this)) {
            GridItem item = new GridItem();
            item.title = menuItem.title;
            item.icon = getResources().getDrawable(menuItem.icon);
            item.action = WallectAction.values()[menuItem.id];
            items.add(item);
        }
        actionAdapter.setItems(items);
        grid.setAdapter(actionAdapter);
        grid.setOnItemClickListener(new WalletActionItemClickListener(this));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realNameText.setOnClickListener(new RealNameGuardClickListener(this));
        // Shows the cached WalletEntity values at once so the page is not blank; fresh values come
        // later through TaskCheckData from onResume.
        refreshAccountViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is made on each resume; a task from an earlier resume is not cancelled and
        // may also finish and post its own refresh.
        new TaskCheckData(this).start();
    }

    @Override
    protected void setTopBar() {
        // Reads rootView, so this works only after onCreateView has set it.
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("我的钱包");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        topBar.getLeftLayout().setOnClickListener(new WalletBackClickListener(this));
        topBar.setRightText("帮助");
        topBar.getRightLayout().setOnClickListener(new WalletRechargeClickListener(this));
    }

    /** Shows what WalletEntity knows: balance and real-name state. */
    final void refreshAccountViews() {
        // A null balance shows "--"; otherwise the unit is appended, e.g. "12.50" becomes
        // "12.50元". Like setTopBar, this needs rootView to be set.
        String balance = WalletEntity.getInstance().getUseAbleAmount();
        ((TextView) rootView.findViewById(AppResources.IdResources.balanceText))
                .setText(balance == null ? "--" : balance + "元");
        realNameText.setText(WalletEntity.getInstance().isHasBusinessPermission() ? "已实名认证" : "未实名认证，去认证");
    }

    /** False for a tap that follows the accepted one too closely. */
    final boolean checkTouch() {
        long now = SystemClock.elapsedRealtime();
        // Example: a tap accepted at 10000 ms; a tap at 10300 gives 300 < 500 and is dropped
        // without moving the mark; a tap at 10600 gives 600 and is accepted.
        if (now - lastTouchTime < TOUCH_INTERVAL) {
            return false;
        }
        lastTouchTime = now;
        return true;
    }

    final void onVerifiedClick() {
        // Only users without business permission are sent to real-name auth; once verified, the
        // tap does nothing.
        if (!WalletEntity.getInstance().isHasBusinessPermission()) {
            WalletMainActivity.launchFromFragment(this, RealNameAuthFragment.class, new Bundle());
        }
    }

    final void onActionCz() {
        WalletMainActivity.launchFromFragment(this, Deposite1Fragment.class, new Bundle());
    }

    final void onActionZz() {
        WalletMainActivity.launchFromFragment(this, Transfer1Fragment.class, new Bundle());
    }

    final void onActionZdmx() {
        WalletMainActivity.launchFromFragment(this, BillListFragment.class, new Bundle());
    }

    final void onActionYezc() {
        WalletMainActivity.launchFromFragment(this, WithdrawFragment.class, new Bundle());
    }

    final void onActionAqsz() {
        WalletMainActivity.launchFromFragment(this, SecuritySettingFragment.class, new Bundle());
    }

    final void onActionHb() {
        // Red packets open the coupon tabs with TypeVoucher and the QB action opens them with
        // TypeCoupon; both go through the activity rather than launchFromFragment.
        CouponTabFragment.start(getActivity(), PacketAdapter.CouponType.TypeVoucher);
    }

    final void onActionQb() {
        CouponTabFragment.start(getActivity(), PacketAdapter.CouponType.TypeCoupon);
    }

    final void onActionYhk() {
        WalletMainActivity.launchFromFragment(this, BankCardListFragment.class, new Bundle());
    }

    /**
     * Sends the account requests one after the other; when the last has answered, the account
     * views are refreshed and the account status is checked.
     */
    static class TaskCheckData implements TFWalletAction.ResponseCallback {
        final WalletMainFragment fragment;
        final List<TFWalletAction.ActionRequest> requests;
        /**
         * Index of the next request to send. next++ is evaluated before sendRequest runs, so a
         * callback that fires during the send already sees the new index.
         */
        int next = 0;

        TaskCheckData(WalletMainFragment fragment) {
            this.fragment = fragment;
            this.requests = new CheckDataRequests(this);
        }

        void start() {
            sendNext();
        }

        private void sendNext() {
            // With n requests there are n+1 sendNext calls: n sends, then the refresh; an empty
            // list refreshes straight away.
            if (next < requests.size()) {
                TFWalletAction.getInstance().sendRequest(requests.get(next++), this);
            } else if (fragment.getActivity() != null) {
                fragment.runOnUIThread(new BalanceRefreshRunnable(fragment, true));
            }
        }

        @Override
        public void onResponse(TFWalletAction.ActionResponse resp) {
            // Any response moves on to the next request, whether it failed or not; resp itself is
            // not read here.
            sendNext();
        }
    }
}
