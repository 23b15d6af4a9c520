/*
 * Builds its layout in code, a top bar over a column of rows, and as soon as the view exists asks
 * the action layer for the party's level-limit info. The response callback hides the progress
 * dialog. It then shows a server error or the server's message, or on success posts showLimits to
 * the main looper. showLimits reads the account level and the yearly, used and remaining amounts
 * from the data and rebuilds the rows. setTopBar replaces the base version and runs from
 * onActivityCreated, after onCreateView has set rootView.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.WalletTableItem;
import tf56.wallet.entity.AccountLevelInfo;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * The account's level and its balance limits: the year's limit, what is used and what is left
 * (getPartyLevelLimitInfo).
 */
public class AmountSettingFragment extends BaseFragment {

    View rootView;
    LinearLayout rows;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(getActivity());
        // The bar takes the shared top_bar id so that setTopBar can find it again through
        // rootView.
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar);
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The answer may come after the page has closed, so showLimits checks getActivity before
        // it builds any views.
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_get_Party_Level_Limit_Info);
        TFWalletAction.getInstance().sendRequest(request, new TFWalletAction.ResponseCallback() {
            @Override
            public void onResponse(TFWalletAction.ActionResponse resp) {
                hideProgress();
                final BaseResult result = new BaseResult(resp.getBody());
                // isException is tested before getResult, so an answer that can't be read shows
                // the generic server error and not a message.
                if (result.isException) {
                    showServerError();
                } else if (!result.getResult()) {
                    // A missing or empty server message falls back to the fixed failure text.
                    showToast(result.getMsg() != null && result.getMsg().length() > 0 ? result.getMsg() : "查询额度失败");
                } else {
                    // Views may only be changed on the main thread, and the action layer decides
                    // which thread runs the callback. The rows are therefore built in a task
                    // posted through the handler.
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showLimits(result.getData());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("余额额度");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        topBar.getLeftLayout().setOnClickListener(new BankCardSelectBackListener(this));
    }

    private void showLimits(String data) {
        if (getActivity() == null) {
            return;
        }
        // The same data string feeds both the limit entity and the level. The level is read as the
        // "level" field through the wallet compat JSON helpers.
        LimitEntity limit = (LimitEntity) new LimitEntity().parseJsonObject("", data);
        AccountLevelInfo level = new AccountLevelInfo();
        level.setLevel(TFWallet.getInstance().getCompat().getJsonString(TFWallet.getInstance().getCompat().parseJson(data), "level"));
        // Old rows are cleared first, so a second answer does not add a second set.
        rows.removeAllViews();
        // Rows take positions 0, then 1, 1, and 2 for the closing remaining-amount row. If no
        // limit entity comes back, only the level row is shown, and a null level shows an empty
        // value.
        addRow(0, "账户等级", level.getAccountLevel() == null ? "" : levelName(level));
        if (limit != null) {
            addRow(1, "年度额度", WalletUtils.formatAmount(limit.getYearlyLimit()) + "元");
            addRow(1, "已使用", WalletUtils.formatAmount(limit.getUsedAmount()) + "元");
            addRow(2, "剩余额度", WalletUtils.formatAmount(limit.getRemainAmount()) + "元");
        }
    }

    private static String levelName(AccountLevelInfo level) {
        // Switching on a null enum throws, so callers must check getAccountLevel first, as
        // showLimits does. Only Level2 and Level3 have their own names; every other level gets the
        // first-class name.
        switch (level.getAccountLevel()) {
            case Level2:
                return "二类账户";
            case Level3:
                return "三类账户";
            default:
                return "一类账户";
        }
    }

    private void addRow(int position, String label, String value) {
        WalletTableItem item = new WalletTableItem(getActivity());
        item.setItemPosition(position);
        item.setBackgroundColor(Color.WHITE);
        item.setLabelText(label);
        item.setValueText(value);
        rows.addView(item);
    }
}
