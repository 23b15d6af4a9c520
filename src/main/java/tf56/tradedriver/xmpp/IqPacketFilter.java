/*
 * Lets through every IQ packet, of any type or id, so that PingResponseListener, registered with
 * this filter by XmppClient.PingTask, can do the id and type matching.
 */
package tf56.tradedriver.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

class IqPacketFilter implements PacketFilter {
    final XmppClient.PingTask task;

    IqPacketFilter(XmppClient.PingTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof IQ;
    }
}
