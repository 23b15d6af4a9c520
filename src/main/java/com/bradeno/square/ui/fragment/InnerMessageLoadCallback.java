/*
 * Parses a page of inner messages from a JSON string and appends it to InnerMessageFragment's
 * list. On failure it only stops the refresh. The paging state lives in the fragment: pageIndex 0
 * means a fresh first page, and each full page moves pageIndex on and allows loading more.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
class InnerMessageLoadCallback extends ResultHandler {

	final InnerMessageFragment fragment;

	InnerMessageLoadCallback(InnerMessageFragment innerMessageFragment, Object object) {
		super(object);
		fragment = innerMessageFragment;
	}

	@Override
	public void onSuccess(Object obj) {
		if (!fragment.isAdded()) {
			return;
		}
		String str = (String) obj;

		Gson gson = new Gson();
		Type type = new InnerMessageTypeToken(this).getType();
		// The instanceof test is true for any non-null Gson value, so the parsing goes through the
		// NBSGsonInstrumentation wrapper.
		List<InnerMessageEntity> list = (List<InnerMessageEntity>) (!(gson instanceof Gson) ? gson.fromJson(str, type)
				: NBSGsonInstrumentation.fromJson(gson, str, type));
		if (fragment.pageIndex == 0) {
			// 清空列表
			fragment.listView.removeAllViewsInLayout();
			if (fragment.messages.size() > 0)
				fragment.messages.clear();
		}

		// 停止动画
		fragment.refreshLayout.setRefreshing(false);
		if (list != null) {
			// Example with pageSize 20: a list of 20 entries enables load more and moves pageIndex
			// from 0 to 1. A list of 7 disables load more and keeps the index.
			if (list.size() >= fragment.pageSize) {
				fragment.refreshLayout.setLoadMoreEnabled(true);
				fragment.pageIndex++;
			} else {
				fragment.refreshLayout.setLoadMoreEnabled(false);
			}
			// 添加数据
			fragment.messages.addAll(list);
			fragment.adapter.setData(fragment.messages);
		}

		// The empty-list header is shown whenever the list ends empty, and hidden otherwise, on
		// success and on failure alike.
		if (fragment.messages.size() == 0) {
			fragment.setHeaderVisible(true);
		} else {
			fragment.setHeaderVisible(false);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.refreshLayout.setRefreshing(false);
		fragment.refreshLayout.setLoadMoreEnabled(false);

		if (fragment.messages.size() == 0) {
			fragment.setHeaderVisible(true);
		} else {
			fragment.setHeaderVisible(false);
		}

	}
}
