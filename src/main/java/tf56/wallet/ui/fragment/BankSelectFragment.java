/*
 * Shows a list of banks to pick from and returns the chosen one to the calling activity.
 * onViewCreated builds the list from WalletUtils' code-to-name map, sorts it by each code's sort
 * key, hands it to a BankIconAdapter and restores the highlighted row. Taps pass through
 * BankItemSelectListener into the static selectedPosition. The top bar's right button, via
 * ConfirmBankSelectClickListener, looks up that position in bankList and returns the bank code in
 * the result intent.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankIconAdapter;
import tf56.wallet.adapter.BankIconAdapter.BankIconInfo;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class BankSelectFragment
		extends BaseFragment {
	
	/**
	 * Extra key under which the chosen bank code is returned to the caller.
	 */
	public static final String BANK_NAME_TAG = "TAG_BankName";
	private View rootView;
	private ListView listView;
	private BankIconInfo selectedBank;
	/**
	 * Static, so the choice outlives a single instance of this fragment and is shared with the
	 * listeners; it starts at the first row.
	 */
	static Integer selectedPosition = 0;
	BankIconAdapter adapter;
	
	private LayoutInflater inflater;
	
	List<BankIconInfo> bankList = null;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(AppResources.LayoutResources.z, null);
		this.inflater = inflater;
		listView = (ListView) rootView.findViewById(AppResources.IdResources.br);
		return rootView;
	}
	
	@Override
	protected void setTopBar() {
		TopBarView title = (TopBarView) rootView.findViewById(AppResources.IdResources.cx);
		title.setTitleText("选择银行");
		title.getRightLayout().setOnClickListener(new ConfirmBankSelectClickListener(this));
		title.setRightText("确定");
		title.getLeftLayout().setOnClickListener(new BackClickListener2(this));
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		adapter = new BankIconAdapter<>(getActivity());
		bankList = new ArrayList<>();
		for (Map.Entry<String, String> entry : WalletUtils.getCodeTextMap().entrySet()) {
			bankList.add(new BankItem(entry.getKey(), WalletUtils.getSortKey(entry.getKey()), entry.getValue()));
		}
		//noinspection unchecked
		Collections.sort(bankList, new BankItemComparator());
		
		List<String> latestBankNameList = WalletEntity.getInstance().getLatestBankName();
		if (latestBankNameList != null && latestBankNameList.size() > 0) {
			for (String code : latestBankNameList) {
			}
		}
		adapter.setItems(bankList);
		listView.setAdapter(adapter);
		// When a bank was preselected, the index of the row with the same code replaces the stored
		// position; if several rows match, the last one wins.
		if (selectedBank != null) {
			int i = 0;
			for (BankIconInfo b : bankList) {
				if (b.getIconKey().equals(selectedBank.getIconKey())) {
					selectedPosition = i;
				}
				i++;
			}
		}
		adapter.setSelectedPosition(selectedPosition.intValue());
		listView.setOnItemClickListener(new BankItemSelectListener(this));
		// Scrolls the list so the highlighted row is in view.
		listView.setSelection(selectedPosition);
		
		
	}
	
	private class BankItem
			implements BankIconInfo {
		
		private String bankCode;
		private String sortKey;
		private String bankName;
		
		public BankItem(String code, String sortKey, String bankName) {
			this.bankCode = code;
			this.sortKey = sortKey;
			this.bankName = bankName;
		}
		
		@Override
		public String getIconKey() {
			return bankCode;
		}
		
		@Override
		public String getName() {
			return bankName;
		}
	}
	
	
	public interface OnBankSelectedListener {
		
		void onBankSelected(BankIconInfo bankCardInfoEntity);
	}
	
	private class BankItemComparator
			implements Comparator {
		
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareBySortKey((BankIconInfo) lhs, (BankIconInfo) rhs);
		}
		
		
		/**
		 * Orders BankItems by their sort key string; any other pair compares as equal.
		 */
		public int compareBySortKey(BankIconInfo b1, BankIconInfo b2) {
			
			if (b1 instanceof BankItem && b2 instanceof BankItem) {
				BankItem b1p = (BankItem) b1;
				BankItem b2p = (BankItem) b2;
				return b1p.sortKey.compareTo(b2p.sortKey);
			}
			return 0;
		}
	}
	
}
