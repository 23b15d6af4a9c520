/*
 * Shows a two-page swipeable introduction: an image page, then a page whose exit button closes the
 * activity. The pages are inflated once in onCreate into guidePages. GuidePagerAdapter adds and
 * removes those same view instances in the ViewPager by position rather than creating new ones, so
 * each page keeps its state for the life of the activity.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuideViewActivity extends Activity {
	private ArrayList<View> guidePages;
	private ViewPager guidePager;
	private ViewGroup rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater layoutInflater = this.getLayoutInflater();
	
		guidePages = new ArrayList<View>();
		
		// The first page is the layout's ImageView with the first guide image set on it.
		ImageView imgView=(ImageView) layoutInflater.inflate(R.layout.guideview_layout, null);
		imgView.setImageResource(R.drawable.pg_gude1);
		guidePages.add(imgView);

		LinearLayout item3 = (LinearLayout) layoutInflater.inflate(R.layout.guideview_layout3, null);
		// Closing is possible only from the second page's exit button or by the usual back
		// handling.
		ImageView exitButton3 = (ImageView) item3.findViewById(R.id.btn_exit);
		exitButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		guidePages.add(item3);

		rootView = (ViewGroup) layoutInflater.inflate(R.layout.guideview_activity, null);
		guidePager = (ViewPager) rootView.findViewById(R.id.guidePages);

		setContentView(this.rootView);
		guidePager.setAdapter(new GuidePagerAdapter());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * The page views themselves serve as the pager's page keys, so isViewFromObject compares
	 * identity.
	 */
	class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return guidePages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(guidePages.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(guidePages.get(position));
			// The returned key is the same view instance that was just added.
			return guidePages.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}
}
