/*
 * Builds the three-step progress list for a bill's detail: payment made, bank processing, and
 * funds arrival. The last two steps take their state from the bill's withdraw record. Status "成功"
 * marks a step done, a status containing "失败" marks it failed, and no record leaves it pending.
 * Times are parsed from "yyyy-MM-dd HH:mm" strings and formatted through WalletUtils. A string
 * that fails to parse leaves the current time in place.
 */
package tf56.wallet.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.bill.BillStatusSource;

class BillDetailStatusBuilder implements BillStatusSource {
	
	final BillEntity bill;
	
	BillDetailStatusBuilder(BillEntity bill) {
		this.bill = bill;
	}
	
	/**
	 * Returns exactly three entries in fixed order: payment, bank processing, arrival; the payment
	 * step is always STATUS_Done.
	 */
	@Override
	public List<BillDetailStatusEntity> getStatusList() {
		List<BillDetailStatusEntity> statusList = new ArrayList<BillDetailStatusEntity>();
		
		// 已付款
		BillDetailStatusEntity paymentDoneEntity = new BillDetailStatusEntity();
		paymentDoneEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);
		Date date = new Date();

		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.parse(bill.getInputdate());
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		paymentDoneEntity.setStatusString("付款成功");
		paymentDoneEntity.setBillTimeString(WalletUtils.formatDateTime(date));
		statusList.add(paymentDoneEntity);

		// 银行处理中
		BillDetailStatusEntity bankProcessingEntity = new BillDetailStatusEntity();
		
		// "成功" must match exactly while "失败" only has to appear somewhere in the status; with no
		// withdraw record or any other status the bank step is STATUS_Doing.
		if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().equals("成功")) {
			bankProcessingEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);
		}
		else if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().contains("失败")) {
			bankProcessingEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Failed);
		} 
		else {
			bankProcessingEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Doing);
		}
		
		bankProcessingEntity.setStatusString("银行处理中");
		Date curtime = new Date();

		try {
			curtime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.parse(bill.getTransactiondate());
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// The bank step never shows a time.
		bankProcessingEntity.setBillTimeString("");
		statusList.add(bankProcessingEntity);

		// 到账时间
		BillDetailStatusEntity paymentArriveEntity = new BillDetailStatusEntity();
		if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().equals("成功")) {
			paymentArriveEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);
			paymentArriveEntity.setStatusString("到账成功");
		}
		else if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().contains("失败")) {
			paymentArriveEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_Failed);
			paymentArriveEntity.setStatusString("到账失败");
		} 
		else {
			// With no withdraw record or any other status, the step is STATUS_None, keeps the
			// label "到账成功" and, below, gets an empty time.
			paymentArriveEntity.setBillStatus(BillDetailStatusEntity.Status.STATUS_None);
			paymentArriveEntity.setStatusString("到账成功");
		}
		
		Date complete = new Date();
		
		// Uses the withdraw record's update date when a record exists, otherwise the bill's input
		// date; the time is shown only for a success or failure outcome.
		try {
			if(bill.getWithdrawEntity() != null) {
				complete = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.parse(bill.getWithdrawEntity().getUpdatedate());
			}
			else {
				complete = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.parse(bill.getInputdate());
			}		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().equals("成功")) {
			paymentArriveEntity.setBillTimeString(WalletUtils.formatDateTime(complete));
		}
		else if (bill.getWithdrawEntity() != null && bill.getWithdrawEntity().getStatus().contains("失败")) {
			paymentArriveEntity.setBillTimeString(WalletUtils.formatDateTime(complete));
		} 
		else {
			paymentArriveEntity.setBillTimeString("");
		}
		statusList.add(paymentArriveEntity);

		return statusList;
	}
	

}
