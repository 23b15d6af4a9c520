package tf56.wallet.bill;

/**
 * Accessors for one bill entry; the two count methods return string arrays, not numbers.
 */
public interface BillInfo {
	// 获取金额大小字符串在字符串中的位置
	public String[] getBillDetailCount();

	// 获取返利金额大小字符串在字符串中的位置
	public String[] getBillBackCount();

	// 获取详单名称
	public String getBillName();

	// 获取详单时间
	public String getBillCreateTime();

	// 获取详单编号
	public String getBillNo();

	// 获取详单去向
	public String getBillTo();

	// 获取详单信息状态
	public BillDetailStatus getBillDetailStatus();

	// 获取详单头部信息
	public BillDetailTop getBillDetailTop();

	// 是否有账单状态
	public boolean hasBillStatus();

	// 账单备注
	public String getBillMemo();
}
