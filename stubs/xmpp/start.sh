#!/bin/bash
# Starts the chat tests' XMPP server (prosody, as its own user) in the background and waits
# until it listens on 127.0.0.1:15222. Data, and a copy of the config that the prosody user can
# read wherever this checkout lies, in $XMPP_DATA (default /tmp/taltato-xmpp).
set -euo pipefail
export XMPP_DATA="${XMPP_DATA:-/tmp/taltato-xmpp}"
cfg="$XMPP_DATA/prosody.cfg.lua"
mkdir -p "$XMPP_DATA/certs"
cp "$(dirname "$0")/prosody.cfg.lua" "$cfg"
chown -R prosody:prosody "$XMPP_DATA"
port_open() { (exec 3<>/dev/tcp/127.0.0.1/15222) 2>/dev/null; }
if port_open; then
    echo "XMPP server already listening on 127.0.0.1:15222"
    exit 0
fi
runuser -u prosody -- env XMPP_DATA="$XMPP_DATA" prosody --config "$cfg" -F >"$XMPP_DATA/stdout.log" 2>&1 &
for _ in $(seq 1 100); do
    if port_open; then
        echo "XMPP server on 127.0.0.1:15222 (config $cfg, data $XMPP_DATA)"
        exit 0
    fi
    sleep 0.1
done
echo "XMPP server did not start; see $XMPP_DATA" >&2
exit 1
