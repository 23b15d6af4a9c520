package tf56.wallet.ui.base;

import java.math.BigDecimal;

/**
 * The Class ParseAmountTask.
 */
class ParseAmountTask implements Runnable {
	
	/** The amount. */
	final String amount;
	
	/** The owner. */
	final WebViewFragment owner;

	/**
	 * Instantiates a new parses the amount task.
	 *
	 * @param owner the owner
	 * @param amount the amount
	 */
	ParseAmountTask(WebViewFragment owner, String amount) {
		this.owner = owner;
		this.amount = amount;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
	    
		BigDecimal a = new BigDecimal(this.amount);

		a = a.setScale(2,
				BigDecimal.ROUND_HALF_UP);
		

		double s = a.doubleValue();
		if (s > 0) {
			owner.onAmount(s);
		}
	}
}
