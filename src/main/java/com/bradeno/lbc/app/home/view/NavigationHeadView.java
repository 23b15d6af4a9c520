/*
 * A header view for a search list that stacks a swipeable banner with page dots, an optional hint
 * row and a horizontal strip of category tiles. The constructor inflates the layout, sizes the
 * banner and hooks BannerPageChangeListener to the pager. Callers then fill it through setBanners,
 * setSellerClasses or setGoodsClasses, and setHint. Banner taps go through BannerClickListener to
 * openUrl, and seller tile taps go through ClassClickListener to the OnClassClickListener held in
 * classClickListener. Null or empty lists hide their section.
 */
package com.bradeno.lbc.app.home.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.merchant.view.DecoratorViewPager;
import com.bradeno.lbc.biz.lbcApi.advertisementcs.entity.AdvertisementListEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.component.view.PageIndicatorView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.SellerClassEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面导航头
 *
 */
public class NavigationHeadView extends LinearLayout {
    private RelativeLayout bannerContainer;
    // 广告
    private DecoratorViewPager bannerPager;
    /**
     * Package-private so that BannerPageChangeListener can move the current dot.
     */
    PageIndicatorView pageIndicator;

    private LinearLayout hintContainer;
    private TextView hintText;

    private HorizontalScrollView classScroll;
    private LinearLayout classContainer;
    private TextView titleView;

    /**
     * Kept for the listeners in this package: BannerClickListener logs analytics with it, and
     * openUrl starts activities from it.
     */
    Context context;

    public NavigationHeadView(Context context) {
        this(context, null);
    }

    public NavigationHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run before addListeners, because the page listener is added to
        // bannerPager, which initViews looks up.
        initViews();
        addListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(Resources2.Layout.navigation_head_view, this);
        hintText = (TextView) findViewById(Resources2.ColorRes.hint_text);
        hintContainer = (LinearLayout) findViewById(Resources2.ColorRes.hint_layout);

        bannerContainer = (RelativeLayout) findViewById(Resources2.ColorRes.banner_layout);

        // The banner spans the screen width at an 18:7 aspect ratio; on a 1080 px wide screen it
        // is 1080 * 7 / 18 = 420 px high.
        int mWidth = getResources().getDisplayMetrics().widthPixels;
        int mHeight = (int) (((mWidth) * 7f) / 18);
        LayoutParams params = new LayoutParams(mWidth, mHeight);
        bannerContainer.setLayoutParams(params);

        bannerPager = (DecoratorViewPager) findViewById(Resources2.ColorRes.banner_pager);

        pageIndicator = (PageIndicatorView) findViewById(Resources2.ColorRes.page_indicator);
        pageIndicator.setDrawables(Resources2.Drawable2.banner_dot_focused, Resources2.Drawable2.banner_dot_normal);

        classScroll = (HorizontalScrollView) findViewById(Resources2.ColorRes.class_scroll);
        classContainer = (LinearLayout) findViewById(Resources2.ColorRes.class_layout);
    }

    private void addListeners() {
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * The dot count is set from the list size before the adapter is installed, so dot positions
     * match page positions. Each call builds new image views and a new adapter for the whole list.
     */
    public void setBanners(List<AdvertisementListEntity> datas) {
        if (datas != null && !datas.isEmpty()) {
            bannerContainer.setVisibility(VISIBLE);
            pageIndicator.setPageCount(datas.size());
            bannerPager.setAdapter(new BannerPagerAdapter(createBannerViews(datas)));
        } else {
            bannerContainer.setVisibility(GONE);
        }
    }

    private List<SimpleDraweeView> createBannerViews(List<AdvertisementListEntity> datas) {
        List<SimpleDraweeView> result = new ArrayList<SimpleDraweeView>();

        if (datas != null && !datas.isEmpty()) {
            // One LayoutParams instance is shared by every banner view, and each view fills its
            // pager page.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            for (AdvertisementListEntity entity : datas) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(params);

                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.banner_default_image), ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.banner_default_image), ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                ImageLoader.getInstance().displayImage(imageView, entity.getViewPosterUrl(), null);
                // Each banner keeps its own entity, so a tap opens that banner's link.
                imageView.setOnClickListener(new BannerClickListener(this, entity));
                result.add(imageView);
            }
        }

        return result;
    }

    /**
     * A pager adapter over prebuilt views, where a page is the view itself. instantiateItem adds
     * the same object it returns, and isViewFromObject compares by identity. destroyItem removes
     * the view from the pager, and the view can be added again when the page comes back into
     * range.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> views;

        BannerPagerAdapter(List<SimpleDraweeView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = views.get(position);
            container.addView(imageView);
            return imageView;
        }
    }

    /**
     * Picks the dispatch activity by app type and passes the link as the "url" extra; a null or
     * empty link does nothing. When the app type matches neither name, no class is set on the
     * intent. An ActivityNotFoundException is swallowed, so the tap then has no visible effect.
     */
    void openUrl(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = new Intent();
            if (ApiConfig.APP_NAME_AD.equals(ApiConfig.getAppType())) {
                intent.setClassName(context, "com.bradeno.tradeowner.common.ui.DispatchActivity");
            } else if (ApiConfig.APP_NAME_DRIVER.equals(ApiConfig.getAppType())) {
                intent.setClassName(context, "com.bradeno.tradedriver.common.ui.DispatchActivity");
            }
            try {
                intent.putExtra("url", linkUrl);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Rebuilds the strip from scratch: old tiles are removed before new ones are added, one
     * ClassView per entity with its own click listener, so repeated calls never stack duplicates.
     * A null or empty list clears the strip and hides its scroll view.
     */
    public void setSellerClasses(List<SellerClassEntity> datas) {
        if (datas != null && !datas.isEmpty()) {
            classScroll.setVisibility(VISIBLE);
            classContainer.removeAllViews();

            for (SellerClassEntity entity : datas) {
                ClassView classView = new ClassView(getContext());
                classView.bindSellerClass(entity);
                classView.setOnClickListener(new ClassClickListener(this, entity));
                classContainer.addView(classView);
            }
        } else {
            classContainer.removeAllViews();
            classScroll.setVisibility(GONE);
        }
    }

    /**
     * The same rebuild as setSellerClasses, for goods classes, with the goods click listener
     * attached instead.
     */
    public void setGoodsClasses(List<GoodsClassEntity> datas) {
        if (datas != null && !datas.isEmpty()) {
            classScroll.setVisibility(VISIBLE);
            classContainer.removeAllViews();

            for (GoodsClassEntity entity : datas) {
                ClassView classView = new ClassView(getContext());
                classView.bindGoodsClass(entity);
                classView.setOnClickListener(new GoodsClassClickListener(this, entity));
                classContainer.addView(classView);
            }
        } else {
            classContainer.removeAllViews();
            classScroll.setVisibility(GONE);
        }
    }

    /**
     * When visible, the drawable is placed left of the hint text at its intrinsic size. When
     * hidden, the text and drawable are left as they were.
     */
    public void setHint(boolean visible, Drawable drawable, String text) {
        if (visible) {
            hintContainer.setVisibility(VISIBLE);
            hintText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            hintText.setText(text);
        } else {
            hintContainer.setVisibility(GONE);
        }
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.classClickListener = listener;
    }

    /**
     * Read by ClassClickListener when a seller tile is tapped; while it is null, those taps are
     * ignored.
     */
    OnClassClickListener classClickListener;

    public interface OnClassClickListener {
        /**
         * Seller tile taps pass null for goodsClass, together with the tapped seller class.
         */
        public void onClassClick(GoodsClassEntity goodsClass, SellerClassEntity sellerClass);
    }
}
