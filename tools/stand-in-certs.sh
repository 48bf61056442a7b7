#!/usr/bin/env bash
# Makes the stand-in servers' key (for auth.example, *.backend.example, config-server.example,
# repo.example and localhost) and a trust store that holds its certificate; the tests and the
# start example trust it through -Djavax.net.ssl.trustStore. Skipped when both files exist.
set -euo pipefail
: "${KEYTOOL:?}" "${OUT_DIR:?}"
[ -f "$OUT_DIR/server.p12" ] && [ -f "$OUT_DIR/truststore.p12" ] && exit 0
mkdir -p "$OUT_DIR"
rm -f "$OUT_DIR/server.p12" "$OUT_DIR/truststore.p12" "$OUT_DIR/server.pem"
"$KEYTOOL" -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
  -ext SAN=dns:auth.example,dns:*.backend.example,dns:config-server.example,dns:repo.example,dns:localhost,ip:127.0.0.1 \
  -storetype PKCS12 -keystore "$OUT_DIR/server.p12" -storepass changeit -keypass changeit
"$KEYTOOL" -exportcert -rfc -alias stand-in -keystore "$OUT_DIR/server.p12" -storepass changeit -file "$OUT_DIR/server.pem"
"$KEYTOOL" -importcert -noprompt -alias stand-in -file "$OUT_DIR/server.pem" \
  -storetype PKCS12 -keystore "$OUT_DIR/truststore.p12" -storepass changeit
