/*
 * Shows the user agreement from a local HTML file under the app's assets directory in a
 * full-screen web view, with a back button and a title.
 */
package tf56.tradedriver.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseWebViewActivity;

public class UserProtocol extends BaseWebViewActivity implements View.OnClickListener{
	private RelativeLayout rootLayout;
	/**用户协议地址*/
	private static final String userProtocolUrl = AppDirs.getAssetsDir() + "view/p_userprotocol.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		isFullScreen=true;
		setContentView(R.layout.webview1);
		
		
		
		setWebView("file:///" + userProtocolUrl);
		
		initViews();
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		
		case R.id.button_back:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	
	private void initViews() {
		// btnBack and tvTitle are inherited fields; clicks on the button come back to onClick,
		// which finishes the activity.
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		
		tvTitle = (TextView)findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(
				R.string.register_userprotocol));
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.setVisibility(View.VISIBLE);
		
	}
}
