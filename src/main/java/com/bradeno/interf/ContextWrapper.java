/*
 * Wraps whichever of an activity, fragment or view started a plug-in action, together with a tag
 * saying which one it is. Each constructor sets the tag and exactly one reference and leaves the
 * other two null, so callers should read getContextType first and then use only the matching
 * getter.
 */
package com.bradeno.interf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The caller of a plug-in action: an activity, a fragment or a view.
 */
public class ContextWrapper {

    public enum ContextType {
        TYPE_ACTIVITY, TYPE_FRAGMENT, TYPE_VIEW
    }

    /**
     * Final and set only by the constructor, so a wrapper never changes kind after it is built.
     */
    private final ContextType contextType;
    private Activity activity;
    private Fragment fragment;
    private View view;

    public ContextWrapper(Activity activity) {
        this.contextType = ContextType.TYPE_ACTIVITY;
        this.activity = activity;
    }

    public ContextWrapper(Fragment fragment) {
        this.contextType = ContextType.TYPE_FRAGMENT;
        this.fragment = fragment;
    }

    public ContextWrapper(View view) {
        this.contextType = ContextType.TYPE_VIEW;
        this.view = view;
    }

    public ContextType getContextType() {
        return contextType;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public View getView() {
        return view;
    }
}
