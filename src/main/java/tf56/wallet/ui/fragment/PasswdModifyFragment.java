/*
 * Handles changing the trade password as two pages of the same fragment class, chosen by
 * `pageType`. Both pages read a password from a `PayPswBaseView`, using a payload picked by
 * `WalletPayloadConfig` from the debug flag and app id. The first page checks the old password
 * with `ACTION_CheckTradPwd`. The second page sends `ACTION_UpdateTradPwd` with the new password
 * and the old one from its arguments, read in `onStart`. Replies from both go to one
 * `PasswdModifyResultListener` built in the constructor. A launched page returning `RESULT_OK`
 * closes this page's activity with the same result.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.PayPswBaseView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.config.WalletPayloadConfig;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 修改支付密码
 */
@NBSInstrumented
public class PasswdModifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 修改支付密码页面类型定义
     */
    public enum PasswdModifyPageType implements Serializable {
        PAGE_TYPE_One, PAGE_TYPE_Two,
    }


    /**
     * Argument key for the page type; `onCreateView` reads it.
     */
    private final String pageTypeKey = "TAG_PageType";

    /**
     * 0x1001 (4097) is the request code matched in `onActivityResult`.
     */
    final Integer requestCode = 0x1001;
    final Integer resultRequestCode = 0x1002;

    /**
     * Argument key under which the second page receives the old password in `onStart`.
     */
    private final String oldPasswdKey = "TAG_OldPasswd";
    private final String passwd1Key = "TAG_passwd1";
    private final String passwd2Key = "TAG_passwd2";
    private final String submitKey = "submit";

    Button nextButton;

    private PayPswBaseView oldPwdView;
    private PayPswBaseView newPwdView;

    private PasswdModifyPageType pageType = PasswdModifyPageType.PAGE_TYPE_One;
    private View rootView;
    private String newPasswd;
    String oldPasswd;

    public PasswdModifyFragment() {
        // The callback exists before any request can be sent from a click.
        actionCallback = new PasswdModifyResultListener(this);
    }

    public void setPageType(PasswdModifyPageType pageType) {
        this.pageType = pageType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page type in the arguments takes priority over `setPageType`.
        if (getArguments() != null && getArguments().getSerializable(pageTypeKey) != null)
            this.pageType = (PasswdModifyPageType) getArguments().getSerializable(pageTypeKey);
        if (pageType == PasswdModifyPageType.PAGE_TYPE_One) {
            rootView = inflater.inflate(AppResources.LayoutResources.passwd_modify_step_one, null);
        } else if (pageType == PasswdModifyPageType.PAGE_TYPE_Two) {
            rootView = inflater.inflate(AppResources.LayoutResources.passwd_modify_step_two, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both pages use the same payload choice, so the old and new password are handled alike.
        String appId = TFWallet.getInstance().getSetting().getAppId();
        boolean develop = TFWallet.getInstance().isDebug();
        if (pageType == PasswdModifyPageType.PAGE_TYPE_One) {
            //修改支付密码页
            nextButton = (Button) rootView.findViewById(AppResources.IdResources.next_button);
            oldPwdView = (PayPswBaseView) rootView.findViewById(AppResources.IdResources.old_pay_password_view);
            // Kept disabled until `updateNextButtonState` sees at least 6 characters.
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
            nextButton.setText("下一步");

            oldPwdView.setPayload(WalletPayloadConfig.selectPayload(develop, appId));
            oldPwdView.setInputListener(new PasswdModifyPayPswCallback(this));

        } else if (pageType == PasswdModifyPageType.PAGE_TYPE_Two) {
            //设置新密码
            nextButton = (Button) rootView.findViewById(AppResources.IdResources.next_button);
            newPwdView = (PayPswBaseView) rootView.findViewById(AppResources.IdResources.pay_password_view);
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
            nextButton.setText("完成");
            newPwdView.setPayload(WalletPayloadConfig.selectPayload(develop, appId));
            newPwdView.setInputListener(new PasswdModifyKeyboardCallback(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // `onStart` runs after `onViewCreated`, so on the second page `oldPasswd` is set before
        // any click can send the update.
        if (getArguments() != null && getArguments().containsKey(oldPasswdKey)) {
            oldPasswd = getArguments().getString(oldPasswdKey);
        }
    }

    @Override
    protected void setTopBar() {
        //页面标题栏的设置
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("修改支付密码");
        topBar.getLeftLayout().setOnClickListener(new PasswdModifyBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The trace enter and exit calls must wrap any added branch.
        if (v == nextButton) {
            // 下一步按钮的事件
            switch (pageType) {
                case PAGE_TYPE_One:
                    verifyOldPassword();
                    break;
                case PAGE_TYPE_Two:
                    submitNewPassword();
                    break;
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Enables the button only for a non-empty password of at least 6 characters; a 5-digit entry
     * keeps it disabled.
     */
    final void updateNextButtonState() {

        switch (pageType) {
            case PAGE_TYPE_One:
                if (TextUtils.isEmpty(oldPwdView.getPassword()) || oldPwdView.getPasswordLength() < 6)
                    nextButton.setEnabled(false);
                else
                    nextButton.setEnabled(true);
                break;
            case PAGE_TYPE_Two:
                if (TextUtils.isEmpty(newPwdView.getPassword()) || newPwdView.getPasswordLength() < 6)
                    nextButton.setEnabled(false);
                else
                    nextButton.setEnabled(true);
                break;
        }
    }

    private void submitNewPassword() {
        newPasswd = newPwdView.getPassword();
        // More than 12 characters gives a toast and no request; an empty password sends nothing
        // either.
        if (newPwdView.getPasswordLength() > 12) {
            showToast("支付密码长度不得超过12位");
        } else if (newPasswd != null && !newPasswd.equals("")) {
            updateTradPwd();
        }
    }

    void showLoadingState(boolean isLoading) {
        // Goes through `runOnUIThread` so reply handlers off the main thread can change the
        // button.
        runOnUIThread(new PasswdModifySetEnabledRunnable(this, isLoading));
    }

    //网络请求

    private TFWalletAction.ResponseCallback actionCallback;

    /**
     * Asks whether the trade password is locked; the request has no parameters.
     */
    private void checkTradPwdLock() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    final void verifyOldPassword() {
        // The field is updated from the view first; an empty password returns before any progress
        // dialog is shown.
        oldPasswd = oldPwdView.getPassword();
        if (oldPasswd == null || oldPasswd.equals(""))
            return;
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CheckTradPwd);

        Map<String, String> params = new HashMap<String, String>();
        params.put("tradepwd", oldPasswd);

        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 发送请求修改密码
     */
    private void updateTradPwd() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_UpdateTradPwd);
        Map<String, String> params = new HashMap<String, String>();
        // The new password is read again from the view, and the old one comes from the arguments
        // read in `onStart`.
        params.put("tradepwd", newPwdView.getPassword());
        params.put("oldtradepwd", oldPasswd);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    final void scheduleRetry() {
        // One-shot timer: after 3000 ms it runs `PasswdModifyDelayTask` on the timer's thread and
        // then cancels the timer, even if the task throws.
        final Timer timer = new Timer();
        final TimerTask task = new PasswdModifyDelayTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 3000L);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Only the launched page's `RESULT_OK` closes this activity; any other result leaves it
        // open.
        if (requestCode == this.requestCode && result == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
