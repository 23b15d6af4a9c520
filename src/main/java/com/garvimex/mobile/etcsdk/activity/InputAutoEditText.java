/*
 * Lets the user enter one value, either an invoice head, a mobile number or an alphanumeric code,
 * and hands it back to the caller through setResult before finishing. The int extra "type" chooses
 * the mode in onCreate, and save, onTextChanged and onClick all branch on it again. In
 * invoice-head mode, heads from the ETC card query or the default extra go into invoiceHeads.
 * Heads stored in the local database go into historyItems, minus any name already in invoiceHeads.
 * Both lists are drawn by NameAdapter, and tapping a row copies its name into the input box.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.cache.DbCacheManager;
import com.garvimex.mobile.etcsdk.api.EtcApi;
import com.garvimex.mobile.etcsdk.entity.EtcNoObj;
import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.DeviceUtil;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.PrefsUtil;
import com.garvimex.mobile.widget.ConfirmDialog;
import com.garvimex.mobile.widget.MyListViewFill;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class InputAutoEditText extends ParentActivity implements TextWatcher, OnClickListener {

	TextView hintView;

	AutoCompleteTextView inputText;
	private TextView emptyView;
	private ListView historyList;

    MyListViewFill invoiceListView;

    private MyListViewFill historyListView;

    private LinearLayout contentLayout;


    NameAdapter invoiceAdapter;

	private ScrollView scrollView;

	/**
	 * Mode read from the intent extra "type" in onCreate; values other than 103, 104 and 105 get
	 * no mode setup, and save does nothing for them.
	 */
	private int type;

	/**
	 * Rows of the history list; loadInvoiceHistory replaces this list, and the history click
	 * listener reads the field at click time, so it always indexes the current list.
	 */
	List<Object> historyItems = new ArrayList<>();
    /**
     * Invoice heads shown in invoiceListView, seeded from the defaultInvoiceHead extra; saving and
     * the dedupe in loadInvoiceHistory both compare names against it.
     */
    List<Object> invoiceHeads = new ArrayList<>();

	NameAdapter historyAdapter;

	/**
	 * Counts loads that found history; once it is above zero, a later empty load hides the list
	 * but no longer brings the empty view back.
	 */
	private int shownCount = 0;

	/**
	 * Returned as the ticketCheck extra: it starts at 2 and becomes 1 once the saved head matches
	 * a name in invoiceHeads.
	 */
	int ticketCheck = 2;

	private static final String moduleCode = "37";

    private int pageWhich = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the parent's setup already runs with this
		// content view in place.
		setContentView(ResourceIds.layout.activity_input_auto_edit);
		super.onCreate(savedInstanceState);
		hintView = (TextView) findViewById(ResourceIds.id.hint_text);
		emptyView = (TextView) findViewById(ResourceIds.id.empty_text);
		inputText = (AutoCompleteTextView) findViewById(ResourceIds.id.input_text);
		historyList = (ListView) findViewById(ResourceIds.id.history_list);
        invoiceListView = (MyListViewFill) findViewById(ResourceIds.id.invoice_list);
        historyListView = (MyListViewFill) findViewById(ResourceIds.id.history_list_view);
        contentLayout = (LinearLayout) findViewById(ResourceIds.id.content_layout);
        scrollView = (ScrollView) findViewById(ResourceIds.id.scroll_view);

		// Footer button whose clicks go to this activity's onClick, which clears the stored
		// history for the current type.
		Button footBtn = new Button(context);
		footBtn.setText("清空历史记录");
		footBtn.setTextColor(getResources().getColor(ResourceIds.color.clear_button_text));
		footBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		footBtn.setBackgroundResource(ResourceIds.color.clear_button_background);
		footBtn.setOnClickListener(this);

		historyList.addFooterView(footBtn);
		historyListView.addFooterView(footBtn);

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		String text = intent.getStringExtra("content");
		// Invoice-head mode: soft keyboard hidden, scroll view shown, input capped at 20
		// characters.
		if (type == 103) {
            pageWhich = getIntent().getIntExtra("pageWhich", 0);
            String defaultInvoice = getIntent().getStringExtra("defaultInvoiceHead");
            // A non-empty default head becomes the first invoiceHeads entry, so save accepts it
            // without the mismatch dialog.
            if(!"".equals(defaultInvoice) && defaultInvoice!=null){
                InvoiceHead invoiceHead = new InvoiceHead();
                invoiceHead.setName(defaultInvoice);
                invoiceHeads.add(invoiceHead);
            }
			InputAutoEditText.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			scrollView.setVisibility(View.VISIBLE);
            String cardNo = getIntent().getStringExtra("etcCode");
            // With a card number, heads are fetched remotely and the content layout stays visible;
            // without one, only local history is loaded, and it is loaded here, before any text is
            // entered.
            if(cardNo!=null){
                contentLayout.setVisibility(View.VISIBLE);
                fetchEtcInfo(cardNo, defaultInvoice);
            }else{
                loadInvoiceHistory(inputText.getText().toString());
                contentLayout.setVisibility(View.GONE);
            }
			titleText.setText("发票抬头");
			historyList.setVisibility(View.GONE);
			inputText.setFilters(new InputFilter[] { new LengthFilter(20) });
			TextView right = (TextView) findViewById(ResourceIds.id.title_right_text);
			right.setText("确认");
			right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			right.setVisibility(View.VISIBLE);
			inputText.setHint("请输入发票抬头");

            historyListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    inputText.setText(((InvoiceHead) historyItems.get(position)).getName());
                }
            });
            invoiceAdapter = new NameAdapter(invoiceHeads);
            invoiceListView.setAdapter(invoiceAdapter);
            invoiceListView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    inputText.setText(((InvoiceHead) invoiceHeads.get(position)).getName());
                }
            });
		} else if (type == 105) {
			titleText.setText("纳税人识别号");
			inputText.setFilters(new InputFilter[] { new LengthFilter(20) });
			TextView right = (TextView) findViewById(ResourceIds.id.title_right_text);
			right.setText("确认");
			right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			right.setVisibility(View.VISIBLE);
			inputText.setHint("请输入纳税人识别号");

		} else if (type == 104) {

			titleText.setText("手机号");
			// Capped at 11 characters, and save rejects anything shorter, so only exactly 11
			// characters can be saved.
			inputText.setFilters(new InputFilter[] { new LengthFilter(11) });
			TextView right = (TextView) findViewById(ResourceIds.id.title_right_text);
			right.setText("确认");
			right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			right.setVisibility(View.VISIBLE);


            historyAdapter = new NameAdapter(historyItems);
            historyList.setAdapter(historyAdapter);
			inputText.setHint("请输入手机号");
		}

		// With initial text, the watcher is attached after setText, so the alphanumeric filter
		// does not run on that text until it is next edited.
		if (!"".equals(text)) {
			inputText.setText(text);
			inputText.addTextChangedListener(this);
		} else {
			inputText.addTextChangedListener(this);
			inputText.setText("");
		}
		// Puts the cursor after any text that was filled in.
		inputText.setSelection(inputText.length());

	}


	/**
	 * Shows the name of each InvoiceHead in items. Every element must be an InvoiceHead, or
	 * getView fails on the cast.
	 */
	final class NameAdapter extends BaseAdapter {
        private List<Object> items;
        public NameAdapter(List<Object> items) {
			super();
            this.items = items;
        }

        @Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item and id 0, so click handlers read the backing lists by position
			// instead of going through the adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView nameView;
			if (convertView == null) {
				// Rows are inflated once and reused; the name TextView is kept as the view tag so
				// a recycled row skips findViewById.
				convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_name, null);
				nameView = (TextView) convertView.findViewById(ResourceIds.id.item_name_text);
				convertView.setTag(nameView);
			} else {
				nameView = (TextView) convertView.getTag();
			}
			nameView.setText(((InvoiceHead) items.get(position)).getName());
			return convertView;
		}

	}


	/**
	 * Validates the input for the current mode, then returns it to the caller and finishes. Empty
	 * or too-short input only shows a toast and keeps the screen open.
	 */
	public void save(View v) {
		String content = inputText.getText().toString();

		if (type == 103) {
			if ("".equals(content)) {
				Logger.showToast(context, "请输入发票抬头");
			} else {
                // A head that matches a listed name is saved straight away; any other head goes
                // through the mismatch dialog first.
                if (invoiceHeads != null  && containsInvoiceHead(content)){
                    // The chosen head is kept per user in preferences under "defautInvoice" plus
                    // the user id.
                    PrefsUtil.getInstance(context).put("defautInvoice"+BaseApplication.userId, content);
                    saveInvoiceHead(content);
                    // Marks ticketCheck as 1 when the input equals a listed name;
                    // containsInvoiceHead already passed here, so this branch always returns 1.
                    for (int i = 0; i < invoiceHeads.size(); i++) {
                        if (((InvoiceHead) invoiceHeads.get(i)).getName().equals(inputText.getText().toString())) {
                            ticketCheck = 1;
                        }
                    }
                    setResult(RESULT_OK, new Intent().putExtra("content",
                            content).putExtra("ticketCheck",ticketCheck));
                    beforeFinish();
                    finish();

                }else{
                    showMismatchDialog(content);
                }
			}
		} else if (type == 104) {
			if ("".equals(content) || content.length() < 11) {
				Logger.showToast(context, "请输入有效手机号");
			} else {
				// The mobile number is stored per user before it is returned.
				PrefsUtil.getInstance(context).put("invoiceMobile" + BaseApplication.userId, content);
				setResult(RESULT_OK, new Intent().putExtra("content", content));
				beforeFinish();
				finish();
			}
		} else if (type == 105) {
			// This mode returns whatever is in the box; onTextChanged has already removed any
			// character that is not a letter or digit.
			setResult(RESULT_OK, new Intent().putExtra("content", content));
			beforeFinish();
			finish();
		}
	}

	/**
	 * Checks the card number's format and strips its spaces before reading the card; bad input
	 * only gets a toast.
	 */
	private void queryEtcCard(String etcCode) {
		if (!isValidCardNo(etcCode)) {
			Logger.showToast(context, "请输入正确的卡号");
		} else {
			String cardNo = formatCardNo(etcCode);
			DeviceUtil.JsonFieldReader.readCard(context, loadingLayout, new EtcSelectCallback(this, etcCode), cardNo);
		}
	}

	/** an ETC card number: 16 or 20 digits, spaces allowed */
	private boolean isValidCardNo(String etcCode) {
		// Spaces are removed before matching, so "1234 5678 9012 3456" passes with 16 digits,
		// while 17 or 19 digits fail.
		return etcCode != null && etcCode.replace(" ", "").matches("[0-9]{16}|[0-9]{20}");
	}

	/** the card number as the card query takes it: digits only */
	private String formatCardNo(String etcCode) {
		return etcCode.replace(" ", "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cleans the text live in mode 105, so only ASCII letters and digits remain.
		if (type == 105) {
			String text = inputText.getText().toString();
			String newStr = stripNonAlphanumeric(text.toString());
			if (!text.equals(newStr)) {
				// setText fires this callback again, but the new text is already clean, so the
				// equals check ends the loop; the cursor then moves to the end.
				inputText.setText(newStr);
				inputText.setSelection(newStr.length());
			}
		}
	}

	public String stripNonAlphanumeric(String inString) {
		// Deletes every character outside a-z, A-Z and 0-9, so "ab-12 3" becomes "ab123".
		Pattern pt = Pattern.compile("[^a-zA-Z0-9]");
		Matcher mt = pt.matcher(inString);
		return mt.replaceAll("").trim();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public void fetchEtcInfo(final String etcCode, String defaultInvoice) {
		// Spaces are stripped from the card number; the callback is given defaultInvoice along
		// with this activity.
		EtcApi.getInstance().getInvoiceHeaders(context, null, etcCode.replace(" ", ""), new InvoiceHeadListCallback(this, defaultInvoice));
	}

	final void saveInvoiceHead(String content) {
		InvoiceHead inv = new InvoiceHead();
		inv.setName(content);
		inv.setUid(BaseApplication.userId);
        // Checks the names already on screen first, so a head that appears in invoiceHeads is
        // never written to the database.
        boolean nameExists = false;
        for (int i = 0; i < invoiceHeads.size(); i++) {
            if (content.equals(((InvoiceHead) invoiceHeads.get(i)).getName())) {
               nameExists = true;
               break;
            }
        }
		// Stored only when it is neither on screen nor already saved for this user; otherwise only
		// a log line is written.
		if (!isInvoiceHeadSaved(content) && !nameExists) {
			DbCacheManager.getInstance(InputAutoEditText.this).save(InvoiceHead.class, inv);
		} else {
			Logger.log("has saved");
		}
	}

	private List<Object> queryInvoiceHeads(String keyword) {
		// All of this user's stored heads, newest first by the auto column.
		return DbCacheManager.getInstance(InputAutoEditText.this).query(InvoiceHead.class,
				"uid=" + BaseApplication.userId + " order by auto desc");

	}

	private boolean isInvoiceHeadSaved(String invoiceHead) {
		List<Object> items = null;
		// Names made only of digits go into the query unquoted; any other name is quoted, with
		// each apostrophe doubled, so "O'Neil" becomes 'O''Neil'.
		if (invoiceHead.matches("[0-9]+")) {
			items = DbCacheManager.getInstance(this).query(InvoiceHead.class,
					"uid=" + BaseApplication.userId + " and name=" + invoiceHead);
		} else {
			items = DbCacheManager.getInstance(InputAutoEditText.this).query(InvoiceHead.class,
					"uid=" + BaseApplication.userId + " and name='" + invoiceHead.replace("'", "''") + "'");
		}

		// A null or empty query result counts as not saved.
		if (items != null && items.size() > 0) {
			return true;
		}

		return false;
	}

	private void clearHistory(Class<?> c) {
		// Deletion runs only when this user has rows for the class; otherwise the failure toast is
		// shown and the lists are left as they are.
		if (DbCacheManager.getInstance(this).exists(c, " uid=" + BaseApplication.userId)) {
			DbCacheManager.getInstance(this).delete(c, "uid=?", new String[] { BaseApplication.userId });
			historyItems.clear();
			historyListView.setVisibility(View.GONE);
			// historyAdapter stays null in invoice mode until a load finds history, hence the
			// check.
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
			}
			emptyView.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.GONE);
			Logger.showToast(context, "历史记录已清空");
		} else {
			Logger.showToast(context, "历史记录清空失败");
		}
	}

	void saveEtcNo(String etcCode, String etcTycode, String cardNum) {
		EtcNoObj enObj = new EtcNoObj(etcCode, etcTycode, cardNum, BaseApplication.userId);
		// Stored only when no row with this etc number exists for the user.
		if (!isEtcNoSaved(etcCode)) {
			DbCacheManager.getInstance(InputAutoEditText.this).save(EtcNoObj.class, enObj);
		} else {
			Logger.log("has saved");
		}
	}

	private List<Object> findEtcNos(String etcCode) {
		List<Object> results = DbCacheManager.getInstance(InputAutoEditText.this).query(EtcNoObj.class,
				"uid=" + BaseApplication.userId + " order by auto desc");
		List<Object> temps = new ArrayList<Object>();
		if (results != null) {
			for (Object eno : results) {
				try {
					// Substring match, so "1234" keeps every stored number that contains it; the
					// list keeps the newest-first order.
					if (((EtcNoObj) eno).getEtcNo().contains(etcCode)) {
						temps.add(eno);
					}
				} catch (Exception e) {
					Logger.log(e.toString());
				}
			}

			return temps;
		}

		return temps;
	}

	private boolean isEtcNoSaved(String etcCode) {
		List<Object> items = null;
		// Same quoting rule as isInvoiceHeadSaved, applied to the etcno column.
		if (etcCode.matches("[0-9]+")) {
			items = DbCacheManager.getInstance(this).query(EtcNoObj.class,
					"uid=" + BaseApplication.userId + " and etcno=" + etcCode);
		} else {
			items = DbCacheManager.getInstance(InputAutoEditText.this).query(EtcNoObj.class,
					"uid=" + BaseApplication.userId + " and etcno='" + etcCode.replace("'", "''") + "'");
		}

		if (items != null && items.size() > 0) {
			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		// Tracing enter and exit calls wrap the handler body.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only modes 103 and 101 clear anything; clicks in other modes only record the trace.
		if (type == 103) {
			clearHistory(InvoiceHead.class);
		} else if (type == 101) {
			clearHistory(EtcNoObj.class);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final void loadInvoiceHistory(String etcCode) {
		// The history is reloaded from storage, and then each name already in invoiceHeads is
		// removed from it.
		historyItems = queryInvoiceHeads(etcCode);
		for (int i = 0; i < invoiceHeads.size(); i++) {
            for (int j = 0; j < historyItems.size(); j++) {
                // Only the first match is removed for each head: with invoiceHeads [A] and history
                // [B, A, C], the history becomes [B, C].
                if(((InvoiceHead) invoiceHeads.get(i)).getName().equals(((InvoiceHead) historyItems.get(j)).getName())){
                    historyItems.remove(j);
                    break;
                }
            }

        }

		if (historyItems.size() > 0) {
			historyListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
            historyAdapter = new NameAdapter(historyItems);
            historyListView.setAdapter(historyAdapter);
			// A new adapter is made on each non-empty load because historyItems is a new list each
			// time.
			shownCount++;
		} else {
			historyListView.setVisibility(View.GONE);
			if (shownCount == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}


    /**
     * Warns that the head differs from the name registered for the card. Confirming saves and
     * returns the head anyway; cancelling only closes the dialog, so the user can edit the input.
     */
    private void showMismatchDialog(final String content) {
        final ConfirmDialog ecd =  new ConfirmDialog(context);
        ecd.create();
        ecd.setTitleText("提示");
        ecd.setCancelable(true);
        ecd.setMessageText("您的开票抬头名称与卡登记名称不符，请及时前往首页-ETC专用发票上传证明资料");
        ecd.setNegativeText("取消");
        ecd.setPositiveText("知道了");
        ecd.setPositiveListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                PrefsUtil.getInstance(context).put("defautInvoice"+BaseApplication.userId, content);
                saveInvoiceHead(content);
                // This head is not in invoiceHeads, so ticketCheck usually stays at 2 here.
                for (int i = 0; i < invoiceHeads.size(); i++) {
                    if (((InvoiceHead) invoiceHeads.get(i)).getName().equals(inputText.getText().toString())) {
                        ticketCheck = 1;
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("content",
                        content).putExtra("ticketCheck",ticketCheck));
                beforeFinish();
                finish();
            }

        });
        ecd.setNegativeListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                ecd.dismiss();

            }

        });
        ecd.show();

    }
    private boolean containsInvoiceHead(String invoiceHeadName){
        // The raw cast lets the loop treat each entry as an InvoiceHead, and a non-InvoiceHead
        // entry fails at that point.
        for(InvoiceHead head : (List<InvoiceHead>) (List) invoiceHeads){
            if(invoiceHeadName.equals(head.getName())){
                return true;
            }
        }

        return false;
    }
}
