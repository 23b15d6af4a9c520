/*
 * Driving-permit lookup form. The user enters a permit number, archive number and model, the input
 * is checked locally, and CardQueryPresenter runs the query. Results come back through
 * showProgress, hideProgress, showDrivingPermit and showDrivingPermitError. A successful result
 * clears the form and opens QueryResultActivity with the submitted values. The title bar's left
 * and right listeners handle leaving and opening history, and the back key returns RESULT_OK so a
 * caller waiting for a result reloads its data.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;
import com.bradeno.pratylibrary.iview.DrivingPermitView;
import com.bradeno.pratylibrary.presenter.CardQueryPresenter;
import com.bradeno.pratylibrary.utils.AllCapsTransformation;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

/**
 * 驾驶证查询界面
 */
@NBSInstrumented
public class QueryDrivingPermitActivity extends BaseActivity implements View.OnClickListener, DrivingPermitView {

    private Button submitButton;
    private LJClearEditText drivingNoInput;
    private LJClearEditText archiveNoInput;
    private LJClearEditText modelsInput;

    private CardQueryPresenter presenter;

    /**
     * One transformation instance is shared by all three inputs. It changes how text is displayed,
     * while getText still returns what was typed.
     */
    private AllCapsTransformation maskTransformation = new AllCapsTransformation();
    /**
     * Copies of the last submitted values: onClick sets them and showDrivingPermit sends them to
     * the result screen.
     */
    private String drivingNo;
    private String archiveNo;
    private String models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_query_driving_permit);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle("驾驶证查询");
        titleBar.setRightText("历史记录");
        titleBar.setRightTextVisible(true);
        titleBar.setLeftClickListener(new QueryDrivingPermitConfirmClickListener(this));
        titleBar.setRightClickListener(new QueryDrivingPermitHistoryClickListener(this));
    }

    @Override
    protected void initView() {
        submitButton = (Button) findViewById(AppResources.IdRes.btn_query_driving_permit);
        drivingNoInput = (LJClearEditText) findViewById(AppResources.IdRes.et_driving_no);
        archiveNoInput = (LJClearEditText) findViewById(AppResources.IdRes.et_archive_no);
        modelsInput = (LJClearEditText) findViewById(AppResources.IdRes.et_models);
    }

    @Override
    protected void initData() {
        // The activity fills both arguments, so results and progress for this screen's queries
        // come back here.
        presenter = new CardQueryPresenter(this, this);
        refreshSubmitButton();
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        modelsInput.setTransformationMethod(maskTransformation);
        archiveNoInput.setTransformationMethod(maskTransformation);
        drivingNoInput.setTransformationMethod(maskTransformation);
    }

    private boolean allFieldsFilled() {
        // Each field is trimmed, so an input of only spaces counts as empty.
        return !TextUtils.isEmpty(drivingNoInput.getText().toString().trim())
                && !TextUtils.isEmpty(archiveNoInput.getText().toString().trim())
                && !TextUtils.isEmpty(modelsInput.getText().toString().trim());
    }

    //刷新提交按钮的背景
    public void refreshSubmitButton() {
        if (!allFieldsFilled()) {
            submitButton.setBackgroundResource(AppResources.DrawableRes.bg_submit_button);
        } else {
            submitButton.setBackgroundResource(AppResources.DrawableRes.bg_submit_button);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == AppResources.IdRes.btn_query_driving_permit) {
            // Checks run in order: all fields filled, then permit number length, then archive
            // length. The first failure shows a toast, closes the trace and returns.
            if (!allFieldsFilled()) {
                showToast("请补全查询信息！");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            drivingNo = drivingNoInput.getText().toString().trim();
            archiveNo = archiveNoInput.getText().toString().trim();
            models = modelsInput.getText().toString().trim();
            // Only lengths 15 and 18 pass; a 17-character number, for example, is rejected.
            if (drivingNo.length() != 15 && drivingNo.length() != 18) {
                showToast("驾驶证号格式不正确");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The archive number needs 1 to 20 characters, since empty is caught above and 21
            // fails here. The model only has to be non-empty.
            if (archiveNo.length() > 20) {
                showToast("档案编号格式不正确");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            presenter.queryDrivingPermit(drivingNo, archiveNo, models);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //显示进度条
    @Override
    public void showProgress(int what) {
        // Only code 0x27 shows or hides the dialog on this screen; other codes are ignored.
        if (what == 0x27) {
            LoadingDialog.show(this, "正在查询中...", null);
        }
    }

    //隐藏进度条
    @Override
    public void hideProgress(int what) {
        if (what == 0x27) {
            LoadingDialog.dismiss();
        }
    }

    //显示驾驶证信息
    @Override
    public void showDrivingPermit(QueryDrivingPermitResponse response) {
        // The fields are cleared, but the saved copies in drivingNo, archiveNo and models are
        // still sent below.
        drivingNoInput.setText("");
        archiveNoInput.setText("");
        modelsInput.setText("");
        Intent intent = new Intent(this, QueryResultActivity.class);
        intent.putExtra("mode", 1003);
        intent.putExtra("driving", response.getData());
        intent.putExtra("drivingNo", drivingNo);
        intent.putExtra("archiveNo", archiveNo);
        intent.putExtra("models", models);
        // Plain startActivity is used, so nothing the result screen returns reaches this activity.
        startActivity(intent);
    }

    //查询驾驶证出错
    @Override
    public void showDrivingPermitError(String err) {
        showToast(err);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK before finishing, so when QueryActivity opened this screen for a
        // result, its onActivityResult reloads the count.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Returns false without calling super, so the activity's default key handling is not run
        // for any key.
        return false;
    }
}
