/*
 * Shows the consumption records of one ETC card in a sticky-header list with pull to refresh.
 * onCreate returns at once if the user is not logged in. Otherwise it reads the card number and
 * plate name from the intent and calls loadRecords, whose RecordDetailCallback feeds the response
 * to handleSuccessResponse. That method flattens each day group into EtcCardDetail rows, builds a
 * section key for each row and installs a new SectionedListAdapter.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.adapter.SectionedListAdapter;
import com.garvimex.mobile.etcsdk.api.EtcApi;
import com.garvimex.mobile.etcsdk.entity.EtcCardDetail;
import com.garvimex.mobile.etcsdk.weight.StickyListHeadersListView;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.DialogUtil;
import com.garvimex.mobile.util.json.JsonFieldReader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RecordDetailActivity extends ParentActivity implements StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
        StickyListHeadersListView.OnStickyHeaderChangedListener {

    private SectionedListAdapter adapter;
    private String[] sectionHeaders;
    private StickyListHeadersListView listView;
    /**
     * When true, the sticky header fades as it scrolls away.
     */
    private boolean fadeHeader = true;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    private String recordKey = "";
    private String plantName = "";

    int page = 1;
    boolean loading = false;
    SwipeRefreshLayout refreshLayout;
    private boolean loaded = false;

    /**
     * Rows build up across calls to handleSuccessResponse, because the method appends without
     * clearing.
     */
    ArrayList<EtcCardDetail> records = new ArrayList<EtcCardDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        setContentView(ResourceIds.layout.e_activity_recorddetail);
        super.onCreate(savedInstanceState);
        setupTitleBar(true, false, true, "", ResourceIds.color.accent, 0, 0, 1);
        // When the user is not logged in, a dialog is shown and the activity finishes before any
        // view lookup or loading.
        if (!BaseApplication.isLogin) {
            DialogUtil.getInstance().show(context, "");
            this.finish();
            return;
        }
        recordKey = getIntent().getStringExtra("etcCardNo");
        plantName = getIntent().getStringExtra("plantname");
        titleText.setText(plantName);
        emptyLayout = (RelativeLayout) this.findViewById(ResourceIds.id.empty_layout);
        emptyText = (TextView) this.findViewById(ResourceIds.id.empty_text);
        emptyText.setText("此卡暂无消费记录");

        refreshLayout = (SwipeRefreshLayout) this.findViewById(ResourceIds.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));

        // loadRecords starts before listView is looked up, which is why handleSuccessResponse
        // finds the list view again itself.
        loadRecords();
        listView = (StickyListHeadersListView) findViewById(ResourceIds.id.record_list);
        listView.setOnStickyHeaderOffsetChangedListener(this);
        listView.setOnStickyHeaderChangedListener(this);
        listView.setEmptyView(findViewById(ResourceIds.id.list_empty));
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
        listView.setOnScrollListener(new RecordDetailScrollListener(this));

        refreshLayout.setRefreshing(false);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int scrollPosition) {
        if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and above, alpha falls linearly with the scroll offset. For a 100-pixel
            // header scrolled 25 pixels, alpha is 1 - 0.25 = 0.75; at the full height it is 0.
            header.setAlpha(1 - (float) scrollPosition / header.getMeasuredHeight());
        }

    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {

    }


    /**
     * 获取消费详情
     */
    final void loadRecords() {
        EtcApi.getInstance().queryConsumeDetail(this, loadingLayout, recordKey, new RecordDetailCallback(this));
    }

    /**
     * 解析获取到的ETC消费详情数据
     */
    void handleSuccessResponse(int statu, String resultStr) {
        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(resultStr);
            // Expected shape: body.list is an array of day groups, each with exDate, sumMoney and
            // a detailList array.
            JSONArray array = result.getJSONObject("body").getJSONArray("list");
            for (int _at = 0; _at < array.length(); _at++) {
                JSONObject ob = array.getJSONObject(_at);
                String exDate = "";
                // Only the first group's date gets the data-delay notice appended.
                if (_at == 0) {
                    exDate = String.valueOf(JsonFieldReader.getString(ob, "exDate"));
                    exDate += "(部分数据会延迟)";
                } else {
                    exDate = JsonFieldReader.getString(ob, "exDate");
                }
                String sumMoney = JsonFieldReader.getString(ob, "sumMoney");
                JSONArray d = ob.getJSONArray("detailList");
                for (int at = 0; at < d.length(); at++) {
                    JSONObject rd = d.getJSONObject(at);
                    // The group's date and sum are stored through setMobile and setRemark. The
                    // detail fields exitAddr, exTime, inputAddr and lastMoney go through
                    // setBankCard, setOrderNo, setPlateNo and setOwnerName. getMobile later serves
                    // as the grouping date.
                    EtcCardDetail hm = new EtcCardDetail();
                    hm.setMobile(exDate);
                    hm.setRemark(sumMoney);
                    hm.setBankCard(JsonFieldReader.getString(rd, "exitAddr"));
                    hm.setOrderNo(JsonFieldReader.getString(rd, "exTime"));
                    hm.setPlateNo(JsonFieldReader.getString(rd, "inputAddr"));
                    hm.setOwnerName(JsonFieldReader.getString(rd, "lastMoney"));
                    records.add(hm);
                }
            }
            // With no rows, the empty layout is shown and no adapter is set.
            if (records.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
                return;
            }
            sectionHeaders = new String[records.size()];
            String check = records.get(0).getMobile();
            // Each section key is a letter followed by the row index. The letter starts at 'A'
            // (65) and advances each time a row's date differs from the previous row's. For
            // example, dates D1, D1, D2 give A0, A1, B2.
            char letter = 65;
            for (int at = 0; at < records.size(); at++) {
                if (records.get(at).getMobile().equals(check)) {
                    sectionHeaders[at] = letter + "" + at;
                } else {
                    check = records.get(at).getMobile();
                    letter++;
                    sectionHeaders[at] = letter + "" + at;
                }
            }
            refreshLayout.setRefreshing(false);
            adapter = new SectionedListAdapter(this, records, sectionHeaders);
            // Looked up again here rather than read from the field, since loadRecords starts
            // before onCreate assigns listView.
            listView = (StickyListHeadersListView) findViewById(ResourceIds.id.record_list);
            if (listView != null) {
                listView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
