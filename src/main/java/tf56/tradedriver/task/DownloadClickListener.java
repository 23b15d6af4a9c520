/*
 * Handles the download button by switching the update dialog back to its progress section and
 * hiding the error and cancel-confirm sections.
 */
package tf56.tradedriver.task;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
		final UpdateDownloadTask owner;
		
		DownloadClickListener(UpdateDownloadTask owner) {
			this.owner = owner;
		}
		
		@Override
		public void onClick(View v) {
			owner.downloadLayout.setVisibility(View.VISIBLE);
			owner.errorLayout.setVisibility(View.GONE);
			owner.cancelLayout.setVisibility(View.GONE);
		}
}
