/*
 * Edits a detailed address passed in the "address" extra, showing a character count out of 100.
 * The save button's background reflects whether the trimmed text is non-empty. Saving sends the
 * party id from PartyPrefs and the trimmed address to PartyAccountManager with a
 * CityManagementResultCallback. checkAddress also rewrites the address field each time it runs.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.presenter.PartyAccountManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;

@NBSInstrumented
public class CityManagementInfoActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText addressEdit;
    private Button saveButton;
    private String address;
    private TextView countView;
    /**
     * Built at construction with this activity and attached in initView.
     */
    private TextWatcher textWatcher = new CityManagementTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_city_management_info);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(this);
    }

    /**
     * @Description:初始化界面
     */
    @Override
    public void initView() {
        addressEdit = (EditText) findViewById(AppResources.IdRes.address_edit);
        saveButton = (Button) findViewById(AppResources.IdRes.save_button);
        countView = (TextView) findViewById(AppResources.IdRes.count_text);
        // The watcher is attached before initData fills the field, so the prefilled text also
        // passes through it.
        addressEdit.addTextChangedListener(textWatcher);
        // Starts with the disabled look until updateSaveButton sees a non-empty address.
        saveButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
    }

    /**
     * @Description:更新输入字数
     */
    final void updateCount(String text) {
        // Null counts as zero, and "长安街1号" gives "5/100". The length counts UTF-16 units, and the
        // limit is only displayed, not enforced here.
        int len =0;
        if(text!=null){
            len=text.length();
        }
        countView.setText(len+"/100");
    }

    /**
     * @Description:初始化界面数据
     */
    @Override
    public void initData() {
        address = getIntent().getStringExtra("address");
        if (!TextUtils.isEmpty(address)) {
            addressEdit.setText(address);
        }
        // Called even when the extra is missing, so the counter then reads "0/100".
        updateCount(address);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the trace engine sees each click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == AppResources.IdRes.save_button) {
            address = addressEdit.getText().toString().trim();
            // checkAddress reads and trims the field again, so the address sent is the one it
            // checked.
            if (checkAddress(true)) {
                PartyAccountManager.getInstance().queryPartyByPhoneAndCode(this,
                        PartyPrefs.getPartyId(), address, new CityManagementResultCallback(this));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void updateSaveButton() {
        // Passing false keeps this check silent, so typing never raises the empty-address toast.
        if (!checkAddress(false)) {
            saveButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
        } else {
            saveButton.setBackgroundResource(AppResources.DrawableRes.button_enabled_bg);
        }
    }

    private boolean checkAddress(boolean showMsg) {
        boolean result = false;
        // Trimming means an address of only spaces counts as empty; the field address is
        // overwritten on every call, silent ones included.
        address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            if (showMsg) {
                showToast("详细地址不能为空！");
                addressEdit.requestFocus();
            }
        } else {
            result = true;
        }
        return result;
    }
}
