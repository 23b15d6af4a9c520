package tf56.tradedriver.task;

/**
 * 拨打电话统计任务线程
 * 
 */
class CallRecordThread extends Thread {

	/** 所有者 */
	final CallRecordUploader owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            所有者
	 */
	CallRecordThread(CallRecordUploader owner) {

		/* 初始化 */
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.uploadRecord();
	}
}
