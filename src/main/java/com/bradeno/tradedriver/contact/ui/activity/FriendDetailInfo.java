/*
 * Shows a two-page contact list switched either by two header tabs or by swiping the ViewPager.
 * onCreate reads the boolean "type" extra, then calls initView, initTitle and initListener in that
 * order, because initListener clicks a tab and so needs the views and adapter already in place. A
 * tab click updates both tabs' selected state, moves the pager to page 0 or 1 and uploads a
 * statistic event. The title bar's right image opens an add-friend flow through its own listener.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.contact.ui.fragment.FriendDetailFragment;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 描述：详情列表页面
 */
public class FriendDetailInfo extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	TextView leftText, rightText;
	/**
	 * initView fills this list with the TAG_my_focus fragment at index 0 and the TAG_focus_me
	 * fragment at index 1.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/** 是否为关注我的人页面 **/
	private boolean isBeFocusPage;

	private FragmentStatePagerAdapter pagerAdapter = null;
	private ViewPager.OnPageChangeListener pageChangeListener = new FriendTabPageListener(
			this);

	private LJTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_detail_info);

		// With no "type" extra the value is false, so the left tab and page 0 are chosen.
		isBeFocusPage = getIntent().getBooleanExtra("type", false);

		initView();
		initTitle();
		initListener();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.fd_title_bar);
		titleBar.setRightTextVisible(false);
		titleBar.setRightImage(R.drawable.contact_title_right_icon);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		FriendDetailFragment fd_focus_me = new FriendDetailFragment();
		fd_focus_me
				.setPageType(FriendDetailFragment.PageType.TAG_my_focus);
		fragments.add(fd_focus_me);

		FriendDetailFragment fd_be_focus = new FriendDetailFragment();
		fd_be_focus.setPageType(FriendDetailFragment.PageType.TAG_focus_me);
		fragments.add(fd_be_focus);

		leftText = (TextView) findViewById(R.id.left_text);
		rightText = (TextView) findViewById(R.id.right_text);

		pagerAdapter = new FriendDetailPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

	}

	@Override
	protected void initTitle() {
		titleBar.setTitle("通讯录");

	}

	@Override
	protected void initListener() {
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);

		// performClick runs onClick at once, so the first page choice and its statistic upload
		// happen at startup. The page listener is added afterwards and is not told about this
		// first change.
		if (isBeFocusPage) {
			rightText.performClick();
		} else {
			leftText.performClick();
		}

		viewPager.addOnPageChangeListener(pageChangeListener);

		// The listener receives this activity; what the right icon does is decided there.
		titleBar.setRightClickListener(new AddFriendClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			// The clicked tab ends with selected=false and the other tab with selected=true; the
			// layout's selectors decide how each state looks.
			v.setSelected(false);
			rightText.setSelected(true);
			viewPager.setCurrentItem(0);
			viewPager.getAdapter().notifyDataSetChanged();
			// Every tab click uploads, including the one made at startup: event 608 for page 0 and
			// 606 for page 1, each with an empty JSON object.
			StatisticsApi.uploadStatistic(FriendDetailInfo.this, 608,
					new JSONObject(), true);
			break;
		case R.id.right_text:
			v.setSelected(false);
			leftText.setSelected(true);
			viewPager.setCurrentItem(1);
			viewPager.getAdapter().notifyDataSetChanged();
			StatisticsApi.uploadStatistic(FriendDetailInfo.this, 606,
					new JSONObject(), true);
			break;

		}
	}
}
