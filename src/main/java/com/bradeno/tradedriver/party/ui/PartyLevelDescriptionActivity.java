/*
 * Builds a fixed five-row list describing membership levels and shows it in a refreshable list
 * under a title bar with a back handler. onCreate binds the views first, then sets the title, then
 * fills the list, so initView must run before the other steps touch the fields. Each row pairs an
 * icon, the verification a level requires and the privileges it grants, all taken from the same
 * index of three parallel arrays.
 */
package com.bradeno.tradedriver.party.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.view.adapter.CommonAdapter;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.party.business.entity.PartyLevelEntity;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

public class PartyLevelDescriptionActivity extends BaseActivity {

	private LJTitleBar titleBar;
	private LJRefreshListView levelListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.g.B);
		initView();
		initTitle();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.mLevelDescTitleBar);
		levelListView = (LJRefreshListView) findViewById(R.id.mPartyLevelLsv);
	}

	@Override
	protected void initTitle() {
		titleBar.setTitleText("会员等级说明");
		titleBar.setBackClickListener(new PartyLevelTitleBackListener(this));
	}

	/**
	 * Filled once by initData; the adapter is handed this same list.
	 */
	List<PartyLevelEntity> levelList = new ArrayList<>();
	int[] iconResIds = {R.f.iu, R.f.iv, R.f.iw, R.f.ix, R.f.iy};
	String[] authInfoTexts = {"无",
			"身份证号、姓名认证",
			"身份证号、姓名认证、身份认证、头像认证",
			"身份证号、姓名认证、车辆基础信息（车牌号、车长、车型）完善、行驶证照片认证、驾驶证照片认证",
			"身份证号、姓名认证、身份认证、头像认证、车辆基础信息（车牌号、车长、车型）完善、行驶证照片认证、驾驶证照片认证"};
	String[] privilegeTexts = {"查询货源、关注线路、货运圈发言、浏览商户、收听电台",
			"V1特权、传信聊天、拨打货主电话（每日3次)、预约保养、生活买单、购买商品、我的钱包",
			"V2特权、拨打货主电话",
			"V3特权、发起成交、发布空车、违章查询",
			"V4特权、ETC服务"};

	@Override
	protected void initData() {
		// The bound of 5 must match the length of iconResIds, authInfoTexts and privilegeTexts,
		// since index i of each array forms one row; adding a level means extending all three
		// arrays and this bound, or the shorter array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 5; i++) {
			PartyLevelEntity item = new PartyLevelEntity();
			item.setIconResId(iconResIds[i]);
			item.setAuthInfo(authInfoTexts[i]);
			item.setPrivilege(privilegeTexts[i]);
			levelList.add(item);
		}
		levelListView.setAdapter(new PartyLevelAdapter(this, levelList));
	}

	@Override
	protected void initListener() {
	}

	class PartyLevelAdapter extends CommonAdapter<PartyLevelEntity> {

		public PartyLevelAdapter(Context context, List<PartyLevelEntity> list) {
			super(context, list);
		}

		@Override
		public int getLayoutId() {
			return R.g.df;
		}

		@Override
		public View bindView(int position, View convertView, CommonAdapter<PartyLevelEntity>.ViewHolder holder) {
			PartyLevelEntity item = (PartyLevelEntity) getItem(position);
			ImageView iconImg = (ImageView) holder.getView(R.id.mLevelIconIv);
			TextView authTv = (TextView) holder.getView(R.id.mAuthInfoTv);
			TextView privilegeTv = (TextView) holder.getView(R.id.mPartyPrivilegeTv);
			authTv.setText(item.getAuthInfo());
			privilegeTv.setText(item.getPrivilege());
			iconImg.setImageResource(item.getIconResId());
			return convertView;
		}

	}

}
