/*
 * Lets the user edit a short remark for one relationship and save it to the server. The
 * relationship id and any earlier remark arrive as intent extras, and the earlier remark pre-fills
 * the field. A text watcher restyles the submit button and the divider as the field empties or
 * fills. A submit sends the trimmed remark and closes the screen when the server answers with code
 * "0".
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.Map;

import tf56.tradedriver.test.R;

/**
 * 描述：备注页面功能
 */

public class RemarkActvity extends BaseActivity implements View.OnClickListener{

    private String TAG = "RemarkActvity";
    //标题栏
    private LJTitleBar titleBar;
    private String relationshipId = "";
    private String remarkContent = "";// 之前用户保存的 用户的备注
    // 控件
    EditText contentEdit;
    Button submitButton;
    View dividerLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        // A missing extra gives null; initView treats a null remark the same as an empty one.
        relationshipId = getIntent().getStringExtra("relationshipid");
        remarkContent = getIntent().getStringExtra("remarkContent");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // 标题
        titleBar = (LJTitleBar)findViewById(R.id.lj_title);
        titleBar.setTitle("备注");
        // 控件
        contentEdit =  (EditText)findViewById(R.id.et_remark_content);
        contentEdit.requestFocus();
        submitButton = (Button) findViewById(R.id.btn_submit);
        // 分割线
        dividerLine = findViewById(R.id.remark_line);
        // 之前编辑保存了 备注内容
        if (!TextUtils.isEmpty(remarkContent)) {
            contentEdit.setText(remarkContent);
            // Places the cursor after the pre-filled remark so typing continues at its end.
            Selection.setSelection(contentEdit.getText(),remarkContent.length());
            setLineColor(dividerLine,true);

        }else{
            // Only the background changes: the button stays clickable, and onClick itself ignores
            // empty input.
            submitButton.setBackgroundResource(R.drawable.bg_submit_disabled);
            setLineColor(dividerLine,false);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);

        // 编辑监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed text, so a field of only spaces gets the enabled look even
                // though onClick will send nothing.
                if (contentEdit.getText().length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.bg_submit_enabled);
                    setLineColor(dividerLine,true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.bg_submit_disabled);
                    setLineColor(dividerLine,false);
                }
            }
        });
    }

    /**
     * 分割线的颜色
     */
    void setLineColor(View view,boolean flag) {
        if (flag){
            view.setBackgroundColor(getResources().getColor(R.color.remark_line_active));
        }else {
            view.setBackgroundColor(getResources().getColor(R.color.remark_line_normal));
        }
    }

    private OkHttpAsyncCallback callback = new OkHttpAsyncCallback(){

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(String exception) {
            super.onFailure(exception);
            // Every network failure shows the same fixed message; the exception text is not shown.
            showToast("网络延时，请稍后再试");
        }

        @Override
        public void onSuccess(Object object) {
            super.onSuccess(object);
            String result = String.valueOf(object);
            String code = JsonUtil.getStr(JsonUtil.convertJsonObj(result), "code");
            // Code "0" closes the screen; any other code keeps the user here and shows the
            // server's msg as a toast.
            if ("0".equals(code)) {
                finish();
            } else {
                showToast(JsonUtil.getStr(JsonUtil.convertJsonObj(result), "msg"));
            }
        }
    };

    protected void submitRemark(String content, String relationId){
        // Sends the session token, data source, relationship id and remark as parameters of a
        // queued request to REMARK_URL; callback handles the reply.
        Map<String,String> params = new HashMap<>();
        params.put("app_stoken", UserInfoUtil.getAppToken());
        params.put("datasource", AppConfig.getDataSource());
        params.put("relationshipid",relationId);
        params.put("remark",content);
        OKHttpClientUtil.getEnQueue(ApiUrls.REMARK_URL,
                20481,
                callback,
                params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // Trimmed before the checks: "  abc  " becomes "abc" (3 characters) and is sent,
                // while eleven or more characters after trimming give a toast and no request.
                String content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    if (content.length() > 10){
                        AppUtil.showToast(this, "不能超过十个字");
                        return;
                    }
                    submitRemark(content, relationshipId);
                }
                break;
        }
    }
}
