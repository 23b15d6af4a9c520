/*
 * Returns the tapped list entry to the caller as "value", with the activity's type and result code
 * 1, then closes the screen.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.SelectGoodsTypeOrLengthActivity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

public class SelectGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGoodsTypeOrLengthActivity activity;
	public SelectGoodsItemClickListener(SelectGoodsTypeOrLengthActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String value = activity.items.get(position);
		// Empty entries are ignored, and the screen stays open.
		if(!TextUtils.isEmpty(value)) {
			 Intent intent = new Intent();
			 intent.putExtra("type", activity.type);
		      intent.putExtra("value", value);
		      activity.setResult(1, intent);
		      activity.finish();
		}
	}
}
