/*
 * Opens the address database at data/data/<package>/databases/common_address_v8.db. On first use
 * it copies the file from the assets entry common_address_v8.db and then calls itself to open the
 * copy. Any old city.db in the same folder is deleted on every call that has a package name. A
 * single instance comes from the synchronized getInstance. A failed copy deletes the partial file
 * and returns null, so the next call tries the copy again.
 */
package tf56.wallet.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bradeno.baselib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tf56.wallet.api.TFWallet;

public class AddressDbLoader {
	private static AddressDbLoader instance = null;
	String dirPath;
	String dbPath;
	SQLiteDatabase database;

	public SQLiteDatabase openDatabase(Context context) {
		String packageName = TFWallet.getInstance().getCompat().getPackageName(context);
		// When the package name is null, dbPath keeps whatever an earlier call stored.
		if (packageName != null) {
			dbPath = "data/data" + File.separator + packageName + File.separator
					+ "databases/common_address_v8.db";
			deleteCityDb(packageName);
		}
		dirPath = "data/data" + File.separator + packageName + File.separator
				+ "databases";
		File dbf = new File(dbPath);

		if (dbf.exists()) {
			return SQLiteDatabase.openOrCreateDatabase(dbf, null);
		} else {
			File dirFile = new File(dirPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// 从assets中复制地址数据库后重新打开
				is = context.getAssets().open("common_address_v8.db");
				fos = new FileOutputStream(dbf);
				byte[] buffer = new byte[1024];
				int count = 0;
				// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}

				fos.flush();
				fos.close();
				is.close();
				// The recursive call now finds the copied file and takes the open branch, so it
				// recurses at most once after a successful copy.
				return openDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				FileUtils.closeQuietly(fos);
				FileUtils.closeQuietly(is);
				// Removes the partial file so that a later call does not open a truncated
				// database.
				dbf.delete();
			}
			return null;
		}
	}

	private AddressDbLoader() {

	}

	public synchronized static AddressDbLoader getInstance() {
		if (instance == null) {
			instance = new AddressDbLoader();
		}
		return instance;
	}

	private void deleteCityDb(String packageName) {
		String cityDbPath = "data/data" + File.separator + packageName
				+ File.separator + "databases/city.db";
		File cityDbf = new File(cityDbPath);
		if (cityDbf.exists()) {
			cityDbf.delete();
		}
	}
}
