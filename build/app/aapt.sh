#!/usr/bin/env bash
# Makes R.java for the app and every unpacked AAR package, and the resource apk Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd); app=$(cd "$(dirname "$0")" && pwd)
out=${1:-$app/target}; aar=${2:-$base/build/libs/target/aar}
fw=/usr/share/android-framework-res/framework-res.apk
args=() pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" -I "$fw" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.cyvenor.mobile.android
PROPS
