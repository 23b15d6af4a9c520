/*
 * Lets the driver report a goods listing by picking one of five fixed reasons and submitting it.
 * The report entity comes from the starting Intent, the reasons fill a ListView through
 * AccusationAdapter, and an item click listener is given the same adapter so the chosen row can be
 * marked. The title bar's right button carries FeedBackSubmitClickListener, and submitReport shows
 * a progress dialog before sending the report through GoodsInfoActions with a callback that
 * receives this activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;
import com.bradeno.view.TitleBar;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

public class FeedBackActivity extends BaseActivity {
    // 举报信息bean，从上一界面传入
    ReportGoodInfo report;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局页面
        setContentView(R.layout.activity_feed_back);
        // 初始化标题组件
        initTitle();
        // 初始化页面控件
        initView();
        // 初始化页面数据
        initData();
        // 初始化监听器
        initListener();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (TitleBar) findView(R.id.view_title);
        titleBar.setTitleText("反馈");
        titleBar.setRightText("提交");
        titleBar.setRightVisible(true);
        // The right button is the only submit entry set up here; it receives this activity, which
        // exposes submitReport.
        titleBar.setRightClickListener(new FeedBackSubmitClickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化举报列表
        accusationList = (ListView) findView(R.id.accusation_list);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // report stays null when there is no Intent or no "report" extra, because
            // getSerializableExtra returns null for a missing key.
            report = (ReportGoodInfo) intent.getSerializableExtra("report");
        }
        // 初始化列表数据
        String[] ss = new String[]{"货已发走，未下架", "货源和发布说明不一致", "虚假货源", "联系不上货代","价格没谈妥"};
        // List order matches the array, so a clicked position maps directly to the reason at that
        // index, for example position 2 is 虚假货源.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            list.add(ss[i]);
        }
        AccusationAdapter adapter = new AccusationAdapter(this, list);
        accusationList.setAdapter(adapter);
        // The listener holds the adapter so a click can update its selected position.
        accusationList.setOnItemClickListener(new FeedBackReasonItemClickListener(this, adapter));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private ListView accusationList;

    /**
     * 举报原因列表适配器
     */
    class AccusationAdapter extends BaseListAdapter<String> {
        /**
         * -1 means no reason selected, so no row shows the check image.
         */
        private int selectedPosition = -1;// 选中的位置

        public AccusationAdapter(Context context, List<String> list) {
            super(context, list);
        }

        /**
         * 设置选中的position
         */
        public void setSelectedPosition(int position) {
            // Only stores the index; rows change their image when the list is redrawn and getView
            // runs again.
            selectedPosition = position;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_accusation;
        }

        @Override
        public View getView(int position, View convertView, BaseListAdapter<String>.ViewHolder holder) {
            TextView accusation_title = (TextView) holder.getView(R.id.accusation_title);
            ImageView accusation_indication = (ImageView) holder.getView(R.id.accusation_indication);

            accusation_title.setText((String) getItem(position));
            if (selectedPosition != -1 && selectedPosition == position) {
                accusation_indication.setImageResource(R.drawable.ic_accusation_selected);
            } else {
                // Resource 0 clears the image, so a recycled row that was once selected does not
                // keep its check mark.
                accusation_indication.setImageResource(0);
            }
            return convertView;

        }
    }


    /**
     * 提交举报
     *
     * @param reportInfo 举报实体
     */
    final void submitReport(final ReportGoodInfo reportInfo) {
        // The progress dialog is shown before the request starts, and the callback is given this
        // activity.
        processDlgAction.show(this, "提交中...", null);
        GoodsInfoActions.getInstance().reportGoods(reportInfo, new FeedBackSubmitCallback(this,this));
    }
}
