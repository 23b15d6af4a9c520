/*
 * Holds one shared account picture for the wallet, got through getInstance, which setPartyId
 * replaces with a fresh one when it switches from one non-empty party to another, keeping only the
 * login result. Setters fill it from server answers and getters feed the pages; a null list given
 * to the bank card, menu or code setters becomes an empty list. The payment codes are also written
 * to preferences under a key ending in the current party id, and loadCache reads them back into
 * the instance. The countdown state is static, so it is shared by every page and survives a reset
 * of the account picture.
 */
package tf56.wallet.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.entity.PartyInfoEntity;

/**
 * What the wallet knows about the logged-in account: login, balance, bank cards, password
 * settings, menu, counterparties and the payment QR codes (kept per party as the offline cache),
 * plus the shared resend countdown of the SMS code pages.
 */
public class WalletEntity {

    public interface CountdownCallback {
        void onTick(int seconds);
    }

    /** Seconds before another SMS code may be asked for. */
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Prefix of the preference key; the party id is appended, so each party has its own cached
     * code list.
     */
    private static final String QR_CACHE_KEY = "wt_qr_codes_";

    /**
     * Seconds still left in the running countdown; set to 60 when a countdown starts.
     */
    static int countdown = 0;
    /**
     * Callbacks added through setCountdownListener; the same callback added twice is held twice.
     */
    static List<CountdownCallback> countdownCallbacks = new ArrayList<CountdownCallback>();
    /**
     * Non-null while a countdown timer is held; setCountdownListener starts a new timer only when
     * this is null.
     */
    static Timer countdownTimer;

    private static WalletEntity instance;
    private static String partyId = "";

    private TFWallet.LoginResult loginResult;
    private String useAbleAmount;
    private String accountStatus;
    private boolean isSetTradPwd = false;
    private boolean hasBusinessPermission = false;
    private boolean bindMobileNum = false;
    private String reasoncode;
    private String limitnumber;
    private List<BankCardEntity> bankCards = new ArrayList<BankCardEntity>();
    private BankCardAdapter.BankCard lastUsedBankcard;
    private NoTradePwdSettingEntity noTradPwdSetting;
    private List<AppMenuConfigEntity> menuConfigEntities = new ArrayList<AppMenuConfigEntity>();
    private List latestTransferBills = new ArrayList();
    private List<String> qrString = new ArrayList<String>();
    private Map<String, PartyInfoEntity> partyInfos = new HashMap<String, PartyInfoEntity>();

    public static synchronized WalletEntity getInstance() {
        if (instance == null) {
            instance = new WalletEntity();
        }
        return instance;
    }

    /** Another party than the one before starts with an empty account picture. */
    public static synchronized void setPartyId(String id) {
        // Null is kept as "", so switching from "A" to null also counts as a change of party.
        String newId = id == null ? "" : id;
        // Only a change away from a non-empty id resets: "" to "A" keeps the instance, "A" to "B"
        // replaces it, and "A" to "A" keeps it.
        if (partyId.length() > 0 && !newId.equals(partyId)) {
            TFWallet.LoginResult login = instance != null ? instance.loginResult : null;
            instance = new WalletEntity();
            // The login result is carried over, so the wallet stays logged in while balance,
            // cards, settings, codes and party names start again from their defaults.
            instance.loginResult = login;
        }
        partyId = newId;
    }

    /** Reads the party's cached payment codes, for showing a code without the network. */
    public static void loadCache(String id) {
        Object cached = WalletCompat.getInstance().getPreferenceObject(QR_CACHE_KEY + id);
        // Anything other than a list, including null for a missing or unreadable entry, leaves the
        // current codes unchanged; each element is turned into text with String.valueOf.
        if (cached instanceof List) {
            List<String> codes = new ArrayList<String>();
            for (Object code : (List) cached) {
                codes.add(String.valueOf(code));
            }
            getInstance().qrString = codes;
        }
    }

    /**
     * Adds a callback for the next countdown tick; with start, a countdown of 60 s begins unless
     * one is running.
     */
    public static synchronized void setCountdownListener(CountdownCallback callback, boolean start) {
        if (callback != null) {
            countdownCallbacks.add(callback);
        }
        // A second start while a timer is held neither restarts nor resets the countdown; it only
        // adds the callback.
        if (start && countdownTimer == null) {
            countdown = COUNTDOWN_SECONDS;
            countdownTimer = new Timer();
            // First run after one second, then once a second.
            countdownTimer.schedule(new CountdownTimerTask(), 1000, 1000);
        }
    }

    public TFWallet.LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(TFWallet.LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public String getUseAbleAmount() {
        return useAbleAmount;
    }

    public void setUseAbleAmount(String useAbleAmount) {
        this.useAbleAmount = useAbleAmount;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setIsSetTradPwd(boolean isSetTradPwd) {
        this.isSetTradPwd = isSetTradPwd;
    }

    public boolean isSetTradPwd() {
        return isSetTradPwd;
    }

    public void setHasBusinessPermission(boolean hasBusinessPermission) {
        this.hasBusinessPermission = hasBusinessPermission;
    }

    public boolean isHasBusinessPermission() {
        return hasBusinessPermission;
    }

    public boolean isBindMobileNum() {
        return bindMobileNum;
    }

    public void setBindMobileNum(boolean bindMobileNum) {
        this.bindMobileNum = bindMobileNum;
    }

    public String getReasoncode() {
        return reasoncode;
    }

    public void setReasoncode(String reasoncode) {
        this.reasoncode = reasoncode;
    }

    public String getLimitnumber() {
        return limitnumber;
    }

    public void setLimitnumber(String limitnumber) {
        this.limitnumber = limitnumber;
    }

    public List getBankCards() {
        return bankCards;
    }

    /** A failed card query (null) empties the list. */
    public void setBankCards(List<BankCardEntity> cards) {
        // The given list itself is kept, so later changes the caller makes to it show here.
        bankCards = cards == null ? new ArrayList<BankCardEntity>() : cards;
    }

    public BankCardAdapter.BankCard getLastUsedBankcard() {
        return lastUsedBankcard;
    }

    public void setLastUsedBankcard(BankCardAdapter.BankCard bankcard) {
        this.lastUsedBankcard = bankcard;
    }

    /** The banks of the bound cards, the last used card's bank first. */
    public List<String> getLatestBankName() {
        List<String> names = new ArrayList<String>();
        // The last used card counts only when it is a BankCardEntity, and then its bank name comes
        // first.
        if (lastUsedBankcard instanceof BankCardEntity) {
            names.add(((BankCardEntity) lastUsedBankcard).getBankname());
        }
        // Each other bank name is added once, skipping nulls: a last used ICBC card and cards CCB,
        // ICBC, CCB give ICBC, CCB.
        for (BankCardEntity card : bankCards) {
            if (card.getBankname() != null && !names.contains(card.getBankname())) {
                names.add(card.getBankname());
            }
        }
        return names;
    }

    public NoTradePwdSettingEntity getNoTradPwdSetting() {
        return noTradPwdSetting;
    }

    public void changeNoTradPwdSetting(NoTradePwdSettingEntity setting) {
        this.noTradPwdSetting = setting;
    }

    public void setMenuConfigEntities(List<AppMenuConfigEntity> entities) {
        this.menuConfigEntities = entities == null ? new ArrayList<AppMenuConfigEntity>() : entities;
    }

    public List<AppMenuConfigEntity> getMenuConfigEntities() {
        return menuConfigEntities;
    }

    public void setLatestTransferBills(List bills) {
        this.latestTransferBills = bills;
    }

    public List getLatestTransferBills() {
        return latestTransferBills;
    }

    public List<String> getQrString() {
        return qrString;
    }

    /** Keeps the codes and caches them for the party. */
    public void setQrString(List<String> codes) {
        this.qrString = codes == null ? new ArrayList<String>() : codes;
        // A copy of the list is written under the party id current at this call; before any party
        // is set, the key is the prefix alone.
        WalletCompat.getInstance().putObject(QR_CACHE_KEY + partyId, new ArrayList<String>(this.qrString));
    }

    public void putPattyInfo(String id, PartyInfoEntity info) {
        partyInfos.put(id, info);
    }

    public String getRealNameByPartyId(String id) {
        PartyInfoEntity info = partyInfos.get(id);
        // Null when no info was put for the id; otherwise the info's real name.
        return info == null ? null : info.getRealname();
    }

    /** The balance answer's data: {"usableamount": ...}. */
    public static class BalanceEntity extends EntityParseUtil<BalanceEntity> {
        private String usableamount;

        public String getUsableamount() {
            return usableamount;
        }

        @Override
        public BalanceEntity parseJsonObject(JSONObject jsonObject) {
            // Returns a new entity and leaves this one unchanged; optString gives "" when
            // usableamount is missing.
            BalanceEntity entity = new BalanceEntity();
            entity.usableamount = jsonObject.optString("usableamount");
            return entity;
        }
    }

    /** The holder of a bill list that BillDateComparator sorts. */
    public interface User {
    }
}
