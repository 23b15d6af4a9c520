/*
 * Builds a vertical layout in code, with a scan button above a text view, and shows the scanner's
 * returned text in that view.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scanner test screen: its button opens CaptureActivity (request code 1) and the scanned text is
 * shown below it.
 */
public class TestZxingActivity extends Activity {

	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button scanButton = new Button(this);
		scanButton.setText("扫一扫");
		scanButton.setOnClickListener(new TestZxingScanClickListener(this));
		// resultText is assigned here, before any activity result can arrive, so onActivityResult
		// can use it without a null check.
		resultText = new TextView(this);
		layout.addView(scanButton);
		layout.addView(resultText);
		setContentView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and non-null data and extras updates the text. A
		// cancelled scan leaves the previous text showing, and a missing "result" extra sets it to
		// empty text.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			resultText.setText(data.getExtras().getString("result"));
		}
	}
}
