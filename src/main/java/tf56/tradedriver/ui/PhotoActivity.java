/*
 * Lets a caller get the file-system path of one image, either by taking a new photo with the
 * system camera or by picking one from the media gallery. The path goes back as the "path" extra
 * of the result. onCreate reads the "selectnum" extra and starts one of the two external
 * activities. onActivityResult then works out the path and finishes. For a camera shot the path is
 * the file created before launch, unless the returned intent carries a content URI, in which case
 * the media store is queried instead.
 */
package tf56.tradedriver.ui;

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

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.tradedriver.util.AppLog;

@SuppressWarnings("deprecation")
public class PhotoActivity extends Activity 
{
	/**
	 * Value of the "selectnum" extra: 1 opens the camera and 2 the gallery; any other value
	 * launches nothing and leaves the screen open.
	 */
	private int selectMode;
	/**
	 * Set in openCamera and read back in onActivityResult when the request code is
	 * REQUEST_CODE_CAMERA.
	 */
	private File photoFile;
	private static final int REQUEST_CODE_CAMERA = 3021;

	private static final File photoDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	private Uri selectedUri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		selectMode = bundle.getInt("selectnum");
		if(selectMode == 1)
		{
			openCamera();
		}
		else if(selectMode == 2)
		{
			openGallery();
		}
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	protected void openCamera() 
	{

		try {
			photoDir.mkdirs();
					photoFile = new File(photoDir, createPhotoFileName());
			Intent intent = createCaptureIntent(photoFile);
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		}  catch (ActivityNotFoundException e) {
			AppLog.error("拍照出错");
		}

	}

	private String createPhotoFileName() {
		// A millisecond timestamp makes each shot's name distinct, e.g. 12345 ms gives
		// IMG_12345.jpg.
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	public static Intent createCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		Uri photoUri = Uri.fromFile(file);
		// EXTRA_OUTPUT makes the camera write the full image to this file URI rather than return a
		// thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		return intent;
	}
	//打开系统相册
	private void openGallery() 
	{
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        // onActivityResult does not test for request code 2; a gallery result is resolved only
	        // through its data URI.
	        startActivityForResult(intent, 2);
	    } catch (ActivityNotFoundException e) {
	        e.printStackTrace();
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The caller gets RESULT_OK on both branches, so it must judge success by whether a usable
		// "path" extra is present.
		if (resultCode != RESULT_OK) {
			Intent intent=new Intent();
    		Bundle bundle=new Bundle();
            bundle.putString("path", "error");
            setResult(Activity.RESULT_OK, intent);
            finish();
			return;
		}
		String picPath = null;
		if (requestCode == REQUEST_CODE_CAMERA) {
			picPath = photoFile.getAbsolutePath();
		}
		// A data URI, from the gallery or from a camera app that returns one, replaces the camera
		// file path with the media store's DATA column.
		if(data != null)
		{
			selectedUri = data.getData();
			if (selectedUri != null)
			{
				String dataColumn = MediaStore.Images.Media.DATA;
				String[] projection = {dataColumn};
				picPath = getPathFromUri(this,selectedUri,projection, null, null, null);
			}
		}

		Intent intent=new Intent();
		intent.putExtra("path", picPath);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 获取从图片选择界面获取到的图片绝对路径
	 */
	public String getPathFromUri(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Whatever projection is passed, the column read is always DATA, so getColumnIndexOrThrow
		// throws IllegalArgumentException if the projection leaves it out.
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
		if (cursor != null)
		{
			try
			{
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// An empty result set gives null rather than an exception.
				if (!cursor.moveToFirst())
				{
					return null;
				}
				return cursor.getString(column_index);
			}
			finally
			{
				cursor.close();
			}
		}
		// Reached only when the content resolver returns no cursor; the exception escapes
		// onActivityResult.
		throw new NullPointerException("图片选择失败！");
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN)
		{
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
