/*
 * Runnable that passes the collected HTML to the deposit fragment's setWebView. The builder is
 * turned into a String only when run, so anything appended before then is included.
 */
package tf56.wallet.ui.fragment;

class WebViewSetter implements Runnable {
    final StringBuilder html;
    final Deposite1Fragment fragment;


    WebViewSetter(Deposite1Fragment deposite1_fragment, StringBuilder stringBuffer) {
        fragment = deposite1_fragment;
        html = stringBuffer;
    }

    @Override
    public void run() {
        fragment.setWebView(html.toString());
    }
}
