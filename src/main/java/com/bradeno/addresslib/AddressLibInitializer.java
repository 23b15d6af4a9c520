/*
 * Loads every region once into a map ordered by code. On first use it copies the bundled database
 * from the assets into the app's database folder, then reads it read-only. After loading, each
 * region gets its full name by following belong codes up to a region with no parent in the map.
 * Later queries use only that in-memory map and never touch the database. Several public methods
 * are plain aliases of getCities and getAddressByCode.
 */
package com.bradeno.addresslib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The region table (provinces, cities, counties) read once from the bundled address database
 * (asset common_address_v8.db, table tb_address; provinces belong to "0").
 */
public class AddressLibInitializer {

    static final String ASSET_DB = "common_address_v8.db";
    /**
     * Created once under the class lock; later calls return it and ignore the context they pass.
     */
    private static AddressLibInitializer instance;

    private final Map<String, Address> byCode = new LinkedHashMap<>();

    private AddressLibInitializer(Context context) {
        load(context);
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized AddressLibInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AddressLibInitializer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private void load(Context context) {
        File dbFile = context.getDatabasePath(ASSET_DB);
        try {
            // The copy happens only when the file is missing, so an existing file is never
            // refreshed from the asset.
            if (!dbFile.exists()) {
                copyAsset(context, dbFile);
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // ORDER BY code together with the LinkedHashMap keeps code order in every later
            // listing and search.
            Cursor cursor = db.rawQuery("SELECT address_code, address_name, address_belong_code FROM tb_address ORDER BY address_code", null);
            try {
                while (cursor.moveToNext()) {
                    String code = cursor.getString(0);
                    byCode.put(code, new Address(code, cursor.getString(1), cursor.getString(2)));
                }
            } finally {
                cursor.close();
                db.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Runs only after all rows are in, because pathName looks up parents in the map.
        for (Address address : byCode.values()) {
            address.addressHelpName = pathName(address);
        }
    }

    private static void copyAsset(Context context, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The asset is written to a .tmp file and then renamed, so an interrupted copy never
        // leaves a partial file under the real name, which the exists check would accept.
        File tmp = new File(target.getPath() + ".tmp");
        InputStream in = context.getAssets().open(ASSET_DB);
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("Cannot move " + tmp.getPath() + " to " + target.getPath());
        }
    }

    private String pathName(Address address) {
        // Recurses until a belong code is not in the map, such as "0" for a province, so a city
        // under a province gives a name like 浙江-杭州.
        Address parent = byCode.get(address.getAddressBelongCode());
        return parent == null ? address.getAddressName() : pathName(parent) + "-" + address.getAddressName();
    }

    public List<Address> getProvinces() {
        return getCities("0");
    }

    public List<Address> getProvinceList() {
        return getProvinces();
    }

    /**
     * The regions that belong to the given one.
     */
    public List<Address> getCities(String belongCode) {
        List<Address> list = new ArrayList<>();
        for (Address address : byCode.values()) {
            // Scans every region in code order. The codes are compared with equals, so belongCode
            // must match the stored code exactly.
            if (address.getAddressBelongCode().equals(belongCode)) {
                list.add(address);
            }
        }
        return list;
    }

    public List<Address> getCounties(String cityCode) {
        return getCities(cityCode);
    }

    public List<Address> getDistricts(String cityCode) {
        return getCities(cityCode);
    }

    public List<Address> getSubAddressList(String code) {
        return getCities(code);
    }

    public Address getAddressByCode(String code) {
        return code == null ? null : byCode.get(code);
    }

    public Address queryByCode(String code) {
        return getAddressByCode(code);
    }

    public Address queryAddress(String code) {
        return getAddressByCode(code);
    }

    /**
     * The region whose full name ("浙江-杭州") or own name is name.
     */
    public Address queryByName(String name) {
        for (Address address : byCode.values()) {
            // Full names are tried over all regions first, so a match on one region's full name
            // wins over another region's own name; among duplicate own names, the lowest code
            // wins.
            if (address.getAddressHelpName().equals(name)) {
                return address;
            }
        }
        for (Address address : byCode.values()) {
            if (address.getAddressName().equals(name)) {
                return address;
            }
        }
        return null;
    }

    /**
     * Regions whose name, full name or name initials (pinyin) contain the keyword.
     */
    public List<Address> search(String keyword, boolean fromHistory) {
        List<Address> list = new ArrayList<>();
        // A null or blank keyword gives an empty list rather than every region.
        if (keyword == null || keyword.trim().length() == 0) {
            return list;
        }
        // Lower-casing matters only for the initials comparison, since initials produces
        // lower-case letters.
        String key = keyword.trim().toLowerCase();
        for (Address address : byCode.values()) {
            // The full name only has to contain the key, while the initials must start with it;
            // for example, "hz" matches 杭州 through its initials h and z.
            if (address.getAddressHelpName().contains(key) || initials(address.getAddressName()).startsWith(key)) {
                list.add(address);
            }
        }
        return list;
    }

    private static String initials(String name) {
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Uses the first reading of a character that has several. A character with no pinyin,
            // such as a digit or Latin letter, is kept in lower case.
            String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            builder.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : Character.toLowerCase(c));
        }
        return builder.toString();
    }
}
