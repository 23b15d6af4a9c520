/*
 * Edits the operator's name. The operator id is read once from PartyPrefs when the screen is
 * created. A save click trims the input and sends it with that id to PartyAvatarPresenter. On
 * success, showPairMessage returns the trimmed name to the calling activity with RESULT_OK; on
 * failure, showEmptyMessage shows the message as a toast.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.PairMessageView;
import com.bradeno.pratylibrary.presenter.PartyAvatarPresenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class ModifyOperatorNameActivity extends BaseActivity implements View.OnClickListener,PairMessageView {
    private ClearEditorText nameInput;
    Button saveButton;

    private String newName;
    private String userId;
    private PartyAvatarPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_operator_name);
        // Read once here, so a change to the stored operator after the screen is created is not
        // seen by saveOperatorName.
        userId = PartyPrefs.getOperator();
        presenter = new PartyAvatarPresenter(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("修改操作员姓名");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(this);
        nameInput.addTextChangedListener(new OperatorNameWatcher(this));
    }

    @Override
    public void initView() {
        nameInput  = (ClearEditorText) findViewById(R.id.nameTipsText);
        saveButton = (Button) findViewById(R.id.name_confirm_button);
        // The button starts disabled, and nothing in this class enables it again.
        saveButton.setEnabled(false);

    }

    private void saveOperatorName() {
        // The trimmed name is kept in a field so that showPairMessage can return it after the
        // server responds.
        newName = nameInput.getText().toString().trim();
        presenter.submitRealName(userId, newName);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.name_confirm_button) {
            saveOperatorName();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showPairMessage(String data, String message) {
        // Ignores data and message and returns the locally kept name under "newName".
        Intent intent = new Intent();
        intent.putExtra("newName", newName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEmptyMessage(String message) {
        showToast(message);
    }



    @Override
    public void showProgress(int requestCode) {
        // Shows the loading dialog for every request code, and hideProgress closes it for every
        // code as well.
        LoadingDialog.show(this,"",null);
    }

    @Override
    public void hideProgress(int requestCode) {
        LoadingDialog.dismiss();
    }
}
