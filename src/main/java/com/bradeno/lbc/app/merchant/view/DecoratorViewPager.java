/*
 * A ViewPager that, on every touch event it dispatches, intercepts or handles, asks a registered
 * parent view group not to intercept touches. requestDisallowInterceptTouchEvent also passes up to
 * that parent's ancestors. Swipes therefore stay with the pager while it sits inside a scrolling
 * container. Until setParentView is called it acts as a plain ViewPager.
 */
package com.bradeno.lbc.app.merchant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class DecoratorViewPager extends ViewPager {

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until setParentView is called, and each override checks for null before using it.
     */
    private ViewGroup parentView;

    public void setParentView(ViewGroup parent) {
        parentView = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev) {
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.parentView != null) {
            // The switch has only a default case, so the request is made for every action,
            // including up and cancel.
            switch (event.getAction()) {

                default:
                    this.parentView.requestDisallowInterceptTouchEvent(true);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
