/*
 * Collects invoice details for an ETC card record (an invoice head, a person-or-company flag and a
 * recipient address) and hands them back to the caller as an InvoiceInfo result. onCreate requires
 * an "etcCardRecordEntity" extra. It prefills either from a passed "invoiceInfo" extra or from the
 * last invoice record requested through LbcApiClient, whose reply arrives in onRequestResult.
 * Heads and addresses picked in other screens come back through onActivityResult. After each
 * change updateSubmitState works out again whether submit is enabled, and onClick rebuilds
 * invoiceInfo from the visible views before finishing with RESULT_OK.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.model.InvoiceInfo;
import com.bradeno.lbc.biz.etc.entity.EtcBillHeadListItemInfoEntity;
import com.bradeno.lbc.biz.etc.entity.EtcBillInfoEntity;
import com.bradeno.lbc.biz.etc.response.EtcBillInfoResponse;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.ClearEditText;
import com.bradeno.view.LJBadgeView;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class EtcCreateTicketActivity extends EtcBaseActivity implements View.OnClickListener
{

    /**
     * Request code for the invoice-head picker; results carrying it are read as an
     * EtcBillHeadListItemInfoEntity under "etcBillHeadListItemInfoEntity". Unlike the other codes
     * it is package-visible.
     */
    static final int REQUEST_CODE_INVOICE_HEAD = 33;
    /**
     * Request code for address selection; its result carries the chosen address as JSON under
     * "result".
     */
    private static final int REQUEST_CODE_ADDRESS = 32;
    /**
     * Request id given to queryLastInvoiceRecord and matched again in onRequestResult to recognise
     * that reply.
     */
    private static final int REQUEST_CODE_BILL_INFO = 17;
    /**
     * Card record from the launching intent. onCreate finishes without it, and its real name
     * becomes the head when no earlier invoice exists.
     */
    EtcCardRecordEntity cardRecord;
    /**
     * 是否是个人，true默认为个人
     */
    private boolean isPerson = true;
    private Button submitButton;
    private TextView invoiceHeadView;
    private ClearEditText invoiceHeadInput;
    private LinearLayout addressEntryLayout;
    private LJTitleBar titleBar;
    private TextView addressHintView;
    LinearLayout addressInfoLayout;//收件信息布局
    private TextView defaultAddressTag;//默认地址标志
    private TextView linkmanView, mobileView, detailAddressView;//联系人，电话，详细地址
    private RelativeLayout invoiceHeadLayout;
    /**
     * Holds the passed-in invoice used for prefilling, or, after a successful submit, the fresh
     * object built by collectInvoiceInfo that is returned to the caller.
     */
    private InvoiceInfo invoiceInfo;
    private LJBadgeView tipBadgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etc_create_ticket);
        // With no intent at all, both fields stay null and setup continues, so the last invoice
        // record is queried.
        if (getIntent() != null)
        {
            invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("invoiceInfo");
            cardRecord = (EtcCardRecordEntity) getIntent().getSerializableExtra("etcCardRecordEntity");
            if (cardRecord == null)
            {
                // Returning right after finish keeps view setup and the network query from running
                // for a screen that is closing.
                finish();
                return;
            }
        }
        initViews();
        bindListeners();
        if (invoiceInfo == null)
        {
            // 查询用户的上一次发票信息
            loadBillInfo();
        } else
        {
            // 填写开发票界面传过来的发票信息
            fillFromInvoice(invoiceInfo);
        }
    }


    private void initViews()
    {

        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setRightText("开票说明");
        titleBar.setRightTextVisible(true);
        titleBar.setRightClickListener(new EtcCreateTicketHelpClick(this));
        invoiceHeadView = (TextView) findViewById(R.id.tv_invoice_head);// 发票抬头
        invoiceHeadInput = (ClearEditText) findViewById(R.id.et_invoice_head);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Submit starts disabled; only updateSubmitState turns it on, once the head text and the
        // address section are both present.
        submitButton.setEnabled(false);
        addressEntryLayout = (LinearLayout) findViewById(R.id.ll_address_entry);
        addressHintView = (TextView) findViewById(R.id.tv_address_hint);// 填写收件人资料
        addressInfoLayout = (LinearLayout) findViewById(R.id.ll_address_info);//默认地址布局
        defaultAddressTag = (TextView) findViewById(R.id.tv_default_address);//默认地址
        linkmanView = (TextView) findViewById(R.id.tv_linkman);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        detailAddressView = (TextView) findViewById(R.id.tv_detail_address);
        invoiceHeadLayout = (RelativeLayout) findViewById(R.id.rl_invoice_head);
        tipBadgeView = (LJBadgeView) findViewById(R.id.badge_tip);
        tipBadgeView.setText("公司开具发票需要提供挂靠证明");
    }

    private void bindListeners()
    {
        submitButton.setOnClickListener(this);
        titleBar.setLeftClickListener(new EtcCreateTicketSubmitClick(this));
        addressEntryLayout.setOnClickListener(new SelectShippingAddressListener(this));
        invoiceHeadLayout.setOnClickListener(new InvoiceHeadClickListener(this));
    }

    /**
     * Serialises the three visible address fields into JSON with keys linkman, mobilenumber and
     * detailaddress. A JSONException is only logged, so the string may lack keys that come after
     * the failing put.
     */
    final String buildAddressJson()
    {
        JSONObject address = new JSONObject();
        try
        {
            address.putOpt("linkman", linkmanView.getText().toString());
            address.putOpt("mobilenumber", mobileView.getText().toString());
            address.putOpt("detailaddress", detailAddressView.getText().toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(address);
    }

    /**
     * 填充发票信息
     */
    private void fillFromInvoice(InvoiceInfo invoiceInfo)
    {
        // A passed invoice always reveals the address section, so from here submit depends only on
        // the head text.
        addressHintView.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);
        isPerson = invoiceInfo.isPerson();
        linkmanView.setText(invoiceInfo.getUserName());
        mobileView.setText(invoiceInfo.getPhone());
        // The two address parts are joined with no separator, matching the joined form used in the
        // comparisons below.
        String addressDetail = invoiceInfo.getAddress() + invoiceInfo.getAddressDetail();
        detailAddressView.setText(addressDetail);
        // The tag check compares against the default address stored in SharedPrefs under
        // "default_address".
        updateDefaultAddressTag(SharedPrefs.getString("default_address", ""), invoiceInfo);
        // An empty head leaves the view's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(invoiceInfo.getInvoiceHead()))
        {
            invoiceHeadView.setText(invoiceInfo.getInvoiceHead());
        }
        updateInvoiceTypeIcon();
        updateSubmitState();
    }

    /**
     * 如果是默认地址则显示默认
     */
    private void updateDefaultAddressTag(String defaultAddress, InvoiceInfo invoiceInfo)
    {
        // Hidden first, so every early return (no stored default, unparseable JSON, a missing key)
        // leaves the tag off.
        defaultAddressTag.setVisibility(View.GONE);
        if (TextUtils.isEmpty(defaultAddress))
        {
            return;
        }
        JSONObject jsonObject = JsonUtil.toJsonObject(defaultAddress);
        if (jsonObject == null)
        {
            return;
        }
        try
        {
            // 地址默认地址信息
            String linkman = jsonObject.getString("linkman");
            String mobilenumber = jsonObject.getString("mobilenumber");
            // Province, city, district and detaillocation are concatenated without separators;
            // isSameAddress and isCurrentAddress build the same string for their comparisons.
            String detailAddress = jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("detaillocation");
            // All three fields must match, ignoring case. Only the invoice's address detail is
            // compared, not its address prefix.
            if (invoiceInfo.getUserName().equalsIgnoreCase(linkman) && invoiceInfo.getPhone().equalsIgnoreCase(mobilenumber)
                    && invoiceInfo.getAddressDetail().equalsIgnoreCase(detailAddress))
            {
                defaultAddressTag.setVisibility(View.VISIBLE);
            } else
            {
                defaultAddressTag.setVisibility(View.GONE);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 恢复提交按钮的状态
     */
    private void updateSubmitState()
    {
        // b is true when anything required is missing: a blank head text or an address section
        // that is not visible. Text that is only whitespace counts as blank.
        boolean b = !isNotEmpty(invoiceHeadView) || addressInfoLayout.getVisibility() != View.VISIBLE;
        // Example: a head of "  " with the address section visible gives isNotEmpty false, so b is
        // true and the button stays disabled.
        submitButton.setEnabled(!b);
    }

    private boolean isNotEmpty(TextView textView)
    {
        String text = textView.getText().toString();
        // Trimming first makes whitespace-only text count as empty.
        return text.trim().length() > 0;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            case R.id.btn_submit:
                // A result is returned only when collection succeeds. On failure
                // collectInvoiceInfo has already shown a toast, and the screen stays open.
                if (collectInvoiceInfo())
                {
                    // 表明所有信息保存成功
                    Intent intent = new Intent();
                    intent.putExtra("invoiceInfo", invoiceInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private boolean collectInvoiceInfo()
    {
        // 判断所有信息是否收集齐全
        if (TextUtils.isEmpty(invoiceHeadView.getText().toString().trim()))
        {
            showToast("发票抬头不能为空！");
            return false;
        }
        // isShown also requires every ancestor to be visible and the view to be attached, which is
        // stricter than the visibility check in updateSubmitState.
        if (!addressInfoLayout.isShown())
        {
            showToast("收件地址不能为空！");
            return false;
        }
        // A new object replaces any passed-in invoice. The address prefix is set to "" because the
        // full joined address text already goes into addressDetail.
        invoiceInfo = new InvoiceInfo();

        invoiceInfo.setAddressDetail(detailAddressView.getText().toString().trim());
        invoiceInfo.setAddress("");
        invoiceInfo.setInvoiceHead(invoiceHeadView.getText().toString().trim());
        invoiceInfo.setPhone(mobileView.getText().toString().trim());
        invoiceInfo.setUserName(linkmanView.getText().toString().trim());
        invoiceInfo.setIsPerson(isPerson);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed on key down and replaced by the abandon dialog, so the screen closes
        // only through that dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            confirmAbandon();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void confirmAbandon()
    {
        // The "continue" button gets a null listener, so it only dismisses the dialog. The abandon
        // button runs FinishClickListener.
        showConfirmDialog("", "确定放弃开发票？", "继续填写", null, "放弃开票", new FinishClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS)
        {
            // 表明收件地址填写成功
            if (resultCode == RESULT_OK)
            {
                // 根据json字符串填充相应地址信息
                String addressJson = data.getStringExtra("result");
                // An empty "result" leaves the address views unchanged; only the default tag is
                // recomputed, by comparing the stored default with the text now shown.
                if (TextUtils.isEmpty(addressJson))
                {
                    String addressJsonLatest = SharedPrefs.getString("default_address", "");
                    // 如果本次选择的地址和上次选择的地址是同一个，则显示默认地址的TAG
                    defaultAddressTag.setVisibility(isCurrentAddress(addressJsonLatest) ? View.VISIBLE : View.GONE);
                } else
                {
                    fillAddressFromJson(addressJson);
                }
                // Runs for every successful address result, so a newly revealed address section
                // can enable submit.
                updateSubmitState();
            }
        } else if (requestCode == REQUEST_CODE_INVOICE_HEAD)
        {
            // 表明发票抬头选择成功
            if (resultCode == RESULT_OK)
            {
                Serializable extra = data.getSerializableExtra("etcBillHeadListItemInfoEntity");
                if (extra != null)
                {
                    EtcBillHeadListItemInfoEntity invoiceHead = (EtcBillHeadListItemInfoEntity) extra;
                    invoiceHeadView.setText(invoiceHead.getHeader());
                    // Type "1" marks a personal head; any other value, null included, marks it as
                    // a company head.
                    isPerson = "1".equals(invoiceHead.getType());
                    updateInvoiceTypeIcon();
                    updateSubmitState();
                }
            }
        }
    }

    /**
     * 根据json字符串填充相应地址信息
     */
    private void fillAddressFromJson(String addressJson)
    {
        // Empty input returns before the section is revealed, so the hint stays and submit remains
        // disabled.
        if (TextUtils.isEmpty(addressJson))
        {
            return;
        }
        // The section is revealed before parsing, so unparseable JSON still shows it, holding
        // whatever text the views already had.
        addressHintView.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);
        JSONObject jsonObject = JsonUtil.toJsonObject(addressJson);
        if (jsonObject == null)
        {
            return;
        }
        try
        {
            // 地址是否是默认地址
            String isSelected = jsonObject.getString("selected");
            // 地址默认地址信息
            String linkman = jsonObject.getString("linkman");
            String mobilenumber = jsonObject.getString("mobilenumber");
            String detailaddress = jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("detaillocation");
            // Here the tag follows the address's own "selected" flag, unlike
            // updateDefaultAddressTag, which compares field values with the stored default.
            if ("1".equalsIgnoreCase(isSelected))
            {
                defaultAddressTag.setVisibility(View.VISIBLE);
            } else
            {
                defaultAddressTag.setVisibility(View.GONE);
            }
            linkmanView.setText(linkman);
            mobileView.setText(mobilenumber);
            detailAddressView.setText(detailaddress);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 查询开票信息
     */
    public void loadBillInfo()
    {
        showLoading("");
        LbcApiClient.getInstance().queryLastInvoiceRecord(this, responseCallback, REQUEST_CODE_BILL_INFO, new EtcBillInfoResponse());
    }

    @Override
    protected void onRequestResult(boolean success, int requestId, String msg, BaseResponse baseResponse)
    {
        super.onRequestResult(success, requestId, msg, baseResponse);
        if (requestId == REQUEST_CODE_BILL_INFO)
        {
            if (!success)
            {
                showToast(msg);
            } else
            {
                EtcBillInfoResponse response = (EtcBillInfoResponse) baseResponse;
                // A positive count with null data changes no views, but the submit state is still
                // evaluated below.
                if (response.getCount() > 0)
                {
                    // 查询到记录
                    if (response.getData() != null)
                    {
                        EtcBillInfoEntity etcBillInfoEntity = response.getData();
                        // 填写发票抬头
                        invoiceHeadView.setText(etcBillInfoEntity.getInvoiceHead());
                        addressHintView.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.VISIBLE);
                        // 填写地址
                        linkmanView.setText(etcBillInfoEntity.getConsigneeName());
                        mobileView.setText(etcBillInfoEntity.getConsigneeMobileNo());
                        detailAddressView.setText(etcBillInfoEntity.getConsigneeAddress());
                        isPerson = "1".equals(etcBillInfoEntity.getInvoiceRecordType());
                        // 判断默认地址和上个地址是否相同
                        defaultAddressTag.setVisibility(isSameAddress(SharedPrefs.getString("default_address", ""), etcBillInfoEntity) ? View.VISIBLE : View.GONE);
                        updateInvoiceTypeIcon();
                    }
                } else
                {
                    // 未开发票
                    invoiceHeadView.setText(cardRecord.getRealName());
                    isPerson = true;
                    updateInvoiceTypeIcon();
                    // 直接查询默认地址
                    fillAddressFromJson(SharedPrefs.getString("default_address", ""));
                }
            }
            // Runs after success and failure alike, so the button always reflects the views as
            // they now stand.
            updateSubmitState();
        }
    }

    /**
     * Compares the stored default address with the consignee of the last invoice. It returns false
     * for empty or unparseable JSON, for a missing key, or when any field differs.
     */
    private boolean isSameAddress(String addressJson, EtcBillInfoEntity etcBillInfoEntity)
    {
        if (TextUtils.isEmpty(addressJson))
        {
            return false;
        }
        JSONObject jsonObject = JsonUtil.toJsonObject(addressJson);
        if (jsonObject == null)
        {
            return false;
        }
        try
        {
            // 地址默认地址信息
            String linkman = jsonObject.getString("linkman");
            String mobilenumber = jsonObject.getString("mobilenumber");
            String detailaddress = jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("detaillocation");
            if (linkman.equalsIgnoreCase(etcBillInfoEntity.getConsigneeName()) && mobilenumber.equalsIgnoreCase(etcBillInfoEntity.getConsigneeMobileNo())
                    && detailaddress.equalsIgnoreCase(etcBillInfoEntity.getConsigneeAddress()))
            {
                return true;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same comparison as isSameAddress, but made against the text currently in the address views.
     * It is used when an address pick returns no JSON.
     */
    private boolean isCurrentAddress(String addressJson)
    {
        if (TextUtils.isEmpty(addressJson))
        {
            return false;
        }
        JSONObject jsonObject = JsonUtil.toJsonObject(addressJson);
        if (jsonObject == null)
        {
            return false;
        }
        try
        {
            // 地址默认地址信息
            String linkman = jsonObject.getString("linkman");
            String mobilenumber = jsonObject.getString("mobilenumber");
            String detailaddress = jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("detaillocation");
            if (linkman.equalsIgnoreCase(linkmanView.getText().toString()) && mobilenumber.equalsIgnoreCase(mobileView.getText().toString())
                    && detailaddress.equalsIgnoreCase(detailAddressView.getText().toString()))
            {
                return true;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新发票类型标志显示
     */
    private void updateInvoiceTypeIcon()
    {
        // The icon is the only visible sign of the type, so it is refreshed wherever isPerson
        // changes.
        if (!isPerson)
        {
            invoiceHeadView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_company, 0, 0, 0);
        } else
        {
            invoiceHeadView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_person, 0, 0, 0);
        }
    }
}
