/*
 * Posted through WebViewFragment's handler to put a drawable on the top bar's right side and
 * attach a TopBarCloseListener to that button.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.AppResources;
import tf56.wallet.component.view.TopBarView;

class SetRightIconRunnable
		implements Runnable {
	
	final WebViewFragment fragment;
	
	SetRightIconRunnable(WebViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		
		final TopBarView title = (TopBarView) fragment.layout.findViewById(AppResources.IdResources.cx);
		title.setRightIcon(fragment.getResources().getDrawable(AppResources.DrawableIds.aB));
		title.getRightLayout().setOnClickListener(new TopBarCloseListener(this, title));
	}
	
}
