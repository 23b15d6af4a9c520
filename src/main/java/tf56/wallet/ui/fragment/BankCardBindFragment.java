/*
 * Shows one of two pages, chosen by the TAG_PageType argument, and builds their views in code.
 * Page one's button cleans up the card number and sends a bind check. Page two collects the
 * province and city and the branch through picker pages started for result, and bind sends them
 * with the card number and bank name. All three requests (the check, the bank lookup and the bind)
 * report to one callback object. The follow-up steps proceedToBind, refreshBankInfo and
 * finishWithSuccess are package-visible. onActivityResult routes each picker's answer and passes
 * page two's success up to page one.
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
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.AddressConfig;
import tf56.wallet.entity.BankQueryEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * Binds a bank card in two pages. Page one takes the card number, checks that it is not bound
 * yet and looks up its bank; page two shows the card holder, number and bank, takes the province
 * and city and the branch, and binds the card. A bound card closes both pages with RESULT_OK.
 */
public class BankCardBindFragment extends BaseFragment {

    public enum PageType {
        PageType_one, PageType_two
    }

    /**
     * onActivityResult tells answers apart only by these codes, so all three must differ.
     * REQUEST_PAGE_TWO marks page two's answer, and the other two mark the province/city and
     * branch pickers.
     */
    private static final int REQUEST_PAGE_TWO = 4098;
    private static final int REQUEST_PROVINCE_CITY = 0x1001;
    private static final int REQUEST_BRANCH = 0x1004;

    /**
     * These are the argument keys under which page two receives the card number and the bank
     * lookup.
     */
    final String cardNumberKey = "TAG_CardNumber";
    final String bankQueryKey = "TAG_BankQuery";

    /**
     * The fragment defaults to page one when no page type argument is given.
     */
    PageType pageType = PageType.PageType_one;
    View rootView;
    EditText cardNumberEdit;
    TextView bankNameText;
    TextView provinceCityText;
    TextView branchNameText;
    Button submitButton;

    String cardNumber;
    String bankName;
    String provinceCity;
    String branchName;
    BankQueryEntity bankQuery;

    /**
     * One callback instance serves every request this page sends.
     */
    final TFWalletAction.ResponseCallback callback = new BankCardBindCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments are treated as an empty bundle, so the page opens as page one with a
        // null card number and bank query.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getSerializable("TAG_PageType") != null) {
            pageType = (PageType) args.getSerializable("TAG_PageType");
        }
        cardNumber = args.getString(cardNumberKey);
        bankQuery = (BankQueryEntity) args.getSerializable(bankQueryKey);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TopBarView topBar = new TopBarView(getActivity());
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar);

        TextView nameText = new TextView(getActivity());
        // The page always shows the holder's masked name above the page-specific views.
        nameText.setText("持卡人  " + getMaskedName());
        root.addView(nameText);

        if (pageType == PageType.PageType_one) {
            cardNumberEdit = new EditText(getActivity());
            cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            cardNumberEdit.setHint("请输入本人的银行卡号");
            root.addView(cardNumberEdit);
            submitButton = new Button(getActivity());
            submitButton.setText("下一步");
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCard();
                }
            });
        } else {
            TextView cardText = new TextView(getActivity());
            cardText.setText("卡号  " + cardNumber);
            root.addView(cardText);
            bankNameText = new TextView(getActivity());
            root.addView(bankNameText);
            provinceCityText = new TextView(getActivity());
            provinceCityText.setHint("选择开户省市");
            provinceCityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressConfig config = new AddressConfig();
                    config.head_title = "选择省市";
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address_cfg", config);
                    WalletMainActivity.launchFromFragmentForResult(BankCardBindFragment.this, AddressSelectFragment.class,
                            bundle, REQUEST_PROVINCE_CITY);
                }
            });
            root.addView(provinceCityText);
            branchNameText = new TextView(getActivity());
            branchNameText.setHint("选择开户支行");
            branchNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBranch();
                }
            });
            root.addView(branchNameText);
            submitButton = new Button(getActivity());
            submitButton.setText("绑定");
            // The bind button starts disabled, so it can't be pressed as page two opens.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bind();
                }
            });
        }
        // Both branches set submitButton, so it is never null when it is added here.
        root.addView(submitButton);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageType == PageType.PageType_two) {
            // On page two, the bank name from the lookup (or null when there was none) is handed
            // to UpdateCityRunnable through the main looper.
            runOnUIThread(new UpdateCityRunnable(this, bankQuery != null ? bankQuery.getBankname() : null));
        }
    }

    @Override
    protected void setTopBar() {
        // onCreateView sets rootView before onActivityCreated calls this method, so rootView is
        // available here.
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("添加银行卡");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        topBar.getLeftLayout().setOnClickListener(new BankCardBindBackClickListener(this));
    }

    /** The card holder is the wallet's real-name owner. */
    final String getRealName() {
        return WalletEntity.getInstance().getLoginResult().getRealName();
    }

    private String getMaskedName() {
        String name = getRealName();
        // Example: "ABC" becomes "*BC". A name of fewer than two characters is returned as
        // String.valueOf gives it.
        return name == null || name.length() < 2 ? String.valueOf(name) : "*" + name.substring(1);
    }

    /** Page one: a card that is not bound yet goes on to the bank lookup. */
    private void checkCard() {
        // Spaces are removed before the length check. For example, "6222 0200 1234" becomes
        // "622202001234", which has 12 digits and passes; anything shorter stops here with a
        // toast.
        cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        if (cardNumber.length() < 12) {
            showToast("请输入正确的银行卡号");
            return;
        }
        // The progress dialog opens before the request is sent. Closing it is left to the
        // callback.
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardBindCheck);
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankcardnumber", cardNumber);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /** Looks up the card's bank by its number. */
    final void proceedToBind() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankNameQuery);
        Map<String, String> params = new HashMap<String, String>();
        // The lookup sends the number under "cardcode", while the check and the bind use
        // "bankcardnumber"; each action has its own key.
        params.put("cardcode", cardNumber);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /** With the bank looked up (or not), page two takes the rest. */
    final void refreshBankInfo() {
        runOnUIThread(new OpenBankCardPageRunnable(this));
    }

    private void selectBranch() {
        // The bank must be known before the province and city, and both are needed before the
        // branch picker opens.
        if (bankName == null || bankName.length() == 0) {
            showToast("请先选择开户银行");
        } else if (provinceCity == null || provinceCity.length() == 0) {
            showToast("请先选择省市");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("bankName", bankName);
            // Only the first "省" is removed, so "浙江省-杭州市" reaches the picker as "浙江-杭州市".
            bundle.putString("address", provinceCity.replaceFirst("省", ""));
            WalletMainActivity.launchFromFragmentForResult(this, BranchBankSelectFragment.class, bundle, REQUEST_BRANCH);
        }
    }

    /** A new province or city clears the branch chosen before. */
    final void resetSelection(String branch, String branchText) {
        // This method sets the text view directly, so it must run on the main thread, unlike
        // setBranch, which posts its text change.
        branchName = branch;
        branchNameText.setText(branchText);
    }

    final void setBranch(String branch) {
        branchName = branch;
        runOnUIThread(new SetTextRunnable2(this, branch));
    }

    private void bind() {
        // provinceCity needs a "-" after at least one character. "浙江省-杭州市" splits into province
        // "浙江省" and city "杭州市".
        if (provinceCity == null || provinceCity.indexOf("-") <= 0) {
            showconfirmDialog("请输入省市", null);
            return;
        }
        String[] splits = provinceCity.split("-");
        showProgress("处理中...");
        // The button is disabled before the request goes out, so a second tap cannot send a second
        // bind.
        runOnUIThread(new DisableSubmitButtonRunnable(this));
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardBindNew);
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankname", bankName);
        params.put("bankcardnumber", cardNumber);
        params.put("province", splits[0]);
        // split drops trailing empty parts, so "浙江省-" yields one element and the city is sent as
        // "".
        params.put("city", splits.length > 1 ? splits[1] : "");
        params.put("branchbankname", branchName);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /** Closes the page a moment after the success toast, with RESULT_OK. */
    final void finishWithSuccess() {
        // The timer runs on its own thread. After 1000 ms it runs FinishTimerTask3, and the
        // finally block cancels the timer so its thread ends even if the task throws.
        final Timer timer = new Timer();
        final TimerTask finishTask = new FinishTimerTask3(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    finishTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK from page two, page one also sets RESULT_OK and finishes, which is how one
        // successful bind closes both pages.
        if (requestCode == REQUEST_PAGE_TWO && resultCode == Activity.RESULT_OK && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (requestCode == REQUEST_PROVINCE_CITY && resultCode == 1 && data != null) {
            runOnUIThread(new UpdateProvinceRunnable(this, data.getStringExtra("value")));
        } else if (requestCode == REQUEST_BRANCH && resultCode == Activity.RESULT_OK && data != null) {
            // The branch picker answers RESULT_OK with "branchBankName". After the branch is
            // stored, UpdateCityRunnable is posted again with the current bankName.
            setBranch(data.getStringExtra("branchBankName"));
            runOnUIThread(new UpdateCityRunnable(this, bankName));
        }
    }
}
