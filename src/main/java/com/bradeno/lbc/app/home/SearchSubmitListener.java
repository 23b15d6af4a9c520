/*
 * Search submit handler: a non-blank keyword is saved to history, the suggestions are reloaded,
 * the keyboard is hidden, the suggestions and the empty-view header are removed, and refreshing
 * starts. A blank keyword only shows a toast.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;
import com.bradeno.lbc.util.StringUtils;

import java.util.List;

@NBSInstrumented
class SearchSubmitListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchSubmitListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Trimming first means input made only of spaces counts as empty.
		String keyword = activity.searchBar.getInputText().trim();
		if (!StringUtils.isEmpty(keyword)) {
			// History is written before it is read back, so the new keyword is already in the list
			// shown.
			AppPrefs.addSearchHistory(keyword); // 增加使用历史记录
			List<String> searchUsed = AppPrefs.getSearchHistory();
			// show search suggestions
			if (searchUsed != null) {
				activity.suggestAdapter.setItems(searchUsed);
			}
			KeyboardUtils.toggleSoftInput(activity, activity.searchBar.getEditText(), false);
			activity.searchBar.getFocusView().requestFocus();
			activity.listView.removeHeaderView(activity.emptyView);
			activity.suggestionList.setVisibility(View.GONE);

			activity.refreshLayout.setRefreshing(true);
		} else {
			activity.showToast("请输入关键字");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
