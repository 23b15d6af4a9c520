/*
 * Handles a tap on a goods-list call button. It first logs a "goodsListCall" analytics event. With
 * no stored token it calls host.logout. Otherwise it parses the view's "&"-joined tag and,
 * depending on host.canCall, shows a toast, dials through host.dialPhone, or shows the logout
 * dialog.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import tf56.tradedriver.util.TradeDriverHelper;

/**
 * 名称：GoodsCallListener.java
 * 描述: 货源列表中拨打电话监听器 <br>
 */
class GoodsCallListener implements View.OnClickListener {
	final GoodsLoginAdapter host;

	GoodsCallListener(GoodsLoginAdapter host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(host.context, "goodsListCall");
		// 没有登录情况下
		String token = TradeDriverHelper.getToken();
		if (TextUtils.isEmpty(token)) {
			host.logout();
		} else {
			// The tag must be a String; a null or empty tag ends the click silently.
			String nameNumber = (String) v.getTag();
			if (TextUtils.isEmpty(nameNumber)) {
				return;
			}

			String[] names = nameNumber.split("&");
			// A tag of exactly "无" skips the two-part check: split gives ["无"], so names[0] is "无"
			// and the toast branch runs. Any other tag needs two non-empty parts, e.g. "a&b".
			if (!"无".equals(nameNumber) && (names.length < 2 || TextUtils.isEmpty(names[0]) || TextUtils.isEmpty(names[1]))) {
				return;
			}

			// 验证是否认证
			if (host.canCall) {
				if ("无".equals(names[0])) {
					host.showToast("对方没填电话");
				} else if (!TextUtils.isEmpty(names[0])
						&& !"无".equals(names[0])) {
					host.dialPhone(names[0], names[1]);
				}
			} else {
				host.showLogoutDialog();
			}
		}

	}
}
