/*
 * Derives the status, signed amount and counterparty texts for a bill's summary row, preferring
 * the bill's withdraw record when one is attached.
 */
package tf56.wallet.entity;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.bill.BillSummary;

class BillSummaryDisplay implements BillSummary {
	
	final BillEntity bill;
	
	BillSummaryDisplay(BillEntity bill) {
		this.bill = bill;
		
	}

	/**
	 * Freeze and unfreeze entries show no status and a withdraw record's status wins next.
	 * Otherwise a non-empty bill status replaces the default "交易完成", and a "退票" transaction type
	 * overrides it with "有退款".
	 */
	@Override
	public String getStatusText() {
		String summary = "交易完成";
		if (bill.transactiontype.equals("冻结") || bill.transactiontype.equals("解冻")) {
			summary = "";
		}
		else
		{
			if (bill.getWithdrawEntity() != null ) {
				summary= bill.getWithdrawEntity().getStatus();
			} else {
				if (bill.getStatus() != null && !bill.getStatus().equals("")) {
					
					summary = bill.getStatus();
				}
				
				if (bill.getTransactiontype().equals("冻结") && bill.getBusinesstype().equals("网银提现")) {
					summary = "交易处理中";
				}
				else if(bill.getTransactiontype().equals("退票"))
				{
					summary="有退款";
				}
			}
		}
		
		return summary;
	}

	/**
	 * Cashflow "in" adds "+", "out" adds "-", and any other value adds nothing before the
	 * formatted amount.
	 */
	@Override
	public String getAmountText() {
		String cashflow = "";
		if (bill.getCashflow().equals("in")) {
			cashflow = "+";
		} else if (bill.getCashflow().equals("out")) {
			cashflow = "-";
		} else {
			cashflow = "";
		}
		return cashflow + WalletUtils.formatAmount(bill.getTransactionamount());
	}

	/**
	 * Looks up the real name for the bill's party id in the WalletEntity singleton, using "" when
	 * none is found; a withdraw record's bank name replaces it.
	 */
	@Override
	public String getPartyText() {
		String billPartyId = bill.getBillPartyId();
		String summary = WalletEntity.getInstance().getRealNameByPartyId(billPartyId);
		if (summary == null) {
			summary = "";
		}
		if (bill.getWithdrawEntity() != null ) {
			summary = bill.getWithdrawEntity().getBankname();
		} 
		return summary;
	}

}
