/*
 * Lists the user's ETC card records page by page and lets the user tick cards, returning the
 * ticked ones as a JSON array. Per-card state lives in selectedStates, and the adapter colours
 * each row from it. A card is hidden when queryInvoiceAffiliatedPage reports a nonzero count for
 * it or that query fails. Loading runs through loadCards and onResponse, which advances pageNo
 * after each full page and shows an empty-state header when nothing is listed.
 */
package com.bradeno.lbc.app.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcCardRecordResponse;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择ETC卡片
 * 
 */
@NBSInstrumented
public class SelectEtcCardActivity extends BaseRefreshActivity implements
		View.OnClickListener {

	private LJTitleBar titleBar;
	LJRefreshListView cardListView;
	private LJEmptyView emptyView;
	private View confirmButton;
	EtcCardAdapter cardAdapter;

	/**
	 * Card of the latest bindCard call; the REQUEST_CODE_MARK_CARD reply applies to whichever card
	 * is stored here when it arrives.
	 */
	private EtcCardRecordEntity pendingCard;

	private static final int REQUEST_CODE_MARK_CARD = 18;
	private static final int REQUEST_CODE_LOAD_CARDS = 19;

	/**
	 * Row states kept in selectedStates; a card with no entry renders as unchecked.
	 */
	static int STATE_HIDDEN = -1;
	static int STATE_UNCHECKED = 0;
	static int STATE_CHECKED = 1;

	String headName;
	String selectedCardNos;

	/**
	 * Next page to request; starts at 1 and grows only after a full page.
	 */
	int pageNo = 1;
	Map<EtcCardRecordEntity, Integer> selectedStates = new HashMap<>();

	/**
	 * Static entry point that forwards to bindCard on the given activity.
	 */
	static void requestBindCard(SelectEtcCardActivity activity, EtcCardRecordEntity card, String cardHead) {
		activity.bindCard(card, cardHead);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_etc_card);
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
		cardListView = (LJRefreshListView) findViewById(R.id.card_list);
		confirmButton = findViewById(R.id.confirm_button);

		emptyView = new LJEmptyView(this);
		emptyView.setMessage("还未绑定卡片哦~");
		emptyView.setImage(getResources().getDrawable(R.drawable.empty_card));
		emptyView.setSubMessage("点击刷新");
		emptyView.getSubMessageView().setOnClickListener(new SelectEtcCardRefreshClick(this));

		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("选择卡号");

		refreshLayout.setRefreshListener(new SelectEtcCardRefreshListener(this));
	}

	private void initData() {
		headName = getIntent().getStringExtra("headName");
		selectedCardNos = getIntent().getStringExtra("selectedCards");

		cardAdapter = new EtcCardAdapter(this, null);
		cardListView.setAdapter(cardAdapter);

		// Posted so the refresh task runs after onCreate has finished setting up the views and
		// adapter.
		refreshLayout.post(new SelectEtcCardRefreshTask(this));
	}

	final void loadCards() {
		showLoading((CharSequence) "");
		// Requests page pageNo with pageSizeLarge records; the reply reaches onResponse as
		// REQUEST_CODE_LOAD_CARDS.
		LbcApiClient.getInstance().queryEtcCardRecordsPaged(this, pageNo,
				ApiConfig.pageSizeLarge, "SD", new EtcCardRecordResponse(),
				authResponseCallback, REQUEST_CODE_LOAD_CARDS, 0);
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);

		cardListView.setOnItemClickListener(new SelectEtcCardItemClickListener(this));
	}

	/**
	 * 是否当前仅选择一个卡片
	 */
	final boolean isSingleCardSelected() {
		// Counts checked entries: exactly one returns true, while zero, or two or more, return
		// false.
		int n = 0;
		for (Map.Entry<EtcCardRecordEntity, Integer> entry : selectedStates
				.entrySet()) {
			if (entry.getValue() == STATE_CHECKED) {
				++n;
			}
		}
		if (n == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 查询卡片与发票抬头的关联
	 */
	void bindCard(EtcCardRecordEntity card, String cardHead) {
		// Stored so onResponse knows which card to hide.
		pendingCard = card;
		showLoading((CharSequence) "");
		LbcApiClient.getInstance().queryInvoiceAffiliatedPage(this, cardHead,
				card.getEtcCardNo(), authResponseCallback,
				REQUEST_CODE_MARK_CARD, new BaseCommonResponse());
	}

	@Override
	protected void onResponse(boolean isNetworkResponse, int requestCode,
					 String errorMsg, BaseResponse response) {
		super.onResponse(isNetworkResponse, requestCode, errorMsg, response);
		// Every reply, success or not, ends the pull-to-refresh indicator.
		refreshLayout.setRefreshing(false);
		if (!isNetworkResponse) {
			showToast(errorMsg);
			if (requestCode == REQUEST_CODE_MARK_CARD) {
				// A failed link query also hides the card, so it cannot be ticked.
				selectedStates.put(pendingCard, STATE_HIDDEN);
				if (cardAdapter != null) {
					cardAdapter.notifyDataSetChanged();
				}
			}
			// The error view with its refresh link appears only when the first page failed and
			// nothing is listed.
			if (pageNo == 1 && requestCode == REQUEST_CODE_LOAD_CARDS
					&& cardAdapter.isEmpty()) {
				showEmpty(View.VISIBLE, errorMsg, R.drawable.load_failed);
			}
		} else if (requestCode == REQUEST_CODE_MARK_CARD) {
			BaseCommonResponse rsp = (BaseCommonResponse) response;
			// A nonzero count hides the card's check icon and greys its text.
			if (rsp.getCount() != 0) {
				selectedStates.put(pendingCard, STATE_HIDDEN);
				if (cardAdapter != null) {
					cardAdapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == REQUEST_CODE_LOAD_CARDS) {
			EtcCardRecordResponse resp = (EtcCardRecordResponse) response;
			List<EtcCardRecordEntity> records = resp.getData();
			if (records == null || records.isEmpty()) {
				// An empty first page shows the empty header without the refresh link; an empty
				// later page only ends paging.
				if (pageNo == 1) {
					refreshLayout.setHasMore(false);
					showEmpty(View.GONE, "还未绑定卡片哦~", R.drawable.empty_card);
				} else {
					refreshLayout.setHasMore(false, "没有更多卡片了");
				}
			} else {
				// Data arrived, so the empty header and the hidden confirm button left by
				// showEmpty are undone.
				cardListView.removeHeaderView(emptyView);

				confirmButton.setVisibility(View.VISIBLE);

				if (pageNo == 1) {
					// A first page replaces rows and states; later pages append rows and keep
					// existing states.
					selectedStates.clear();
					cardAdapter.setData(records);
				} else {
					cardAdapter.addData(records);
				}

				// Each loaded card is checked when its number occurs anywhere in the selectedCards
				// string, and unchecked otherwise. Without that extra no entries are made, and
				// rows render unchecked.
				if (selectedCardNos != null) {
					for (EtcCardRecordEntity entity : records) {
						String cardNo = entity.getEtcCardNo();
						if (selectedCardNos.contains(cardNo)) {
							selectedStates.put(entity, STATE_CHECKED);
						} else {
							selectedStates.put(entity, STATE_UNCHECKED);
						}
					}
				}

				// Only a full page advances pageNo, so the next loadCards fetches the following
				// page; a shorter page ends paging.
				if (records.size() == ApiConfig.pageSizeLarge) {
					++pageNo;
					refreshLayout.setHasMore(true);
				} else {
					refreshLayout.setHasMore(false, "没有更多卡片了");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Rapid repeats are ignored, and the trace is closed before the early return so enter and
		// exit stay paired.
		if (DeviceUtils.isRapidClick()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		int id = v.getId();
		if (R.id.confirm_button == id) {
			Intent intent = new Intent();
			// The checked cards are returned as a JSON string under "data".
			intent.putExtra("data", buildSelectedResult());
			setResult(RESULT_OK, intent);
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 构建选择的卡片
	 */
	private String buildSelectedResult() {
		// Entries come in HashMap iteration order, not list order. putOpt skips null fields, and a
		// JSONException drops only that card.
		JSONArray array = new JSONArray();
		for (Map.Entry<EtcCardRecordEntity, Integer> entry : selectedStates
				.entrySet()) {
			if (STATE_CHECKED == entry.getValue()) {
				EtcCardRecordEntity card = entry.getKey();
				JSONObject object = new JSONObject();
				try {
					object.putOpt("etcCode", card.getEtcCardNo());
					object.putOpt("plateNum", card.getCarPlateNo());
					object.putOpt("name", card.getRealName());
					array.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return NBSJSONArrayInstrumentation.toString(array);
	}

	/**
	 * 显示空界面
	 * 
	 * @param visibility
	 *            刷新点击按钮显示否，0-显示
	 * @param message
	 *            显示的消息
	 * @param resourceId
	 *            文字上方图标id资源
	 */
	private void showEmpty(int visibility, String message, int resourceId) {
		// 隐藏选择按钮
		confirmButton.setVisibility(View.GONE);
		// The visibility argument applies to the refresh link only; the message and image are
		// always replaced.
		emptyView.getSubMessageView().setVisibility(visibility);
		emptyView.setMessage(message);
		emptyView.setImage(getResources().getDrawable(resourceId));
		// Removing first keeps the header from being added twice; it is added as non-selectable.
		cardListView.removeHeaderView(emptyView);
		cardListView.addHeaderView(emptyView, null, false);
		// Clears the rows so only the header shows.
		cardAdapter.setData(new ArrayList<EtcCardRecordEntity>());
	}

	class EtcCardAdapter extends BaseListAdapter<EtcCardRecordEntity> {

		public EtcCardAdapter(Context paramContext,
							  List<EtcCardRecordEntity> paramList) {
			super(paramContext, paramList);
		}

		@Override
		public View convert(int position, View convertView,
					  BaseListAdapter<EtcCardRecordEntity>.ViewHolder holder) {
			TextView numberText = (TextView) holder.getView(R.id.card_number);
			TextView descriptionText = (TextView) holder.getView(R.id.card_description);
			ImageView imageView = (ImageView) holder.getView(R.id.card_check);

			EtcCardRecordEntity item = (EtcCardRecordEntity) getItem(position);
			numberText.setText(item.getEtcCardNo());
			descriptionText
					.setText(item.getCarPlateNo() + " " + item.getRealName());

			// With no entry, a row gets normal colours and an unchecked icon. Hidden rows get grey
			// text and no icon; otherwise the icon follows checked or unchecked.
			Integer state = selectedStates.get(item);
			if (state == null) {
				numberText.setTextColor(getResources().getColor(
						R.color.card_number));
				descriptionText.setTextColor(getResources().getColor(
						R.color.card_description));
				imageView.setImageResource(R.drawable.card_unchecked);
				imageView.setVisibility(View.VISIBLE);
			} else {
				numberText.setTextColor(getResources().getColor(
						state == STATE_HIDDEN ? R.color.card_disabled
								: R.color.card_number));
				descriptionText.setTextColor(getResources().getColor(
						state == STATE_HIDDEN ? R.color.card_disabled
								: R.color.card_description));
				imageView
						.setImageResource(state == STATE_CHECKED ? R.drawable.card_checked
								: R.drawable.card_unchecked);
				imageView
						.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
			}

			return convertView;
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_etc_card;
		}
	}
}
