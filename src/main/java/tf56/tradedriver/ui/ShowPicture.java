/*
 * Shows one image full screen and closes when the layout is tapped. findViews runs
 * ShowPictureCompressTask on the shared CacheManager thread pool. callBackProcedure, reached with
 * arg1 equal to MSG_SHOW_BITMAP, then shows the bitmap field, or a download-failure icon if the
 * field is still null. onDestroy recycles the bitmap.
 */
package tf56.tradedriver.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.ui.base.ActivityParent;

public class ShowPicture extends ActivityParent {

	ImageView imageView;
	String imagePath;
	Bitmap bitmap;
	RelativeLayout imageLayout;
	String logTag = "showPicture";
	Runnable loadImageTask = new ShowPictureCompressTask(this);
	static final int MSG_SHOW_BITMAP = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_img);
		imagePath = getIntent().getStringExtra("imagePath");
		findViews();
	}

	@Override
	public void findViews() {

		imageView = (ImageView) findViewById(R.id.show_img_view);
		imageLayout = (RelativeLayout) findViewById(R.id.show_img_layout);
		imageLayout.setOnClickListener(new ShowPictureCloseListener(this));

		// Loading starts from findViews, so it begins only after the views above are bound.
		CacheManager.getInstance().threadPool.execute(loadImageTask);
	}

	@Override
	protected void onDestroy() {
		// Recycling frees the bitmap's pixel memory at once, and the isRecycled check stops it
		// being recycled twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected void callBackProcedure(Message msg) {
		switch (msg.arg1) {

		case MSG_SHOW_BITMAP:
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else
				imageView.setImageResource(R.drawable.image_download_fail_icon);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
