package tf56.wallet.ui.base;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.component.view.TopBarView;

/**
 * The Class SetTitleTask.
 */
class SetTitleTask implements Runnable {
	
	/** The title. */
	final String title;
	
	/** The owner. */
	final WebViewFragment owner;

	/**
	 * Instantiates a new sets the title task.
	 *
	 * @param owner the owner
	 * @param title the title
	 */
	SetTitleTask(WebViewFragment owner, String title) {
		this.owner = owner;
		this.title = title;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		owner.title = title;
		TopBarView topBar = (TopBarView) owner.rootView
				.findViewById(IdResources.top_bar);
		topBar.setTitleText(title);
	}
}
