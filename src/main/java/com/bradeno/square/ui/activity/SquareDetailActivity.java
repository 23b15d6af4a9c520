/*
 * Hosts a SquareDetailFragment in the fragment container. If the launch intent already carries
 * KEY_DYNAMICS_ID, its extras are passed through unchanged. Otherwise the "dynamicsId" and "title"
 * extras are copied into a new bundle under the keys the fragment reads. Back presses go to the
 * fragment first; when it does not consume them, the activity finishes with an exit transition.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradeno.res.AppResources;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.ui.fragment.SquareDetailFragment;

/**
 * 广场 详情
 */

public class SquareDetailActivity extends BaseActivity {

    private SquareDetailFragment detailFragment;

    int alpha = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_fragment_container);

        Intent intent = getIntent();
        detailFragment = new SquareDetailFragment();
        // If neither form of the extra is present, the new bundle still gets both keys, each
        // holding null.
        if (intent.hasExtra(SquareConstants.KEY_DYNAMICS_ID)) {
            detailFragment.setArguments(getIntent().getExtras());
        } else {
            String dynamicsId = intent.getStringExtra("dynamicsId");
            String title = intent.getStringExtra("title");

            Bundle b = new Bundle();
            b.putString(SquareConstants.KEY_DYNAMICS_ID, dynamicsId);
            b.putString("title", title);
            detailFragment.setArguments(b);
        }

        // On recreation the restored fragment is reused; a new one is added only when none exists.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(AppResources.IdRes.fragment_container) instanceof SquareDetailFragment) {
            detailFragment = (SquareDetailFragment) getSupportFragmentManager().findFragmentById(AppResources.IdRes.fragment_container);
        } else {
            // commitAllowingStateLoss lets the add run even after state has been saved, but that
            // change may then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(AppResources.IdRes.fragment_container, detailFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onBackPressed() {
        if (detailFragment != null && !detailFragment.handleBackPress()) {
            // Reached only when the fragment returns false from handleBackPress; with a null
            // fragment the press does nothing at all.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {
                finish();
                overridePendingTransition(0, AppResources.DimenRes.exit_transition);
            }
        }
    }
}
