/*
 * Hosts one history list, chosen by the request_type extra. The ID card, driving permit or vehicle
 * card record fragment is placed in the content frame, and the caller picks which by passing one
 * of the TYPE constants.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.ui.auth.AuthRecordFragment;
import com.bradeno.pratylibrary.ui.auth.AuthRecordFragment2;
import com.bradeno.pratylibrary.ui.auth.DrivingPermitHistoryFragment;
import com.bradeno.view.LJTitleBar;

public class QueryHistoryActivity extends BaseActivity {

    private LJTitleBar titleBar;

    private FrameLayout contentContainer;

    public static final String EXTRA_REQUEST_TYPE="request_type";

    public static final int TYPE_ID_CARD=1;
    public static final int TYPE_DRIVING_PERMIT=2;
    public static final int TYPE_VEHICLE_CARD=3;

    /**
     * The value -1 matches no case, so a missing or unknown extra leaves the frame empty.
     */
    private int requestType= -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_query_history);
        if(getIntent()!=null){
            requestType=getIntent().getIntExtra(EXTRA_REQUEST_TYPE,-1);
        }
        // initView must run before initTitle, which uses the title bar field that initView sets;
        // reversing them would call setTitle on null.
        initView();
        initTitle();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        switch (requestType){

            case TYPE_ID_CARD:
                AuthRecordFragment authRecordFragment=AuthRecordFragment.newInstance();
                // replace swaps out any fragment already in the frame. commitAllowingStateLoss
                // does not throw if state was already saved, though the change can then be lost on
                // restore.
                getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_history_content,authRecordFragment).commitAllowingStateLoss();
                break;
            case TYPE_DRIVING_PERMIT:
                DrivingPermitHistoryFragment drivingPermitHistoryFragment=DrivingPermitHistoryFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_history_content,drivingPermitHistoryFragment).commitAllowingStateLoss();
                break;
            case TYPE_VEHICLE_CARD:
                // AuthRecordFragment2 serves the vehicle card type, while AuthRecordFragment
                // serves ID cards.
                AuthRecordFragment2 authRecordFragment2=AuthRecordFragment2.newInstance();
                getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_history_content,authRecordFragment2).commitAllowingStateLoss();
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        contentContainer=(FrameLayout) findViewById(AppResources.IdRes.fl_history_content);
    }

    @Override
    protected void initTitle(){
        super.initTitle();
        titleBar.setTitle("历史记录");
    }
}
