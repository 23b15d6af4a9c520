/*
 * A policy-entry form where the user picks a product and a sub-product from two four-column grids
 * built in code, and lists up to three insured persons with an "add" footer. The price is the unit
 * price times the person count when calculateByPerson is set, otherwise the unit price alone, and
 * the confirm button is enabled only when the required choices exist. Confirming packs the
 * selections into a FollowCarInsureInfo and starts FollowCarConfirmActivity for a result; an OK
 * from it finishes this screen with OK too. Listener and callback classes receive this activity
 * and share its package-visible fields and methods.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.entity.FollowCarProduct;
import com.bradeno.lujinginsurance.business.entity.FollowCarSubProduct;
import com.bradeno.lujinginsurance.business.common.DialogManager;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.followcar.FollowCarListener;
import com.bradeno.lujinginsurance.ui.adapter.FollowCarPersonAdapter;
import com.bradeno.lujinginsurance.ui.adapter.ProductGridAdapter;
import com.bradeno.lujinginsurance.ui.adapter.SubProductGridAdapter;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class FollowCarAddActivity extends BaseActivity implements FollowCarListener {
	
	/**
	 * Request codes that let onActivityResult tell adding a person, editing a person and the
	 * confirm screen apart.
	 */
	private static final int REQUEST_ADD_PERSON = 1;
	private static final int REQUEST_EDIT_PERSON = 2;
	private static final int REQUEST_CONFIRM = 3;
	ListView personList;

	TextView personHintText;
	private GridView productGrid;

	private GridView subProductGrid;
	private TextView addPersonFooter;

	private LJTitleBar titleBar;
	private LinearLayout productContainer;

	private LinearLayout subProductContainer;
	ProductGridAdapter productAdapter;
	
	SubProductGridAdapter subProductAdapter;
	private TextView priceText;
	

	private TextView confirmButton;

	/**
	 * These flags and unitPrice are not assigned in this class. They are package-visible and are
	 * read by updateConfirmButton to decide enablement and price.
	 */
	boolean hasProduct,hasSubProduct;
	boolean calculateByPerson;

	String unitPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_car_add);
		initTitle();// 初始化标题
		// initView must run before initData and initListener, since it creates the grids, adapters
		// and footer those methods use.
		initView();// 初始化视图
		initData();// 初始化数据
		initListener();// 初始化监听器
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar = (LJTitleBar) findView(R.id.follow_car_add_title);
		titleBar.setTitleText("填写保单");

	}
	@Override
	protected void initView() {
		super.initView();
		subProductContainer = (LinearLayout) this.findView(R.id.follow_car_add_sub_product_container);
		productContainer = (LinearLayout) this.findView(R.id.follow_car_add_product_container);
		personList = (ListView) this.findView(R.id.follow_car_add_person_list);
		priceText = (TextView) this.findView(R.id.follow_car_add_price);
		confirmButton = (TextView) this.findView(R.id.follow_car_add_confirm);
		personHintText = (TextView) this.findView(R.id.follow_car_add_person_hint);
		// Computed before the grids and footer are built because all of them read it. For example,
		// at density 2, 10 dp gives 20 px of horizontal spacing, (int)(1.5*20)=30 px vertically,
		// and 20 px of footer padding.
		gridPadding = DensityUtils.dip2px(this, 10.0F);
		setupProductGrid();
		setupSubProductGrid();
		createAddPersonFooter();
	}
	private void createAddPersonFooter() {

		addPersonFooter = new TextView(this);
		addPersonFooter.setText("新增被保人");
		addPersonFooter.setTextColor(getResources().getColor(R.color.add_person_text));
		addPersonFooter.setTextSize(14);
		addPersonFooter.setGravity(Gravity.CENTER);
		addPersonFooter.setBackgroundColor(getResources().getColor(R.color.add_person_background));
		addPersonFooter.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(this, 48.0F));
		addPersonFooter.setLayoutParams(lp);

		// Tapping the footer is handled by a separate listener class; the footer only exists while
		// fewer than three persons are listed.
		addPersonFooter.setOnClickListener(new FollowCarAddInsuredClickListener(this));
	}

	private int gridPadding;

	FollowCarPersonAdapter personAdapter;

	String plateNumber;
	@Override
	protected void initData() {
		super.initData();

		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		personList.addFooterView(addPersonFooter, null, true);

		// The adapter starts with no data and is checkable; the activity also passes itself as the
		// FollowCarListener that receives onPersonChosen.
		personAdapter = new FollowCarPersonAdapter(this, null,this);
		personAdapter.setCheckable(true);
		personList.setAdapter(personAdapter);
		// The logged-in user may be pre-filled as the first insured before products load.
		addSelfPerson();
		loadProducts();
	}

	private void setupProductGrid() {

		productGrid = new GridView(this);
		// 设置列数
		productGrid.setNumColumns(4);
		// 设置水平间距
		productGrid.setHorizontalSpacing(gridPadding);
		// 设置垂直间距
		productGrid.setVerticalSpacing((int) (1.5 * gridPadding));
		// 设置选择器为透明
		productGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Selection state lives in the adapters; goToConfirm reads the selected position from
		// each.
		productAdapter = new ProductGridAdapter(this, null);

		productGrid.setAdapter(productAdapter);

		// 设置布局参数
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		productContainer.addView(productGrid, lp);

	}
	@Override
	protected void initListener() {
		super.initListener();
		productGrid.setOnItemClickListener(new FollowCarAddProductItemClickListener(this));
		subProductGrid.setOnItemClickListener(new FollowCarAddSubProductItemClickListener(this));
		confirmButton.setOnClickListener(new FollowCarAddSubmitClickListener(this));
		// Done after setOnClickListener, which makes the view clickable again; the button stays
		// inert until updateConfirmButton enables it.
		confirmButton.setClickable(false);
		personList.setOnItemClickListener(new FollowCarAddPersonItemClickListener(this));
	}

	private void updatePrice(String premiumValue, int personCount) {
		// An empty unit price leaves both premium and the displayed price untouched. For example,
		// "12.5" with 3 persons gives 37.5, formatted by InputUtils.formatAmount and stored in
		// premium for goToConfirm.
		if (!TextUtils.isEmpty(premiumValue)) {
			double bufferPrice = AppUtil.toDouble(premiumValue) * personCount;
			premium = InputUtils.formatAmount(bufferPrice);
			priceText.setText("￥" + premium);
		}
	}
	final void resetPrice(){
		// Shows a bare zero amount without the currency sign; premium keeps its previous value.
		priceText.setText("0.00");
	}

	final void goToConfirm(){
		// 确认入参
		Intent i = new Intent(FollowCarAddActivity.this, FollowCarConfirmActivity.class);
		// 创建对象封装保单信息
		FollowCarInsureInfo followCarInsureInfo = new FollowCarInsureInfo();
		// The whole person list becomes the insurants, not just checked rows.
		followCarInsureInfo.setInsurants(personAdapter.getData());

		FollowCarProduct product = productAdapter.getItem(productAdapter.getSelectedPosition());

		FollowCarSubProduct subProduct=  subProductAdapter.getItem(subProductAdapter.getSelectedPosition());

		// The plate number and product short name are set only when a product is selected, and the
		// sub-product id and name only when a sub-product item is returned; missing fields stay
		// unset in the info object.
		if (null != product) {
			followCarInsureInfo.setCarplatenumber(plateNumber);
			followCarInsureInfo.setInsuranceattribute(product.getShortname());
		}
		if (null != subProduct) {
			followCarInsureInfo.setProductid(subProduct.getProductid());
			followCarInsureInfo.setInsuranceamount(subProduct.getProductname());
		}
		followCarInsureInfo.setInsurancecharge(premium);
		followCarInsureInfo.setCalculateByPerson(calculateByPerson);
		i.putExtra("insureinfo", followCarInsureInfo);
		i.putExtra("servertime", serverTime);
		// The result comes back as REQUEST_CONFIRM, and an OK closes this activity as well.
		startActivityForResult(i, REQUEST_CONFIRM);
	}
	long serverTime;

	private void setupSubProductGrid() {
		subProductGrid = new GridView(this);
		// 设置列数
		subProductGrid.setNumColumns(4);
		// 设置水平间距
		subProductGrid.setHorizontalSpacing(gridPadding);
		// 设置垂直间距
		subProductGrid.setVerticalSpacing((int) (1.5 * gridPadding));
		// 设置选择器为透明
		subProductGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		subProductAdapter = new SubProductGridAdapter(this, null);
		// Starts with no sub-product selected, unlike the product grid, whose adapter keeps its
		// default selection.
		subProductAdapter.setSelectedPosition(-1);
		subProductGrid.setAdapter(subProductAdapter);

		// 设置布局参数
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		subProductContainer.addView(subProductGrid, lp);
	}

	private void loadProducts() {
		// A loading indicator is shown before the asynchronous fetch; the callback, given this
		// activity, handles the product data.
		showLoading("加载中...");
		InsuranceService2.getInstance().fetchFollowCarProduct(new FollowCarAddProductInfoCallback(this, this));
	}

	@Override
	public void onPersonChosen(final int position,final  FollowCarPerson person) {
		// Only asks for confirmation; the actual removal happens in the listener if the user taps
		// the positive button.
		new DialogManager(this).showAlertDialog(null, "确认删除被保人？", "确定", new FollowCarAddPersonRemoveListener(this, person),
				"取消", null, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_ADD_PERSON && resultCode == RESULT_OK) {
			// New persons are accepted only while fewer than three are listed and result data
			// exists; otherwise the result is silently ignored.
			if (personAdapter.getCount() < 3 && null != data) {
				String idcard = data.getStringExtra("idcard");
				if (isIdCardDuplicate(idcard)) {
					showToast("身份证号不能重复！");
				} else {
					FollowCarPerson person = new FollowCarPerson();
					person.setName(data.getStringExtra("name"));
					person.setCertificateno(idcard);
					// Wrapped in a one-element list because the adapter's addData appends a list.
					List<FollowCarPerson> personList = new ArrayList<FollowCarPerson>();
					personList.add(person);
					personAdapter.addData(personList);
					// refreshFooter runs before updateConfirmButton because it updates hasPersons,
					// which the button logic reads.
					refreshFooter();
					updateConfirmButton();
				}
			}
		}
		if (requestCode == REQUEST_EDIT_PERSON && resultCode == RESULT_OK) {
			if (null != data) {
				String idcard = data.getStringExtra("idcard");
				String name = data.getStringExtra("name");
				// If the id number is unchanged from originalIdCard, the duplicate check is
				// skipped, since the edited person's own entry would always match.
				if (TextUtils.equals(originalIdCard, idcard)) {
					// 没有修改身份证号
					int index = data.getIntExtra("position", -1);
					FollowCarPerson person = personAdapter.getItem(index);
					if (null != person) {
						person.setName(name);
						person.setCertificateno(idcard);
						personAdapter.notifyDataSetChanged();
					}
					refreshFooter();
					updateConfirmButton();
				} else {
					// 判断重复
					if (isIdCardDuplicate(idcard)) {
						showToast("身份证号不能重复！");
					} else {
						int index = data.getIntExtra("position", -1);
						FollowCarPerson person = personAdapter.getItem(index);
						if (null != person) {
							person.setName(name);
							person.setCertificateno(idcard);
							personAdapter.notifyDataSetChanged();
						}
						refreshFooter();
						updateConfirmButton();
					}

				}
			}
		}
		// Passes the confirm screen's success up to this activity's caller.
		if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}

	}

	// 判断身份证号是否与已有被保人重复
	private boolean isIdCardDuplicate(String idcard) {
		List<FollowCarPerson> list = personAdapter.getData();
		if (null != list) {
			for (FollowCarPerson person : list) {
				// TextUtils.equals treats two nulls as equal, so a person without an id number
				// matches a null id.
				if (TextUtils.equals(person.getCertificateno(), idcard)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean hasPersons;
	String originalIdCard;

	final void refreshFooter() {
		// At three or more persons the footer is removed to stop further additions. Otherwise it
		// is removed and re-added so exactly one footer remains, even if it was already present.
		if (personAdapter.getCount() >= 3) {
			personList.removeFooterView(addPersonFooter);
		} else {
			personList.removeFooterView(addPersonFooter);
			personList.invalidate();
			personList.setBackgroundResource(0);
			personList.addFooterView(addPersonFooter, null, true);
		}
		boolean isEmpty = personAdapter.isEmpty();
		// Kept here so updateConfirmButton can gate by-person pricing on at least one insured
		// being listed.
		hasPersons = !isEmpty;
	}

	/**
	 * The list and its hint label are always shown or hidden together.
	 */
	final void setPersonListVisible(boolean show) {
		if (show) {
			personList.setVisibility(View.VISIBLE);
			personHintText.setVisibility(View.VISIBLE);
		} else {
			personList.setVisibility(View.GONE);
			personHintText.setVisibility(View.GONE);
		}
	}

	private String premium;

	final void updateConfirmButton() {
		if (calculateByPerson) {
			// By-person mode needs a product, a sub-product and at least one person, and
			// multiplies the unit price by the count. Otherwise only a product is needed and one
			// unit is charged. For example, with two persons and unitPrice "100" the price is 200
			// in by-person mode, else 100.
			if (hasProduct&&hasSubProduct && hasPersons) {
				updatePrice(unitPrice, personAdapter.getCount());
				confirmButton.setBackgroundResource(R.drawable.bg_confirm_enabled);
				confirmButton.setClickable(true);
			} else {
				resetPrice();
				confirmButton.setBackgroundColor(getResources().getColor(R.color.confirm_disabled));
				confirmButton.setClickable(false);
			}
		} else {
			if (hasProduct) {
				updatePrice(unitPrice, 1);
				confirmButton.setBackgroundResource(R.drawable.bg_confirm_enabled);
				confirmButton.setClickable(true);
			} else {
				resetPrice();
				confirmButton.setBackgroundColor(getResources().getColor(R.color.confirm_disabled));
				confirmButton.setClickable(false);
			}
		}
	}

	private void addSelfPerson() {
		String name = InputUtils.getRealName();
		String idcard = InputUtils.getCertificateNumber();
		// Only for the party type literal shown, and only when both the stored real name and id
		// number are non-empty, is the user added as an insured.
		if (TextUtils.equals("个人", AppSessionUtils.getPartyType())) {// 判断用户类型为个人
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idcard)) {
				FollowCarPerson person = new FollowCarPerson();
				person.setName(name);
				person.setCertificateno(idcard);
				personAdapter.add(person);
				// refreshFooter is called to update hasPersons, but the confirm button is not
				// refreshed here.
				refreshFooter();
			}
		}
	}


}
