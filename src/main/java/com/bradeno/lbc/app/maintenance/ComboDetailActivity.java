/*
 * Shows one maintenance combo for a merchant. onCreate reads the combo id and a serialized
 * MerchantEntity from the intent, wires the order and retry listeners, then requests the combo
 * through ComboApi. The result comes back through onRequestResult tagged REQUEST_COMBO, which
 * either renders it with showCombo or reveals the empty view with an error. The combo and merchant
 * fields are package-visible because the order listener forwards them to ConfirmOrderActivity, and
 * the retry listener hides emptyView and calls loadComboDetail again.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.app.maintenance.adapter.ServiceProjectAdapter;
import com.bradeno.lbc.biz.lbcApi.combocs.response.ComboResponse;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJEmptyView;

import java.io.Serializable;

public class ComboDetailActivity extends BaseActivity {

	/**
	 * Intent extra key for the id later passed to getComboById.
	 */
	public static final String EXTRA_COMBO_ID = "com.bradeno.lbc.app.maintenance.ComboDetailActivity.combo_id";
	/**
	 * Request id that ties a response to the combo request in onRequestResult.
	 */
	private static final int REQUEST_COMBO = 16;
	private String comboId;

	private String merchantCode;
	MerchantEntity merchant;
	ComboDetailEntity combo;

	private LinearLayout container;
	/**
	 * Package-visible so the retry listener can hide it before reloading.
	 */
	LJEmptyView emptyView;

	private View headerView;
	private TextView comboNameView;
	private TextView priceView;
	private TextView merchantNameView;
	private TextView merchantAddressView;
	private ListView projectList;
	private Button orderButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Hardware acceleration is switched on for this window only.
		window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_combo_detail);
		initViews();

		Intent intent = getIntent();
		if (intent != null) {
			comboId = intent.getStringExtra(EXTRA_COMBO_ID);
			Serializable serializable = intent.getSerializableExtra("merchantEntity");
			// Without a merchant the screen stays open with only a toast: listeners are not bound
			// and no request is sent, since showCombo and the order listener both read merchant.
			if (serializable != null) {
				merchant = (MerchantEntity) serializable;
			} else {
				showToast(getString(R.string.merchant_data_error));
				return;
			}
			merchantCode = merchant.getMerchantcode();
			bindListeners();
			loadComboDetail();
		} else {
			finish();
		}
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.combo_detail_content);
		// The header is inflated without a parent and is attached to the project list only in
		// showCombo, when there are projects.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_combo_detail, null);
		comboNameView = (TextView) headerView.findViewById(R.id.combo_name);
		priceView = (TextView) headerView.findViewById(R.id.combo_price);
		merchantNameView = (TextView) headerView.findViewById(R.id.merchant_name);
		merchantAddressView = (TextView) headerView.findViewById(R.id.merchant_address);
		orderButton = (Button) findViewById(R.id.order_button);
		projectList = (ListView) findViewById(R.id.project_list);
		emptyView = (LJEmptyView) findViewById(R.id.empty_view);
		emptyView.setIconResource(R.drawable.ic_load_failed);
		emptyView.setSubMessage("点击刷新");
	}

	private void bindListeners() {
		orderButton.setOnClickListener(new ComboDetailOrderClickListener(this));
		// Retry is bound to the empty view's sub message view, not to the whole empty view.
		emptyView.getSubMessageView().setOnClickListener(new ComboDetailRetryClickListener(this));
	}

	/**
	 * 加载套餐详情
	 */
	public void loadComboDetail() {
		showLoading((CharSequence) "");
		ComboApi.getInstance().getComboById(this,
				comboId,
				new ComboResponse(),
				responseHandler,
				REQUEST_COMBO);
	}

	/**
	 * 展示套餐详情
	 * 
	 * @param combo
	 */
	private void showCombo(ComboDetailEntity combo) {
		container.setVisibility(View.VISIBLE);
		orderButton.setVisibility(View.VISIBLE);
		comboNameView.setText(combo.getComboName());
		// Merchants whose fcode equals this code show a fixed fallback price string instead of the
		// computed amount.
		if ("020101".equalsIgnoreCase(merchant.getFcode())) {
			priceView.setText(R.string.combo_price_fallback);
		} else {
			int intLength = StringUtils.getIntegerLength(combo.getMinAmount());
			String priceString = "￥" + combo.getMinAmount() + "起";
			SpannableString priceText = new SpannableString(priceString);
			// The style covers the integer digits right after the currency sign. If
			// getIntegerLength returns 3 for 128.50, the text is ￥128.50起 and indices 1 to 4
			// (exclusive) are highlighted, leaving the decimals and suffix plain.
			priceText.setSpan(new TextAppearanceSpan(this, R.style.price_highlight), 1, intLength + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceView.setText(priceText);
		}
		// Merchant name, address and the header appear only when the combo has projects. A null or
		// empty project list leaves the list with no header or adapter.
		if (combo.getProjects() != null && !combo.getProjects().isEmpty()) {
			merchantNameView.setText(merchant.getName());
			merchantAddressView.setText(merchant.getAddress());
			projectList.addHeaderView(headerView);
			projectList.addFooterView(new View(this));
			projectList.setAdapter(new ServiceProjectAdapter(this, combo.getProjects(), merchantCode));
		}
	}

	@Override
	protected void onRequestResult(boolean success, int id, String msg, BaseResponse response) {
		super.onRequestResult(success, id, msg, response);
		if (!success) {
			showToast(msg);
			// Only the combo request updates the empty view; other failed requests just toast.
			if (id == REQUEST_COMBO) {
				emptyView.setMessage(msg);
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (id == REQUEST_COMBO) {
				ComboResponse data = (ComboResponse) response;
				// A success with no data body is treated as a content error and gets its own icon
				// and message.
				if (data != null && data.getData() != null) {
					combo = data.getData();
					showCombo(combo);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setIconResource(R.drawable.ic_data_error);
					emptyView.setMessage("数据内容异常");
				}
			}
		}
	}
}
