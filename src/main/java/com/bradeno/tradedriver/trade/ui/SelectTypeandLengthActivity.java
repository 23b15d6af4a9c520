/*
 * Offers vehicle types and vehicle lengths in two grids filled from fixed arrays, with the lengths
 * list widened by one extra entry when the intent's "carshuxing" extra is exactly "车辆属性". onCreate
 * finds the views, fills the lists and the text fields from the intent, and only then builds the
 * adapters and attaches the click listeners, each of which is a separate class given this
 * activity. A result for request 22 with result code 1 writes its "leftLength" extra into the
 * lengths text. The highlight methods recolour the grid cells to match a given list of choices.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.adapter.CarLengthAdapter;
import com.bradeno.tradedriver.trade.adapter.CarTypeAdapter;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型车长选择
 */
public class SelectTypeandLengthActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {

	// 车型总数的文本
	TextView totalText;
	
	// 车长文本
	TextView lengthsText;

	// 车辆属性
	String attribute;

	// 车型车长的布局
	RelativeLayout displayLayout;

	String tempType, tempLength;

	CarTypeAdapter typeAdapter = null;
	CarLengthAdapter lengthAdapter = null;
	ArrayList<String> typeItems = new ArrayList<String>(); // 车型集合
	ArrayList<String> lengthItems = new ArrayList<String>(); // 车长集合

	private GridView typeGrid = null; // 类型信息
	private GridView lengthGrid = null; // 车长信息

	private TextView titleView = null; // 标题
	private TextView confirmButton = null; // 确定
	private TextView backButton = null;

	TextView carTypeText = null;
	TextView carLengthText = null;

	private String initialType = "";
	private String initialLength = "";
	

	/**
	 * Only this request code is handled in onActivityResult; any other code is ignored.
	 */
	private static final int REQUEST_LENGTH = 22;

	// 车型数据字典
	private String[] TypeNum = { "不限", "高栏车", "挂车", "平板车", "厢车", "冷藏车",
			"特种车", "高低板"};

	// 车长数据字典
	private String[] LenghtNum = { "不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2",
			"7.6", "8.2", "9.6", "11.7", "12.0", "12.5", "13.0", "13.5", "14.0",
			"16.0", "17.0", "17.5", "18.0", "22.0" };

	/**
	 * The same 21 entries as LenghtNum plus "未满车" at the end, 22 in all.
	 */
	private String[] LenghtNum2 = { "不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2",
			"7.6", "8.2", "9.6", "11.7", "12.0", "12.5", "13.0", "13.5", "14.0",
			"16.0", "17.0", "17.5", "18.0", "22.0", "未满车" };
	
	String chosenLength = null; // 用于保存选择车长
	
	/**
	 * Filled from the intent in initData and shown as is; either may be null when the extra is
	 * absent.
	 */
	private String selectedLength = "";
	private String selectedType = "";
	
	// 手势检测
	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_type_and_length);
		// 初始化界面
		initViews();
		
		// 初始化数据
		initData();

		// Built after initData so both lists are already filled when the grids first draw.
		typeAdapter = new CarTypeAdapter(this, typeItems);
		lengthAdapter = new CarLengthAdapter(this, lengthItems);

		typeGrid.setAdapter(typeAdapter);
		lengthGrid.setAdapter(lengthAdapter);

		displayLayout.setOnClickListener(new DisplayClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		typeGrid.setOnItemClickListener(new TypeItemClickListener(this));
		lengthGrid.setOnItemClickListener(new LengthItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null intent or any result code other than 1 leaves the screen unchanged.
		if(data != null && resultCode == 1)
		{
			switch (requestCode) {
			case REQUEST_LENGTH:
				
				// The text view is made focusable and given focus before the new text is set.
				lengthsText.setFocusable(true);
				lengthsText.setFocusableInTouchMode(true);
				lengthsText.requestFocus();
				
				String leftLength= data.getStringExtra("leftLength");
				
				lengthsText.setText(leftLength);
				break;

			default:
				break;
			}
		}
	}
	
	// 初始化数据
	protected void initData()
	{
		titleView.setText("更多");
		Intent intent = getIntent();
		attribute = intent.getStringExtra("carshuxing");

		for (int i = 0; i < TypeNum.length; i++) {
			typeItems.add(TypeNum[i]);
		}

		// Only the exact value "车辆属性" picks the 22-entry list; null, empty or any other value
		// gives the 21-entry list.
		if (StringUtil.isNotEmpty(attribute)) {
			if ("车辆属性".equals(attribute)) {// 车辆属性时可选“未满车”
				for (int i = 0; i < LenghtNum2.length; i++) {
					lengthItems.add(LenghtNum2[i]);
				}
			} else {
				for (int i = 0; i < LenghtNum.length; i++) {
					lengthItems.add(LenghtNum[i]);
				}
			}
		} else {
			for (int i = 0; i < LenghtNum.length; i++) {
				lengthItems.add(LenghtNum[i]);
			}
		}

		// Both labels are made visible before the values passed in through the intent are shown.
		carTypeText.setVisibility(View.VISIBLE);
		carLengthText.setVisibility(View.VISIBLE);
		selectedLength = intent.getStringExtra("selectCarLength");
		selectedType = intent.getStringExtra("selectCarType");
		carTypeText.setText(selectedType); // 展示选择车型
		carLengthText.setText(selectedLength);
	}
	
	// 初始化界面
	private void initViews()
	{
		titleView = (TextView) findView(R.id.tv_title);
		confirmButton = (TextView) findView(R.id.btn_confirm);
		typeGrid = (GridView) findView(R.id.lv_type_list);
		lengthGrid = (GridView) findView(R.id.lv_length_list);

		backButton = (TextView) findView(R.id.btn_goback);

		displayLayout = (RelativeLayout) findView(R.id.xianshi);

		carTypeText = (TextView) findView(R.id.text_cartype);
		carLengthText = (TextView) findView(R.id.text_carlength);

		totalText = (TextView) findViewById(R.id.iftotal);
		lengthsText = (TextView) findViewById(R.id.lengths);
		
		// The back button is wired here, while the other listeners are set in onCreate after the
		// adapters exist.
		backButton.setOnClickListener(new GoBackClickListener(this));
	}


	// 设置高亮车型
	private void highlightTypes(List<String> typeList) {
		// For each item, every non-matching entry in typeList resets the cell to grey with black
		// text, and a match turns it blue with white text and stops the scan, so a cell ends blue
		// only when its item is in the list; for ["挂车"] only index 2 turns blue, and an empty list
		// resets every cell. Child i is taken as item i, which holds only while the grid shows
		// every item starting at position 0.
		for (int i = 0; i < typeItems.size(); i++) {
			if (typeList.size() > 0) {
				for (int j = 0; j < typeList.size(); j++) {
					if (typeList.get(j).equals(typeItems.get(i))) {
						CarTypeAdapter.ViewHolder temp = (CarTypeAdapter.ViewHolder) typeGrid
								.getChildAt(i).getTag();
						temp.textView
								.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
						temp.textView.setTextColor(Color.WHITE);
						break;
					}
					CarTypeAdapter.ViewHolder temp = (CarTypeAdapter.ViewHolder) typeGrid
							.getChildAt(i).getTag();
					temp.textView
							.setBackgroundResource(R.drawable.bg_gridview_select_item);
					temp.textView.setTextColor(Color.BLACK);
				}
			} else {
				CarTypeAdapter.ViewHolder temp = (CarTypeAdapter.ViewHolder) typeGrid
						.getChildAt(i).getTag();
				temp.textView
						.setBackgroundResource(R.drawable.bg_gridview_select_item);
				temp.textView.setTextColor(Color.BLACK);
			}
		}
	}

	// 设置高亮车长
	private void highlightLengths(List<String> lengthList) {
		// The same recolouring as highlightTypes, applied to the length grid and lengthItems.
		for (int i = 0; i < lengthItems.size(); i++) {
			if (lengthList.size() > 0) {
				for (int j = 0; j < lengthList.size(); j++) {
					if (lengthList.get(j).equals(lengthItems.get(i))) {
						CarLengthAdapter.ViewHolder temp = (CarLengthAdapter.ViewHolder) lengthGrid
								.getChildAt(i).getTag();
						temp.textView
								.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
						temp.textView.setTextColor(Color.WHITE);
						break;
					}
					CarLengthAdapter.ViewHolder temp = (CarLengthAdapter.ViewHolder) lengthGrid
							.getChildAt(i).getTag();
					temp.textView
							.setBackgroundResource(R.drawable.bg_gridview_select_item);
					temp.textView.setTextColor(Color.BLACK);
				}
			} else {
				CarLengthAdapter.ViewHolder temp = (CarLengthAdapter.ViewHolder) lengthGrid
						.getChildAt(i).getTag();
				temp.textView
						.setBackgroundResource(R.drawable.bg_gridview_select_item);
				temp.textView.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	/**
	 * 触屏事件监听器
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch the activity receives goes through the detector, whose callbacks are all
		// inert here.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

}
