// Stand-in for message carbons (XEP-0280) beside Smack 3.2.1, which lacks them: the
// <forwarded xmlns='urn:xmpp:forward:0'> wrapper of a carbon copy and the message it carries.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;

public class Forwarded {

    public static final String NAMESPACE = "urn:xmpp:forward:0";

    private final PacketExtension delay;
    private final Packet forwardedPacket;

    public Forwarded(PacketExtension delay, Packet forwardedPacket) {
        this.delay = delay;
        this.forwardedPacket = forwardedPacket;
    }

    public Packet getForwardedPacket() {
        return forwardedPacket;
    }

    public String toXML() {
        return "<forwarded xmlns='" + NAMESPACE + "'>" + (delay == null ? "" : delay.toXML())
                + (forwardedPacket == null ? "" : forwardedPacket.toXML()) + "</forwarded>";
    }
}
