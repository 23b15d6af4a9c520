/*
 * Hosts two child fragments in a FrameLayout it builds itself. It finds them again by tag instead
 * of keeping references, so restored children are picked up. Only one child is shown at a time:
 * showAttentionLines hides the hall and adds or shows the attention page, and showHall does the
 * reverse. Visibility hints and activity results go to whichever child getShownFragment reports,
 * which is the attention page when it exists and is not hidden, and otherwise the hall. Outside
 * callers may arrive while the fragment is detached, so the entry points check isAdded or the
 * activity first.
 */
package com.bradeno.tradedriver.trade.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.ReturnGoods;
import com.bradeno.tradedriver.trade.ui.waybill.AttentionFragment;
import com.bradeno.tradedriver.trade.ui.waybill.GoodsHomeFragment;
import com.bradeno.tradedriver.trade.ui.waybill.HomeHallFragment;

import java.util.List;

/**
 * The find-goods tab of the main screen. It shows the goods hall (HomeHallFragment) and, when the
 * followed lines are asked for, the attention page (AttentionFragment) in its place.
 */
public class TradeFragment extends Fragment {

    /**
     * This is the Bundle key under which the generated container id is kept when state is saved.
     */
    private static final String KEY_CONTAINER_ID = "containerId";
    /**
     * The child manager finds the two pages by these tags. The hall tag also tells onViewCreated
     * whether a restored hall already exists.
     */
    private static final String TAG_HALL = "homeHall";
    private static final String TAG_ATTENTION = "attention";

    private int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container id is kept across a restore, so the restored children find their container.
        containerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        // The FrameLayout is built in code, not from a layout file. Its id has to be set before
        // children are added with add(containerId, ...).
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(containerId);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the manager already holds the hall under its tag, so adding another
        // would stack a second hall.
        if (getChildFragmentManager().findFragmentByTag(TAG_HALL) == null) {
            HomeHallFragment hall = new HomeHallFragment();
            // The children load once the user sees them, as told by the main pager's hint.
            hall.setUserVisibleHint(getUserVisibleHint());
            getChildFragmentManager().beginTransaction()
                    .add(containerId, hall, TAG_HALL)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The hint goes only to the shown child, so a hidden child keeps its old hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, or while detached, no child is found and only this fragment's
        // own hint is set.
        Fragment shown = getShownFragment();
        if (shown != null) {
            shown.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shown child gets the result; a hidden child does not.
        Fragment shown = getShownFragment();
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back to the goods hall and reload its goods list.
     */
    public void refreshGoodsList() {
        HomeHallFragment hall = showHall();
        if (hall != null) {
            hall.refreshHome();
        }
    }

    /**
     * Shows the followed lines (AttentionFragment) in place of the goods hall.
     */
    public void showAttentionLines() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment attention = fm.findFragmentByTag(TAG_ATTENTION);
        Fragment hall = fm.findFragmentByTag(TAG_HALL);
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        // The hall may be missing if the view was never created. In that case only the attention
        // page is added.
        if (hall != null) {
            ft.hide(hall);
        }
        if (attention == null) {
            attention = new AttentionFragment();
            // A new attention page takes this tab's current hint, so it starts with the right
            // visibility.
            attention.setUserVisibleHint(getUserVisibleHint());
            ft.add(containerId, attention, TAG_ATTENTION);
        } else {
            ft.show(attention);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens the free-call service page.
     */
    public void showFreeCall() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), OnlineHtmlActivity.class);
        intent.putExtra("url", UrlConfig.BASE_URL + "h5/view/driver_freeservice_sp.html?finishpage=1#index=0");
        startActivity(intent);
    }

    /**
     * Shows the goods hall filtered on the return route of a finished waybill.
     */
    public void showReturnGoods(ReturnGoods returnGoods) {
        HomeHallFragment hall = showHall();
        if (hall == null || returnGoods == null) {
            return;
        }
        // selectTab(0) runs first. The filter then goes to every added GoodsHomeFragment child,
        // not only the one on tab 0.
        hall.selectTab(0);
        GoodsInfo condition = new GoodsInfo();
        condition.setFromprovince(returnGoods.getFromprovince());
        condition.setFromcity(returnGoods.getFromcity());
        condition.setFromregion(returnGoods.getFromregion());
        condition.setToprovince(returnGoods.getToprovince());
        condition.setTocity(returnGoods.getTocity());
        condition.setToregion(returnGoods.getToregion());
        // Car length and structure are blanked so the condition names only the route.
        condition.setCarlength("");
        condition.setCarstruct("");
        List<Fragment> children = hall.getChildFragmentManager().getFragments();
        // getFragments may return null, so it is checked before the loop.
        if (children != null) {
            for (Fragment child : children) {
                if (child instanceof GoodsHomeFragment && child.isAdded()) {
                    ((GoodsHomeFragment) child).applyGoodsFilter(condition, "回程货");
                }
            }
        }
    }

    private HomeHallFragment showHall() {
        if (!isAdded()) {
            return null;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment hall = fm.findFragmentByTag(TAG_HALL);
        Fragment attention = fm.findFragmentByTag(TAG_ATTENTION);
        // A transaction is made only while the attention page is showing. Otherwise the hall is
        // already the shown page and is returned as it is.
        if (attention != null && !attention.isHidden()) {
            android.support.v4.app.FragmentTransaction ft = fm.beginTransaction().hide(attention);
            if (hall != null) {
                ft.show(hall);
            }
            ft.commitAllowingStateLoss();
        }
        // The cast holds because only onViewCreated adds a fragment under TAG_HALL. The result is
        // null if the view was never created.
        return (HomeHallFragment) hall;
    }

    private Fragment getShownFragment() {
        if (!isAdded()) {
            return null;
        }
        Fragment attention = getChildFragmentManager().findFragmentByTag(TAG_ATTENTION);
        // Whether the page is hidden decides the choice: an attention page that exists but is
        // hidden yields the hall.
        if (attention != null && !attention.isHidden()) {
            return attention;
        }
        return getChildFragmentManager().findFragmentByTag(TAG_HALL);
    }
}
