package tf56.tradedriver.ui;

import android.os.Bundle;

import com.cyvedex.project.uc.R;

import java.io.File;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseWebViewActivity;

/**
 * Shows the old web page named by the extra "url" (a path under the web assets, such as
 * view/fg_goodsDetail.html?goodssourceid=…).
 */
public class GoodsInfoActivity extends BaseWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_index);
		String url = getIntent().getStringExtra("url");
		if (!AppDirs.fileExists(AppDirs.getAssetsDir() + File.separator + "view")) {
			AppDirs.copyAssetsRecursive(this, "", AppDirs.getAssetsDir());
		}
		setWebView("file:///" + AppDirs.getAssetsDir() + File.separator + url);
	}
}
