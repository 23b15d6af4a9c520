/*
 * Handles taps on a goods row's call icon. It records an analytics event and splits the
 * "contact&plate" tag. It then dials through the adapter, shows the update prompt when calling is
 * not allowed, or shows a toast saying no phone was given.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CallClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;

	CallClickListener(GoodsAdapter goodsAdapter) {
		adapter = goodsAdapter;
	}

	@Override
	public void onClick(View view) {
		
		MobclickAgent.onEvent(adapter.context, "goodsListCall");

		// 标签格式为 "电话&车牌号"
		String info = (String) view.getTag();
		if (!TextUtils.isEmpty(info)) {
			String[] str = info.split("&");
			// A tag such as "138&" splits into one part, because split drops trailing empties, so
			// nothing happens.
			if (str.length < 2 || TextUtils.isEmpty(str[0])
					|| TextUtils.isEmpty(str[1])) {
				return;
			}
			if (adapter.canCall) {
				if (!(TextUtils.equals(str[0], null))
						&& !(TextUtils.equals(str[0], "无"))) {
					if (TextUtils.isEmpty(str[0])
							|| TextUtils.equals(str[0], null)) {
						return;
					} else {
						adapter.dialPhone(str[0], str[1]);
					}
				} else {
					adapter.showToast("对方没填电话");
				}
			} else {
				adapter.showUpdateDialog();
			}
		} else {
			adapter.showToast("对方没填电话");
		}
	}
}
