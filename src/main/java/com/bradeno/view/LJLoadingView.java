/*
 * Places a spinning progress indicator over or around another view and shows or hides it. The
 * constructor inflates a container holding an icon and an LJProgressView, and builds an animator
 * whose rotation values drive that progress view. Every attach method ends in
 * attachToViewWithSizeAndMargins. On the first call it inserts this view into the target's parent
 * and sizes a square container; on later calls it only re-shows that container. hide, dismiss and
 * setVisibility start or stop the animator along with the visibility.
 */
package com.bradeno.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LJLoadingView extends RelativeLayout {

    ImageView iconView;
    LJProgressView progressView;
    RelativeLayout container;

    /**
     * Taken from the first view passed in and reused by every later call, even when a different
     * view is passed.
     */
    private ViewGroup parentView;
    private ObjectAnimator rotationAnimator;

    private float density;

    public LJLoadingView(Context context) {
        this(context, null);
    }

    public LJLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        readDensity();
    }

    private void readDensity() {
        this.density = getResources().getDisplayMetrics().density;
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).
                inflate(AppResources.LayoutRes.pt_loading_view, this, true);

        container = (RelativeLayout) view.findViewById(AppResources.IdRes.container);
        iconView = (ImageView) view.findViewById(AppResources.IdRes.loading_icon);
        progressView = (LJProgressView) view.findViewById(AppResources.IdRes.progress);

        // Animates the progress view's "rotation" property from 0 to 360 every 2 seconds, without
        // end. LJProgressView overrides setRotation to use each value as its sweep angle and
        // redraw, instead of turning itself.
        rotationAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.setRepeatCount(Animation.INFINITE);

        ViewTreeObserver observer = container.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new LoadingViewLayoutListener(this));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE starts the animation; INVISIBLE and GONE both cancel it.
        if (visibility == VISIBLE) {
            rotationAnimator.start();
        } else {
            rotationAnimator.cancel();
        }
    }

    public void attachToView(View view) {
        attachToViewWithSizeAndMargins(view, 50, 50, 0, 0, 0, 0);
    }

    public void attachToViewWithSize(View view, int viewSize, int loadingSize) {
        attachToViewWithSizeAndMargins(view, viewSize, loadingSize, 0, 0, 0, 0);
    }

    public void dismiss() {
        hide();
    }

    public void attachToViewCentered(View view) {
        attachToViewCenteredWithSize(view, 0, 0);
    }

    public void attachToViewCenteredWithSize(View view, int viewSize, int loadingSize) {
        attachToViewWithSizeAndMargins(view, viewSize, loadingSize, 0, 0, 0, 0);
    }

    public void show(View view, int leftMargin, int topMargin, int rightMagin, int bottomMargin) {
        attachToViewWithMargins(view, leftMargin, topMargin, rightMagin, bottomMargin);
    }

    public void attachToViewWithMargins(View view, int leftMargin, int topMargin, int rightMagin, int bottomMargin) {
        attachToViewWithSizeAndMargins(view, 0, 0, leftMargin, topMargin, rightMagin, bottomMargin);
    }

    public void attachToViewWithSizeAndMargins(View view, int viewSize, int loadingSize, int leftMargin, int topMargin,
                                               int rightMagin, int bottomMargin) {
        if (view == null) {
            return;
        }
        if (parentView == null) {
            parentView = (ViewGroup) view.getParent();
        }
        // If this view is already attached, the container is re-shown and the animator restarted,
        // but only when the container is not already showing. The sizes and margins of this call
        // are then ignored.
        if (parentView.indexOfChild(this) >= 0) {
            if (!container.isShown()) {
                container.setVisibility(VISIBLE);
                rotationAnimator.start();
            }
        } else {
            int parentWidth;
            int parentHeight;
            // If either size is 0, the view's current pixel width and height are used, and these
            // are 0 before layout. Otherwise viewSize becomes the width and loadingSize the
            // height, converted from dp to pixels with rounding, so 50 at density 2.0 gives 100px.
            if (viewSize == 0 || loadingSize == 0) {
                parentWidth = view.getWidth();
                parentHeight = view.getHeight();
            } else {
                parentWidth = (int) (viewSize * density + 0.5);
                parentHeight = (int) (loadingSize * density + 0.5);
            }
            // Margins are in dp and shrink the area. The container is a square whose side is the
            // smaller of width and height, so 200x100px with no margins gives a 100px square.
            int width = (int) (parentWidth - (leftMargin + rightMagin) * density);
            int height = (int) (parentHeight - (topMargin + bottomMargin) * density);

            if (parentView instanceof RelativeLayout) {
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                parentView.addView(this);

                RelativeLayout.LayoutParams params;
                // The square is centred along the longer side and offset by half the margins along
                // the shorter side. For example, width 100 and height 300 with the view's top at 0
                // give top = 150 - 50 = 100.
                if (width < height) {
                    params = new RelativeLayout.LayoutParams(width, width);
                    int left = view.getLeft() + (int) ((leftMargin + rightMagin) * density / 2);
                    int top = view.getTop() + parentHeight/2 - width /2;
                    params.setMargins(left, top, 0, 0);
                } else {
                    params = new RelativeLayout.LayoutParams(height, height);
                    int left = view.getLeft() + parentWidth/2 - height/2;
                    int top = view.getTop() + (int) ((topMargin + bottomMargin) * density / 2);
                    params.setMargins(left, top, 0, 0);
                }
                container.setLayoutParams(params);
                rotationAnimator.start();
            } else {
                // For any other parent, this view takes the target's slot and layout params, and
                // the target moves inside it at index 0, so the target is drawn beneath the
                // centred container.
                int index = parentView.indexOfChild(view);
                setLayoutParams(view.getLayoutParams());
                parentView.removeView(view);
                parentView.addView(this, index);

                view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(view, 0);

                RelativeLayout.LayoutParams params;
                if (width < height) {
                    params = new RelativeLayout.LayoutParams(width, width);
                } else {
                    params = new RelativeLayout.LayoutParams(height, height);
                }
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(params);
                rotationAnimator.start();
            }
        }
    }

    public void hide() {
        // Only the container is hidden; this view stays in the parent, so the next attach call
        // takes the re-show branch.
        container.setVisibility(GONE);
        rotationAnimator.cancel();
    }

}
