/*
 * Shows one or two insurance pages in a ViewPager under a pair of tabs, choosing which pages exist
 * from the channel type in ConfigManager's config. onCreate runs initTitle, initView, initData and
 * initListener in that order: views are looked up first, then setupPager builds the fragment list
 * and adapter and marks the starting tab, and finally a page-change listener that is handed this
 * activity is attached. Tab clicks and selectTab share currentTab, which decides which phone
 * prompt showTipDialog opens when the title text is tapped.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.lujinginsurance.ui.bill.InsuranceHomeFragment;
import com.bradeno.lujinginsurance.ui.bill.InsuranceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟车险和货责险列表页
 */
@NBSInstrumented
public class FollowCarAndGoodsInsuranceActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backImg;// 左上角返回btn
	private RelativeLayout carTabLayout, goodsTabLayout;// 跟车险Tab和货责险Tab布局
	private TextView carTabText, goodsTabText;// 车险Tab文字和货责险Tab文字
	private TextView carTabIndicator, goodsTabIndicator; // Tab下方指示线
	private ViewPager viewPager;// 承载Fragment的ViewPager
	private TextView titleText;// 右上角标题文字
	private BaseFragment carFragment, goodsFragment;// 跟车险和货责险的Fragment
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();// 存放Fragment的容器
	private PolicyPagerAdapter pagerAdapter;// ViewPager的Adapter
	private static final int TAB_CAR_INDEX = 0;// 跟车险的tab索引
	private static final int TAB_GOODS_INDEX = 1;// 货责险的tab索引
	/**
	 * Stays -1 until selectTab runs; if the channel type is not 0, 1 or 2 no fragment is built,
	 * selectTab is never called from setupPager, and tapping the title shows no dialog.
	 */
	private int currentTab = -1;// 当前tab索引

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_car_and_goods_insurance);
		// The order matters: initTitle finds the tab views and initView finds the ViewPager, and
		// setupPager inside initData uses both, so running initData earlier would dereference null
		// fields.
		initTitle();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initTitle() {
		backImg = (ImageView) findView(R.id.img_backFinish);
		carTabLayout = (RelativeLayout) findView(R.id.carTabLayout);
		goodsTabLayout = (RelativeLayout) findView(R.id.goodsTabLayout);
		carTabText = (TextView) findView(R.id.carTabText);
		goodsTabIndicator = (TextView) findView(R.id.goodsTabIndicator);
		goodsTabText = (TextView) findView(R.id.goodsTabText);
		carTabIndicator = (TextView) findView(R.id.carTabIndicator);
		titleText = (TextView) findView(R.id.titleText);

		backImg.setOnClickListener(this);
		carTabLayout.setOnClickListener(this);
		goodsTabLayout.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager)findView(R.id.viewPager);
	}

	@Override
	protected void initData() {
		super.initData();
		setupPager();
	}

	/**
	 * 加载数据
	 * 根据角色类型创建跟车险/货责险对应的fragment，并显示相应的tab
	 */
	private void setupPager() {
		// Channel type 1 gives only the car list, 0 only the goods home page, and 2 both; any
		// other value leaves both fragments null, so the pager gets an empty list and neither tab
		// layout is made visible here.
		int roletype = ConfigManager.getInstance().getConfig().getChannelType();
		if (roletype == 1){
			carFragment = new InsuranceListFragment();
		}else if (roletype == 0){
			goodsFragment = new InsuranceHomeFragment();
		}else if(roletype == 2){
			carFragment = new InsuranceListFragment();
			goodsFragment = new InsuranceHomeFragment();
		}

		// 处理fragment的创建和显示
		if (carFragment != null) {
			fragments.add(carFragment);
			carTabLayout.setVisibility(View.VISIBLE);
		}

		if (goodsFragment != null) {
			fragments.add(goodsFragment);
			goodsTabLayout.setVisibility(View.VISIBLE);
		}

		pagerAdapter = new PolicyPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		// With one fragment the tab is picked by the fragment's class, not its position: a lone
		// goods page sits at page 0 but still selects tab 1, so currentTab becomes 1 and the title
		// opens the customer-service prompt. Passing false leaves that tab's indicator in the
		// normal colour.
		if (fragments.size() == 1){
			if (fragments.get(0) instanceof InsuranceListFragment){
				selectTab(0, false); // 仅显示跟车险
			}else if (fragments.get(0) instanceof InsuranceHomeFragment){
				selectTab(1, false); // 仅显示货责险
			}
		}else if (fragments.size() == 2){
			 selectTab(0, true); // 默认显示跟车险
		}
		// Page 0 is shown in every case; with a single fragment it is the only page.
		viewPager.setCurrentItem(0);
	}


	@Override
	protected void initListener() {
		super.initListener();
		// Registered after setupPager, so the setCurrentItem(0) call made there happens before
		// this listener exists.
		viewPager.addOnPageChangeListener(new FollowCarAndGoodsPageChangeListener(this));
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		int viewId = view.getId();
		if (viewId == R.id.img_backFinish) {
			this.finish();
		} else if (viewId == R.id.carTabLayout) {
			// selectTab updates currentTab and the tab colours before the pager is moved to the
			// matching page.
			selectTab(0, true);
			viewPager.setCurrentItem(0);
		} else if (viewId == R.id.goodsTabLayout) {
			selectTab(1, true);
			viewPager.setCurrentItem(1);
		} else if (viewId == R.id.titleText) {
			// currentTab picks the string pair for the dialog: 0 uses the car phone texts, 1 the
			// customer-service texts, and any other value shows nothing.
			if (currentTab == 0){
				showTipDialog(this, getResources().getString(R.string.action_phone), getResources().getString(R.string.msg_phone));
			} else if (currentTab == 1){
				showTipDialog(this, getResources().getString(R.string.action_phone_customreservice), getResources().getString(R.string.msg_phone_customreservice));
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 处理tab选中状态
	 */
	final void selectTab(int tab, boolean selectTab) {
		currentTab = tab;
		if (tab == TAB_CAR_INDEX) {// 如果是车险tab
			carTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			if (selectTab) {
				carTabIndicator.setBackgroundResource(R.color.tab_selected);
			} else {
				carTabIndicator.setBackgroundResource(R.color.tab_indicator_normal);
			}
			goodsTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
			goodsTabIndicator.setBackgroundResource(R.color.tab_indicator_normal);
		} else if (tab == TAB_GOODS_INDEX) {// 如果是货责险tab
			carTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
			carTabIndicator.setBackgroundResource(R.color.tab_indicator_normal);
			goodsTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			if (selectTab) {
				goodsTabIndicator.setBackgroundResource(R.color.tab_selected);
			} else {
				goodsTabIndicator.setBackgroundResource(R.color.tab_indicator_normal);
			}
		}
	}

	/**
	 * 显示提示对话框
	 * */
	public void showTipDialog(Context context, String main, String desc) {

		// The dialog can only be closed through its own buttons, since outside touches and the
		// back key are both disabled below.
		final Dialog dialog = new Dialog(context, R.style.TipDialog);
		dialog.setCanceledOnTouchOutside(false);// 不可以点击场景外取消dialog
		dialog.setCancelable(false);// 不可通过back键取消dialog

		// 得到布局的view对象
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
		dialog.setContentView(view);

		((TextView) view.findViewById(R.id.tv_title)).setText(main);// 设置主标题
		((TextView) view.findViewById(R.id.tv_msg)).setText(desc);// 设置提示内容

		// Cancel gets a listener holding this activity and the dialog; confirm's listener also
		// receives the context and desc, the message text shown in the dialog.
		TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);

		// 设置取消按钮点击事件
		cancel.setOnClickListener(new FollowCarAndGoodsDismissListener(this, dialog));

		// 设置确认按钮点击事件
		confirm.setOnClickListener(new FollowCarAndGoodsCallPhoneListener(this, dialog, context, desc));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example a display 1080 px wide gives a dialog 864 px wide; the height is left as the
		// window attributes already had it.
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
		dialog.show();
	}


	/**
	 * Holds the same list object that setupPager filled before setAdapter, and getItem returns
	 * those prebuilt fragment instances by position rather than creating new ones.
	 */
	private class PolicyPagerAdapter extends FragmentPagerAdapter {

		List<BaseFragment> fragmentList;

		public PolicyPagerAdapter(FragmentManager fm, List<BaseFragment> pageList) {
			super(fm);
			fragmentList = pageList;
		}

		@Override
		public Fragment getItem(int i) {
			return fragmentList.get(i);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}
}
