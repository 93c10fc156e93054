// Stand-in for message carbons (XEP-0280) beside Smack 3.2.1, which lacks them. enableCarbons
// registers the <received/>/<sent/> parser and asks the server to copy the account's messages
// (<iq type='set'><enable xmlns='urn:xmpp:carbons:2'/></iq>); getCarbon finds the carbon of a
// message. Carbons are only accepted from the account's own bare JID (or without a from).
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;

public class CarbonManager {

    private static volatile String ownBareJid;

    static {
        registerProviders();
    }

    private CarbonManager() {
    }

    /** Makes Smack parse <received/> and <sent/> carbons; also done by enableCarbons. */
    public static void registerProviders() {
        Carbon.Provider provider = new Carbon.Provider();
        ProviderManager.getInstance().addExtensionProvider(Carbon.Direction.received.name(), Carbon.NAMESPACE, provider);
        ProviderManager.getInstance().addExtensionProvider(Carbon.Direction.sent.name(), Carbon.NAMESPACE, provider);
    }

    /** Call once logged in, before messages are expected. */
    public static void enableCarbons(Connection connection) {
        registerProviders();
        if (connection.getUser() != null) {
            ownBareJid = StringUtils.parseBareAddress(connection.getUser());
        }
        IQ enable = new IQ() {
            @Override
            public String getChildElementXML() {
                return "<enable xmlns='" + Carbon.NAMESPACE + "'/>";
            }
        };
        enable.setType(IQ.Type.SET);
        connection.sendPacket(enable);
    }

    /** The carbon extension of the message, or null when it is not a carbon copy. */
    public static Carbon getCarbon(Message message) {
        Carbon carbon = (Carbon) message.getExtension(Carbon.Direction.received.name(), Carbon.NAMESPACE);
        if (carbon == null) {
            carbon = (Carbon) message.getExtension(Carbon.Direction.sent.name(), Carbon.NAMESPACE);
        }
        if (carbon == null || carbon.getForwarded().getForwardedPacket() == null) {
            return null;
        }
        String own = ownBareJid;
        String from = message.getFrom();
        if (own != null && from != null && !own.equalsIgnoreCase(StringUtils.parseBareAddress(from))) {
            return null;
        }
        return carbon;
    }
}
