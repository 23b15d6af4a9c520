/*
 * Shows one contact passed in the launching intent and lets the user change its mobile, spare
 * mobile and fixed phone. Each row's click listener opens an editor; onActivityResult writes the
 * returned number into the matching TextView, so the text views hold the edited state. saveLinkman
 * copies the entity, overlays the three numbers from the text views and calls
 * presenter.updateLinkman with the contact id. isUnchanged compares the text views with the
 * entity, and the changed flag decides whether going back returns RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.iview.StatusMessageView;
import com.bradeno.pratylibrary.presenter.LinkmanPresenter;
import com.bradeno.view.LJTitleBar;

public class PartyLinkDetailActivity extends BaseActivity implements StatusMessageView {

    /**
     * Intent key under which the launcher must put the LinkmanEntity; onCreate reads it without a
     * fallback.
     */
    public static final String EXTRA_LINKMAN_ENTITY = "linkman_entity";// 意图
    /**
     * Request codes for the three editors: 0x220 = 544, 0x221 = 545 and 0x222 = 546.
     * onActivityResult matches on them.
     */
    public static final int REQUEST_MOBILE = 0x220;// 修改手机请求码
    public static final int REQUEST_SPARE_MOBILE = 0x221;// 修改备用手机请求码
    public static final int REQUEST_FIX_PHONE = 0x222;// 固定电话
    /**
     * Result-intent key for a new mobile or spare number; the fixed phone uses EXTRA_FIX_NUM
     * instead.
     */
    public static final String EXTRA_NEW_NUM = "new_num";// 更改手机意图Key
    public static final String EXTRA_FIX_NUM = "fix_num";// 固话
    private LinkmanEntity linkman;// 联系人返回实体
    private TextView mobileText;// 手机
    private TextView spareMobileText;// 备用
    private TextView linkmanNameText;// 联系人
    private TextView fixPhoneText;// 固话
    private Button deleteButton;// 删除按钮
    private LinkmanPresenter presenter;// 联系人P
    /**
     * Set to true in showLoadFailed and read in onBackPressed to return RESULT_OK to the caller.
     */
    boolean changed = false;// 修改状态flag
    private LinearLayout mobileRow, spareRow, fixPhoneRow;// 手机、备用手机、固话所在行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_detail);
        presenter = new LinkmanPresenter(this, this);
        // Precondition: the intent must carry extras with a LinkmanEntity under
        // EXTRA_LINKMAN_ENTITY, since the extras are used directly and the value is cast.
        linkman = (LinkmanEntity) getIntent().getExtras().get(EXTRA_LINKMAN_ENTITY);
        initTitle();
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化titleBar
     **/
    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.tr_partylink_title_detaillink));
        titleBar.setOnBackClickListener(new DetailBackClickListener(this));
    }

    @Override
    protected void initView() {
        mobileText = (TextView) findViewById(R.id.tr_link_partyMobile);
        spareMobileText = (TextView) findViewById(R.id.tr_link_partySpare);
        linkmanNameText = (TextView) findViewById(R.id.tr_link_partyName);
        fixPhoneText = (TextView) findViewById(R.id.tr_link_partyFixphone);
        mobileRow = (LinearLayout) findViewById(R.id.tr_link_partyMobileLayout);
        spareRow = (LinearLayout) findViewById(R.id.tr_link_partySpareLayout);
        fixPhoneRow = (LinearLayout) findViewById(R.id.tr_link_partyFixLayout);
        deleteButton = (Button) findViewById(R.id.tr_link_partyDeleteButton);
    }

    @Override
    protected void initData() {
        // Null or empty values are shown as "" so the rows start blank rather than holding a
        // missing value.
        mobileText.setText(TextUtils.isEmpty(linkman.getMobilenumber()) ? "" : linkman.getMobilenumber());
        spareMobileText.setText(TextUtils.isEmpty(linkman.getSparemobilenumber()) ? "" : linkman.getSparemobilenumber());
        linkmanNameText.setText(TextUtils.isEmpty(linkman.getLinkman()) ? "" : linkman.getLinkman());
        String telephonenumber = linkman.getTelephonenumber();
        // The fixed-phone row is always made visible, and its number is set without the empty
        // check used for the other fields.
        fixPhoneRow.setVisibility(View.VISIBLE);
        fixPhoneText.setText(telephonenumber);

    }

    @Override
    protected void initListener() {
        fixPhoneRow.setOnClickListener(new FixPhoneEditClickListener(this));
        mobileRow.setOnClickListener(new MobilePhoneEditClickListener(this));
        spareRow.setOnClickListener(new SparePhoneEditClickListener(this));
        deleteButton.setOnClickListener(new DetailSubmitClickListener(this));
    }

    /**
     * 保存联系人
     */
    final void saveLinkman() {
        // Builds a fresh Linkman from the entity, then replaces only the three phone fields with
        // the current text, so other fields keep their loaded values.
        Linkman linkman = new Linkman();
        linkman.copyFrom(this.linkman);
        linkman.mobileNumber = mobileText.getText().toString();
        linkman.spareMobileNumber = spareMobileText.getText().toString();
        // Only the fixed phone is trimmed; the mobile and spare values are sent exactly as
        // displayed.
        linkman.telephoneNumber = fixPhoneText.getText().toString().trim();
        // The id always comes from the entity loaded in onCreate, not from the copied Linkman.
        presenter.updateLinkman(linkman, this.linkman.getPartylinkmanid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MOBILE) {// 修改手机
            // Results other than RESULT_OK are ignored, so cancelling an editor leaves the shown
            // number as it was.
            if (resultCode == RESULT_OK) {
                String newNum = data.getStringExtra(EXTRA_NEW_NUM);
                mobileText.setText(newNum);
            }
        } else if (requestCode == REQUEST_SPARE_MOBILE) { // 修改备用手机号
            if (resultCode == RESULT_OK) {
                String newNum = data.getStringExtra(EXTRA_NEW_NUM);
                spareMobileText.setText(newNum);
            }
        } else if (requestCode == REQUEST_FIX_PHONE) {// 固话
            if (resultCode == RESULT_OK) {
                String fixNum = data.getStringExtra(EXTRA_FIX_NUM);
                fixPhoneText.setText(fixNum);
            }
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // Marks the contact as changed, so a later back press reports RESULT_OK to the caller.
        changed = true;
        showToast(msg);
    }

    @Override
    public void showSaveFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showProgress(int what) {
        LoadingDialog.show(PartyLinkDetailActivity.this, getString(R.string.party_please_wait), null);
    }

    @Override
    public void hideProgress(int what) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when changed is true; otherwise the caller gets the default
        // result.
        if (changed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * 判断是否有修改
     */
    final boolean isUnchanged() {
        // Missing entity numbers are treated as "", so a blank row counts as equal to a null
        // value. For example, a null spare number and an empty spare text still count as
        // unchanged.
        String mobilenumber = mobileText.getText().toString();
        String sparemobilenumber = spareMobileText.getText().toString();
        String fixPhone = fixPhoneText.getText().toString();
        String mobile = linkman.getMobilenumber() == null ? "" : linkman.getMobilenumber();
        String spare = linkman.getSparemobilenumber() == null ? "" : linkman.getSparemobilenumber();
        String fix = linkman.getTelephonenumber() == null ? "" : linkman.getTelephonenumber();
        return mobilenumber.equals(mobile) && sparemobilenumber.equals(spare) && fixPhone.equals(fix);
    }
}
