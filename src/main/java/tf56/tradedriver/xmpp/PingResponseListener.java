/*
 * Completes a ping round trip. When an IQ of type RESULT arrives whose packet id equals the
 * PingTask's pingId, it sets the client's pingReceived under the shared lock and notifies it,
 * waking PingTask.waitForPong before its 60 second timeout.
 */
package tf56.tradedriver.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

class PingResponseListener implements PacketListener {
    final XmppClient.PingTask task;

    PingResponseListener(XmppClient.PingTask task) {
        this.task = task;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet instanceof IQ
                && task.pingId.equals(packet.getPacketID())
                && ((IQ) packet).getType() == IQ.Type.RESULT) {

            // Setting the flag inside the monitor the waiter uses means a reply that arrives
            // before wait starts is still seen through the flag.
            synchronized (task.xmppClient.lock) {
                task.xmppClient.pingReceived = true;
                task.xmppClient.lock.notify();
            }
        }
    }
}
