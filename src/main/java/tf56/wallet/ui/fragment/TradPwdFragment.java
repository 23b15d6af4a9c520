/*
 * Password-entry screen that checks a trade password with the wallet service and returns it to the
 * caller. onCreateView keeps the inflated root. onViewCreated finds the input view from that root,
 * asks whether a password is set, applies the OK label from the arguments and registers this
 * fragment as the input's confirm listener. A confirm press leads to a lock check and then the
 * password check, and every reply is routed to the shared TradPwdActionCallback. Fields without
 * private access are read and written by that callback and by the runnables and listeners in this
 * package.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.callback.FragmentCallback;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.TradPwdInputView;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class TradPwdFragment extends BaseFragment implements FragmentCallback, TradPwdInputView.ConfirmListener {
    /**
     * One callback instance is passed with every request that this fragment and
     * CheckTradPwdRunnable send, so all replies reach one switch on the request type.
     */
    TFWalletAction.ResponseCallback actionCallback = new TradPwdActionCallback(this);
    private LayoutInflater layoutInflater;
    private String payLabel = "付款";
    TradPwdInputView pwdInputView = null;
    private View rootView = null;
    /**
     * Set to true by TradPwdActionCallback when the set-password query answers "true"; until that
     * reply arrives, a confirm press sends nothing.
     */
    boolean tradPwdSet = false;

    /**
     * A null bundle is replaced with a new one. The label is stored under TAG_btnLabel_OK, the
     * context must be an Activity for the cast, and requestCode must not be null since it is unboxed.
     */
    public static void launch(Context context, String okLabel, Bundle bundle, Integer requestCode) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("TAG_btnLabel_OK", okLabel);
        // The context is cast twice, once to launch for result and once to call
        // overridePendingTransition(0, 0), so the screen opens with no animation.
        WalletMainActivity.launchForResult((Activity) context, TradPwdFragment.class, bundle, requestCode.intValue());
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * When the fragment is not attached, getActivity() returns null and nothing is launched,
     * although the given bundle has already received the label; requestCode is only unboxed on the
     * launch path.
     */
    public static void launch(Fragment fragment, String okLabel, Bundle bundle, Integer requestCode) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("TAG_btnLabel_OK", okLabel);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            WalletMainActivity.launchFromFragmentForResult(fragment, TradPwdFragment.class, bundle, requestCode.intValue());
            activity.overridePendingTransition(0, 0);
        }
    }

    private void queryIsSetTradPwd() {
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(actionRequest, this.actionCallback);
    }

    /**
     * Shows progress before sending the lock check; TradPwdActionCallback hides it when the reply
     * arrives.
     */
    private void checkPwdLock() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        TFWalletAction.getInstance().sendRequest(actionRequest, this.actionCallback);
    }

    /**
     * Called from TradPwdActionCallback after a lock check passes. The progress stays up until the
     * ACTION_CheckTradPwd reply, and the password is read inside CheckTradPwdRunnable on the UI
     * thread.
     */
    final void submitTradPwd() {
        showProgress("处理中...");
        runOnUIThread(new CheckTradPwdRunnable(this));
    }

    /**
     * Uses rootView, so it depends on onCreateView having run; a click on the left icon goes to
     * TradPwdBackClickListener.
     */
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) this.rootView.findViewById(AppResources.id.topBar);
        topBarView.setTitleText("输入支付密码");
        topBarView.setLeftIcon(getResources().getDrawable(AppResources.drawable.topBarLeftIcon));
        topBarView.getLeftLayout().setOnClickListener(new TradPwdBackClickListener(this));
    }

    /**
     * Called from the retry button of the wrong-password dialog; the clearing is routed through
     * the UI thread.
     */
    final void clearInput() {
        runOnUIThread(new TradPwdClearRunnable(this));
    }

    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.pwdInputView = (TradPwdInputView) this.rootView.findViewById(AppResources.id.tradPwdInput);
        // The query goes out before the input view is configured, and its reply decides whether a
        // later confirm press does anything.
        queryIsSetTradPwd();
        if (getArguments() != null && getArguments().containsKey("TAG_btnLabel_OK")) {
            this.payLabel = getArguments().getString("TAG_btnLabel_OK");
        }
        // The button starts disabled and carries "付款" (pay) unless the arguments supplied
        // TAG_btnLabel_OK.
        this.pwdInputView.setButtonEnabled(false);
        this.pwdInputView.setButtonText(this.payLabel);
        String appId = TFWallet.getInstance().getSetting().getAppId();
        boolean secureInput = TFWallet.getInstance().isSecureInput();
        this.pwdInputView.configure(secureInput, appId, this);
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.layoutInflater = layoutInflater;
        this.rootView = layoutInflater.inflate(AppResources.layout.tradPwdFragment, viewGroup, false);
        return this.rootView;
    }

    /**
     * Finishes the hosting activity without exit animation and returns true in every case; no
     * result is set here, unlike the success path in ReturnPwdResultRunnable.
     */
    public boolean onBackPressed() {
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        return true;
    }

    /**
     * Called by pwdInputView, which received this fragment as its ConfirmListener through
     * configure in onViewCreated.
     */
    @Override
    public void onConfirm() {
        checkLockIfSet();
    }

    // The password is only checked once the account is known to have one set
    private void checkLockIfSet() {
        if (this.tradPwdSet) {
            checkPwdLock();
        }
    }
}
