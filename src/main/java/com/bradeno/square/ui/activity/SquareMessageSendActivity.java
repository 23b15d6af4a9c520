/*
 * Hosts the publish screen: onCreate hides the reveal background and adds a SquarePublishFragment
 * straight away. When the reveal view reports state 2, the activity shows the content root, adds
 * another SquarePublishFragment and hides the background again. Back presses go to the current
 * fragment unless it is hidden.
 */
package com.bradeno.square.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradeno.res.AppResources;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.ui.fragment.SquarePublishFragment;
import com.bradeno.square.view.RevealBackgroundView;

/**
 * 发布
 */

public class SquareMessageSendActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener {

    private RevealBackgroundView revealBackgroundView;
    /**
     * Refers to the most recently added fragment, which is the one asked to handle back presses.
     */
    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fragment_container);
        revealBackgroundView = (RevealBackgroundView) findViewById(AppResources.IdRes.reveal_background);
        revealBackgroundView.setVisibility(View.GONE);

        contentFragment = new SquarePublishFragment();
        getSupportFragmentManager().beginTransaction().add(AppResources.IdRes.fragment_container, contentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStateChanged(int state) {
        if (2 == state) {
            findViewById(AppResources.IdRes.content_root).setVisibility(View.VISIBLE);
            contentFragment = new SquarePublishFragment();
            getSupportFragmentManager().beginTransaction().add(AppResources.IdRes.fragment_container, contentFragment).commitAllowingStateLoss();
            revealBackgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The cast requires contentFragment to be a BaseFragment. A hidden fragment is skipped,
        // and the activity handles the back press itself.
        if (contentFragment.isHidden() || !((BaseFragment) contentFragment).handleBackPress()) {
            super.onBackPressed();
        }
    }
}
