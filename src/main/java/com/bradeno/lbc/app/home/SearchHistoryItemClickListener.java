/*
 * Handles a tap on a history suggestion: puts the keyword into the search bar, hides the
 * suggestions, records the keyword, hides the keyboard and starts a search by setting the refresh
 * layout refreshing.
 */
package com.bradeno.lbc.app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;

@NBSInstrumented
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchActivity activity;

	SearchHistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Headers come first in the list, so their count is removed to index into suggestAdapter.
		position -= activity.suggestionList.getHeaderViewsCount();
		String keyword = (String) activity.suggestAdapter.getItem(position);
		if (!TextUtils.isEmpty(keyword)) {
			activity.searchBar.getEditText().setText(keyword);
			// The empty-view header is removed before the new search so it does not stay above the
			// results.
			activity.listView.removeHeaderView(activity.emptyView);
			activity.suggestionList.setVisibility(View.GONE);
			activity.searchBar.getFocusView().requestFocus(); // 获取焦点
			AppPrefs.addSearchHistory(keyword);
			KeyboardUtils.toggleSoftInput(activity, activity.searchBar.getEditText(), false); // 隐藏键盘
			activity.refreshLayout.setRefreshing(true); // 开始检索
		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
