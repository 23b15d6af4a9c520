/*
 * Shows a pager of ad images with a row of page indicators beneath it, filled by setAds. setAds
 * keeps the caller's list, and setupPager rebuilds the indicators, installs a fresh adapter, and
 * reattaches the page-change and touch listeners. With more than one ad, the adapter reports
 * Integer.MAX_VALUE pages and maps each page to an ad by position modulo adCount, so the pager can
 * keep moving forward. setIndicatorSize and setIndicatorMargin only affect indicators built by a
 * later setAds call.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class ADView extends RelativeLayout {
    private Context context;
    ViewPager viewPager;
    LinearLayout indicatorContainer;
    /**
     * Number of ads in adList; the adapter and the indicator loop both read it.
     */
    int adCount = 0;

    OnAdClickListener listener;
    private List<AdInfo> adList = new ArrayList<>();
    Handler handler = new Handler();
    int position = 0;

    /**
     * Indicator width and height in pixels, already converted from dp; 0 means the indicators wrap
     * their drawable.
     */
    private int indicatorSize;
    /**
     * Indicator spacing still in dp, converted only when an indicator is built; 0 means a default
     * spacing of 10 dp.
     */
    private int indicatorMargin;

    ////////////////////////////////////////////////////////////////////////////////
    /// 初始化
    ////////////////////////////////////////////////////////////////////////////////
    public ADView(Context context) {
        super(context);
        initView(context);
    }

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaches the inflated layout to this view, so the pager and indicator container are
        // looked up as its children.
        View view = LayoutInflater.from(context).inflate(R2.layout.ad_view, this, true);
        viewPager = (ViewPager) view.findViewById(R2.id.ad_view_pager);
        indicatorContainer = (LinearLayout) view.findViewById(R2.id.ad_indicator_container);
    }

    @NonNull
    private ImageView createIndicator(int i) {
        ImageView indicator = new ImageView(context);
        indicator.setBackgroundResource(R2.drawable2.ad_indicator);

        LinearLayout.LayoutParams lp;
        if (indicatorSize == 0) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        }
        if (0 != i) {
            if(0 == indicatorMargin) {
                lp.leftMargin = DensityUtils.dp2px(context, 10.0F);
            } else {
                lp.leftMargin = DensityUtils.dp2px(context, indicatorMargin);
            }
            indicator.setEnabled(false);
        } else {
            indicator.setEnabled(true);
        }
        indicator.setLayoutParams(lp);
        return indicator;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    public void setIndicatorSize(int size) {
        indicatorSize = DensityUtils.dp2px(context, size);
    }

    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
    }

    ////////////////////////////////////////////////////////////////////////////////
    /// viewpager及adapter
    ////////////////////////////////////////////////////////////////////////////////
    public void setAds(List<AdInfo> sourceAdList) {
        // A null list is ignored, so the current ads and the running timer are left as they were.
        if (sourceAdList == null) {
            return;
        }
        // The list is kept by reference, so the adapter reads whatever the caller's list holds
        // when pages are built.
        adList = sourceAdList;
        adCount = adList.size();
        setupPager();
    }

    private void setupPager() {
        adCount = adList.size();
        // 设置Indicator
        indicatorContainer.removeAllViews();
        // A single ad gets no indicators and, below, no auto-scroll.
        if (adCount > 1) {
            for (int i = 0; i < adCount; i++) {
                ImageView indicator = createIndicator(i);
                indicatorContainer.addView(indicator);
            }
        }
        viewPager.setAdapter(new AdPagerAdapter());
        // Starts far from page 0 so the user can also swipe backwards; with 3 ads the pager opens
        // at 3000, and 3000 % 3 = 0 shows the first ad.
        viewPager.setCurrentItem(adCount * 1000);
        // Clearing first stops repeated setAds calls from stacking page-change listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new AdPageChangeListener(this));
        viewPager.setOnTouchListener(new AdTouchListener(this));
        // Removing any pending run before posting keeps a single scheduled task when setAds is
        // called again.
        handler.removeCallbacks(autoScrollRunnable);
        if (adCount > 1) {
            handler.postDelayed(autoScrollRunnable, 2000);
        }
    }

    class AdPagerAdapter extends PagerAdapter {
        final ADView adView = ADView.this;

        @Override
        public int getCount() {
            // One ad gives one real page so it cannot be swiped; otherwise the count is
            // effectively endless.
            return adCount == 1 ? adCount : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = null;

            if (adCount != 0 && adList != null) {
                // Maps the virtual page to an ad, e.g. page 3004 with 3 ads shows ad 1.
                final int realPosition = position % adCount;
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片显示区域
                // Requests the image at screen width by 140 dp, matching the stretched FIT_XY
                // display.
                int imageWidth = DensityUtils.getScreenWidth(context);
                int imageHeight = DensityUtils.dp2px(context, 140.0F);
                final AdInfo ad = adList.get(realPosition);
                if (ad != null) {
                    ImageFetcher.getInstance().with(context).loadImage(adList.get(realPosition).getImg(), imageView, imageWidth, imageHeight);
                }
                imageView.setClickable(true);
                // The click handler is attached even when the ad entry is null, and it receives
                // the ad's real index rather than the pager position.
                imageView.setOnClickListener(new AdClickListener(this, imageView, ad, realPosition));
                container.addView(imageView);
            }

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    public interface OnAdClickListener {
        void onAdClick(AdInfo adInfo, int position);
    }

    /**
     * Field initialisers run before the constructor body, so this is set before any setAds call
     * can schedule it.
     */
    Runnable autoScrollRunnable = new AutoScrollTask(this);

}
