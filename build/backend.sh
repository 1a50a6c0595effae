#!/bin/bash
# Settings of the run that point the app at the stand-in backend (stubs/standin/backend):
# - target/hosts (JVM: -Djdk.net.hosts.file): the fixed hosts the app's code names, and localhost,
#   resolve to a loopback address of this machine; the host list is Backend.FIXED_HOSTS.
# - target/backend/keystore.jks: the stand-in's own https certificate (its SAN lists those hosts);
#   target/backend/truststore.jks (JVM: -Djavax.net.ssl.trustStore, password changeit) trusts it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
B=$T/backend
mkdir -p $B

HOSTS=$(sed -n '/FIXED_HOSTS = {/,/};/p' stubs/standin/backend/Backend.java | grep -o '"[^"]*"' | tr -d '"' | paste -sd' ')
# A loopback address of this checkout's own (from its path), so test runs of two checkouts on one
# machine each reach their own server; the server binds whatever localhost resolves to.
SUM=$(printf '%s' "$PWD" | cksum | cut -d' ' -f1)
ADDR=127.$(( (SUM >> 16) % 254 + 1 )).$(( (SUM >> 8) % 256 )).$(( SUM % 254 + 1 ))
{
  echo "$ADDR localhost"
  for h in $HOSTS; do echo "$ADDR $h"; done
  # the machine's own name, so InetAddress.getLocalHost() still resolves under the hosts file
  echo "127.0.0.1 $(hostname)"
} > $T/hosts

SAN="dns:localhost$(for h in $HOSTS; do printf ',dns:%s' "$h"; done)"
if [ ! -f $B/keystore.jks ] || [ ! -f $B/truststore.jks ] || [ "$(cat $B/san.txt 2>/dev/null)" != "$SAN" ]; then
  rm -f $B/keystore.jks $B/truststore.jks $B/standin.crt
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=standin-backend, O=Stand-in backend" -ext "SAN=$SAN" \
    -keystore $B/keystore.jks -storetype JKS -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -rfc -alias standin -keystore $B/keystore.jks -storepass changeit -file $B/standin.crt 2>/dev/null
  keytool -importcert -noprompt -alias standin -file $B/standin.crt \
    -keystore $B/truststore.jks -storetype JKS -storepass changeit 2>/dev/null
  echo "$SAN" > $B/san.txt
fi
