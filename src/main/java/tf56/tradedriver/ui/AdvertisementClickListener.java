/*
 * Opens GameActivity for a tapped advertisement, passing the URL held in the view's tag as the
 * gameUrl extra.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.lbc.ui.GameActivity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class AdvertisementClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a String for this cast to succeed, and it is logged before the intent
        // is built.
        String url = (String) view.getTag();
        Log.e("onClic url", url);
        Intent intent = new Intent(this.activity, GameActivity.class);
        intent.putExtra("gameUrl", url);
        this.activity.startActivity(intent);
    }
}
