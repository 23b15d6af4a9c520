package tf56.tradedriver.ui;

import android.os.Bundle;

import java.io.File;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseTabActivity;

/**
 * The exploration tab (third tab) of the old web screens: its page, with back handled by
 * ExplorationBackKeyListener.
 */
public class ExplorationActivity extends BaseTabActivity {

	private final static String findingPath = "view/fo_finding.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filePath = AppDirs.getAssetsDir() + File.separator + findingPath;
		if (!AppDirs.fileExists(filePath)) {
			AppDirs.copyAssetsRecursive(this, "", AppDirs.getAssetsDir());
		}
		setWebView("file:///" + filePath);
		initBottomView();
		setButtomSelectedIndex(3);
		webView.setOnKeyListener(new ExplorationBackKeyListener(this));
	}
}
