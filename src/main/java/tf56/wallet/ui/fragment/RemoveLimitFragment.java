/*
 * Collects a certificate number so a limit on the wallet account can be removed. The submit button
 * sends it with the stored limit number to the wallet API. onCreateView keeps the inflated layout,
 * and onViewCreated binds the views before pre-filling a masked real name, because the masking
 * writes into a bound field. Taps on submit run submitRemoveLimit, and the back area runs
 * onBackPressed. Replies go to RemoveLimitActionListener, which hides the progress indicator and
 * shows the outcome.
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

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.AppResources.StringResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class RemoveLimitFragment extends BaseFragment {

    /**
     * Created with the fragment, so every request sent from this instance reports to the same
     * listener.
     */
    private TFWalletAction.ResponseCallback actionListener = new RemoveLimitActionListener(this);

    private View rootView;

    private EditText nameEditText;
    private EditText certificateNumberEditText;
    private ImageView iconView;
    private Button submitButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_remove_limit, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindViews();
        // Must follow bindViews, since it writes to nameEditText.
        showMaskedRealName();
    }

    private void showMaskedRealName() {
        String realName = WalletEntity.getInstance().getLoginResult().getRealName();
        // Only the first character is hidden. For example, the three-character name "张三丰" becomes
        // "*三丰". A one-character name or an empty one leaves the field blank.
        if (!TextUtils.isEmpty(realName) && realName.length() > 1) {
            nameEditText.setText("*" + realName.substring(1));
        }
    }

    private void bindViews() {
        nameEditText = (EditText) rootView.findViewById(IdResources.real_name_edit);
        certificateNumberEditText = (EditText) rootView.findViewById(IdResources.certificate_number_edit);
        iconView = (ImageView) rootView.findViewById(IdResources.icon_image);
        submitButton = (Button) rootView.findViewById(IdResources.submit_button);
        // The watcher is attached only to the certificate field, so the submit button is rechecked
        // only when that text changes.
        certificateNumberEditText.addTextChangedListener(new CertificateNumberTextWatcher(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) rootView.findViewById(IdResources.top_bar);
        topBarView.setTitleText(getString(StringResources.remove_limit_title));
        topBarView.getLeftLayout().setOnClickListener(new BackClickListener9(this));
    }

    final void updateSubmitButton() {
        // Enabled only when both fields are non-empty. A masked name with an empty certificate
        // number keeps the button disabled.
        if (!TextUtils.isEmpty(nameEditText.getText().toString()) && !TextUtils.isEmpty(certificateNumberEditText.getText().toString())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    final void submitRemoveLimit() {
        // The spinner is opened before sending; RemoveLimitActionListener closes it when the reply
        // arrives.
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        Map<String, String> params = new HashMap<String, String>();
        // Only the certificate number and the stored limit number are sent; the name field is not
        // part of the request.
        params.put("certificatenumber", certificateNumberEditText.getText().toString());
        params.put("limitnumber", WalletEntity.getInstance().getLimitnumber());
        request.setParams(params);
        request.setType(TFWalletAction.ActionType.ACTION_Remove_limit);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

}
