/*
 * Small chat menu screen that reads the "currChat" extra, wires the delete and see-details labels
 * to listeners, and closes on any touch that reaches the activity.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.TradeDriverHelper;

public class MoreActionsActivity extends Activity {  
	private TextView  seeDetailsView = null;
	private TextView deleteChatView = null;
	String currentChat =null;
	/**
	 * Read once, when the instance is created.
	 */
	String userId = TradeDriverHelper.getOperatorId();

	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  

		setContentView(R.layout.chatting_top_right);
		seeDetailsView = (TextView)findViewById(R.id.seedetails);
		deleteChatView = (TextView)findViewById(R.id.deletechat);
		
		currentChat =getIntent().getStringExtra("currChat");
		deleteChatView.setOnClickListener(new ClearChatClickListener(MoreActionsActivity.this));
		
		seeDetailsView.setOnClickListener(new UserInfoClickListener(MoreActionsActivity.this));
	}  
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs only for touches that no child view consumed, so taps outside the two labels finish
		// the activity.
		finish();
		return true;
	}

}
