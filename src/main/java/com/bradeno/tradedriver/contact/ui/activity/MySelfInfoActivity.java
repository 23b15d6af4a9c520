/*
 * The logged-in user's own profile page: a header with the avatar and follow counts, and below it
 * a three-tab pager for the user's posts, praises and replies. onCreate reads the "headurl" extra
 * and the user's identity, starts ContactApi.loadContactInfo with httpCallback, then builds the
 * views. The counts arrive later through message(): what 1 with arg1 1 carries a JSON string to
 * parse, and any other arg1 carries toast text. Tabs are switched through SquareUiHelper.selectTab
 * both by tab clicks and by MySelfPageChangeListener, and the two count areas open
 * FriendDetailInfo on the matching page.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.adapter.TabPagerAdapter;
import com.bradeno.square.ui.fragment.SquareDynamicFragment;
import com.bradeno.square.ui.fragment.SquareMessageFragment2;
import com.bradeno.square.ui.fragment.SquareMessageFragment3;
import com.bradeno.square.helper.SquareUiHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.view.SquareScrollView;
import com.bradeno.tradedriver.contact.entity.StrangerUserInfocsEntity;
import com.bradeno.tradedriver.contact.util.ContactApi;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 描述：我的个人主页
 * 
 */
public class MySelfInfoActivity extends BaseActivity implements
		View.OnClickListener {

	// 点击动态，点赞，回复
	private TextView dynamicTab, niceTab, replyTab;
	/**
	 * Order dynamic, nice, reply matches the page indexes 0, 1 and 2 that onClick passes to
	 * selectTab.
	 */
	TextView[] tabViews;
	/** 动态,点赞,回复的fragment **/
	ViewPager viewPager;

	private TextView focusCountView, beFocusCountView;
	private LinearLayout focusCountLayout, beFocusCountLayout;
	/** 用户头像 **/
	private SimpleDraweeView userIconView;
	/**
	 * 标题栏
	 **/
	private LJTitleBar titleBar;
	/**
	 * 滑动的scrollView
	 **/
	SquareScrollView scrollView;
	TabPagerAdapter pagerAdapter;
	private Context context;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	private String userId = "";
	private TextView placeholderText;
	private String token = "";
	private String sessionKey = "";

	private String headUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myself_info);
		this.context = this;
		headUrl = getIntent().getStringExtra("headurl");

		userId = UserInfoUtil.getUserId();
		token = UserInfoUtil.getToken();
		sessionKey = UserInfoUtil.getSessionKey();

		// The request starts before initView, yet updateFollowCounts writes to views that initView
		// looks up. Results must therefore reach message() only after onCreate has finished.
		ContactApi.loadContactInfo(this, null, 1, httpCallback);

		initView();

	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.lj_title);
		focusCountView = (TextView) findViewById(R.id.myself_focus_count);
		beFocusCountView = (TextView) findViewById(R.id.myself_befocus_count);
		focusCountLayout = (LinearLayout) findViewById(R.id.myself_focus_count_layout);
		beFocusCountLayout = (LinearLayout) findViewById(R.id.myself_befocus_count_layout);
		// The user's display name becomes the title bar text.
		String currentAge = UserInfoUtil.getDisplayName();
		dynamicTab = (TextView) findViewById(R.id.tv_dynamic);
		niceTab = (TextView) findViewById(R.id.tv_nice);
		replyTab = (TextView) findViewById(R.id.tv_reply);
		viewPager = (ViewPager) findViewById(R.id.vp_self_page);
		userIconView = (SimpleDraweeView) findViewById(R.id.iv_user_icon);
		// 设置标题
		titleBar.setTitle(currentAge);
		scrollView = (SquareScrollView) findViewById(R.id.scrollView);

		dynamicTab.setOnClickListener(this);
		niceTab.setOnClickListener(this);
		replyTab.setOnClickListener(this);
		beFocusCountLayout.setOnClickListener(this);
		userIconView.setOnClickListener(this);
		focusCountLayout.setOnClickListener(this);
		tabViews = new TextView[] { dynamicTab, niceTab, replyTab };
		// 动态
		// The square's own lists (posts, praises, replies) are those of the logged-in user.
		SquareDynamicFragment fragment1 = new SquareDynamicFragment();
		fragments.add(fragment1);
		// 点赞: the posts the user praised (list mode 9, by operator)
		SquareMessageFragment3 fragment2 = new SquareMessageFragment3();
		// Of the three fragments, only this one is given the user id here.
		fragment2.setSubtitle(userId);
		fragments.add(fragment2);
		// 回复: the posts the user replied to (list mode 6)

		SquareMessageFragment2 fragment3 = new SquareMessageFragment2();
		fragments.add(fragment3);

		// A limit of 3 is at least the page count minus one, so all three fragments stay alive and
		// tab switches do not rebuild them.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new TabPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		// Selects page 0 through onClick before the page-change listener is attached below.
		dynamicTab.performClick();
		// Posted, so it runs after the pending layout pass and leaves the scroll view at its top
		// once the pager content is laid out.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
		viewPager.addOnPageChangeListener(new MySelfPageChangeListener(this));

		// 加载本人头像

		GenericDraweeHierarchy hierarchy = userIconView.getHierarchy();
		// The placeholder and the failure image are the same default icon, so a loading avatar and
		// a failed one look alike.
		hierarchy.setPlaceholderImage(getResources().getDrawable(
				R.drawable.default_user_icon));
		hierarchy.setFailureImage(getResources()
				.getDrawable(R.drawable.default_user_icon));
		// The avatar is clipped to a circle with a white border 0.5 dp wide, converted to pixels
		// for this screen.
		RoundingParams roundParams = new RoundingParams().setRoundAsCircle(true)
				.setBorder(Color.WHITE, DensityUtils.dip2px(this, 0.5f));
		hierarchy.setRoundingParams(roundParams);
		ImageLoader.getInstance().displayImage(userIconView, headUrl, null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_dynamic:

			SquareUiHelper.selectTab(this, 0, viewPager, tabViews);
			break;
		case R.id.tv_nice:

			SquareUiHelper.selectTab(this, 1, viewPager, tabViews);
			break;

		case R.id.tv_reply:

			SquareUiHelper.selectTab(this, 2, viewPager, tabViews);

			break;

		case R.id.myself_focus_count_layout:

			// The "type" extra false opens FriendDetailInfo on its left tab (page 0); true opens
			// the right tab (page 1).
			startActivity(new Intent(this, FriendDetailInfo.class)
					.putExtra("type", false));
			break;

		case R.id.myself_befocus_count_layout:
			startActivity(new Intent(this, FriendDetailInfo.class).putExtra(
					"type", true));
			break;

		case R.id.iv_user_icon:
			// A null or empty avatar URL goes to ListenerManager; otherwise the full image is
			// previewed.
			if (TextUtils.isEmpty(headUrl)) {
				ListenerManager.handleEmptyAvatar(this);
			} else
				SquareUiHelper.showImagePreview(MySelfInfoActivity.this, headUrl);
			break;

		}
	}

	@Override
	protected void message(android.os.Message msg) {
		super.message(msg);

		switch (msg.what) {

		// With arg1 1, an empty body leaves the counts as they are. With any other arg1, obj is
		// used as the toast message.
		case 1:
			int load = msg.arg1;
			String content = (String) msg.obj;
			if (load == 1) {
				if (!TextUtils.isEmpty(content)) {
					updateFollowCounts(content);
				}
			} else {
				AppUtil.showToast(this, content);
			}

			break;
		}
	}

	/**
	 * 更新已关注和被关注的人数
	 * 
	 * @param response
	 */
	private void updateFollowCounts(String response) {
		// Parses the response into StrangerUserInfocsEntity using the type from
		// StrangerInfoTypeToken. Each count is shown as sent, and a null or empty count string is
		// shown as "0".
		Gson gson = new Gson();

		StrangerUserInfocsEntity userInfocs = gson.fromJson(response,
				new StrangerInfoTypeToken(MySelfInfoActivity.this)
						.getType());

		if (!TextUtils.isEmpty(userInfocs.followedcount))
			focusCountView.setText(userInfocs.followedcount);

		else {
			focusCountView.setText("0");
		}

		if (!TextUtils.isEmpty(userInfocs.followercount))
			beFocusCountView.setText(userInfocs.followercount);
		else {
			beFocusCountView.setText("0");
		}
	}

	/**
	 * Field initialisers run at construction, so this is set before onCreate hands it to
	 * loadContactInfo, even though it is declared last.
	 */
	SimpleResponseListener<BaseResult> httpCallback = new MySelfInfoCallback(this);
}
