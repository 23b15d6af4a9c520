/*
 * Shows a pie chart of one month's income and expense, with buttons to step to the previous or
 * next month. onCreateView reads the starting month from the "mTime" argument; onViewCreated binds
 * views, builds the calendars and sends one ACTION_Month_Bills request. MonthBillsActionListener
 * stores the parsed months in monthAccounts and posts updateChart. Month navigation only moves the
 * calendars and redraws from monthAccounts, so no further request is sent.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.MonthAcountEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 功能：月小计<br>
 */

@NBSInstrumented
public class MonthBillsFragment extends BaseFragment implements View.OnClickListener {

    private View rootView = null;

    PieChartView pieChart;
    TextView monthTitle;
    private LinearLayout emptyLayout, incomeLayout, expenseLayout;
    private TextView incomeText, expenseText;
    private PieChartData chartData;
    /**
     * Written by MonthBillsActionListener; starts empty, so updateChart shows the empty view if a
     * month button is pressed before data arrives.
     */
    List<MonthAcountEntity> monthAccounts = new ArrayList<MonthAcountEntity>();

    private Calendar currentCalendar, prevCalendar, nextCalendar;
    private int currentYear, currentMonth;

    /**
     * Static, so the value is shared by all instances and kept by a later instance created without
     * an "mTime" argument.
     */
    private static String monthTime;

    private int year, month;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.month_bills, container, false);
        // mTime is split on "-" into year and a 1-based month, e.g. "YYYY-05" gives month 5, the
        // form initCalendars relies on. Without a "-" both stay 0; a non-numeric part makes
        // parseInt throw NumberFormatException.
        if (getArguments() != null && getArguments().getString("mTime") != null) {
            monthTime = getArguments().getString("mTime");
            if (monthTime.contains("-")) {
                year = Integer.parseInt(monthTime.split("-")[0]);
                month = Integer.parseInt(monthTime.split("-")[1]);
            }
        }
        // currentMonth is Calendar's 0-based MONTH, the same scale as currentCalendar, so onClick
        // compares them directly to stop stepping past the present month.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.id.top_bar);
        topBarView.setTitleText("月小计");
        topBarView.getLeftLayout().setOnClickListener(new BackClickListener7(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pieChart = (PieChartView) view.findViewById(AppResources.id.pie_chart);
        monthTitle = (TextView) view.findViewById(AppResources.id.month_title);
        emptyLayout = (LinearLayout) view.findViewById(AppResources.id.empty_layout);
        incomeLayout = (LinearLayout) view.findViewById(AppResources.id.income_layout);
        expenseLayout = (LinearLayout) view.findViewById(AppResources.id.expense_layout);
        incomeText = (TextView) view.findViewById(AppResources.id.income_text);
        expenseText = (TextView) view.findViewById(AppResources.id.expense_text);

        rootView.findViewById(AppResources.id.next_month).setOnClickListener(this);
        rootView.findViewById(AppResources.id.prev_month).setOnClickListener(this);

        monthTitle.setText(monthTime);
        initCalendars();
        // This is the only request the fragment makes; later month changes redraw from the stored
        // monthAccounts.
        requestMonthBills("1970-01-01 00:00:00");
    }

    /**
     * 初始化日历
     */
    private void initCalendars() {
        currentCalendar = Calendar.getInstance();
        // Day 0 makes the lenient Calendar roll back to the last day of the previous month,
        // turning the 1-based month into the right 0-based one: set(year, 5, 0) lands on month
        // index 4, the fifth month. prev and next use the same step one month away.
        currentCalendar.set(year, month, 0);
        nextCalendar = Calendar.getInstance();
        nextCalendar.set(year, month + 1, 0);
        prevCalendar = Calendar.getInstance();
        prevCalendar.set(year, month - 1, 0);
    }

    /**
     * 刷新图表
     */
    final void updateChart() {
        // Three cases fall back to the empty view: no months loaded, no entry for the shown month,
        // or an entry whose income and expense both parse to 0.
        if (monthAccounts.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            incomeLayout.setVisibility(View.VISIBLE);
            expenseLayout.setVisibility(View.VISIBLE);
        } else {
            showEmptyView();
        }
        MonthAcountEntity ma = findMonthAccount();
        if (ma != null) {
            // Amounts are strings; Float.parseFloat throws on null or non-numeric text.
            if (Float.parseFloat(ma.getInamount()) == 0 && Float.parseFloat(ma.getOutamount()) == 0) {
                showEmptyView();
            } else {
                buildChartValues(findMonthAccount());
                incomeText.setText("收入：" + ma.getInamount() + " 元");
                expenseText.setText("支出：" + ma.getOutamount() + " 元");
                chartData = new PieChartData(buildChartValues(findMonthAccount()));
                // The flags come from the boolean fields below: labels on, labels only for
                // selected slices off, outside labels off, centre circle off.
                chartData.setHasLabels(showInCount);
                chartData.setHasLabelsOnlyForSelected(showLabels);
                chartData.setHasLabelsOutside(showOutCount);
                chartData.setHasCenterCircle(showInValue);
                chartData.setSlicesSpacing(2);
                pieChart.setPieChartData(chartData);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * 根据日期查找月份账户
     */
    private MonthAcountEntity findMonthAccount() {
        // Builds a "yyyy-MM" key from currentCalendar with a zero-padded month (index 4 gives
        // "-05") and compares it with each getMonth(). The loop never breaks, so the last match
        // wins; null means no match.
        MonthAcountEntity mac = null;
        for (int i = 0; i < monthAccounts.size(); i++) {
            String currentMonth = currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (currentCalendar.get(Calendar.MONTH) + 1) : currentCalendar.get(Calendar.MONTH) + 1);
            if (currentMonth.equals(monthAccounts.get(i).getMonth()))
                mac = monthAccounts.get(i);
        }
        return mac;
    }

    private int[] chartColors = new int[]{AppResources.color.income, AppResources.color.expense};
    private boolean showInCount = true, showOutCount = false, showInValue = false, showOutValue = false;
    private boolean hasData = false;
    private boolean loaded = false;
    private boolean showLabels = false;

    private List<SliceValue> buildChartValues(MonthAcountEntity macc) {
        List<SliceValue> pieChartValues = new ArrayList<SliceValue>();
        // Two slices in fixed order, expense first then income, each labelled with its raw amount
        // string.
        SliceValue item = new SliceValue(Float.parseFloat(macc.getOutamount()), getResources().getColor(AppResources.color.expense));
        item.setLabel(macc.getOutamount());
        pieChartValues.add(item);
        SliceValue item2 = new SliceValue(Float.parseFloat(macc.getInamount()), getResources().getColor(AppResources.color.income));
        item2.setLabel(macc.getInamount());
        pieChartValues.add(item2);
        return pieChartValues;
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        pieChart.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        incomeLayout.setVisibility(View.GONE);
        expenseLayout.setVisibility(View.GONE);
    }

    /**
     * 更新月标题
     */
    private void updateMonthTitle() {
        // Adds 1 to Calendar.MONTH so the title shows the month 1-based.
        monthTitle.setText(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
    }

    /**
     * 请求月小计
     */
    private void requestMonthBills(String transactionDate) {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        Map<String, String> params = new HashMap<String, String>();
        params.put("transactiondate", transactionDate);
        request.setParams(params);
        request.setType(TFWalletAction.ActionType.ACTION_Month_Bills);
        TFWalletAction.getInstance().sendRequest(request, billListener);
    }

    private TFWalletAction.ResponseCallback billListener = new MonthBillsActionListener(this);

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == AppResources.id.prev_month) {
            // All three calendars move together so prev and next stay one month either side of
            // currentCalendar; stepping back has no lower limit.
            currentCalendar.add(Calendar.MONTH, -1);
            prevCalendar.add(Calendar.MONTH, -1);
            nextCalendar.add(Calendar.MONTH, -1);
            updateMonthTitle();
            updateChart();
        } else if (v.getId() == AppResources.id.next_month) {
            // When the shown year and 0-based month equal currentYear and currentMonth, a toast is
            // shown instead of advancing.
            if (currentCalendar.get(Calendar.YEAR) == currentYear && currentCalendar.get(Calendar.MONTH) == currentMonth) {
                showToast("已经是最近一月了");
                // The early return still calls the exit hook so every onClickEventEnter stays
                // paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            currentCalendar.add(Calendar.MONTH, 1);
            prevCalendar.add(Calendar.MONTH, 1);
            nextCalendar.add(Calendar.MONTH, 1);
            updateMonthTitle();
            updateChart();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
