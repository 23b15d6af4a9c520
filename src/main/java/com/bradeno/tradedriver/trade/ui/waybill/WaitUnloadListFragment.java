/*
 * Shows the driver's waybills that are waiting to be unloaded as a paged, pull-to-refresh list,
 * with a row action that opens the finish-unloading screen. Views are found in onCreateView, and
 * then onViewCreated attaches the adapter and listeners in that order, since both use fields that
 * initViews sets. The refresh listener resets offset for a full reload and calls loadData, whose
 * callback replaces or appends rows and moves offset forward by one page only when a full page
 * arrives. A successful return from the finish or detail screen calls startRefresh, and so does
 * the tab becoming visible, with pendingRefresh covering the case where the view has not been
 * created yet.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.adapter.WaybillAdapter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.FinishGoodsActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 待卸货Fragment
 */
public class WaitUnloadListFragment extends RefreshBaseActivity implements WaybillActionListener{
	/**
	 * Request codes for onActivityResult; both of them refresh the list only on RESULT_OK.
	 */
	private static int REQUEST_FINISH = 1001;		//完成卸货

	private final static int REQUEST_DETAIL = 1002;			//查看运单详情
	
	/**
	 * A response with exactly this many rows keeps load-more on and moves offset forward, e.g. ten
	 * rows take offset from 0 to 10.
	 */
	private final static int PAGE_SIZE = 10;

	LJRefreshListView listView;
	WaybillAdapter adapter;
	LJEmptyView emptyView;
	WayBillInfoList waybillList;
	TextView monthText;
	int dividerHeight;
	int offset = 0;

	/**
	 * Set when the tab becomes visible before rootView exists; initAdapter, run from
	 * onViewCreated, then starts the deferred refresh.
	 */
	private boolean pendingRefresh;//默认不自动刷新，针对Fragment延迟加载，强行控制刷新
	private View rootView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// If inflation fails, the host activity is finished and null is returned, so initViews is
		// skipped and rootView stays null.
		try {
			rootView = inflater.inflate(
					R.ResourceIdsGroupB.fragment_waybill_list, container,
					false);
		} catch (InflateException e) {
			getActivity().finish();
			return null;
		}
		initViews();
		return rootView;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initAdapter();
		bindListeners();
	}


	/**
	 * 初始化界面元素
	 */
	protected void initViews() {
		monthText = (TextView) rootView.findViewById(R.id.tv_month);
		listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
		refreshLayout =  (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
		emptyView = new LJEmptyView(getActivity());
		emptyView.setMessage("您暂时没有运单哦~");
		emptyView.setIconResource(R.Drawable2.ic_empty_waybill);
		dividerHeight = DensityUtils.dpToPx(getActivity(), 10);
	}
	
	/**
	 * 初始化列表数据
	 */
	@Override
	protected void initAdapter() {
		super.initAdapter();
		adapter = new WaybillAdapter(getActivity(), null, this);
		listView.setAdapter(adapter);
		// Checked here, after the adapter is attached, so the deferred refresh fills a list that
		// already has its adapter.
		if(pendingRefresh){
			startRefresh();
		}
	}
	
	
	/**
	 * 绑定控件事件监听
	 */
	@Override
	protected void bindListeners() {
		super.bindListeners();
		refreshLayout.setOnScrollListener(new LJRefreshLayout.OnScrollListener() {

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				// Position minus the header count gives the adapter index, e.g. position 3 with
				// one header reads item 2; the guards skip header rows and positions past the
				// data.
				if(adapter != null && adapter.getCount() > arg1 && arg1 - listView.getHeaderViewsCount() >= 0){
					WayBillInfo info = (WayBillInfo) adapter.getItem(arg1-listView.getHeaderViewsCount());
					if(info != null){
						monthText.setText(info.getMonth());
					}
				}
				// The month label is hidden when no children are visible and shown past position
				// 0; at position 0 it is shown only once the first child's top is above the
				// parent's top.
				if (arg2 > 0) {
					if (arg1 > 0) {
						monthText.setVisibility(View.VISIBLE);
					} else {
						if (arg0.getChildAt(0).getTop() < ((ViewGroup) arg0
								.getParent()).getTop()) {
							monthText.setVisibility(View.VISIBLE);
						} else {
							monthText.setVisibility(View.GONE);
						}
					}
				} else {
					monthText.setVisibility(View.GONE);
				}
			}

		});

		refreshLayout.setOnRefreshListener(new LJRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(boolean isLoadMore) {
				// Full reloads start from index 0; load-more continues from the offset left by the
				// last full page.
				if(!isLoadMore){
					offset = 0;
				}
				loadData(isLoadMore,offset);
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Quick repeat taps are dropped so the detail screen opens only once.
				if(AppUtil.isDoubleClick()){
					return;
				}
				WayBillInfo waybillInfo = (WayBillInfo) adapter.getItem(position);
				if(waybillInfo != null){
					Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
					intent.putExtra("tradeid", waybillInfo.getTradeid());
					intent.putExtra("tradenumber", waybillInfo.getTradenumber());
					startActivityForResult(intent, REQUEST_DETAIL);
				}
			}
		});
	}

	private void startRefresh(){
		offset = 0;
		// Posted rather than run inline, so setRefreshing runs after the calling lifecycle or
		// result callback has returned.
		refreshLayout.post(new Runnable() {
			
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	

	
	/**
	 * 加载待卸货运单数据
	 * @param isLoadMore 是否加载更多
	 * @param start 加载的起始数据角标
	 */
	private void loadData(final boolean isLoadMore, final int start) {
		RouteProofService.getInstance().loadWaybillList(start, "drivertradelistwaitunload", new ResultHandler(getActivity()){

			@Override
			public void onSuccess(Object result) {
				refreshLayout.setRefreshing(false);
				// Removing the empty footer first keeps at most one copy attached across repeated
				// empty reloads.
				listView.removeFooterView(emptyView);
				if (result != null) {
					waybillList = (WayBillInfoList) result;
					List<WayBillInfo> data = waybillList.getData();
					if (data != null && data.size() > 0) {
						// Fewer than PAGE_SIZE rows, e.g. 4, end paging with a message and leave
						// offset unchanged.
						if(data.size() == PAGE_SIZE){
							refreshLayout.setLoadMoreEnabled(true, "");
							offset = offset + PAGE_SIZE;//成功加载了一页后更新偏移量
						}else{
							refreshLayout.setLoadMoreEnabled(false, "已无更多运单记录");
						}
						if (!isLoadMore) {
							adapter.replaceData(data);
						} else {
							adapter.appendData(data);
						}
						// After a load from index 0, the month label is set from the first row so
						// it matches the top of the list.
						if(start == 0){
							WayBillInfo info = (WayBillInfo) adapter.getItem(0);
							if(info != null){
								monthText.setText(info.getMonth());
							}
						}
						listView.setDividerHeight(dividerHeight);
					}else{
						// An empty full reload clears the rows, adds the empty footer and removes
						// dividers; an empty load-more keeps the rows and turns load-more off.
						if(!isLoadMore){
							adapter.clearData();
							listView.addFooterView(emptyView);
							refreshLayout.setLoadMoreEnabled(false);
							listView.setDividerHeight(0);
						}else{
							refreshLayout.setLoadMoreEnabled(false, "已无更多运单记录");
							listView.setDividerHeight(dividerHeight);
						}
					}
				}
				StatUtils.logEnd("trade_bill_list");
			}

			@Override
			public void onFailure(int resultCode, String message) {
				refreshLayout.setRefreshing(false);
				StatUtils.logEnd("trade_bill_list");
				// Shows a toast only for a non-empty message while the host activity is alive,
				// since the response may arrive after it has closed.
				if(!TextUtils.isEmpty(message)
						&& getActivity() != null 
						&& !getActivity().isFinishing()){
					showToast(message);
				}
			}
		});
	}

	/**
	 * This list's row action arrives through onPay, so this callback and the other empty ones do
	 * nothing here.
	 */
	@Override
	public void onItemAction(WayBillInfo info, String arg1, boolean isShowMaps) {

	}

	@Override
	public void onItemClick(WayBillInfo info) {

	}
	

	@Override
	public void onPay(WayBillInfo info) {
		// Records the stat event, then opens the finish-unloading screen for the row's trade,
		// expecting a result under REQUEST_FINISH.
		recordStatEvent("finishGoods", "完成卸货");
		Intent intent = new Intent(getActivity(), FinishGoodsActivity.class);
		intent.putExtra("tradeid", info.getTradeid());
		intent.putExtra("tradenumber", info.getTradenumber());
		startActivityForResult(intent, REQUEST_FINISH);
	}
	

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the finish and the detail returns refresh only on RESULT_OK; a cancelled screen
		// leaves the list unchanged.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == REQUEST_FINISH || requestCode == REQUEST_DETAIL){
				//卸货完成后运单列表刷新
				startRefresh();
			}
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// rootView is null until onCreateView runs, so refreshLayout cannot be used yet and
			// the refresh is deferred.
			if (rootView == null) {
				pendingRefresh = true;
				return;
			}
			startRefresh();
		} 
	}
	
	@Override
	public void onConfirmReceipt(WayBillInfo info) {
		
	}

	@Override
	public void onEvaluate(WayBillInfo info) {
		
	}

}
