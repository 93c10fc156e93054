-- Prosody for the chat tests: loopback only, c2s on 15222, no TLS, plain passwords.
-- Its data and pid live in the folder given by the environment variable XMPP_DATA
-- (default /tmp/taltato-xmpp; start.sh creates it and gives it to the prosody user).
local data = os.getenv("XMPP_DATA") or "/tmp/taltato-xmpp"
pidfile = data .. "/prosody.pid"
data_path = data
certificates = data .. "/certs"
log = { info = data .. "/prosody.log"; error = data .. "/prosody.err" }
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
s2s_ports = { }
http_ports = { }
https_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
modules_enabled = { "roster"; "saslauth"; "disco"; "carbons"; "ping"; "presence"; "message"; "iq"; "private"; "vcard" }
modules_disabled = { "s2s"; "tls" }
VirtualHost "localhost"
