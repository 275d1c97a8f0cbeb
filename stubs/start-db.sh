#!/bin/bash
# Stand-in for the ERP's database: Debian's PostgreSQL on localhost:5433, trust authentication, schema.sql loaded.
# Does nothing when that server already answers; else starts afresh in a new data folder. Run it as root.
set -e
BIN=$(ls -d /usr/lib/postgresql/*/bin | tail -1)
DATA=/tmp/utilidades-pg
"$BIN/pg_isready" -q -h localhost -p 5433 && exit 0
rm -rf $DATA
runuser -u postgres -- "$BIN/initdb" -A trust -U postgres -D $DATA >/dev/null
runuser -u postgres -- "$BIN/pg_ctl" -D $DATA -w -l $DATA/log -o "-p 5433 -k $DATA -c listen_addresses=localhost" start
"$BIN/psql" -q -h localhost -p 5433 -U postgres -f "$(dirname "$0")/schema.sql"
