/*
 * Lets the user choose a registration type before opening RegisterNewActivity. The "product" extra
 * decides the layout. "owner" labels the personal and enterprise rows for owners and hides the
 * merchant row, while "merchant" relabels them and shows the merchant row. Any other value, or no
 * intent, skips the choice and opens the registration page at once. The row listeners are attached
 * after initData has set the rows up.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

/**
 * 注册行为选择页面
 */
public class RegisterTypeSelectActivity extends BaseActivity {
	private LJTitleBar titleBar;
	private RelativeLayout ownerTypeLayout;
	private ImageView ownerIcon;
	private TextView personalLabel;
	private TextView merchantIconText;
	private RelativeLayout enterpriseOwnerLayout;
	private ImageView enterpriseIcon;
	private TextView enterpriseLabel;
	private TextView merchantDescriptionText;
	private RelativeLayout merchantLayout;
	private ImageView merchantIcon;
	private TextView merchantTitle;
	private TextView ownerDescription;
	private String productType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_type_select);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.ljz_header);
		ownerTypeLayout = (RelativeLayout) findViewById(R.id.rl_owner_type);
		ownerIcon = (ImageView) findViewById(R.id.iv_owner_icon);
		personalLabel = (TextView) findViewById(R.id.tv_personal_label);
		merchantIconText = (TextView) findViewById(R.id.tv_merchant_icon_text);
		enterpriseOwnerLayout = (RelativeLayout) findViewById(R.id.rl_enterprise_owner);
		enterpriseIcon = (ImageView) findViewById(R.id.iv_enterprise_icon);
		enterpriseLabel = (TextView) findViewById(R.id.tv_enterprise_label);
		merchantDescriptionText = (TextView) findViewById(R.id.tv_merchant_description);
		merchantLayout = (RelativeLayout) findViewById(R.id.rl_merchant);
		merchantIcon = (ImageView) findViewById(R.id.iv_merchant_icon);
		merchantTitle = (TextView) findViewById(R.id.tv_merchant_title);
		ownerDescription = (TextView) findViewById(R.id.tv_owner_description);
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		if (getIntent() != null) {
			// A null or unknown product falls through to the direct jump, which finishes this page
			// during onCreate.
			productType = intent.getStringExtra("product");
			if ("owner".equals(productType)) {
				personalLabel.setText("个人货主");
				enterpriseLabel.setText("企业货主");
				//商户类型隐藏
				merchantLayout.setVisibility(View.GONE);
				merchantIconText.setVisibility(View.GONE);
				merchantDescriptionText.setVisibility(View.GONE);
			} else if ("merchant".equals(productType)){
				enterpriseLabel.setText("企业商家");
				personalLabel.setText("个人商家");
				//商户类型显示
				merchantIconText.setVisibility(View.VISIBLE);
				merchantDescriptionText.setVisibility(View.VISIBLE);
				// The merchant row and its texts are shown only for "merchant"; the "owner" branch
				// sets the same three views to GONE.
				merchantLayout.setVisibility(View.VISIBLE);
			} else {
				//直接进入注册页面
				selectType("");
			}

		} else {
			//直接进入注册页面
			selectType("");
		}
	}

	@Override
	protected void initListener() {
		// A row set to GONE in initData still gets its listener, but it cannot be tapped while
		// hidden.
		ownerTypeLayout.setOnClickListener(new PersonalTypeClickListener(this));
		/*企业类型监听事件*/
		enterpriseOwnerLayout.setOnClickListener(new EnterpriseTypeClickListener(this));
		/*商户类型监听事件*/
		merchantLayout.setOnClickListener(new EnterpriseCodeClickListener(this));
	}

	/**
	 * Always sends an empty business role, so RegisterNewActivity falls back to
	 * AppConfig.defaultRole. Any party type other than "enterprise" registers as 个人.
	 */
	final void selectType(String partyType) {
		startRegister(partyType, "");
	}

	/**
	 * 跳转到注册页面
	 */
	void startRegister(String partyType, String businessRole) {
		// The extra keys "partytype" and "bussinessrole" must match the keys RegisterNewActivity
		// reads in initData. The finish() call removes this page, so the registration page does
		// not return to it.
		Intent intent = new Intent(this, RegisterNewActivity.class);
		intent.putExtra("partytype", partyType);
		intent.putExtra("bussinessrole", businessRole);
		startActivity(intent);
		finish();
	}

}
