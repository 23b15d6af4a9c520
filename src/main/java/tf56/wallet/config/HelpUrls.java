package tf56.wallet.config;

/**
 * The wallet's H5 help and card pages on the cashier site (test and production), beside the
 * cashier pages the fragments name themselves.
 */
public class HelpUrls {
    public static final String HELP_URL = "https://cash.wallet.example/cashBillSite/view/h5cashier/help.html";
    public static final String HELP_URL_DEBUG = "http://cashtest.wallet.example/cashBillSite/view/h5cashier/help.html";
    public static final String addCardNewUrl = com.bradeno.baselib.config.ServerSetting.url("https://cash.wallet.example/cashBillSite/view/h5cashier/pay_addCardNew.html");
    public static final String addCardNewTestUrl = com.bradeno.baselib.config.ServerSetting.url("http://cashtest.wallet.example/cashBillSite/view/h5cashier/pay_addCardNew.html");
    public static final String usingHelpUrl = "https://cash.wallet.example/cashBillSite/view/h5cashier/qrcode_help.html";
    public static final String usingHelpTestUrl = "http://cashtest.wallet.example/cashBillSite/view/h5cashier/qrcode_help.html";
}
