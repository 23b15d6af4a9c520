/*
 * Runs off the main thread: it enables the PLAIN SASL mechanism at index 0, then logs
 * CacheManager.xmppClient in with the service's credentials, printing any failure.
 */
package tf56.tradedriver.service;

import org.jivesoftware.smack.SASLAuthentication;

import tf56.tradedriver.storage.CacheManager;

class XmppLoginTask implements Runnable {
    final XmppService service;

    XmppLoginTask(XmppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            SASLAuthentication.supportSASLMechanism("PLAIN", 0);
            CacheManager.xmppClient.xmpplogin(service.operatorId, service.password);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
