/*
 * Runs a form screen that collects a real name, a certificate number and a business license, then
 * submits them as a remove-limit request. onCreateView inflates the layout and keeps rootView.
 * onViewCreated then looks up the views, attaches text watchers and the submit listener, and
 * pre-fills the name from the login result. submit sends its fields through TFWalletAction, and
 * the reply goes to the RemoveLimitResultListener held in actionCallback. updateSubmitState
 * enables the submit button only when all three fields are non-empty.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.ActionRequest;
import tf56.wallet.api.TFWalletAction.ActionType;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class RealNameFragment extends BaseFragment {
    private EditText nameEdit;
    private EditText certificateEdit;
    private EditText licenseEdit;
    private ImageView certificateIcon;
    private ImageView licenseIcon;
    private Button submitButton;

    private View rootView;
    /**
     * The listener is created along with the fragment, so a single listener instance handles every
     * submit.
     */
    private TFWalletAction.ResponseCallback actionCallback = new RemoveLimitResultListener(this);


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because fillRealName writes into nameEdit, which stays null
        // until initViews finds it.
        initViews();
        fillRealName();
    }

    private void fillRealName() {
        String realname = WalletEntity.getInstance().getLoginResult().getRealName();
        // An empty or missing name leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(realname)) {
            nameEdit.setText(realname);
        }
    }

    private void initViews() {
        // rootView comes from onCreateView, which runs before onViewCreated.
        nameEdit = (EditText) rootView.findViewById(AppResources.IdResources.et_real_name);
        certificateEdit = (EditText) rootView.findViewById(AppResources.IdResources.et_certificate_number);
        licenseEdit = (EditText) rootView.findViewById(AppResources.IdResources.et_business_license);
        licenseIcon = (ImageView) rootView.findViewById(AppResources.IdResources.iv_business_license);
        certificateIcon = (ImageView) rootView.findViewById(AppResources.IdResources.iv_certificate_number);
        submitButton = (Button) rootView.findViewById(AppResources.IdResources.btn_remove_limit_submit);
        nameEdit.addTextChangedListener(new CertificateTextWatcher(this));
        certificateEdit.addTextChangedListener(new CertificateTextWatcher(this));
        licenseEdit.addTextChangedListener(new LicenseTextWatcher(this));
        submitButton.setOnClickListener(new RealNameSubmitClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against container without being attached, so the container's
        // layout params still apply to the root.
        rootView = inflater.inflate(AppResources.LayoutResources.fragment_remove_limit, container, false);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText(getString(AppResources.StringResources.title_remove_limit));
        topBar.getLeftLayout().setOnClickListener(new RealNameBackClickListener(this));
    }

    final void submit() {
        // The progress indicator is shown before the request is sent.
        showProgress("处理中...");
        ActionRequest actionRequest = new ActionRequest();
        Map<String, String> params = new HashMap<>();
        // The name is checked by updateSubmitState but is not sent. Only the certificate number,
        // the limit number from WalletEntity and the license go into the request.
        params.put("certificatenumber", certificateEdit.getText().toString());
        params.put("limitnumber", WalletEntity.getInstance().getLimitnumber());
        params.put("businesslicense", licenseEdit.getText().toString());
        actionRequest.setParams(params);
        actionRequest.setType(ActionType.ACTION_Remove_limit);
        TFWalletAction.getInstance().sendRequest(actionRequest, actionCallback);
    }

    final void updateSubmitState() {
        // For example, with the name and certificate filled but the license empty, the button
        // stays disabled.
        if (TextUtils.isEmpty(nameEdit.getText().toString())
                || TextUtils.isEmpty(certificateEdit.getText().toString())
                || TextUtils.isEmpty(licenseEdit.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }
}
