#!/usr/bin/env bash
# Starts the backend replacement (server.py: the app's REST services, web pages, Twitter OAuth and
# the analytics collector, on 127.0.0.1:8089 as settings.xml's api_endpoint names) in the
# background, unless something already answers there; then waits until it answers.
# Its log goes to a temporary file, whose path it prints. Running it again changes nothing.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
HOST=127.0.0.1
PORT=8089
URL="http://$HOST:$PORT/health"

answers() {
    python3 - "$URL" <<'EOF'
import sys, urllib.request
try:
    with urllib.request.urlopen(sys.argv[1], timeout=2) as reply:
        sys.exit(0 if reply.status == 200 else 1)
except Exception:
    sys.exit(1)
EOF
}

if answers; then
    echo "backend replacement already answers on http://$HOST:$PORT"
    exit 0
fi

LOG="$(mktemp "${TMPDIR:-/tmp}/vacations-backend.XXXXXX.log")"
nohup setsid python3 "$HERE/server.py" --host "$HOST" --port "$PORT" >"$LOG" 2>&1 </dev/null &
PID=$!

for _ in $(seq 1 100); do
    if answers; then
        echo "backend replacement started on http://$HOST:$PORT (pid $PID, log $LOG)"
        exit 0
    fi
    if ! kill -0 "$PID" 2>/dev/null; then
        break
    fi
    sleep 0.2
done
echo "backend replacement did not start; its log ($LOG):" >&2
cat "$LOG" >&2
exit 1
