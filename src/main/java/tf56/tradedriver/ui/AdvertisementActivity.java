/*
 * Builds an auto-advancing image banner from an embedded JSON list. onCreate parses the entries
 * into ContactInfo objects, inflates one ImageView page per entry whose order matches its
 * position, and adds one indicator dot per page. The pager adapter reports an effectively endless
 * count and maps each position back onto the page list by modulo. The page-change listener uses
 * the same modulo to highlight one dot and record currentPage. setupViewPager sets the start
 * position and adapter, then posts the auto-scroll runnable on the shared handler after
 * scrollDelay milliseconds.
 */
package tf56.tradedriver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvedex.project.uc.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.task.ImageLoader;
import tf56.tradedriver.model.ContactInfo;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseActivity;

public class AdvertisementActivity extends BaseActivity {

	// 用来保存ViewPager中显示的视图的变量
	private ArrayList<View> pageViews;
	private ImageView indicatorView;// 用来标记页码的圆点
	private ImageView[] indicators;// 用来标记页码
	private ViewGroup pageLayout;// 主布局的容器对象
	private ViewGroup indicatorGroup; // 底部圆点的容器对象
	ViewPager viewPager;
	// 设置是否自动滚动
	boolean autoScroll = true;
	// 自动滚动的时间间隔，单位ms
	int scrollDelay = 2000;
	/**
	 * ContactInfo fields are reused as a plain holder: phone keeps the image URL, name the order,
	 * address the title and remark the link target.
	 */
	private ArrayList<ContactInfo> adItems = new ArrayList<ContactInfo>(); // 数据源list
	int currentPage = 0;// 初始化当前页码
	/**
	 * A single listener instance serves every page, and each page carries its own link in its view
	 * tag.
	 */
	private View.OnClickListener adClickListener = new AdvertisementClickListener(this);
	
	Handler handler = new Handler();
	Runnable autoScrollTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		// The loader is started and bound to this activity before the page loop below requests any
		// image.
		ImageLoader.startWorker();
		ImageLoader.attachActivity(this);
		String testJson = "{\"result\":[{\"order\":\"0\",\"imageUrl\":\"http://pic1.win4000.com/wallpaper/3/53cdf34dcd319.jpg\",\"title\":\"我是第一页\",\"url\":\"http://www.baidu.com\"},{\"order\":\"1\",\"imageUrl\":\"http://download.example:5683/shake/picturesource/0%20(123).jpg\",\"title\":\"我是第二页\",\"url\":\"http://www.yahoo.com\"},{\"order\":\"2\",\"imageUrl\":\"http://download.example:5683/shake/picturesource/0%20(1).jpg\",\"title\":\"我是第三页\",\"url\":\"http://www.sina.com\"}]}";
		try {
			JSONObject object = new JSONObject(testJson);
			JSONArray array = object.getJSONArray("result");
			Log.e("length", array.length() + "");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						ContactInfo info = new ContactInfo();
						info.setPhone(obj.getString("imageUrl"));
						info.setName(obj.getString("order"));
						info.setAddress(obj.getString("title"));
						info.setRemark(obj.getString("url"));
						adItems.add(info);
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
        if(adItems !=null && adItems.isEmpty() !=true){
        	for (int j = 0; j < adItems.size(); j++) {	        		
				// An entry becomes a page only when its order string equals its list index. Orders
				// "0", "1", "2" keep all three entries, while a first entry with order "1" would
				// be skipped. pageViews can therefore hold fewer items than adItems.
				if (adItems.get(j).getName().equals("" + j)) {
					ImageView view = (ImageView) inflater.inflate(R.layout.adview_layout, null);
					pageViews.add(view);
					ImageLoader.loadWithCallback(null, view, AppDirs.getDownloadDir(), adItems.get(j).getPhone());
					// The link value is stored as the view tag so the shared click listener can
					// tell the pages apart.
					view.setTag(adItems.get(j).getRemark());
					Log.e("tag url", adItems.get(j).getRemark());
					view.setOnClickListener(adClickListener);
				}
			}
        }
		// 创建一个用一个装载页码的容器对象indicators
		indicators = new ImageView[pageViews.size()];
		/* 装载主布局容器 */
		pageLayout = (ViewGroup) inflater.inflate(R.layout.main_view_page, null);
		indicatorGroup = (ViewGroup) pageLayout.findViewById(R.id.viewGroup); // 获取底部容器
		viewPager = (ViewPager) pageLayout.findViewById(R.id.guidePages);
		/* 创建一个循环初始化底部位置的容器 */
		for (int i = 0; i < pageViews.size(); i++) {
			indicatorView = new ImageView(this);
			indicatorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			indicatorView.setPadding(20, 0, 20, 0);
			indicators[i] = indicatorView;

			// The first dot starts highlighted because the start position chosen in setupViewPager
			// maps to page 0.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}

			indicatorGroup.addView(indicators[i]);
		}
		setContentView(pageLayout);
		setupViewPager();
		viewPager.setOnTouchListener(new AdvertisementTouchListener(this));
	}
	/**
	 * viewpager开始自动滚动的函数
	 */
	private void setupViewPager() {
		// Starting deep inside the huge position range lets the pager move backward as well as
		// forward.
		moveToStartPosition(10000);
		viewPager.setAdapter(new AdPagerAdapter());
		// 设置一个监听器，当ViewPager中的页面改变时调用
		viewPager.setOnPageChangeListener(new AdPageChangeListener());
		autoScrollTask = new AdvertisementSlideRunnable(this);
		handler.postDelayed(autoScrollTask, scrollDelay);
	}
	
	/**
	 * Counts upward from i to the next multiple of the page count so the start maps to page 0.
	 * With three pages, 10000 and 10001 leave remainders 1 and 2, so 10002 is chosen.
	 */
	private void moveToStartPosition(int i){
		while (true) {
			if (i % pageViews.size() == 0) {
		      break;
		    } 
			i++;
		}
		viewPager.setCurrentItem(i);
	}

	// 指定一个负责加载ViewPager的适配器
	class AdPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// The unbounded count makes the banner wrap, and every position is reduced by modulo
			// to one of the real pages.
			return Integer.MAX_VALUE;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			// Views are removed only when there are more than three pages; with fewer, they stay
			// attached and are reused.
			if(pageViews.size() > 3){
				((ViewPager)container).removeView(pageViews.get(position % pageViews.size()));
			}
		}

		@Override
		public Object instantiateItem(View container, int position){
			// One view serves many positions, so adding a view that is still attached fails and is
			// ignored. The same view is returned either way, so isViewFromObject still matches it.
			try {
				((ViewPager) container).addView(pageViews.get(position % pageViews.size()));
			} catch (Exception e) {
				
			}
			return pageViews.get(position % pageViews.size());
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public Parcelable saveState()
		{
			return null;
		}

		@Override
		public void startUpdate(View container)
		{
		}

		@Override
		public void finishUpdate(View container)
		{
		}
	}

	class AdPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Reduces the absolute position to a page index, e.g. 10004 with three pages gives 2.
			// Only that dot is highlighted, and the index is stored as currentPage.
			int pos = position % indicators.length;
			/* 以下是当前页变换背景 */
			for (int i = 0; i < indicators.length; i++) {
				if (pos == i) {
					currentPage = pos;
					indicators[pos].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					indicators[i].setBackgroundResource(R.drawable.page_indicator);
				}
			}
		}
	}

}
