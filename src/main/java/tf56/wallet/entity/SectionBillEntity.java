/*
 * Groups one month's bill rows with that month's summary. sections holds BillAdapter.BillInfo
 * rows, and SectionEntity holds the month, income, expense, balance and extra strings, parsed from
 * JSON through EntityParseUtil. SectionEntity also builds the month header labels and uses "无数据"
 * texts when fields are null.
 */
package tf56.wallet.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

public class SectionBillEntity {
	/**
	 * Starts as an empty list, so getSections returns a list until setSections replaces it.
	 */
	private List<BillAdapter.BillInfo> sections = new ArrayList<BillAdapter.BillInfo>();
	private SectionEntity section;

	/**
	 * 获取该集合
	 */
	public List<BillAdapter.BillInfo> getSections() {
		return sections;
	}

	/**
	 * 设置集合
	 */
	public void setSections(List<BillAdapter.BillInfo> sections) {
		this.sections = sections;
	}

	public SectionEntity getSection() {
		return section;
	}

	public void setSection(SectionEntity section) {
		this.section = section;
	}

	/**
	 * section月份数据信息实体类
	 */
	public static class SectionEntity implements JsonParser<SectionEntity> {
		private String extra;
		/**
		 * 本月支出
		 */
		private String expense;
		/**
		 * 本月收入
		 */
		private String income;
		/**
		 * 月份
		 */
		private String month;
		private String balance;

		EntityParseUtil<SectionEntity> parseUtil = new EntityParseUtil<SectionEntity>(
				SectionEntity.class) {
		};

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getExpense() {
			return expense;
		}

		public void setExpense(String expense) {
			this.expense = expense;
		}

		public String getIncome() {
			return income;
		}

		public void setIncome(String income) {
			this.income = income;
		}

		public String getExtra() {
			return extra;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		@Override
		public Object parseJsonObject(String text, String key) {
			return parseUtil.parseJsonObject(text, key);
		}

		@Override
		public Object parseJsonArray(String text) {
			return parseUtil.parseJsonArray(text);
		}

		/**
		 * Emptiness is judged by the month alone; income or expense may still be null when month
		 * is set.
		 */
		public boolean hasNoData() {
			return month == null;
		}

		/**
		 * Expects month as "yyyy-MM": the second dash-separated part plus "月" is the label, so a
		 * month part "07" gives "07月". The current month reads "本月" and a null month gives "暂无数据".
		 */
		public String getMonthLabel() {
			String format = "暂无数据";
			if (month != null) {
				String[] times = month.split("-");
				format = times[1] + "月";
				String curMonth = new SimpleDateFormat("yyyy-MM")
						.format(new Date());
				if (curMonth.equals(month)) {
					format = "本月";
				}
			}
			return format;
		}
		
		/**
		 * Prefixes the raw income string; only null gives the "无数据" text, so an empty string gives
		 * "收入:".
		 */
		public String getIncomeLabel() {
			String format = "收入:无数据";
			if (income != null) {
				format = "收入:" + income;
			}
			return format;
		}
		
		/**
		 * Same rule as the income label: only a null expense gives "支出:无数据".
		 */
		public String getExpenseLabel() {
			String format = "支出:无数据";
			if (expense!= null) {
				format = "支出:" + expense;
			}
			return format;
		}
	}

}
