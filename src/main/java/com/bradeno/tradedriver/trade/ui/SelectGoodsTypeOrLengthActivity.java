/*
 * Slides in a panel listing either vehicle structures or vehicle lengths, chosen by the intent's
 * "type" extra, with the current choice from the "carstruct" or "carlength" extra marked in the
 * adapter. The list fills the shared items list that the adapter was built on, and clicks, taps,
 * touches and the end of the slide-out animation are handled by separate listener classes that
 * receive this activity. A rightward fling or the back key ends the screen; the back key returns
 * result code 1 with the "type" and "value" extras.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import tf56.tradedriver.adapter.StringSelectAdapter;
import tf56.tradedriver.ui.SelectGoodsAnimationListener;
import tf56.tradedriver.ui.SelectGoodsItemClickListener;
import tf56.tradedriver.ui.SelectGoodsPanelClickListener;
import tf56.tradedriver.ui.SelectGoodsPanelTapListener;
import tf56.tradedriver.ui.SelectGoodsTouchListener;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 货源 车型 车长选择详细列表
 */
public class SelectGoodsTypeOrLengthActivity extends BaseActivity implements GestureDetector.OnGestureListener{

	private StringSelectAdapter typeAdapter = null; // 适配器
	/**
	 * Public and handed to the adapter before it is filled, so entries added in onCreate show once
	 * the adapter is set on the list.
	 */
	public ArrayList<String> items = new ArrayList<String>(); // 数据内容
	private ListView listView = null; // 列表
	private TextView backButton = null; // 返回
	private TextView titleView = null; // 标题
	/**
	 * Either "carstruct" or "carlength"; it is sent back as the "type" extra on the back key.
	 */
	public String type = null;
	/**
	 * Public, like the other public fields here, so code given this activity, such as the
	 * listeners set up in onCreate, can read or change it.
	 */
	public LinearLayout slideLayout = null;
	private Animation slideInAnimation = null;
	public Animation slideOutAnimation = null;
	private View blankView = null ;
	public String carStruct = null ;
	public String carLength = null ;
	/**
	 * While true, a fling does not start the slide-out animation.
	 */
	public boolean locked = false ;

	/**
	 * 来源，为空时列表包含“不限”
	 */
	private String from = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_goods_list);
		backButton = (TextView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_typeorlenght_list);
		slideLayout = (LinearLayout) findViewById(R.id.ll_slide);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in) ;
		 slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out) ;
		blankView =  findViewById(R.id.blank_view) ;
		slideLayout.startAnimation(slideInAnimation);
		
		// A null or empty extra falls back to "不限", so both values are never null; with no
		// "carstruct" extra the marked item is "不限", the first entry when "from" is empty.
		carStruct = TextUtils.isEmpty(getIntent().getStringExtra("carstruct"))?"不限":getIntent().getStringExtra("carstruct");
		carLength = TextUtils.isEmpty(getIntent().getStringExtra("carlength"))?"不限":getIntent().getStringExtra("carlength");
		from = getIntent().getStringExtra("from");
		
		slideOutAnimation.setAnimationListener(new SelectGoodsAnimationListener(this));
		
		typeAdapter = new StringSelectAdapter(this, items) ;

		// Any other "type", including none, gives the length list.
		if ("carstruct".equals(getIntent().getStringExtra("type"))) { // 如果传入类型为车型
			titleView.setText("车型选择");
			type = "carstruct";
			typeAdapter.setSelectedItem(carStruct) ;
			
			// With "from" empty the list has 10 structures (or 18 lengths); with it set, 9 (or
			// 17), and a default "不限" then matches no entry.
			if (TextUtils.isEmpty(from)) {
				items.add("不限");
			}
			items.add("平板挂车");
			items.add("低栏挂车"); 
			items.add("高栏挂车"); 
			items.add("低栏货车");
			items.add("半高栏货车");
			items.add("高栏货车");
			items.add("厢车");
			items.add("半封闭货车");
			items.add("冷藏车");
		} else { // 车长
			titleView.setText("车长选择");
			type = "carlength";
			typeAdapter.setSelectedItem(carLength) ;
			
			if (TextUtils.isEmpty(from)) {
				items.add("不限");
			}
			items.add("4.2");
			items.add("4.5");
			items.add("5.2");
			items.add("6.2");
			items.add("6.8");
			items.add("7.2");
			items.add("8.2");
			items.add("9.6");
			items.add("11.7");
			items.add("12.5");
			items.add("13");
			items.add("13.5");
			items.add("14");
			items.add("17");
			items.add("17.5");
			items.add("18");
			items.add("22");
		}

		// Set only after the list is filled, so the first layout already has every entry.
		listView.setAdapter(typeAdapter);
		backButton.setOnClickListener(new SelectGoodsPanelClickListener(this));
		blankView.setOnClickListener(new SelectGoodsPanelTapListener(this));
		blankView.setOnTouchListener(new SelectGoodsTouchListener(this));
		listView.setOnItemClickListener(new SelectGoodsItemClickListener(this));
	}
	
	/**
	 * Built as a field with this activity as both context and listener, so the callbacks below
	 * receive every touch the activity itself handles; only onFling acts.
	 */
	public GestureDetector gd = new GestureDetector(this);
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gd.onTouchEvent(event);
	}
	

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The slide-out starts only on a rightward fling of more than 100 px with a horizontal
		// speed above 50, and only while locked is false. What follows is handled by
		// SelectGoodsAnimationListener.
		if ( e2.getX()-e1.getX() > 100 && Math.abs( velocityX ) > 50 && !locked) {
			slideLayout.startAnimation(slideOutAnimation);
		}
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	/**
	 * The back key sets result code 1 with the current value and finishes the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回的intent信息
			Intent data = new Intent();
			// 类型
			data.putExtra("type", type);
			// The same test as in onCreate, so the value returned matches the list type that was
			// shown.
			if ("carstruct".equals(getIntent().getStringExtra("type"))) {// 车型
				data.putExtra("value", carStruct);
			} else { // 车长
				data.putExtra("value", carLength);
			}
			
			// 请求或响应的状态
			setResult(1, data);
			// After finishing, the key event is still passed on to the superclass below.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Paired with MobclickAgent.onResume in onResume so the analytics session covers only the
		// time this screen is in front.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
