/*
 * Registers each instance with the shared ActivityStack in onCreate and removes it in onDestroy,
 * optionally switches the window to full screen, and shows a single reused toast.
 */
package tf56.tradedriver.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.pratylibrary.utils.ActivityStack;

public class BaseActivity extends Activity {
    protected TextView tvTitle;
    protected Button btnBack;
    protected Button btnGo;
    protected Toast mToast;
    protected LinearLayout llTitlebar;
    protected LinearLayout main_bottom_lay;
    protected boolean isFullScreen;
    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addActivity(this);
        // isFullScreen is read right after super.onCreate, so a subclass must set it earlier, for
        // example in a field initializer or constructor.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 功能：提示(防止重复Toast)
     *
     * @param content
     * @Title showToast
     * @return void
     */
    public void showToast(String content) {
        // Reusing one Toast keeps repeated calls from stacking toasts; the last text wins.
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    protected void cancelToast() {
        // Does nothing when no toast has been shown yet.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate. A subclass that overrides either method must call
        // super, or the stack keeps a stale entry or never gets this one.
        ActivityStack.getInstance().removeActivity(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
