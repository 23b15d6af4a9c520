/*
 * Posted through WebViewFragment's handler to store a page title on the fragment and show it in
 * the top bar, so setTopBar picks it up if it runs later.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.AppResources;
import tf56.wallet.component.view.TopBarView;

class SetTitleRunnable
		implements Runnable {
	
	final WebViewFragment fragment;
	final String          title;
	
	SetTitleRunnable(WebViewFragment fragment, String title) {
		this.fragment = fragment;
		this.title = title;
	}
	
	@Override
	public void run() {
		
		fragment.title = title;
		final TopBarView topBar = (TopBarView) fragment.layout.findViewById(AppResources.IdResources.cx);
		topBar.setTitleText(title);
		
	}
	
}
