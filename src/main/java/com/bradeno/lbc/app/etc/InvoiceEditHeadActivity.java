/*
 * Lets the user add a new invoice header or edit an existing one, chosen by the "isNew" intent
 * extra. onCreate binds the views, attaches one shared text watcher to the three input fields, and
 * then initData reads the mode. In edit mode initData fills the fields from intent extras and
 * locks the name field. The submit button sends an add or update request through the shared API
 * client, each tagged with its own request code. onResponse uses that code to pick the success
 * toast, then returns RESULT_OK and closes the screen.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class InvoiceEditHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes sent with each API call and passed back to onResponse, so the callback can
     * tell an add from an update.
     */
    private final static int REQUEST_ADD_HEAD = 0x11;
    private final static int REQUEST_EDIT_HEAD = 0x12;

    /**
     * 本页模式:1新增，2编辑
     */
    private final static int MODE_NEW = 1;
    /**
     * These are the only two values stored in mode; an intent without an explicit "isNew" of false
     * gets MODE_NEW.
     */
    private final static int MODE_EDIT = 2;


    private LJTitleBar titleBar;
    EditText headNameEdit;
    EditText taxIdEdit;
    EditText phoneEdit;
    Button submitButton;

    /**
     * Filled only in edit mode; it identifies the header in the update request, which sends no
     * name.
     */
    private String headId;
    String headName;
    String taxIdNumber;//税号
    String phone;

    /**
     * Set once in initData; submit branches on it, so a submit depends on initData having run.
     */
    int mode;    //本页模式:1新增，2编辑


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_edit_head);
        EtcCardRecordEntity etcCardRecordEntity = (EtcCardRecordEntity) getIntent().getSerializableExtra("etcCardRecordEntity");

        // Views must be bound before listeners and data touch them. Because setListeners runs
        // before initData, the watcher is also notified when edit mode fills the fields with
        // setText.
        initViews();
        setListeners();
        initData();
    }


    protected void initViews() {
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
        headNameEdit = (EditText) findViewById(Resources2.ColorRes.et_head_name);
        taxIdEdit = (EditText) findViewById(Resources2.ColorRes.et_tax_id_number);
        phoneEdit = (EditText) findViewById(Resources2.ColorRes.et_phone);
        submitButton = (Button) findViewById(Resources2.ColorRes.btn_submit);
    }


    protected void setListeners() {
        this.submitButton.setOnClickListener(this);

        // A single watcher instance, built with this activity, is notified of edits in all three
        // fields.
        InvoiceHeadEditTextWatcher watcher = new InvoiceHeadEditTextWatcher(this);
        headNameEdit.addTextChangedListener(watcher);
        taxIdEdit.addTextChangedListener(watcher);
        phoneEdit.addTextChangedListener(watcher);
    }


    protected void initData() {
        final Intent intent = getIntent();
        // With no launching intent there is no mode to read, so the screen closes.
        if (intent == null) {
            finish();
        } else {
            // The default of true means only an explicit isNew=false opens edit mode. For example,
            // an intent with no extras shows the add title and empty fields.
            mode = intent.getBooleanExtra("isNew", true) ? MODE_NEW : MODE_EDIT;
            if (mode == MODE_EDIT) {
                headId = intent.getStringExtra("id");
                headName = intent.getStringExtra("headName");
                taxIdNumber = intent.getStringExtra("taxIdNumber");
                phone = intent.getStringExtra("phone");
            }
            if (mode == MODE_NEW) {
                titleBar.setTitle("新增抬头");
            } else {
                titleBar.setTitle("编辑抬头");
                headNameEdit.setText(headName);
                taxIdEdit.setText(taxIdNumber);
                phoneEdit.setText(phone);

                // Hints are cleared because the fields already hold the existing values.
                headNameEdit.setHint("");
                taxIdEdit.setHint("");
                phoneEdit.setHint("");

                // Only edit mode gets the title bar's right-button listener; a header that is
                // still being added has nothing on the server to act on.
                titleBar.setRightButtonClickListener(new InvoiceHeadDeleteClickListener(this));

                // The name can't be changed when editing. The field stops taking focus and is
                // greyed, which matches submit's update call: it sends only the id, tax number and
                // phone.
                headNameEdit.setFocusable(false);
                headNameEdit.setTextColor(getResources().getColor(Resources2.Animation2.text_secondary));
            }
        }
    }


    @Override
    public void onClick(View v) {
        //快速双击防护
        if (DeviceUtils.isRapidClick()) {
            return;
        }

        if (v.getId() == Resources2.ColorRes.btn_submit) {
            submit();
        }
    }


    private void submit() {
        showLoading("");
        if (mode == MODE_NEW) {
            // All values are trimmed before sending. The add request carries the name, while the
            // update below passes headId in place of the name.
            LbcApiClient.getInstance().addInvoiceHeader(this, headNameEdit.getText().toString().trim(), taxIdEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(), requestCallback, REQUEST_ADD_HEAD, new BaseCommonResponse());
        } else {
            LbcApiClient.getInstance().updateInvoiceHeader(this, headId, taxIdEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(), requestCallback, REQUEST_EDIT_HEAD, new BaseCommonResponse());
        }
    }


    final void reserved() {
    }


    @Override
    protected void onResponse(boolean requestSuccess, int requestCode, String message, BaseResponse response) {
        // The base class handles the response first, before this screen shows its toast and may
        // finish.
        super.onResponse(requestSuccess, requestCode, message, response);

        // On failure the server's message is shown and the page stays open, so the user can submit
        // again.
        if (!requestSuccess) {
            showToast(message);
        } else {
            if (requestCode == REQUEST_ADD_HEAD) {
                showToast("新增抬头成功");
            } else if (requestCode == REQUEST_EDIT_HEAD) {
                showToast("抬头修改成功");
            }
            // A caller that started this screen for a result gets RESULT_OK after either a
            // successful add or a successful edit.
            setResult(RESULT_OK);
            finish();
        }
    }


}
