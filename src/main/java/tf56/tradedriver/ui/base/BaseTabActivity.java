/*
 * Inflates tab_index, wires four bottom tabs that each start their own activity, marks one tab as
 * selected and shows an unread-message badge on the second tab. initBottomView must run before
 * setButtomSelectedIndex or refreshSum, since both dereference the views and badgeView it assigns.
 * refreshSum reads counts from the static CacheManager.messageDb, creating it on first use. When
 * the web view shows the find-goods page, refreshSum also passes a call string to doMethon so the
 * page can mark new trades.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.cyvedex.project.uc.R;

import tf56.tradedriver.db.DbAdapter;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.ui.ExplorationActivity;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import tf56.tradedriver.ui.MeActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import tf56.tradedriver.util.TradeDriverHelper;

/**
 * 类功能：所有tab页面的基础activity界面
 */
public class BaseTabActivity extends BaseWebViewActivity {

    /**
     * Tab indices accepted by setButtomSelectedIndex; 1 to 4 match linear1 to linear4 in order.
     */
    protected static final int SELECT_DELIVER_GOODS = 1;
    protected static final int SELECT_GOODS_MANAGER = 2;
    protected static final int SELECT_EXPLORATION = 3;
    protected static final int SELECT_ME = 4;
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private View linear1, linear2, linear3, linear4;
    private TextView textView1, textView2, textView3, textView4;
    private Animation slideLeftIn;
    private boolean flag = true;
    private BadgeView badgeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab views that initBottomView looks up come from this layout.
        setContentView(R.layout.tab_index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!(this instanceof FindGoodsActivity) && flag) {
            flag = false;
        }
    }

    protected void initBottomView() {
        linear1 = findViewById(R.id.linear1);
        imageView1 = (ImageView) findViewById(R.id.imageView1);

        linear2 = findViewById(R.id.linear2);
        imageView2 = (ImageView) findViewById(R.id.imageView2);

        linear3 = findViewById(R.id.linear3);
        imageView3 = (ImageView) findViewById(R.id.imageView3);

        linear4 = findViewById(R.id.linear4);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        main_bottom_lay = (LinearLayout) findViewById(R.id.main_bottom_lay);

        // The badge is attached to linear2, the tab that opens BradenoCommActivity.
        badgeView = new BadgeView(BaseTabActivity.this, linear2);
        // top-right corner of the tab
        badgeView.setBadgePosition(2);


        // A separate listener per tab works because onClick chooses only by the clicked view's id.
        linear1.setOnClickListener(new TabClickListener());
        linear2.setOnClickListener(new TabClickListener());
        linear3.setOnClickListener(new TabClickListener());
        linear4.setOnClickListener(new TabClickListener());

    }

    protected void setButtomSelectedIndex(int index) {
        // One text and image pair is selected and the other three are cleared; an index outside 1
        // to 4 leaves the current selection untouched.
        if (index == SELECT_DELIVER_GOODS) {
            textView1.setSelected(true);
            imageView1.setSelected(true);

            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(false);
            imageView4.setSelected(false);
        } else if (index == SELECT_GOODS_MANAGER) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(true);
            imageView2.setSelected(true);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(false);
            imageView4.setSelected(false);
        } else if (index == SELECT_EXPLORATION) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(true);
            imageView3.setSelected(true);
            textView4.setSelected(false);
            imageView4.setSelected(false);
        } else if (index == SELECT_ME) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(true);
            imageView4.setSelected(true);
        }
    }

    protected class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linear1) {
                // Unlike the other three tabs, this intent carries no REORDER_TO_FRONT flag, so it
                // does not ask to bring an existing FindGoodsActivity forward.
                Intent intent = new Intent(BaseTabActivity.this, FindGoodsActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.linear2) {
                Intent intent = new Intent(BaseTabActivity.this, BradenoCommActivity.class);
                // REORDER_TO_FRONT brings an already running instance to the front of the task
                // rather than stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else if (v.getId() == R.id.linear3) {
                Intent intent = new Intent(BaseTabActivity.this, ExplorationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else if (v.getId() == R.id.linear4) {
                Intent intent = new Intent(BaseTabActivity.this, MeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }

    }

    /**
     * 功能：刷新数字
     */
    protected void refreshSum() {
        // Lazily creates the static database adapter that this method and the runnables in this
        // package query.
        if (CacheManager.messageDb == null) {
            CacheManager.messageDb = new DbAdapter(this);
        }
        String currentDriverId = TradeDriverHelper.getOperatorId();
        // With no logged-in operator the badge keeps whatever state it had and the page is not
        // updated.
        if (TextUtils.isEmpty(currentDriverId)) {
            return;
        }

        int sum = CacheManager.messageDb.countUnreadByUser(currentDriverId);
        // Badge text is capped: a count of 0 hides it, 7 shows "7", and 150 shows "99+".
        if (sum >= 1) {
            if (sum > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setText(sum + "");
            }
            badgeView.show();
        } else {
            badgeView.hide();
        }
        badgeView.refreshDrawableState();

        // Only the find-goods page gets the call: haseNewTrade() when countTradeUnsent returns at
        // least one, removeNewTrade() when it returns none.
        if (webView != null && webView.getUrl() != null && webView.getUrl().contains("fg_findGoods.html")) {
            int sum2 = CacheManager.messageDb.countTradeUnsent(currentDriverId);
            if (sum2 > 0) {
                doMethon("haseNewTrade()");
            } else {
                doMethon("removeNewTrade()");
            }
        }
    }
}
