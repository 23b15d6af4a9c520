/*
 * Shows four full-screen guide images the user swipes through, and closes when the last one is
 * tapped. onCreate makes one ImageView per drawable and hands them to GuidePagerAdapter. The
 * adapter sets a page's image when the pager creates that page and drops it when the pager
 * destroys it. With an offscreen limit of 1, only the current page and its neighbours hold images.
 * If decoding a page runs out of memory, loadBitmap retries at a coarser sample size.
 */
package com.bradeno.tradedriver.common.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 引导图
 */
public class GuideViewActivity extends BaseActivity {

	private ViewPager pager;
	/**
	 * One reused view per page, indexed like imageResIds; the adapter adds and removes these same
	 * instances.
	 */
	private List<ImageView> pageViews;
	private int[] imageResIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.e("GuideViewActivity", "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide_view);
		pager = (ViewPager) findViewById(R.id.guidePages);
		imageResIds = new int[] { R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3, R.drawable.guide_page_4 };
		pageViews = new ArrayList<ImageView>();
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			pageViews.add(imageView);
		}
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOffscreenPageLimit(1);
	}

	/**
	 * Decodes at 1/sampleSize of each dimension and calls itself with the size one larger after
	 * each OutOfMemoryError; starting from 2, the first try has a quarter of the full pixel count.
	 */
	private void loadBitmap(int selectItem, int sampleSize) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleSize;
		opt.inJustDecodeBounds = false;
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(
					GuideViewActivity.this.getResources(),
					imageResIds[selectItem], opt);
			pageViews.get(selectItem).setImageBitmap(bitmap);
		} catch (OutOfMemoryError err) {// 内存不足时，加载小图
			loadBitmap(selectItem, sampleSize + 1);
		}
	}

	private void recycleBitmap(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable != null && drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}

	class GuidePagerAdapter extends PagerAdapter {

		public int getCount() {
			return imageResIds.length;
		}

		/**
		 * instantiateItem returns the page view itself as its key, so identity comparison is
		 * enough.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Drops the page's image and removes its view from the pager, so pages beyond the
		 * offscreen limit keep no bitmap.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ImageView) object).setImageDrawable(null);
			((ImageView) object).setImageBitmap(null);
			recycleBitmap((ImageView) object);
			((ViewPager) container).removeView(((ImageView) object));
		}

		public Object instantiateItem(View container, final int position) {
			try {
				pageViews.get(position).setImageResource(imageResIds[position]);
			} catch (OutOfMemoryError err) {
				// A full-size decode that runs out of memory falls back to a half-size decode of
				// the same drawable.
				loadBitmap(position, 2);
			}
			// Position 3 is the fourth and last guide page; only that page closes the guide when
			// tapped.
			if (position == 3) {
				pageViews.get(position).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						GuideViewActivity.this.finish();
					}
				});
			}

			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		public void finishUpdate(View container) {
		}

		public void startUpdate(View container) {
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			return null;
		}
	}

}
