/*
 * Security settings screen covering password-free payment with an amount limit, an SMS notice
 * switch, and entries to the forgot-password, modify-password and amount screens. Every server
 * call builds a TFWalletAction request and shares a single ActionResultHandler, which writes
 * results back into the package-private fields here. View updates are posted through runOnUIThread
 * by small Runnable classes. The password-set check is sent in onCreateView; onViewCreated then
 * sends the setting, SMS and lock queries before the first redraw. Password-check results come
 * back in onActivityResult and are routed by pendingAction.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.WalletSettingItem;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.product.ProductManager;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 安全设置Fragment
 */
public class SecuritySettingFragment extends BaseFragment {

    /**
     * Inflated layout; every helper Runnable and listener finds its views through it, so it must
     * be set before any of them runs.
     */
    View rootView;

    /**
     * 设置支付密码请求码*
     */
    final Integer setPwdRequestCode = 17;

    /**
     * 忘记密码请求码*
     */
    private final Integer forgotPwdRequestCode = 18;

    /**
     * 修改密码请求码*
     */
    private final Integer modifyPwdRequestCode = 19;

    /**
     * 设置额度请求码*
     */
    final Integer amountRequestCode = 20;

    /**
     * Assigned only by SwitchStateRunnable, which stores the SMS notice item here; it stays null
     * until that runs.
     */
    WalletSettingItem noPwdSettingItem;
    /**
     * Last switch state derived from the SMS query; setNoPwdSwitch pushes it to the view.
     */
    boolean noPwdEnabled;

    /**
     * 额度列表*
     */
    String[] amountOptions = new String[]{"200", "300", "500"};

    /**
     * 动作类型*
     */
    String pendingAction;

    /**
     * 是否检查了锁定状态*
     */
    boolean lockChecked = false;

    /**
     * 密码是否锁定*
     */
    boolean passwordLocked = false;

    /**
     * 被锁时展示的信息*
     */
    String lockMessage = "";

    /**
     * 选中的额度索引*
     */
    Integer selectedAmountIndex = -1;

    /**
     * These are created with the instance, so they exist before any view callback uses them.
     */
    View.OnClickListener amountClickListener = new AmountOptionClickListener(this);
    CompoundButton.OnCheckedChangeListener switchListener = new NoPwdCheckedChangeListener(this);
    private TFWalletAction.ResponseCallback actionCallback = new ActionResultHandler(this);

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the password-set check is sent before the view is
        // returned.
        rootView = inflater.inflate(LayoutResources.securitySetting, null);
        this.checkPwdSet();
        return rootView;
    }

    private View contentView;
    private View extraView = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 仅非默认产品显示
        extraView = TFWallet.getInstance().getCompat().findViewById(view, IdResources.productExtraPanel);
        // The extra panel is hidden for the default product and shown otherwise.
        if (!ProductManager.isNotDefaultAppId()) {
            extraView.setVisibility(View.GONE);
        } else {
            extraView.setVisibility(View.VISIBLE);
        }

        // The queries are sent before the first redraw, which draws from whatever setting is
        // already cached; the handler triggers further redraws when responses arrive.
        this.queryNoPwdSetting();
        this.querySmsNotice();
        this.checkPwdLock();
        this.refreshViews();

        
        // A partyType equal to the enterprise label hides the amount entry; its click listener is
        // still set below.
        if(WalletEntity.getInstance().getLoginResult().getPartyType().equals("企业")){
            //企业用户隐藏该入口
            rootView.findViewById(IdResources.amountSettingEntry).setVisibility(View.GONE);
        }

        rootView.findViewById(IdResources.forgotPasswordEntry).setOnClickListener(new ForgotPasswordClickListener(this));
        rootView.findViewById(IdResources.modifyPasswordEntry).setOnClickListener(new ModifyPasswordClickListener(this));
        rootView.findViewById(IdResources.amountSettingEntry).setOnClickListener(new AmountClickListener(this));
    }

    @Override
    protected void setTopBar() {
        TopBarView depositTopBarView = (TopBarView) rootView.findViewById(IdResources.topBar);
        depositTopBarView.setTitleText("安全设置");
        depositTopBarView.getLeftLayout().setOnClickListener(new TopBarBackClickListener(this));
    }

    /**
     * setNoPwdSwitch, resetSwitchUi, turnOffNoPwdUi and refreshViews each post a Runnable, so
     * their view work runs on the UI thread whatever thread the response callback uses.
     */
    final void setNoPwdSwitch(boolean enabled) {
        runOnUIThread(new SwitchStateRunnable(this, enabled));
    }

    final void resetSwitchUi() {
        runOnUIThread(new ConfirmPayLabelRunnable(this));
    }

    final void turnOffNoPwdUi() {
        runOnUIThread(new ConfirmPayLabelRetryRunnable(this));
    }

    final void refreshViews() {
        runOnUIThread(new RefreshViewsRunnable(this));
    }

    public void openForgotPassword() {
        WalletMainActivity.launchFromFragmentForResult(this, PasswdForgotFragment.class, new Bundle(), forgotPwdRequestCode);
    }

    public void openModifyPassword() {
        WalletMainActivity.launchFromFragmentForResult(this, PasswdModifyFragment.class, new Bundle(), modifyPwdRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.passwordCheck) {
            // 36865 is the result code handled as a passed check; any other code restores the
            // switch.
            if (resultCode == 36865) {
                // equals is called on pendingAction, so it must already be set
                // (SwitchCheckedListener sets it to "yes") before a check result arrives here.
                if (this.pendingAction.equals("no")) {
                    WalletEntity.getInstance().getNoTradPwdSetting();
                    // A passed check with "no" enables password-free payment with amount null,
                    // which setNoPwd sends as an empty string.
                    setNoPwd(true, null);
                } else if (this.pendingAction.equals("yes")) {//重新显示设置开关的Button已被关闭
                    // A passed check with "yes" enables SMS notice and sets the switch to
                    // unchecked.
                    setSmsNotify(true);
                    noPwdSettingItem.getSwitchButton().setCheckedState(false,false);
                }
            } else {
                // A failed check with "no" also clears the cached status, so the redraw posted by
                // DisableNoPwdRunnable shows the switch off.
                if (this.pendingAction.equals("no")) {//重新显示设置开关的Button已被关闭
                    NoTradePwdSettingEntity entity = WalletEntity.getInstance().getNoTradPwdSetting();
                    if (entity != null) {
                        entity.setStatus(false);
                    }
                    runOnUIThread(new DisableNoPwdRunnable(this));
                } else if (this.pendingAction.equals("yes")) {
                    runOnUIThread(new EnableNoPwdRunnable(this));
                }
            }
        }
    }

    /**
     * 查询额度和免密设置*
     */
    final void queryNoPwdSetting() {
        // Sent with empty params; ActionResultHandler redraws when the reply has no exception.
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect);
        request.setParams(new HashMap<String, String>());
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 设置或关闭额度与面免密设置*
     */
    final void setNoPwd(boolean enabled, String amount) {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSet);
        Map<String, String> param = new HashMap<String, String>();
        // status carries the enabled or disabled label, and amount becomes an empty string when
        // null; e.g. setNoPwd(true, "300") sends the enabled label with amount "300".
        param.put("status", enabled ? "启用" : "停用");
        param.put("amount", amount != null ? amount : "");
        request.setParams(param);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
        // The progress dialog is shown after sending; ActionResultHandler hides it when the
        // response arrives.
        this.showProgress("处理中...");
    }

    /**
     * 检查支付密码是否被锁定
     */
    private void checkPwdLock() {
        // Sent without setting params, unlike the two queries.
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 查询是否设置过支付密码
     */
    private void checkPwdSet() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 查询短信提醒设置*
     */
    final void querySmsNotice() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_SmsNoticeQuery);
        request.setParams(new HashMap<String, String>());
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 设置短信提醒*
     */
    final void setSmsNotify(boolean enabled) {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_SmsNotifySet);
        Map<String, String> param = new HashMap<String, String>();
        param.put("status", enabled ? "启用" : "停用");
        // value mirrors status as "1" for enabled and "0" for disabled.
        param.put("value", enabled ? "1" : "0");
        request.setParams(param);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 额度选项*
     */
    public static class AmountOption {
        /**
         * RefreshViewsRunnable builds one per option view on each redraw and passes it to
         * TabStatusHolder.
         */
        public boolean selected;
        public String amount;
    }
}
