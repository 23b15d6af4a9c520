package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.text.TextUtils;

import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 地址搜索输入框监听器
 */
class AddressSearchTextListener implements LJSearchBar.OnTextChangeListener {

	AddressSearchTextListener(AddressSerachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChange(String s) {
		try {
			// The list starts empty, so an empty or unsearchable keyword shows an empty result
			// list; for example "ab 1" becomes "ab1", which mixes a letter and a digit, so no
			// search runs.
			activity.addressItems = new ArrayList<>();
			activity.keyword = s;
			activity.keyword = activity.keyword.replaceAll(" +", "");
			if (!TextUtils.isEmpty(activity.keyword)) {
				Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
				java.util.regex.Matcher matcher = pattern
						.matcher(activity.keyword);
				boolean searchable = true;
				if (matcher.matches()) {
					// For an all-Chinese keyword, maxMatchLength takes the keyword length, e.g. 2
					// for a two-character keyword; any other keyword sets it to 0.
					activity.maxMatchLength = activity.keyword.length();
				} else {
					activity.maxMatchLength = 0;
					Pattern letterPattern = Pattern.compile("^[A-Za-z]+$");
					java.util.regex.Matcher letterMatcher = letterPattern
							.matcher(activity.keyword);
					if (!letterMatcher.matches()) {
						searchable = false;
					}
				}
				// Touch focus on the edit text is switched off while searching and switched back
				// on once the results are shown.
				activity.searchBar.getEditText().setFocusableInTouchMode(false);
				if (searchable) {
					activity.addressItems = AddressLibInitializer
							.getInstance(activity)
							.search(activity.keyword,
									activity.flag);
				}
			}
			activity.adapter.setData(activity.addressItems);
			activity.resultList.setVisibility(View.VISIBLE);
			activity.searchBar.getEditText().setFocusableInTouchMode(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final AddressSerachActivity activity;
}
