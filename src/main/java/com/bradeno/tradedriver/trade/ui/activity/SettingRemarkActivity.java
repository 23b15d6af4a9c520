/*
 * Edits the remark stored on one relationship, which is identified by an id passed in the intent
 * along with the current remark. On submit, the text must pass a character check and be non-empty
 * before it is sent. Sending also requires a network connection. A progress dialog is shown while
 * GoodsInfoActions.addRemark runs, and SaveRemarkCallback receives the reply with this activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.view.ClearEditorText;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.view.DialogActionHandler;
import com.bradeno.view.TitleBar;

import tf56.tradedriver.test.R;

public class SettingRemarkActivity extends BaseActivity implements View.OnClickListener
{
    private TitleBar titleBar;
    ClearEditorText remarkEditText;
    Button submitButton;
    /** 关系id*/
    private String relationshipId;
    /**
     * The remark passed in, used only to prefill the editor.
     */
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_remark);
        initTitle();
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化头布局
     */
    @Override
    protected void initTitle()
    {
        this.titleBar = (TitleBar) findViewById(R.id.remark_title);
        this.titleBar.setTitle("备注");
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView()
    {
        this.remarkEditText = (ClearEditorText) findView(R.id.et_remark);
        this.submitButton = (Button) findView(R.id.btn_submit_remark);
    }

    /**
     * 初始化数据信息
     */
    @Override
    protected void initData()
    {
        this.relationshipId = getIntent().getStringExtra("relationshipid");
        this.remark = getIntent().getStringExtra("remark");
        this.remarkEditText.setText(remark);
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initListener()
    {
        this.submitButton.setOnClickListener(this);
        // The watcher receives this activity, so it can act on the editor and button as the text
        // changes.
        this.remarkEditText.addTextChangedListener(new RemarkTextWatcher(this));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit_remark:
                String remark = this.remarkEditText.getText().toString();
                // The character check runs first, so empty text reaches the "请输入备注" branch only if
                // isChineseOrAlphanumeric accepts an empty string.
                if (CallLogUtil.isChineseOrAlphanumeric(remark))
                {//如果为中文、数字、英文、字母的组合
                    if (!TextUtils.isEmpty(remark))
                    {//提交备注
                        this.submitRemark(remark);
                    } else
                    {
                        showToast("请输入备注");
                    }
                } else
                {
                    showToast("请输入中文数字英文或字母");
                }
                break;
        }
    }

    /**
     * Created when the activity is constructed, so it is ready before the first submit opens the
     * process dialog.
     */
    private DialogActionHandler.Listener dialogListener = new RemarkDialogListener(this);

    /** 提交备注*/
    private void submitRemark(String remark)
    {
        // Returns before the dialog is shown, so an offline submit leaves no progress dialog open.
        if (!DeviceUtils.isNetworkAvailable(this))
        {
            showToast(getString(R.string.network_unavailable));
            return;
        }
        // The dialog is opened before the request starts, and dialogListener receives its actions
        // while the request is pending.
        processDlgAction.showProcessDialog(this, "加载数据中", dialogListener);
        GoodsInfoActions.getInstance().addRemark(this.relationshipId, remark, new SaveRemarkCallback(this, this));
    }
}
