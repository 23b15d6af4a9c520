/*
 * Drives the withdraw screen. On view creation it queries the withdraw limits, wires the amount
 * field to onPair through the wallet compat watcher, and picks a bank card in onHiddenChanged,
 * either the last used card or the first bound one. Tapping submit runs validateAmount and then
 * confirmWithdraw, which opens the trade password screen. The password comes back in
 * onActivityResult, which triggers doWithdraw. Both network requests share actionCallback, which
 * calls back into updateLimit, showconfirmDialog and hideProgress. Package-private fields let this
 * package's listener and runnable classes reach the submit button, the limit text and the limit
 * data.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.ActionRequest;
import tf56.wallet.api.TFWalletAction.ActionType;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class WithdrawFragment extends BaseFragment implements View.OnClickListener,
    WalletCompat.StringCallback {
    /**
     * Request code for the withdraw record screen opened by MeNavClickListener. No branch in
     * onActivityResult matches 17, so that screen's result is ignored.
     */
    final Integer cardRequestCode = 17;
    /**
     * Request code for BankCardSelectFragment. Its result, whatever the result code, reruns
     * onHiddenChanged(false) to reload the selected card.
     */
    private final Integer bankCardRequestCode = 18;
    /**
     * This is the same value that EditBankCardClickListener2 uses to open BankCardInfoFragment, so
     * that screen's result is handled in onActivityResult.
     */
    private final int confirmRequestCode = 4098;
    private final String tagSelectCard = "TAG_SelectCard";
    private final String tagBalanceCount = "TAG_BanlanceCount";
    private final String tagWithdrawCount = "TAG_withdrawCount";
    private final String submitTag = "submit";
    /**
     * The field is package-private so DisableSubmitRunnable can reach it. It is enabled while
     * withdrawAmount is non-empty, and disabled when the password screen opens and again after a
     * withdraw request is sent.
     */
    Button submitButton;
    /**
     * 银行卡信息
     */
    private View bankCardView;
    /**
     * 根视图
     */
    private View rootView = null;
    /**
     * 提现金额
     */
    private EditText amountEdit;
    /**
     * 限次限额
     */
    TextView limitText;
    /**
     * 可用余额
     */
    private TextView balanceText;
    /**
     * Set by onHiddenChanged. It stays null while no card is bound, and confirmWithdraw and
     * doWithdraw check for that.
     */
    private BankCardAdapter.BankCard selectedCard;
    /**
     * 用户输入的提现金额
     */
    private String withdrawAmount;
    /**
     * Shared by the limit query and the withdraw request. The callback tells them apart by the
     * request's ActionType.
     */
    private TFWalletAction.ResponseCallback actionCallback = new WithdrawActionCallback(this);
    /**
     * Null until the limit query succeeds and ShowLimitRunnable stores the result. While it is
     * null, validateAmount uses 100 as the minimum and 50000 as the maximum.
     */
    LimitEntity limitInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        rootView = inflater.inflate(AppResources.LayoutResources.fragment_withdraw, null);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);

        topBar.setTitleText("提现");
        topBar.setRightIcon(getResources().getDrawable(AppResources.DrawableIds.ic_withdraw_record));
        // The right icon opens the withdraw record screen, and the left button goes back through
        // onBackPressed.
        topBar.getRightLayout().setOnClickListener(new MeNavClickListener(this));
        topBar.getLeftLayout().setOnClickListener(new BackNavClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up from the rootView set in onCreateView, so this depends on
        // onCreateView having run first.
        submitButton = (Button) rootView.findViewById(AppResources.IdResources.btn_withdraw_submit);
        amountEdit = (EditText) rootView.findViewById(AppResources.IdResources.et_withdraw_amount);
        limitText = (TextView) rootView.findViewById(AppResources.IdResources.tv_withdraw_limit);
        balanceText = (TextView) rootView.findViewById(AppResources.IdResources.tv_useable_amount);
        bankCardView = rootView.findViewById(AppResources.IdResources.layout_bank_card);
        //输入金额监听
        amountEdit.addTextChangedListener(TFWallet.getInstance().getCompat()
            .addTextChangedListener(tagWithdrawCount, this));
        //限额查询
        queryWithdrawLimit();
        // The button starts disabled. onPair enables it once the amount field holds text.
        submitButton.setEnabled(false);
        // Sets a numeric keyboard that allows a decimal point. onPair then further limits a
        // leading dot and the digits after the point.
        amountEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // The available balance is read from WalletEntity only here, when the view is created.
        balanceText.setText(WalletUtils.formatAvailableBalance(WalletEntity.getInstance()
            .getUseAbleAmount()));
        // Both clicks go to this fragment's onClick, which tells them apart by view identity.
        bankCardView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Selects and shows a card the same way as when the screen is shown again. With no bound
        // card it shows the bind dialog instead.
        onHiddenChanged(false);
    }

    @Override
    public void onPair(String tag, String show) {

        // Only text from the amount watcher's tag is cleaned up. The button state below is updated
        // for any tag, based on the current withdrawAmount.
        if (tag.equals(tagWithdrawCount)) {
            boolean bool = false;
            // A leading dot clears the whole input, so ".5" becomes "".
            if (show.startsWith(".")) {
                bool = true;
                show = "";
            }

            // Keeps at most two digits after the point. For "12.345" the dot is at index 2 and the
            // length is 6; 6 - 2 = 4 > 3, so the last character is dropped, giving "12.34". For
            // "12.34", 5 - 2 = 3, so the text is kept.
            if (show.indexOf(".") > 0) {
                if (show.length() - show.lastIndexOf(".") > 3) {
                    bool = true;
                    show = show.substring(0, show.length() - 1);
                }
            }
            // withdrawAmount holds the cleaned text even before the field is rewritten.
            withdrawAmount = show;

            // The field is rewritten only when the text was changed above.
            if (bool) {
                amountEdit.setText(show);
            }

        }

        if (withdrawAmount != null && !withdrawAmount.equals("")) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 验证银行卡信息是否完整
     *
     * @param card 银行卡信息
     */
    private boolean validateBankCard(BankCardAdapter.BankCard card) {
        boolean isBankCardValid = false;
        // Only a BankCardEntity with a non-empty province and city passes. Any other BankCard
        // implementation always fails.
        if (card instanceof BankCardEntity) {
            BankCardEntity bankCardEntity = (BankCardEntity) card;
            if (!TextUtils.isEmpty(bankCardEntity.getProvince())
                && !TextUtils.isEmpty(bankCardEntity.getCity())) {
                isBankCardValid = true;
            }
        }
        // Each failed call shows this dialog, so onHiddenChanged and confirmWithdraw each show it
        // for an incomplete card. "去完善" opens BankCardInfoFragment with request code 4098, and
        // "取消" does nothing.
        if (!isBankCardValid) {
            showAlertDialog("银行卡录入信息不全，请完善银行卡信息", "去完善", new EditBankCardClickListener2(
                    this, card), "取消",
                new NoOpClickListener(this));
        }
        return isBankCardValid;
    }

    /**
     * Card selection: when the screen is created, shown again, or a card was picked or edited.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens when the fragment becomes hidden.
        if (!hidden) {
            // Without a last used card, the first bound card is chosen. With one, the last used
            // card is chosen, but only while the bound list is non-empty. An empty list shows the
            // bind dialog in either case.
            if (WalletEntity.getInstance().getLastUsedBankcard() == null) {
                if (WalletEntity.getInstance().getBankCards().size() > 0) {
                    selectedCard = (BankCardAdapter.BankCard) WalletEntity.getInstance().getBankCards().get(0);
                    // The validation result is ignored here. The card is shown even when it is
                    // incomplete, and only the dialog signals the problem.
                    validateBankCard(selectedCard);
                    showBankCard(selectedCard);
                } else {
                    showBindCardDialog();
                }
            } else {
                if (WalletEntity.getInstance().getBankCards().size() > 0) {
                    selectedCard = WalletEntity.getInstance().getLastUsedBankcard();
                    validateBankCard(selectedCard);
                    showBankCard(selectedCard);
                } else {
                    showBindCardDialog();
                }
            }
        }
    }

    /**
     * Fills the card layout with the card's bank name, short card number and card type, then sets
     * the bank icon.
     */
    private void showBankCard(BankCardAdapter.BankCard card) {
        View cardView = this.bankCardView;
        ((TextView) cardView.findViewById(AppResources.IdResources.tv_bank_name)).setText(card.getBankName());
        ((TextView) cardView.findViewById(AppResources.IdResources.tv_bank_card_no)).setText(card.getBankCardNoShort());
        ((TextView) cardView.findViewById(AppResources.IdResources.tv_bank_card_type)).setText(card.getBankCardType());
        String icon = card.getBankCardIcon();
        // An empty icon name uses the bundled default drawable.
        if (TextUtils.isEmpty(icon)) {
            ((ImageView) cardView.findViewById(AppResources.IdResources.iv_bank_icon))
                .setImageResource(AppResources.DrawableIds.ic_bank_default);
        } else {
            try {
                // Icons are read from the assets path wallet_bank_icon/<icon>.png. A missing file
                // throws IOException, and the catch falls back to the default icon.
                InputStream in = getActivity().getAssets()
                    .open("wallet_bank_icon/" + icon + ".png");
                Bitmap bitmap;
                try {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
                } finally {
                    // The stream is closed in finally, so it is released even if decoding throws.
                    in.close();
                }
                ((ImageView) cardView.findViewById(AppResources.IdResources.iv_bank_icon))
                    .setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            } catch (IOException e) {
                e.printStackTrace();
                ((ImageView) cardView.findViewById(AppResources.IdResources.iv_bank_icon))
                    .setImageResource(AppResources.DrawableIds.ic_bank_default);
            }
        }
    }

    /**
     * Returns true only when the amount lies between the minimum and maximum and does not exceed
     * the available balance. Range and balance failures each show their own toast. For example,
     * with no limit data and a balance of 12000, "50" fails the 100 minimum, "60000" fails the
     * 50000 maximum, "15000" fails the balance check, and "500" passes.
     */
    private boolean validateAmount(String amount) {
        try {
            Double minAmount = 100.0;
            Double maxAmount = 50000.0;

            if (this.limitInfo != null) {
                // Upper bound comes from getFrozenAmount (each withdrawal's limit) and lower bound
                // from getYearlyLimit. A null or non-numeric value lands in the outer catch and
                // returns false.
                maxAmount = new BigDecimal(this.limitInfo.getFrozenAmount()).doubleValue();
                minAmount = new BigDecimal(this.limitInfo.getYearlyLimit()).doubleValue();
            }

            // A non-numeric amount throws NumberFormatException here, and the outer catch returns
            // false without a toast.
            Double input = Double.parseDouble(amount);
            if (input < minAmount) {
                showToast(String.format("提现金额不能小于%s元", WalletUtils.toIntegerString(String.valueOf(minAmount))));
                return false;
            }
            if (input > maxAmount) {
                showToast(String.format("每日提现金额不能超过%s元", WalletUtils.toIntegerString(String.valueOf(maxAmount))));
                return false;
            }

            // A stored balance that cannot be parsed is caught by the inner catch and ends in
            // false, with no toast.
            try {
                if (Double.valueOf(Double.parseDouble(WalletEntity.getInstance().getUseAbleAmount())) < input) {
                    showToast("可用余额不足");
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is compared by value with the unboxed Integer. Returning from card selection
        // reloads the card regardless of resultCode.
        if (requestCode == bankCardRequestCode) {
            onHiddenChanged(false);
        } else {
            if (requestCode == RequestCodes.TRADE_PWD) {
                // The password comes back in the "value" extra when resultCode is 36865. Any other
                // outcome re-enables submit if an amount is still entered, undoing the disable in
                // confirmWithdraw.
                if (resultCode == 36865 && data.hasExtra("value")) {
                    doWithdraw(data.getStringExtra("value"));
                } else {
                    submitButton.setEnabled(withdrawAmount != null && !withdrawAmount.equals(""));
                }
            } else if (requestCode == confirmRequestCode) {
                // This is the card-info screen opened from the incomplete-card dialog. RESULT_OK
                // rechecks and shows the card again, and anything else finishes the activity on
                // the UI thread.
                if (resultCode == Activity.RESULT_OK) {
                    onHiddenChanged(false);
                } else {
                    runOnUIThread(new FinishActivityRunnable2(this));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Views are matched by identity. The card area opens BankCardSelectFragment, and the
        // submit button checks the amount before moving on to confirmation.
        if (view == bankCardView) {
            WalletMainActivity.launchFromFragmentForResult(this,
                BankCardSelectFragment.class, new Bundle(), bankCardRequestCode);
        } else if (view == submitButton) {
            // An empty amount shows a toast. validateAmount shows its own toasts for out-of-range
            // or uncovered amounts.
            if (withdrawAmount != null && !withdrawAmount.equals("")) {
                if (validateAmount(withdrawAmount)) {
                    confirmWithdraw();
                }
            } else {
                this.showToast("请输入转出金额");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The update is posted through runOnUIThread rather than touching the views directly. Null
     * data leaves the previous limits and text in place.
     */
    void updateLimit(LimitEntity data) {
        if (data != null) {
            runOnUIThread(new ShowLimitRunnable(this, data));
        }
    }

    private void showBindCardDialog() {
        // "取消" closes the activity. "立即绑定" opens BankCardBindFragment and also closes this
        // activity.
        showAlertDialog("您尚未绑定银行卡，请先绑定您的银行卡", "取消", new CancelBindClickListener(this), "立即绑定", new BindCardClickListener2(this));
    }

    /**
     * 限次限额查询
     */
    private void queryWithdrawLimit() {
        // Sends the limit query with transactiontype set to the withdraw label. The reply arrives
        // in actionCallback's ACTION_WalletCashLimitSelect branch and then reaches updateLimit.
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setType(ActionType.ACTION_WalletCashLimitSelect);

        Map<String, String> params = new HashMap<>();
        params.put("transactiontype", "提现");
        actionRequest.setParams(params);

        TFWalletAction.getInstance().sendRequest(actionRequest, actionCallback);
    }

    private void confirmWithdraw() {
        // A selected card that is also complete is required; an incomplete card only shows the
        // edit dialog. Submit is disabled before the trade password screen opens, and
        // onActivityResult re-enables it if no password comes back.
        if (selectedCard != null && validateBankCard(selectedCard)) {
            submitButton.setEnabled(false);
            TradPwdFragment.launch(this, "确定", new Bundle(), RequestCodes.TRADE_PWD);
        }
    }

    private void doWithdraw(String tradPwd) {
        // Guards against a null card. withdrawAmount is the cleaned text from onPair, and the
        // progress shown here is hidden by actionCallback's ACTION_Withdraw branch.
        if (selectedCard != null) {
            showProgress("处理中...");
            ActionRequest actionRequest = new ActionRequest();
            actionRequest.setType(ActionType.ACTION_Withdraw);
            Map<String, String> params = new HashMap<>();
            params.put("amount", this.withdrawAmount);
            params.put("tradepwd", tradPwd);
            params.put("uuid", selectedCard.getBankCardUUid());
            actionRequest.setParams(params);
            TFWalletAction.getInstance().sendRequest(actionRequest, actionCallback);
            // Submit is disabled again on the UI thread once the request has been sent.
            runOnUIThread(new DisableSubmitRunnable(this));
        }
    }
}
