/*
 * ID card lookup form. The user enters a name and ID number, the code checks that both are present
 * and that IdCardUtil accepts the number, and then CardQueryPresenter runs the query. Results
 * arrive through showIdCard or showIdCardError, with showProgress and hideProgress around the
 * request. A result clears the form and opens QueryResultActivity with the submitted name and
 * number, and the back key returns RESULT_OK to the caller.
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
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;
import com.bradeno.pratylibrary.iview.IdCardView;
import com.bradeno.pratylibrary.presenter.CardQueryPresenter;
import com.bradeno.pratylibrary.utils.AllCapsTransformation;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class QueryIDCardActivity extends BaseActivity implements View.OnClickListener, IdCardView {

    private Button submitButton;
    private LJClearEditText idCardNoInput;
    private LJClearEditText nameInput;

    private CardQueryPresenter presenter;

    /**
     * Applied to the ID number field only. It changes the displayed text, and getText still
     * returns the characters as typed.
     */
    private AllCapsTransformation maskTransformation=new AllCapsTransformation ();

    /**
     * Saved at submit time so showIdCard can pass them on after the inputs are cleared.
     */
    private String idCardName;
    private String idCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_query_id_card);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle("身份证查询");
        titleBar.setRightText("历史记录");
        titleBar.setRightTextVisible(true);
        titleBar.setLeftClickListener(new QueryIdCardConfirmClickListener(this));
        titleBar.setRightClickListener(new QueryIdCardHistoryClickListener(this));
    }

    @Override
    protected void initView() {
        submitButton = (Button) findViewById(AppResources.IdRes.btn_query_id_card);
        idCardNoInput = (LJClearEditText) findViewById(AppResources.IdRes.et_id_card_no);
        nameInput = (LJClearEditText) findViewById(AppResources.IdRes.et_id_card_name);
    }

    @Override
    protected void initData() {
        // The activity fills both roles, so results and progress for this screen's queries come
        // back here.
        presenter = new CardQueryPresenter(this, this);
        refreshSubmitButton();
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        idCardNoInput.setTransformationMethod(maskTransformation);
    }
    //当输入框全部填充完毕的时候
    private boolean allFieldsFilled() {
        // Values are trimmed here, so spaces alone do not count as filled. The values are
        // trimmed again after this check.
        return !TextUtils.isEmpty(idCardNoInput.getText().toString().trim()) && !TextUtils.isEmpty(nameInput.getText().toString().trim());
    }


    //刷新提交按钮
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
        if (v.getId() == AppResources.IdRes.btn_query_id_card) {
            // The empty check comes first, so the format check only sees trimmed, non-empty
            // numbers.
            if (allFieldsFilled()) {
                idCardName = nameInput.getText().toString().trim();
                idCardNo = idCardNoInput.getText().toString().trim();
                // A number that IdCardUtil rejects shows a toast and sends no query.
                if (IdCardUtil.isValidIdNumber(idCardNo)) {
                    presenter.queryIdCard(idCardName, idCardNo);
                } else {
                    showToast("请输入正确的身份证号!");
                }
            } else {
                showToast("姓名或身份证号码不能为空！");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //显示身份证信息
    @Override
    public void showIdCard(QueryIDCardResponse response) {
        idCardNoInput.setText("");
        nameInput.setText("");
        Intent intent = new Intent(this, QueryResultActivity.class);
        // Each form sends its own mode value: 1001 here, 1003 from the driving permit screen and
        // 1007 from QueryActivity.
        intent.putExtra("mode", 1001);
        intent.putExtra("idCard", response.getData());
        intent.putExtra("idCardName", idCardName);
        intent.putExtra("idCardNo", idCardNo);
        startActivity(intent);
    }

    //显示查询出错
    @Override
    public void showIdCardError(String err) {
        showToast(err);
    }

    //显示进度条
    @Override
    public void showProgress(int what) {
        // Only code 0x26 opens or closes the dialog on this screen.
        if (what == 0x26) {
            LoadingDialog.show(this, "正在查询中...", null);
        }
    }

    //隐藏进度条
    @Override
    public void hideProgress(int what) {
        if (what == 0x26) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // RESULT_OK lets QueryActivity, which opens this screen with request code 1000, reload
            // its count.
            setResult(Activity.RESULT_OK);
            LogUtil.info("onKeyDown  onActivityResult");
            finish();
        }
        // Returns false without calling super, so the activity's default key handling is skipped
        // for every key.
        return false;
    }
}
