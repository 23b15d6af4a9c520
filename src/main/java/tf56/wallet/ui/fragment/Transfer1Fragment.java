/*
 * Builds one of two pages in code, chosen by the Tag_PageType argument, and sends every network
 * answer to one TransferActionCallback. Page one loads recent transfers, then findPayee either
 * takes a picked payee or looks up the typed keywords. A found payee passes through
 * applyPartyInfo, which runs TransferTwoPageTask after a 300 ms delay. Page two shows the payee
 * from the TAG_transferTo argument and the limits, checks the amount, and asks for the trade
 * password under PWD_REQUEST_CODE. applyValue then sends the transfer. Delayed steps share one
 * Timer, which onDestroy cancels.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter2;
import tf56.wallet.adapter.BankCardAdapter2.BankCardInfo;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * Transfer to another wallet account in two pages. Page one takes the payee's mobile number or
 * account (or one of the recent payees) and finds the account; page two takes the amount within
 * the account's transfer limits and, after the trade password, transfers it.
 */
public class Transfer1Fragment extends BaseFragment {

    public enum TransferPageType {
        PAGE_Transfer_One, PAGE_Transfer_Two
    }

    /** The payee field of page one and its clear button. */
    static class TransferInputHolder {
        final Transfer1Fragment fragment;

        TransferInputHolder(Transfer1Fragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Lets onActivityResult tell the password page's result apart from results returned under
     * requestCode.
     */
    private static final int PWD_REQUEST_CODE = 0x3001;
    private static final int RECENT_PAGE_SIZE = 20;

    /**
     * An Integer compared with int request codes by unboxing. onActivityResult must read it as
     * this.requestCode because its parameter has the same name.
     */
    final Integer requestCode = 0x3002;
    TransferPageType pageType = TransferPageType.PAGE_Transfer_One;
    View rootView;

    // page one
    EditText accountInput;
    Button confirmButton;
    /**
     * findPayee skips the lookup only when this is true and selectedAccount is also set.
     */
    boolean accountEdited = false;
    BankCardInfo selectedAccount;
    List<BankCardInfo> accountList = new ArrayList<BankCardInfo>();
    BankCardAdapter2 packetAdapter;

    // page two
    TextView accountNameText;
    TextView balanceText;
    TextView limitText;
    EditText amountEdit;
    LimitEntity limitInfo;

    /**
     * The answers to all four requests here (recent list, limit, payee lookup and transfer) come
     * to this one callback.
     */
    final TFWalletAction.ResponseCallback callback = new TransferActionCallback(this);

    /**
     * Created on first use, so a page that never schedules anything starts no timer thread.
     */
    private Timer delayTimer;

    /**
     * Tasks run one after another on the Timer's own background thread, not on the UI thread.
     */
    private void scheduleDelayed(TimerTask task, long delay) {
        if (delayTimer == null) {
            delayTimer = new Timer();
        }
        delayTimer.schedule(task, delay);
    }

    @Override
    public void onDestroy() {
        if (delayTimer != null) {
            // Cancelling drops tasks that have not run yet, so no delayed step acts on a destroyed
            // fragment. Setting it to null lets a later schedule create a new timer.
            delayTimer.cancel();
            delayTimer = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments mean the first page.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getSerializable("Tag_PageType") != null) {
            pageType = (TransferPageType) args.getSerializable("Tag_PageType");
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TopBarView topBar = new TopBarView(getActivity());
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar);
        // Used by both pages; only its text and click action differ.
        confirmButton = new Button(getActivity());
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            LinearLayout inputRow = new LinearLayout(getActivity());
            accountInput = new EditText(getActivity());
            accountInput.setHint("对方手机号或账户");
            // Opens the phone-number keyboard for the payee field.
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            inputRow.addView(accountInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView clear = new TextView(getActivity());
            clear.setText("清除");
            clear.setOnClickListener(new ClearAccountClickListener(new TransferInputHolder(this)));
            inputRow.addView(clear);
            root.addView(inputRow);
            confirmButton.setText("下一步");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findPayee();
                }
            });
            root.addView(confirmButton);
            TextView recentTitle = new TextView(getActivity());
            recentTitle.setText("最近转账");
            root.addView(recentTitle);
            ListView recentList = new ListView(getActivity());
            packetAdapter = new BankCardAdapter2(getActivity());
            packetAdapter.setItems(accountList);
            recentList.setAdapter(packetAdapter);
            recentList.setOnItemClickListener(new AccountItemClickListener2(this));
            root.addView(recentList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            accountNameText = new TextView(getActivity());
            root.addView(accountNameText);
            amountEdit = new EditText(getActivity());
            // Allows a decimal point; askPassword still parses and checks the value.
            amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            root.addView(amountEdit);
            balanceText = new TextView(getActivity());
            root.addView(balanceText);
            limitText = new TextView(getActivity());
            root.addView(limitText);
            confirmButton.setText("确认转账");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askPassword();
                }
            });
            root.addView(confirmButton);
        }
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            queryRecentTransfers();
        } else {
            // Page two needs this argument, and the cast assumes a BankCardInfo was stored under
            // it.
            Serializable transferTo = getArguments().getSerializable("TAG_transferTo");
            runOnUIThread(new SelectAccountRunnable(this, (BankCardInfo) transferTo));
            // Limits are requested at the same time; their answer arrives on the shared callback.
            queryLimit();
        }
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("转账");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        topBar.getLeftLayout().setOnClickListener(new Transfer1BackClickListener(this));
    }

    /** A recent payee tapped in the list is shown in the payee field. */
    static void selectAccount(Transfer1Fragment fragment, BankCardInfo account) {
        // The static helpers take the fragment explicitly; this one only posts the change to the
        // UI thread.
        fragment.runOnUIThread(new ShowSelectedAccountRunnable(fragment, account));
    }

    /** The payee was found: page two takes the amount. */
    static void applyPartyInfo(Transfer1Fragment fragment, Serializable partyInfo) {
        fragment.showProgress("处理中...");
        // Progress stays up for the 300 ms before TransferTwoPageTask runs on the timer thread.
        fragment.scheduleDelayed(new TransferTwoPageTask(fragment, partyInfo), 300);
    }

    static void applyLimitInfo(Transfer1Fragment fragment, LimitEntity limit) {
        // A null limit is ignored, leaving limitText as it was.
        if (limit != null) {
            fragment.runOnUIThread(new TransferLimitUpdateRunnable(fragment, limit));
        }
    }

    /** The trade password was entered: the transfer is sent. */
    static void applyValue(Transfer1Fragment fragment, String tradePwd) {
        fragment.showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_Transfer);
        Map<String, String> params = new HashMap<String, String>();
        // The amount is sent as typed, e.g. "12.50", not as the double that askPassword parsed.
        params.put("transactionamount", fragment.amountEdit.getText().toString());
        // selectedAccount must be non-null by this point.
        params.put("topartyid", fragment.selectedAccount.getPartyId());
        params.put("toaccountnumber", fragment.selectedAccount.getAccountNumber());
        params.put("tradepwd", tradePwd);
        params.put("description", "转账");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, fragment.callback);
    }

    final void onTransferSuccess() {
        showToastSuccess("转账成功");
        // The success toast stays for one second before FinishActivityTask runs.
        scheduleDelayed(new FinishActivityTask(this), 1000);
    }

    private void queryRecentTransfers() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BillList);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(RECENT_PAGE_SIZE));
        // Asks for the 20 most recent transfer bills, starting from the first.
        params.put("skipCount", "0");
        params.put("transactiontype", "转账");
        params.put("status", "");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    private void queryLimit() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_WalletCashLimitSelect);
        Map<String, String> params = new HashMap<String, String>();
        params.put("transactiontype", "转账");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /** A payee picked from the list goes on at once; a typed one is looked up. */
    private void findPayee() {
        // A picked recent payee goes on without a lookup.
        if (accountEdited && selectedAccount != null) {
            applyPartyInfo(this, (Serializable) selectedAccount);
            return;
        }
        String keywords = accountInput.getText().toString().trim();
        // The text is trimmed first, so an entry of only spaces counts as empty.
        if (keywords.length() == 0) {
            showToast("请输入对方手机号或账户");
            return;
        }
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_PayAccountQuery);
        Map<String, String> params = new HashMap<String, String>();
        params.put("keywords", keywords);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    private void askPassword() {
        double amount;
        try {
            // Text that does not parse, such as "abc", counts as 0. Zero or a negative amount like
            // "-5" is refused, while "0.01" passes. Limits are not checked here.
            amount = Double.parseDouble(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showToast("请输入转账金额");
            return;
        }
        TradPwdFragment.launch(this, "确定", new Bundle(), PWD_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks run in order. The password page's answer with result code 0x9001 posts
        // ApplyIntentValueRunnable. Under requestCode, 0x9001 with data passes the "value" extra
        // to applyPartyInfo, and RESULT_OK posts FinishRunnable. Any other combination is ignored.
        if (requestCode == PWD_REQUEST_CODE && resultCode == 0x9001 && data != null) {
            runOnUIThread(new ApplyIntentValueRunnable(this, data));
        } else if (requestCode == this.requestCode && resultCode == 0x9001 && data != null) {
            applyPartyInfo(this, data.getSerializableExtra("value"));
        } else if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            runOnUIThread(new FinishRunnable(this));
        }
    }
}
