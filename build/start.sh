#!/usr/bin/env bash
# Starts the app as its host (Robolectric) runs it: the backend replacement, the build, the launcher activity.
# Usage: bash build/start.sh [ActivityName] ["tap:view_id;type:view_id=text;back"]   (BUILD_DIR=target-x for a separate build folder)
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/backend/start.sh
mkdir -p target
mvn -B -q -DbuildDir="${BUILD_DIR:-target}" test -Dtest=AppLauncher \
  -Dlaunch.activity="${1:-}" -Dlaunch.input="${2:-}" -Dlaunch.screenshot="$PWD/target/screen${BUILD_DIR:+-$BUILD_DIR}.png" \
  -DtrimStackTrace=false -Dsurefire.useFile=false -DredirectTestOutputToFile=false
