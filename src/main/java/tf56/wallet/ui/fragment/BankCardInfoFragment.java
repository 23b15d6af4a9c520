/*
 * Lets the user finish an existing bank card's details by choosing province-city and branch, then
 * submit them as an update request. The card comes in through the fragment arguments. Name, card
 * number and bank name are shown read-only, with the real name and card number masked. Picker
 * results arrive through onActivityResult. Text-change callbacks arrive through onPair, which
 * keeps the submit button disabled until every required value is present. After the update
 * response, scheduleFinish re-requests the card list and closes the page later from a timer.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.base.BaseFragment;

public class BankCardInfoFragment extends BaseFragment implements WalletCompat.StringCallback {
    public static final String BANK_CARD_INFO_TAG ="TAG_BankCardInfo";

    /**
     * Matched in onActivityResult against the codes the province-city and branch pickers return
     * with.
     */
    private final int provinceCityRequestCode = 4097;
    private final int branchRequestCode = 4100;
    /**
     * Key the branch field's text watcher reports through onPair.
     */
    private final String subbranchTag = "TAG_subbranchBank";
    private final String provinceCityTag ="TAG_bankCardProvinceCity";

    private ImageView backImage;
    private TextView nameText;
    private EditText cardNumberEdit;
    private EditText bankNameEdit;
    EditText provinceCityEdit;
    EditText branchEdit;
    Button submitButton;


    /**
     * Read from the arguments in onViewCreated; submit refuses to send while it is null.
     */
    private BankCardEntity bankCard = null;

    /**
     * Expected in "province-city" form; onPair will not enable submit while it is null.
     */
    String provinceCity;
    String bankName;
    String maskedCardNumber;
    String branchName;

    /**
     * Shared by the update request and the follow-up card-list request.
     */
    private TFWalletAction.ResponseCallback actionCallback = new BankCardInfoCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.bankCardInfo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backImage = (ImageView) TFWallet.getInstance().getCompat().findViewById(view, IdResources.backImage);
        nameText = (TextView) TFWallet.getInstance().getCompat().findViewById(view, IdResources.nameText);
        cardNumberEdit = (EditText) TFWallet.getInstance().getCompat().findViewById(view, IdResources.cardNumberEdit);
        bankNameEdit = (EditText) TFWallet.getInstance().getCompat().findViewById(view, IdResources.bankNameEdit);
        provinceCityEdit = (EditText) TFWallet.getInstance().getCompat().findViewById(view, IdResources.provinceCityEdit);
        branchEdit = (EditText) TFWallet.getInstance().getCompat().findViewById(view, IdResources.branchEdit);
        submitButton = (Button) TFWallet.getInstance().getCompat().findViewById(view, IdResources.submitButton);

        // These fields show fixed values from the card and login, so they take no input.
        bankNameEdit.setFocusable(false);
        nameText.setFocusable(false);
        cardNumberEdit.setFocusable(false);

        // The arguments must carry a BankCardEntity under BANK_CARD_INFO_TAG; otherwise the
        // dereference two lines down throws.
        Bundle extras = getArguments();
        bankCard = (BankCardEntity) extras.getSerializable(BANK_CARD_INFO_TAG);
        // Fifteen asterisks and the stored suffix; for suffix "1234" the field reads the asterisks
        // followed by 1234.
        maskedCardNumber = "***************"+ bankCard.getCardcodesuffix();

        bankName = bankCard.getBankName();
        branchName = "";

        nameText.setText(getMaskedRealName());
        cardNumberEdit.setText(maskedCardNumber);
        bankNameEdit.setText(bankCard.getBankname());
        branchEdit.setText(branchName);
        // Starts disabled; onPair enables it once bank, card number, branch and province-city are
        // all set.
        submitButton.setEnabled(false);

        branchEdit.addTextChangedListener(TFWallet.getInstance().getCompat().addTextChangedListener(subbranchTag, this));
        // Not focusable, so a tap goes to the click listener instead of opening keyboard input.
        branchEdit.setFocusable(false);
        branchEdit.setOnClickListener(new BranchBankClickListener(this));
        // Pre-filled only when both parts exist; otherwise provinceCity stays null and submit asks
        // for it.
        if (!TextUtils.isEmpty(bankCard.getProvince()) && !TextUtils.isEmpty(bankCard.getCity())){
            provinceCityEdit.setText(bankCard.getProvince() + "-" + bankCard.getCity());
            provinceCity = bankCard.getProvince() + "-" + bankCard.getCity();
        }
        submitButton.setOnClickListener(new BankCardSubmitListener(this));
        submitButton.setText("完成");
        provinceCityEdit.setOnClickListener(new ProvinceSelectListener(this));

        backImage.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    protected void setTopBar(){
        super.setTopBar();
        TopBarView mTopBarView = (TopBarView) getView().findViewById(IdResources.topBar);
        mTopBarView.setTitleText("完善银行卡");
        mTopBarView.getLeftLayout().setOnClickListener(new BackClickListener(this));
    }

    private void setBranchName(String branchName){
        // A null result leaves the branch field unchanged.
        if (branchName != null){
            runOnUIThread(new SetTextRunnable(this, branchName));
        }
    }

    private String getMaskedRealName() {
        String name = WalletEntity.getInstance().getLoginResult().getRealName();
        String maskedName;
        // Hides the first two characters of names of three or more, so "ABC" becomes "**C".
        if (name != null && name.length() >= 3) {
            maskedName = "**" + name.substring(2);
        } else if (name != null && name.length() >= 2) {
            maskedName = "*" + name.substring(1);
        } else {
            // Single characters are shown unchanged, and a null name becomes the text "null".
            maskedName = String.valueOf(name);
        }
        return maskedName;
    }

    private void setProvinceCity(String provinceCity){
        runOnUIThread(new UpdateBankInfoRunnable(this, provinceCity));

    }

    final void submit(){
        if (bankCard == null){
            showToast("发生错误了");
        } else if (provinceCity == null || provinceCity.indexOf("-") <= 0){
            showconfirmDialog("请输入省市",null);
        } else {
            // "Zhejiang-Hangzhou" splits into province "Zhejiang" and city "Hangzhou".
            String splits[] = provinceCity.split("-");
            String province = splits[0];
            String city = splits[1];
            showProgress("处理中...");
            TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
            request.setType(TFWalletAction.ActionType.ACTION_BankCardInfoUpdate);
            Map<String, String> params = new HashMap<String, String>();
            params.put("bankname", bankName);
            params.put("province", province);
            params.put("branchbankname", branchName);
            params.put("city", city);
            params.put("uuid", bankCard.getBankcarduuid());
            params.put("partybankaccountid", bankCard.getPartybankaccountid());
            request.setParams(params);
            TFWalletAction.getInstance().sendRequest(request, actionCallback);
            // Posted only after the request has been handed to TFWalletAction.
            runOnUIThread(new DisableButtonRunnable(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == provinceCityRequestCode) {
            // The province-city picker reports success with result code 1, not RESULT_OK.
            if (resultCode == 1){
                // A result without a "value" extra passes null through to setProvinceCity.
                if (data.hasExtra("value"))
                    setProvinceCity(data.getStringExtra("value"));
                else
                    setProvinceCity(null);
            }
        } else if (requestCode == branchRequestCode && resultCode == Activity.RESULT_OK) {
            setBranchName(data.getStringExtra("branchBankName"));
        }
    }

    private void requestBankCardList() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    final void scheduleFinish() {
        // The list request goes out before the delay, and its response reaches the same
        // actionCallback.
        requestBankCardList();
        // The task runs on the Timer's own background thread 3000 ms later.
        new Timer().schedule(new FinishTimerTask(this), 3000);
    }

    @Override
    public void onPair(String key, String value) {
        // The key is the tag given when the watcher was registered, so only branch-field edits
        // change branchName here.
        if (key.equals(subbranchTag)) {
            branchName = value;
        } else if (key.equals(provinceCityTag)) {

        }
        // An empty provinceCity passes this check; only null blocks it.
        if (bankName == null || bankName.equals("") || maskedCardNumber == null || maskedCardNumber.equals("") || branchName == null || branchName.equals("") || provinceCity == null) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /** Sets the branch of the card (a new province or city clears the one chosen before). */
    final void updateBankInfo(String branchName, String branchText) {
        this.branchName = branchName;
        branchEdit.setText(branchText);
    }
}
