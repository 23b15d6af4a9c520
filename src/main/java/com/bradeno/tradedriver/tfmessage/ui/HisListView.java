/*
 * A ListView with a hidden pull-down header. The header is measured once and pushed above the top
 * by a negative top padding equal to its height, and a drag that starts while the first row is
 * visible reveals it at one third of the finger's travel. onScroll keeps firstVisibleItem current
 * for onTouchEvent, which moves the state field between pull, release and done, and calls
 * updateHeaderView to redraw the arrow, spinner and tip text for each state. Releasing past the
 * threshold, or calling startRefresh, enters the refreshing state and calls the RefreshListener;
 * finishRefresh must then be called to collapse the header again.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import tf56.tradedriver.test.R;

/**
 * 下拉listview
 */
public class HisListView extends ListView implements AbsListView.OnScrollListener {

    private final static int STATE_RELEASE_TO_REFRESH = 0; //下拉到一定距离，可以松动刷新,
    private final static int STATE_PULL_TO_REFRESH = 1;    //手动下拉距离小于松动刷新距离
    private final static int STATE_REFRESHING = 2;         //正在刷新不能下拉
    private final static int STATE_DONE = 3;               // 下拉没到刷新距离
    private final static int STATE_LOADING = 4;            //正在加载

    /**
     * Same value as STATE_DONE, so a reset to idle runs the done branch of updateHeaderView, which
     * hides the header.
     */
    private final static int STATE_IDLE = STATE_DONE; //空闲，默认状态

    private LayoutInflater inflater;
    private LinearLayout headerView;

    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;

    private RotateAnimation flipAnimation;// 箭头旋转动画
    private RotateAnimation reverseFlipAnimation;

    /**
     * Set once per gesture when the pull origin is fixed and cleared on ACTION_UP; move handling
     * changes state only while it is set.
     */
    private boolean isRecorded; //true记录当前滑动起始点
    private int headerWidth;
    private int headerHeight;
    /**
     * Y where the pull started; every move measures its travel from here.
     */
    private int startY; //记录滑动起始位置
    /**
     * Index of the first visible row, kept by onScroll; 0 means the header row is at the top, the
     * only time a pull origin is recorded.
     */
    private int firstVisibleItem;
    private int state;
    /**
     * Set when a pull crosses into the release state, so that a later drop back to pull plays the
     * reverse arrow turn once; updateHeaderView clears it after use and ACTION_UP clears it too.
     */
    private boolean bounceBack;
    private RefreshListener refreshListener;
    /**
     * False until setRefreshListener is called; while false, onTouchEvent hands every event
     * straight to ListView.
     */
    private boolean refreshEnabled; //true下拉刷新可用

    public HisListView(Context context) {
        super(context);
        init(context);
    }

    public HisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        inflater = LayoutInflater.from(context); //从layout文件生成control
        // Inflated with no parent, so the header has no layout params yet; measureHeader supplies
        // defaults.
        headerView = (LinearLayout) inflater.inflate(R.layout.his_list_header, null);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(70);
        arrowImageView.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        lastUpdatedTextView.setVisibility(View.GONE);
        // Measured before it is attached so that headerHeight is known; a top padding of minus
        // that height then moves the whole header above the list's top edge.
        measureHeader(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added with no data object and not selectable; as adapter position 0 it is why
        // firstVisibleItem 0 marks the top of the list.
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
        // The arrow turns from 0 to -180 degrees about its centre in 250 ms when the pull passes
        // the threshold; fillAfter keeps the turned pose after the animation ends.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);

        // Turns back from -180 to 0 in 200 ms, played when the pull falls back below the
        // threshold.
        reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(200);
        reverseFlipAnimation.setFillAfter(true);

        state = STATE_IDLE;
        refreshEnabled = false;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Starts a refresh without a gesture: it shows the whole header with the spinner, jumps to the
     * first row when there are rows, then calls the listener on the calling thread.
     */
    public void startRefresh() {
        state = STATE_REFRESHING; //设置正在更新
        updateHeaderView();//刷新header显示
        if (getChildCount() > 0) {
            setSelection(0);//重新定位headview为0
            scrollTo(0, 0);//重新定位页面为0
        }
        notifyRefresh();//更新数据
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshEnabled) { //如果可用状态
            // A down with the list at the top fixes the pull origin; if the list is scrolled down,
            // the first move after the header row comes into view fixes it instead.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (firstVisibleItem == 0 && !isRecorded) {
                    isRecorded = true;
                    startY = (int) event.getY();//按下去记录当前位置
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) { //手指离开屏幕重置
                // A refresh in progress is left alone; a pull short of the threshold collapses,
                // and one past it starts a refresh through the listener.
                if (state != STATE_REFRESHING && state != STATE_LOADING) {
                    if (state == STATE_IDLE) {
                    }
                    if (state == STATE_PULL_TO_REFRESH) { //下拉没到刷新距离
                        state = STATE_DONE;
                        updateHeaderView(); //松动手指，header回弹原始位置
                    }
                    if (state == STATE_RELEASE_TO_REFRESH) {//松动已经到刷新距离
                        state = STATE_REFRESHING; //正在刷新
                        updateHeaderView();//刷新header显示
                        notifyRefresh();
                    }
                }
                // Reset so that the next gesture records a fresh origin.
                isRecorded = false;
                bounceBack = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) { //手指滑动时根据下拉距离改变状态
                int currentY = (int) event.getY(); //当前滑动位置
                if (!isRecorded && firstVisibleItem == 0) {
                    isRecorded = true;
                    startY = currentY;
                }
                // The state blocks below are separate ifs, not else-ifs, so a state entered in one
                // block is handled again by the later ones in the same move; done turning into
                // pull in the third block, for example, then gets its padding set in the fourth.
                if (state != STATE_REFRESHING && isRecorded && state != STATE_LOADING) {
                    if (state == STATE_RELEASE_TO_REFRESH) { //松动已经到刷新距离
                        setSelection(0);
                        // Falling below the threshold while still below the origin returns to
                        // pull; moving back to or above the origin collapses to done.
                        if (((currentY - startY) / 3 < headerHeight * 2 / 3) && (currentY - startY > 0)) {
                            state = STATE_PULL_TO_REFRESH; //下拉没到刷新距离
                            updateHeaderView();
                        } else if (currentY - startY <= 0) {
                            state = STATE_DONE; //完成
                            updateHeaderView();
                        }
                    }
                    if (state == STATE_PULL_TO_REFRESH) {//手动下拉距离小于松动刷新距离
                        setSelection(0); //滑动到最顶端
                        // Travel is divided by 3 and compared with two thirds of the header
                        // height, both in integer steps; with a 90 px header the threshold is 60,
                        // reached at 180 px of travel.
                        if (((currentY - startY) / 3) >= headerHeight * 2 / 3) { //下拉距离的1/3达到header高度的2/3
                            state = STATE_RELEASE_TO_REFRESH;
                            bounceBack = true;
                            updateHeaderView();
                        } else if (currentY - startY <= 0) {
                            state = STATE_DONE;
                            updateHeaderView();
                        }
                    }
                    if (state == STATE_DONE) {//完成
                        if (currentY - startY > 0) {
                            state = STATE_PULL_TO_REFRESH;
                            updateHeaderView(); //向下滑动大于0,状态改变为下拉
                        }
                    }
                    if (state == STATE_PULL_TO_REFRESH) {
                        // Padding is -headerHeight plus one third of the travel; with a 90 px
                        // header and 120 px of travel it is -50, so 40 px of header show.
                        headerView.setPadding(0, -1 * headerHeight + (currentY - startY) / 3, 0, 0); //header随下拉距离显示
                    }
                    if (state == STATE_RELEASE_TO_REFRESH) { //下拉到一定值
                        // Same offset as the pull case, so past the threshold the padding turns
                        // positive and the header keeps following the finger.
                        headerView.setPadding(0, (currentY - startY) / 3 - headerHeight, 0, 0);
                    }
                }
            }
        }
        // ListView still handles every event, so normal scrolling goes on beside the pull logic.
        return super.onTouchEvent(event);
    }


    /**
     * Only the refreshing and done branches set the padding; in the pull and release states,
     * onTouchEvent sets it.
     */
    private void updateHeaderView() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            arrowImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(GONE);
            tipsTextView.setVisibility(VISIBLE);
            arrowImageView.clearAnimation();
            arrowImageView.startAnimation(flipAnimation);
            tipsTextView.setText("查看更多");
        } else if (state == STATE_PULL_TO_REFRESH) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.VISIBLE);
            if (bounceBack) {
                bounceBack = false;
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(reverseFlipAnimation);
                tipsTextView.setText("查看更多");
            } else {
                tipsTextView.setText("查看更多");
            }
        } else if (state == STATE_REFRESHING) {
            // Zero padding shows the whole header while the refresh runs.
            headerView.setPadding(0, 0, 0, 0);
            progressBar.setVisibility(View.VISIBLE);
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.GONE);
            tipsTextView.setText("查看更多...");
        } else if (state == STATE_DONE) {
            // Hides the header again and resets the arrow image.
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            progressBar.setVisibility(View.GONE);
            arrowImageView.clearAnimation();
            arrowImageView.setImageResource(R.drawable.head_arrow);
            tipsTextView.setText("查看更多");
        }
    }

    /**
     * Storing a listener is what turns pull gestures on; with null they stay on, but notifyRefresh
     * skips the call.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    /**
     * Call after the refresh work ends; it returns to idle and collapses the header.
     */
    public void finishRefresh(String message) {
        state = STATE_IDLE;
        updateHeaderView();
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Measures a view that has no parent yet. A parent spec of 0 means unspecified, so a positive
     * layout width is measured exactly and MATCH_PARENT or WRAP_CONTENT are left unconstrained;
     * height is exact when positive and otherwise unspecified, so the header reports its natural
     * height.
     */
    private void measureHeader(View childView) {
        ViewGroup.LayoutParams params = childView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int width = ViewGroup.getChildMeasureSpec(0, 0, params.width); //获得childView 宽度
        int height = params.height; //获得高度
        int childHeightSpec; //实际高度
        if (height > 0) { //格式是精确值
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else { //不精确值
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        childView.measure(width, childHeightSpec); //测量使用
    }

}
