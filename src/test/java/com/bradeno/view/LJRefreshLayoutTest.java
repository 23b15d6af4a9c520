/*
 * Checks the load-more paging of LJRefreshLayout around a ListView, counting every onRefresh call
 * the layout makes as the list is scrolled. Reaching the end a second time while a load is still
 * open must not ask again. Ending the load with setRefreshing(false) lets the next scroll ask
 * again. Turning load-more off with a message stops all further requests. Each scroll idles the
 * main looper so the layout's scroll handling runs before the count is checked.
 */
package com.bradeno.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The list pages the screens rest on: reaching the last row asks once for the next page
 * (onRefresh(true)) while load-more is enabled; setRefreshing(false) ends that load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LJRefreshLayoutTest {

    @Test
    public void lastRowAsksOnceForNextPageWhileEnabled() {
        // A real Activity supplies the context and, after setContentView, the window the layout is
        // drawn in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LJRefreshLayout layout = new LJRefreshLayout(activity);
        ListView list = new ListView(activity);
        // The ListView is the layout's child, so the layout sees its scrolling.
        layout.addView(list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        // Every request is recorded with its isLoadMore flag, so the list's size is the number of
        // times the layout asked.
        final List<Boolean> calls = new ArrayList<Boolean>();
        layout.setOnRefreshListener(new LJRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isLoadMore) {
                calls.add(isLoadMore);
            }
        });
        activity.setContentView(layout);
        // Load-more is turned on only after the layout is attached and the listener is set; the
        // idle lets the posted layout work finish first.
        layout.setLoadMoreEnabled(true);
        ShadowLooper.idleMainLooper();

        scrollToEnd(list);
        // The second scroll to the end happens while the first load is still open, so the count
        // must stay at one.
        scrollToEnd(list);
        assertEquals(1, calls.size());
        assertEquals(Boolean.TRUE, calls.get(0));

        // Closing the load and going back to the top first means the next scroll reaches the end
        // afresh.
        layout.setRefreshing(false);
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(list);
        assertEquals(2, calls.size());

        layout.setRefreshing(false);
        // Disabled load-more must ignore reaching the end, so the count stays at two.
        layout.setLoadMoreEnabled(false, "没有更多了");
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(list);
        assertEquals(2, calls.size());
    }

    /**
     * If the layout has added one footer, the 60 rows make getCount() 61, and the index is 61 - 1
     * - 1 = 59, the last data row.
     */
    private static void scrollToEnd(ListView list) {
        // the last row (the footer row is not selectable)
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        // Idling runs the scroll callbacks that setSelection posts before the caller checks the
        // count.
        ShadowLooper.idleMainLooper();
    }
}
