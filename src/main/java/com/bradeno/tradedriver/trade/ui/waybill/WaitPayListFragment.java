/*
 * Shows the driver's waybills that are waiting for payment as a paged, pull-to-refresh list, and
 * sends each row's actions to the payment, electronic-proof or detail screens. onCreateView
 * inflates the layout and finds the views, and then onViewCreated attaches the adapter and the
 * listeners. This order matters because the listeners use listView and refreshLayout, which
 * initViews finds. The refresh listener resets offset on a full reload and calls loadData, whose
 * callback replaces or appends rows and moves offset forward by one page only when a full page
 * arrives. Coming back from the pay, proof or detail screens calls startRefresh, and so does the
 * tab becoming visible, which is deferred through pendingRefresh if the view does not exist yet.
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

import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.adapter.WaybillAdapter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.ElectronicProofActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradePayActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 待付款Fragment
 */
public class WaitPayListFragment extends RefreshBaseActivity implements WaybillActionListener{

	/**
	 * Request codes let onActivityResult tell which child screen returned: the pay code and both
	 * proof codes refresh only on RESULT_OK, while the detail code refreshes on any result.
	 */
	private final static int REQUEST_PAY = 1005;					//待付款状态运单付费
	private final static int REQUEST_DETAIL = 1001;					//待付款状态运单详情
	private final static int REQUEST_ELECTRONIC_PROOF = 1007;		//待付款状态运单创建电子凭证
	private final static int REQUEST_PROOF_EXISTED = 1008;			//待付款状态运单已创建电子凭证
	
	/**
	 * Rows per page: a response with exactly this many rows is taken to mean more may follow, so
	 * load-more stays on and offset moves forward by this amount.
	 */
	private final static int PAGE_SIZE = 10;

	LJRefreshListView listView = null;
	WaybillAdapter adapter = null;
	LJEmptyView emptyView;
	WayBillInfoList waybillList;
	TextView monthText;
	int dividerHeight;
	/**
	 * Start index of the next load-more request: it is reset to 0 for full reloads and moves
	 * forward only after a full page, e.g. from 0 to 10 after ten rows, then stays at 10 if the
	 * next page returns 4.
	 */
	int offset = 0;

	/**
	 * Set when the tab becomes visible before onCreateView has produced rootView; onViewCreated
	 * then starts the refresh that setUserVisibleHint could not.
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
			e.printStackTrace();
			getActivity().finish();
			return null;
		}
		initViews();
		return rootView;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter and listeners are set up here rather than in onCreateView, after initViews
		// has found listView and refreshLayout.
		initAdapter();
		bindListeners();
		if(pendingRefresh){
			startRefresh();
		}
	}


	/**
	 * 初始化界面元素
	 */
	protected void initViews() {
		monthText = (TextView) rootView.findViewById(R.id.tv_month);
		listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
		refreshLayout =  (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
		// The empty view is kept unattached; loadData adds it as a list footer only when a full
		// reload returns no rows.
		emptyView = new LJEmptyView(getActivity());
		emptyView.setMessage("您暂时没有运单哦~");
		emptyView.setIconResource(R.Drawable2.ic_empty_waybill);
		// A 10 dp divider converted to pixels and stored, so loadData can switch between it and 0
		// for the empty state.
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
				// Turns the list position into an adapter index by subtracting header views, e.g.
				// with one header, position 3 reads item 2; the guards skip header rows and
				// positions past the data.
				if(adapter != null && adapter.getCount() > arg1 && arg1 - listView.getHeaderViewsCount() >= 0){
					WayBillInfo info = (WayBillInfo) adapter.getItem(arg1-listView.getHeaderViewsCount());
					if(info != null){
						monthText.setText(info.getMonth());
					}
				}
				// The month label is hidden when nothing is visible and shown once the list is
				// past position 0; at position 0 it is shown only when the first child's top has
				// scrolled above the parent's top edge.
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
				// A pull-down reload starts again from index 0; load-more reuses the offset left
				// by the last full page.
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
				// Quick repeat taps are dropped so the detail screen is not opened twice.
				if(AppUtil.isDoubleClick()){
					return;
				}
				WayBillInfo waybillInfo = (WayBillInfo) adapter.getItem(position);
				if(waybillInfo != null){
					openDetail(waybillInfo.getTradeid(), waybillInfo.getTradenumber());
				}
			}
		});
	}


	
	private void startRefresh(){
		offset = 0;
		// Posted to the layout's queue rather than run inline, so setRefreshing runs after the
		// calling lifecycle or result callback has returned.
		refreshLayout.post(new Runnable() {
			
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
	}
	
	/**
	 * 加载待付款运单数据
	 * @param isLoadMore 是否加载更多
	 * @param start 加载的起始数据角标
	 */
	private void loadData(final boolean isLoadMore, final int start) {
		RouteProofService.getInstance().loadWaybillList(start, "drivertradelistwaitpay", new ResultHandler(getActivity()) {

			@Override
			public void onSuccess(Object result) {
				refreshLayout.setRefreshing(false);
				// The empty footer is removed first, so repeated empty reloads never attach more
				// than one copy.
				listView.removeFooterView(emptyView);
				if (result != null) {
					waybillList = (WayBillInfoList) result;
					List<WayBillInfo> data = waybillList.getData();
					if (data != null && data.size() > 0) {
						// Exactly PAGE_SIZE rows keeps load-more on and moves offset forward;
						// fewer rows end paging with a message and leave offset unchanged.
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
						// After a load that starts at index 0, the month label is set from the
						// first row so it matches the top of the newly loaded list.
						if(start == 0){
							WayBillInfo info = (WayBillInfo) adapter.getItem(0);
							if(info != null){
								monthText.setText(info.getMonth());
							}
						}
						listView.setDividerHeight(dividerHeight);
					}else{
						// An empty full reload clears the rows, shows the empty footer and removes
						// dividers; an empty load-more keeps the existing rows and only turns
						// load-more off.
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
				// The "trade_bill_list" stat timing is ended on both the success and the failure
				// path.
				StatUtils.logEnd("trade_bill_list");
			}

			@Override
			public void onFailure(int resultCode, String message) {
				refreshLayout.setRefreshing(false);
				StatUtils.logEnd("trade_bill_list");
				// A toast appears only for a non-empty message while the host activity is still
				// alive, since the response can arrive after the screen has closed.
				if(!TextUtils.isEmpty(message)
						&& getActivity() != null 
						&& !getActivity().isFinishing()){
					showToast(message);
				}
			}
		});
	}

	/**
	 * 点击某条运单进入运单详情
	 * @param tradeId 运单交易的ID
	 * @param tradeNumber 运单交易的编号
	 */
	private void openDetail(String tradeId, String tradeNumber) {
		Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
		intent.putExtra("tradeid",tradeId);
		intent.putExtra("tradenumber",tradeNumber);
		startActivityForResult(intent, REQUEST_DETAIL);
	}

	/**
	 * This list handles row taps through the ListView listener and payment through onItemAction,
	 * so these two callbacks do nothing.
	 */
	@Override
	public void onItemClick(WayBillInfo info) {}

	@Override
	public void onPay(WayBillInfo info) {}
	

	@Override
	public void onItemAction(WayBillInfo info, String totalAmount,boolean isShowMaps) {
		// When isShowMaps is true, any proof info held on the application is cleared and the
		// payment screen is opened behind an auth check; otherwise an electronic proof is built
		// from the row with action type 1.
		if (isShowMaps) {
			TfApplication.getInstance().setProofInfo(null);
			recordStatEvent("payInfoFees", "付信息费");
			Intent intent = new Intent(getActivity(), TradePayActivity.class);
			intent.putExtra("tradeid", info.getTradeid());
			intent.putExtra("tradenumber", info.getTradenumber());
			intent.putExtra("isinitailor", false);
			intent.putExtra("iseditable", false);
			intent.putExtra("totalamount", totalAmount);
			intent.putExtra("topartyid", info.getFrompartyid());
			startActivityWithAuth(intent, REQUEST_PAY,AuthConfig.authCode20);
		} else {
			Intent intent = new Intent(getActivity(), ElectronicProofActivity.class);
			ElctronicProofInfo electronicProofinfo = buildProofInfo(info, totalAmount);
			electronicProofinfo.setActiontype(1);
			intent.putExtra("elctronicproofinfo", electronicProofinfo);
			intent.putExtra("fromflag", "waybillcreate");
			startActivityForResult(intent, REQUEST_ELECTRONIC_PROOF);
		}
	}




	/**对运单信息进行组装，以便传给下个界面
	 * @param info 某条运单的实体
	 * @param totalAmount 运费
	 */
	private ElctronicProofInfo buildProofInfo(WayBillInfo info, String totalAmount) {

		// Copies the route, goods, trade and sender fields from the waybill into a new proof
		// object, with the passed totalAmount as the information amount; every other proof field
		// keeps its default.
		ElctronicProofInfo electronicProofinfo = new ElctronicProofInfo();
		electronicProofinfo.setFromcity(info.getFromcity());
		electronicProofinfo.setFromregion(info.getFromregion());
		electronicProofinfo.setTocity(info.getTocity());
		electronicProofinfo.setToregion(info.getToregion());
		electronicProofinfo.setInformationamount(totalAmount);
		electronicProofinfo.setGoodstype(info.getGoodstype());
		electronicProofinfo.setGoodsvolume(info.getGoodsvolume());
		electronicProofinfo.setGoodsweight(info.getGoodsweight());
		electronicProofinfo.setTradeid(info.getTradeid());
		electronicProofinfo.setTradenumber(info.getTradenumber());
		electronicProofinfo.setOwnerimage(info.getHeadimgurl());
		electronicProofinfo.setFromrealname(info.getFromrealname());
		electronicProofinfo.setFrompartyid(info.getFrompartyid());
		return electronicProofinfo;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pay and proof results refresh the list only on RESULT_OK; a cancelled flow leaves the
		// list as it is.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == REQUEST_PAY || requestCode == REQUEST_ELECTRONIC_PROOF || requestCode == REQUEST_PROOF_EXISTED){
				//付费完成后运单列表刷新
				startRefresh();
			}
		}
		// 从详情返回时无论结果如何都刷新
		if(requestCode == REQUEST_DETAIL){
			startRefresh();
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
		// Only the trade id and number are passed, with the "electronicproofexisted" flag, unlike
		// the creation path in onItemAction, which fills the proof through buildProofInfo.
		ElctronicProofInfo electronicProofInfo = new ElctronicProofInfo();
		electronicProofInfo.setTradeid(info.getTradeid());
		electronicProofInfo.setTradenumber(info.getTradenumber());
		Intent intentProof = new Intent(getActivity(), ElectronicProofActivity.class);
		intentProof.putExtra("elctronicproofinfo",electronicProofInfo);
		intentProof.putExtra("fromflag","electronicproofexisted");
		startActivityForResult(intentProof,REQUEST_PROOF_EXISTED);
	}

	@Override
	public void onEvaluate(WayBillInfo info) {
		
	}
	
}
