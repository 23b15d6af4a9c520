/*
 * Shows the choice between a personal and an enterprise card application. onCreateView inflates
 * the layout without attaching it to the container. onViewCreated then sets the title and connects
 * the back button, both options and the exit button to their listeners. It preselects the personal
 * option and hides the enterprise option unless EtcUtils reports enterprise mode.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.lbc.Resources2.ColorRes;
import com.bradeno.lbc.Resources2.Layout;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.view.LJTitleBar;

/**
 * 申请办卡选择
 **/
public class EtcApplyChooseFragment extends AlertDialogFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_etc_apply_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just inflated by onCreateView, which is the same view passed
        // in here.
        LJTitleBar titleBar = (LJTitleBar) getView().findViewById(ColorRes.title_bar);
        titleBar.setTitle("办卡");
        titleBar.setOnBackClickListener(new ChooseFragmentBackListener(this));
        view.findViewById(ColorRes.option_personal).setOnClickListener(new ActivityActionClickListener(this));

        // The personal option starts out selected, so it is the default highlight.
        view.findViewById(ColorRes.option_personal).setSelected(true);
        view.findViewById(ColorRes.option_enterprise).setOnClickListener(new ActivitySecondaryActionClickListener(this));
        view.findViewById(ColorRes.btn_exit).setOnClickListener(new FinishActivityClickListener(this));

        // Outside enterprise mode the enterprise option is removed from layout entirely (GONE),
        // not just hidden.
        if (!EtcUtils.isEnterpriseMode()){
            view.findViewById(ColorRes.option_enterprise).setVisibility(View.GONE);
        }
    }
}
