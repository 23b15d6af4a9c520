package tf56.wallet.config;

/**
 * Request codes of the wallet's pages. WalletMainActivity finishes with the answer of 1001 (pay),
 * PWD_INPUT, 1003 (main page) and 1004; PAY is the request code the UnionPay control answers on.
 */
public class RequestCodes {
    public static final int PAY = 10;
    public static final int PWD_INPUT = 1002;
    public static final int TRADE_PWD = 0x2001;
    public static final int tradPwdInput = 0x2002;
    public static final int passwordCheck = 0x2003;
}
