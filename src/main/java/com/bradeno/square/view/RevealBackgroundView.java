/*
 * View that fills itself with one colour, either by a growing circle or all at once. startReveal
 * animates the radius around a start point, and each step redraws the circle. When the animation
 * ends, RevealAnimatorListener sets STATE_FILLED, after which onDraw paints the full rectangle.
 * setState notifies the registered listener only when the state actually changes.
 */
package com.bradeno.square.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class RevealBackgroundView extends View {
    public static final int STATE_NONE = 0;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_FILLED = 2;
    private static final int ANIMATION_DURATION = 400;

    private static final Interpolator interpolator = new AccelerateInterpolator();
    private Paint paint;
    ObjectAnimator revealAnimator;
    private int currentRadius;
    private int startX;
    private int startY;
    private int state = STATE_NONE;
    private OnStateChangeListener stateListener;

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyle 默认样式
     */
    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化填充画笔
     */
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * 设置画笔的颜色
     * @param color 画笔的颜色
     */
    public void setFillPaintColor(int color) {
        paint.setColor(color);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    /**
     * 从指定位置开始揭示动画
     */
    public void startReveal(int[] startLocation) {
        setState(STATE_ANIMATING);

        // startLocation must hold at least two entries, x then y. onDraw uses them directly as the
        // circle centre in this view's coordinates.
        startX = startLocation[0];
        startY = startLocation[1];

        // The end radius, width plus height, is at least the diagonal, so the circle reaches every
        // corner from any start point inside the view. A 300×400 view animates to 700 over 400 ms.
        // The name "currentRadius" must match setCurrentRadius, which ObjectAnimator calls by that
        // name.
        revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight()).setDuration(ANIMATION_DURATION);
        revealAnimator.setInterpolator(interpolator);
        revealAnimator.addListener(new RevealAnimatorListener(this));
        revealAnimator.start();
    }

    /**
     * 显示背景色
     */
    public void showFilledBackground() {
        setState(STATE_FILLED);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before any reveal the state is STATE_NONE and currentRadius is 0, so the circle drawn
        // has no visible size.
        if (state == STATE_FILLED) { /* 充满显示区域的背景 */
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            canvas.drawCircle(startX, startY, currentRadius, paint);
        }
    }

    final void setState(int state) {
        // A repeated state is ignored, so calling showFilledBackground after the animation has
        // ended does not notify the listener a second time.
        if (this.state != state) {
            this.state = state;

            if (stateListener != null) {
                stateListener.onStateChanged(state);
            }
        }
    }

    /**
     * OnStateChangeListener的监听器
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * 设置当前的半径
     * @param radius 半径
     */
    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }
}
