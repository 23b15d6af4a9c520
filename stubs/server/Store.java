package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server (not the app's backend): the in-memory store, seeded from stubs/server/seed.json
 * (or the file named by the system property tradedriver.server.data). Collections are the seed's
 * top-level arrays (parties, goods, waybills, wallets, bills, merchants, coupons, insurances,
 * posts, ...); routes read and change them, so every answer follows the store's state.
 */
public class Store {

    public static final String DATA_PROPERTY = "tradedriver.server.data";

    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 900000;

    public Store(JsonObject seed) {
        this.data = seed;
    }

    public static Store load() throws IOException {
        Reader reader = new InputStreamReader(openSeed(), "UTF-8");
        try {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    private static InputStream openSeed() throws IOException {
        String named = System.getProperty(DATA_PROPERTY);
        if (named != null && named.length() > 0) {
            return new FileInputStream(named);
        }
        // Run from the project root (or below it): stubs/server/seed.json.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File seed = new File(dir, "stubs/server/seed.json");
            if (seed.isFile()) {
                return new FileInputStream(seed);
            }
            dir = dir.getParentFile();
        }
        InputStream resource = Store.class.getResourceAsStream("/server/seed.json");
        if (resource == null) {
            throw new IOException("seed data stubs/server/seed.json not found");
        }
        return resource;
    }

    /** A top-level object of the seed (e.g. "version"); an empty one is created when absent. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** A collection of the seed (e.g. "parties"); an empty one is created when absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of a collection whose field equals value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && value.equals(item.get(field).getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** A new id for an item added by a route. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- accounts and sessions ----

    /** A party by member name, operator name or mobile number, as the login screen accepts. */
    public synchronized JsonObject partyByLogin(String login) {
        JsonObject party = find("parties", "partyname", login);
        if (party == null) {
            party = find("parties", "operator", login);
        }
        if (party == null) {
            party = find("parties", "mobilenumber", login);
        }
        return party;
    }

    public synchronized JsonObject partyById(String partyId) {
        return find("parties", "partyid", partyId);
    }

    /** Checks a login password as the app sends it (see passwordMatches). */
    public synchronized boolean checkPassword(JsonObject party, String sent) {
        return sent != null && passwordMatches(string(party, "password"), sent);
    }

    /**
     * The app sends the password through its own EncryptUtil.encryptPassword. The store keeps the
     * plain password and accepts what the app's own code makes of it (or, where that code can
     * decrypt, what it decrypts back to the plain one).
     */
    static boolean passwordMatches(String plain, String sent) {
        if (plain == null) {
            return false;
        }
        if (plain.equals(sent)) {
            return true;
        }
        try {
            Class<?> util = Class.forName("com.bradeno.baselib.utils.EncryptUtil");
            Method encrypt = util.getMethod("encryptPassword", String.class);
            if (sent.equals(encrypt.invoke(null, plain))) {
                return true;
            }
            Field key = util.getField("KEY");
            Method decrypt = util.getMethod("decrypt", String.class, String.class);
            return plain.equals(decrypt.invoke(null, sent, key.get(null)));
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens a session for the party and returns its token. */
    public synchronized String openSession(JsonObject party) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, string(party, "partyid"));
        return token;
    }

    /** The party of a live session, or null. */
    public synchronized JsonObject partyByToken(String token) {
        if (token == null) {
            return null;
        }
        return partyById(tokens.get(token));
    }

    /** Whether the party has a live session (is logged in). */
    public synchronized boolean hasSession(String partyId) {
        return partyId != null && tokens.containsValue(partyId);
    }

    public synchronized void closeSession(String token) {
        tokens.remove(token);
    }

    /** Whether the MQTT login (operator id and token, as the app's push client sends them) is a live session. */
    public synchronized boolean checkPushLogin(String operatorId, String token) {
        JsonObject party = partyByToken(token);
        return party != null && (operatorId == null || operatorId.equals(string(party, "operatorid")));
    }

    /** Issues a 6-digit SMS code for a mobile number; the "SMS" is written to the server's log. */
    public synchronized String issueSmsCode(String mobile) {
        return issueSmsCode(mobile, 6);
    }

    /** A code of the given number of digits (the party SMS API's codes have 4). */
    public synchronized String issueSmsCode(String mobile, int digits) {
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + random.nextInt(9 * low));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to a number (what the phone would show), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized boolean checkSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    public synchronized void useSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    static String string(JsonObject item, String field) {
        return item != null && item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : null;
    }
}
