/*
 * A screenless activity that gets an image path for its caller. The "selectnum" extra 1, which is
 * also the default, launches the camera writing to a new file under DCIM/Camera; 2 opens the
 * gallery picker; any other value starts nothing. onActivityResult turns the outcome into a "path"
 * extra and always returns RESULT_OK to the caller, using "error" as the path when the child
 * activity did not succeed.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.BaseActivity;

import java.io.File;

public class PhotoActivity extends BaseActivity {

	private static final int CAMERA_REQUEST_CODE = 3021;

	/**
	 * Resolved once, when the class loads, on the device's external storage.
	 */
	private static final File cameraDir = new File(Environment
			.getExternalStorageDirectory() + "/DCIM/Camera");

	private Uri imageUri;
	/** 1为拍照|2为相册 **/
	private int selectNum;

	/**
	 * Set by startCamera and read back when the CAMERA_REQUEST_CODE result comes in.
	 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		if (intent != null) {
			selectNum = intent.getIntExtra("selectnum", 1);

			if (selectNum == 1) {
				startCamera();
			} else if (selectNum == 2) {
				startPick();
			}
		}
	}

	protected void startCamera() {
		try {
			cameraDir.mkdirs();
			photoFile = new File(cameraDir, createPhotoFileName());
			startActivityForResult(buildCaptureIntent(photoFile),
					CAMERA_REQUEST_CODE);

		} catch (ActivityNotFoundException e) {
			LogUtil.i("拍照出错");
		}
	}

	private String createPhotoFileName() {
		// Unique per millisecond, in the form IMG_<millis>.jpg.
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	public static Intent buildCaptureIntent(File photoFile) {
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// EXTRA_OUTPUT asks the camera app to write the full image into this file, whose path is
		// then returned.
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		return it;
	}

	private void startPick() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 2 is not tested in onActivityResult; a picker result is recognised only
			// by its data Uri.
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String path = null;
		// A cancelled or failed child is still reported as RESULT_OK, with the path "error", so
		// callers must check the string itself.
		if (resultCode != Activity.RESULT_OK) {

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("path", "error");
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return;
		}

		// For the camera the path starts as the file's path. If the result also carries a data
		// Uri, the query below replaces it. For the gallery, path stays null unless the Uri query
		// succeeds.
		if (requestCode == CAMERA_REQUEST_CODE) {
			path = photoFile.getAbsolutePath();
		}
		if (data != null) {
			imageUri = data.getData();
			if (imageUri != null) {
				String projection[] = { MediaStore.Images.Media.DATA };
				// queryImagePath throws NullPointerException when there is no cursor or no row.
				// That is caught here with a toast, leaving path as it was: the file path for the
				// camera, null for the gallery.
				try {
					path = queryImagePath(PhotoActivity.this, imageUri,
							projection, null, null, null);
				} catch (NullPointerException e) {
					AppUtil.showToast(this, "目前仅支持上传本地图片");
					e.printStackTrace();
				}
			}
		}

		Intent Bintent = new Intent();
		Bintent.putExtra("path", path);
		setResult(Activity.RESULT_OK, Bintent);
		finish();
	}

	/**
	 * Returns the MediaStore DATA column of the first row. The column index always comes from DATA
	 * whatever projection is passed, and the cursor is closed on both the throwing path and the
	 * normal path.
	 */
	public String queryImagePath(Context context, Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = context.getContentResolver().query(uri, projection, selection,
				selectionArgs, sortOrder);
		if (c == null || c.getCount() == 0) {
			if (c != null) {
				c.close();
			}
			throw new NullPointerException("图片选择失败！");
		}

		int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		c.moveToFirst();

		String path = c.getString(columnIndex);
		c.close();
		return path;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// After finish, super still handles the key, so default back handling also runs.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
