/*
 * Shows an InnerMessageFragment in the shared fragment container layout. A fresh instance is added
 * each time onCreate runs, including after recreation from saved state.
 */
package com.bradeno.square.ui.activity;

import android.os.Bundle;

import com.bradeno.res.AppResources;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.ui.fragment.InnerMessageFragment;

public class SquareInnerMessageActivity extends BaseActivity {

    private InnerMessageFragment innerMessageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_fragment_container);

        innerMessageFragment = new InnerMessageFragment();
        getSupportFragmentManager().beginTransaction().add(AppResources.IdRes.fragment_container, innerMessageFragment).commitAllowingStateLoss();
    }
}
