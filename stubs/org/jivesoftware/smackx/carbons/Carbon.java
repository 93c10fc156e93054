// Stand-in for message carbons (XEP-0280) beside Smack 3.2.1, which lacks them: the
// <received/> or <sent/> extension (namespace urn:xmpp:carbons:2) of a carbon copy, and its
// parser (registered with Smack's ProviderManager by CarbonManager).
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

public class Carbon implements PacketExtension {

    public static final String NAMESPACE = "urn:xmpp:carbons:2";

    public enum Direction {
        received, sent
    }

    private final Direction direction;
    private final Forwarded forwarded;

    public Carbon(Direction direction, Forwarded forwarded) {
        this.direction = direction;
        this.forwarded = forwarded;
    }

    public Direction getDirection() {
        return direction;
    }

    public Forwarded getForwarded() {
        return forwarded;
    }

    @Override
    public String getElementName() {
        return direction.name();
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        return "<" + getElementName() + " xmlns='" + NAMESPACE + "'>" + forwarded.toXML() + "</" + getElementName() + ">";
    }

    /** Parses <received|sent><forwarded><delay/>?<message/></forwarded></received|sent>. */
    public static class Provider implements PacketExtensionProvider {

        /**
         * A received or sent element without a message gives a Forwarded whose packet is null in
         * this stub, which getCarbon then ignores; Smack's own carbon provider instead throws when
         * the forwarded element is missing.
         */
        @Override
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            Direction direction = Direction.valueOf(parser.getName());
            PacketExtension delay = null;
            Packet packet = null;
            int depth = parser.getDepth();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    if ("message".equals(parser.getName())) {
                        packet = PacketParserUtils.parseMessage(parser);
                    } else if ("delay".equals(parser.getName())) {
                        delay = PacketParserUtils.parsePacketExtension(parser.getName(), parser.getNamespace(), parser);
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                    break;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
            return new Carbon(direction, new Forwarded(delay, packet));
        }
    }
}
