/*
 * Shows a pop-up prize page: a grid of image-and-title tiles and a close button, all inside a
 * layout that flies in when the page opens. onCreate reads the screen metrics first, then binds
 * the views, then sends the prize request, then starts the entry animation. The adapter's tile
 * size and the animation's start offsets both come from those metrics. The activity and
 * PrizeAdapter share one prizeList: the adapter keeps the same list reference, so the grid shows
 * whatever that list holds. Grid taps and the request result go to callbacks built from this
 * activity.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.mytrade.api.PrizeApi;
import com.bradeno.tradedriver.mytrade.model.entity.FirstPagePrizeInfo;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

public class FirstPagePrizeActivity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * Same list object that PrizeAdapter reads from; the adapter is given this reference, not a
     * copy.
     */
    List<FirstPagePrizeInfo> prizeList = new ArrayList<FirstPagePrizeInfo>();
    private ImageView deleteView;
    GridView gridView;
    LinearLayout noPrizeLayout;
    PrizeAdapter adapter;
    private LinearLayout allClickLayout;
    private ImageView noPrizeImage;
    float density;
    int screenWidth;
    int screenHeight;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prize_page_dialog);

        //获取屏幕信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Density and screen size are stored in fields because getView uses them to size tiles and
        // startEntryAnimation uses them to set its start offsets.
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Must run before loadPrizes and startEntryAnimation, which use gridView and
        // allClickLayout.
        initViews();
        loadPrizes();
        startEntryAnimation();

    }

    private void initViews() {
        allClickLayout = (LinearLayout) findView(R.id.all_click);
        noPrizeLayout = (LinearLayout) findView(R.id.no_prize_linearout);
        noPrizeImage = (ImageView) findView(R.id.no_prize);
        deleteView = (ImageView) findView(R.id.delete_orshow);
        deleteView.setOnClickListener(this);
        gridView = (GridView) findView(R.id.activity_list);
        adapter = new PrizeAdapter(this, prizeList);
        gridView.setAdapter(adapter);
    }

    private void loadPrizes() {

        // The request callback gets this activity twice, once as its context and once as its
        // listener.
        PrizeApi.getInstance().requestFirstPagePrizes(new goodsRequestCallback(this, this));
        // Item taps are handled by goodsPageCallback, which also gets this activity.
        gridView.setOnItemClickListener(new goodsPageCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_orshow:
                // The close button just ends the activity.
                finish();
                break;
            default:
                break;
        }
    }

    class PrizeAdapter extends BaseAdapter {
        private List<FirstPagePrizeInfo> prizes;
        private Context context;
        private ImageFetcher imageLoader;

        public PrizeAdapter(Context context, List<FirstPagePrizeInfo> prizes) {
            super();
            this.context = context;
            this.prizes = prizes;
            // One image fetcher per adapter, got from the shared manager for this context.
            imageLoader = ImageFetcherManager.getInstance().getFetcher(context);
        }

        @Override
        public int getCount() {
            return prizes.size();
        }

        @Override
        public Object getItem(int position) {
            return prizes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A new row is inflated with a null parent and given a ViewHolder in its tag. Recycled
            // rows reuse that holder, so findViewById and the sizing run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.first_page_prize_item, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView
                        .findViewById(R.id.activity_prize);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width is half of (screen width minus 50 dp), and height keeps a 143:78 ratio;
                // the 0.5 rounds to nearest. Example at 1080 px and density 3: (1080 - 150) / 2 =
                // 465 wide, 465 * 78 / 143 = 253.64, so 254 high.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) ((screenWidth - density * 50f) / 2f + 0.5f),
                        (int) (((screenWidth - density * 50f) / 2f * 78) / 143f + 0.5f)
                );
                viewHolder.imageView.setLayoutParams(params);
                viewHolder.imageView.setPadding(0, 0, 0, 0);
                viewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.titles_show);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FirstPagePrizeInfo prize = prizes.get(position);
            // A null entry leaves the row as it was, so a recycled row keeps its old image and
            // title.
            if (prize != null) {
                String boxpictureurl = prize.getBoxpictureurl();
                String url = prize.getWeburl();
                String title = prize.getTitle();
                // Empty image urls and titles are not passed to the loader or the text view; the
                // recycled row's image or title is cleared instead.
                if (StringUtil.isNotEmpty(boxpictureurl)) {
                    imageLoader.displayImage(boxpictureurl, viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageDrawable(null);
                }
                if (StringUtil.isNotEmpty(title)) {
                    viewHolder.titleView.setText(title);
                } else {
                    viewHolder.titleView.setText("");
                }
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView titleView;
        }

    }

    private void startEntryAnimation() {

        // Any exception while building the animators is printed, and the page stays open without
        // the animation.
        try {

            // The X offset adds 100 to the value DensityUtil.px2dip returns for the width, and the
            // Y offset subtracts 100 from its value for the height. Both are then used as
            // translation amounts.
            int startMoveX = DensityUtil.px2dip(this, screenWidth) + 100;
            int startMoveY = DensityUtil.px2dip(this, screenHeight) - 100;

            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
            PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
            // X starts at +startMoveX and Y at -startMoveY, so the layout starts right of and
            // above its place. It then moves back to zero while fading in and growing from scale 0
            // to 1. If the converted sizes were 360 and 640, it would start 460 right and 540 up.
            PropertyValuesHolder moveX = PropertyValuesHolder.ofFloat("translationX", startMoveX, 0);
            PropertyValuesHolder moveY = PropertyValuesHolder.ofFloat("translationY", -startMoveY, 0);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(allClickLayout, alpha, scalex, scaley, moveX, moveY);
            AnimatorSet duration = new AnimatorSet();
            duration.playTogether(objectAnimator);
            // All five properties run together over 300 ms.
            duration.setDuration(300);
            duration.start();

            // 退出动画
            PropertyValuesHolder alphaOut = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder scalexOut = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
            PropertyValuesHolder scaleyOut = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f);
            PropertyValuesHolder moveXOut = PropertyValuesHolder.ofFloat("translationX", 0, startMoveX);
            PropertyValuesHolder moveYOut = PropertyValuesHolder.ofFloat("translationY", 0, startMoveY);
            ObjectAnimator objectAnimatorOut = ObjectAnimator.ofPropertyValuesHolder(allClickLayout, alphaOut, scalexOut, scaleyOut, moveXOut, moveYOut);

            PropertyValuesHolder tranlationYClose = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder tranlationYClose1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
            PropertyValuesHolder tranlationYClose2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f);
            tranlationYClose2 = PropertyValuesHolder.ofFloat("translationX", 0, -startMoveX);
            PropertyValuesHolder tranlationYClose3 = PropertyValuesHolder.ofFloat("translationY", 0, startMoveY);

            AnimatorSet duration1 = new AnimatorSet();
            duration1.playTogether(objectAnimatorOut);
            duration1.setDuration(300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
