package tf56.tradedriver.task;

/**
 * 货源查询线程类
 * 
 */
class GoodsSourceThread extends Thread {

	/** 所有者 */
	final GoodsSourceQuery owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            所有者
	 */
	GoodsSourceThread(GoodsSourceQuery owner) {

		super();
		this.owner = owner;
	}

	@Override
	public void run() {

		/* 请求货源数据 */
		this.owner.requestGoodsSources();
	}
}
