/*
 * Reads region records from the tb_address table of the bundled address database. Each query opens
 * a connection through the AddressDbLoader singleton, keeps it in the database field, and closes
 * both cursor and connection in a finally block, so no connection outlives a call. Top-level
 * regions are rows whose address_belong_code is '0'. Child regions are listed by their parent's
 * code, and every list is ordered by address_code ascending. Each Address built here is a new
 * object filled from the cursor's named columns.
 */
package tf56.wallet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.entity.Address;

@NBSInstrumented
public class AddressDao {
	AddressDbLoader dbHelper;
	Context context;
	/**
	 * Holds the connection only while a query runs; closeDatabase resets it to null afterwards.
	 */
	private SQLiteDatabase database;

	public AddressDao(Context context) {
		this.dbHelper = AddressDbLoader.getInstance();
		this.context = context;
	}

	/**
	 * 关闭数据库
	 */
	private void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * 获取顶级地址
	 */
	public List<Address> listTopLevel() {
		Cursor cursor = null;
		this.database = dbHelper.openDatabase(context);

		List<Address> AddressList = new ArrayList<Address>();

		try {

			cursor = NBSSQLiteInstrumentation
					.rawQuery(
							database,
							"SELECT * FROM tb_address WHERE address_belong_code='0' ORDER BY address_code ASC",
							null);

			while (cursor.moveToNext()) {
				Address address = new Address();
				address.addressName = cursor
						.getString(cursor
								.getColumnIndex("address_name"));
				address.addressCode = cursor
						.getString(cursor
								.getColumnIndex("address_code"));
				// The parent code is set to the literal "0" that the query filtered on instead of
				// being read from the row.
				address.addressBelongCode = "0";
				AddressList.add(address);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return AddressList;
	}

	/**
	 * 根据地址编码获取
	 */
	public Address findByCode(String AddressCode) {
		Cursor cursor = null;
		this.database = dbHelper.openDatabase(context);
		try {
			String[] params = { AddressCode };
			cursor = NBSSQLiteInstrumentation.rawQuery(database,
					"SELECT * FROM tb_address WHERE address_code= ?", params);

			if (cursor.moveToNext()) {
				Address address = new Address();
				address.addressName = cursor
						.getString(cursor
								.getColumnIndex("address_name"));

				address.addressBelongCode = cursor.getString(cursor
						.getColumnIndex("address_belong_code"));
				// Returning inside the try still runs the finally block, so the cursor and
				// connection are closed before the caller gets the result.
				return address;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}

		return null;
	}

	public List<Address> listByBelongCode(String addressBelongCode) {
		this.database = dbHelper.openDatabase(context);
		Cursor cursor = null;
		List<Address> AddressList = new ArrayList<Address>();

		try {

			String[] params = { addressBelongCode };
			cursor = NBSSQLiteInstrumentation
					.rawQuery(
							database,
							"SELECT * FROM tb_address WHERE address_belong_code= ? ORDER BY address_code ASC",
							params);

			while (cursor.moveToNext()) {
				Address address = new Address();
				address.addressName = cursor
						.getString(cursor
								.getColumnIndex("address_name"));
				address.addressCode = cursor
						.getString(cursor
								.getColumnIndex("address_code"));
				// The parent code is copied from the argument, since every row returned matches
				// it.
				address.addressBelongCode = addressBelongCode;
				AddressList.add(address);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return AddressList;
	}

	/**
	 * Runs the same query as listByBelongCode, differing only in whitespace, so both return
	 * identical lists.
	 */
	public List<Address> listByBelongCodeSorted(String addressBelongCode) {
		this.database = dbHelper.openDatabase(context);
		Cursor cursor = null;
		List<Address> AddressList = new ArrayList<Address>();

		try {

			String[] params = { addressBelongCode };
			cursor = NBSSQLiteInstrumentation
					.rawQuery(
							database,
							"SELECT * FROM tb_address WHERE address_belong_code= ?  ORDER BY address_code ASC",
							params);

			while (cursor.moveToNext()) {
				Address address = new Address();
				address.addressName = cursor
						.getString(cursor
								.getColumnIndex("address_name"));
				address.addressCode = cursor
						.getString(cursor
								.getColumnIndex("address_code"));
				address.addressBelongCode = addressBelongCode;
				AddressList.add(address);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return AddressList;
	}
}
