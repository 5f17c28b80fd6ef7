#!/usr/bin/env bash
# Unpacks each fetched AAR/apklib: classes into this module's classes, res and manifest under <build dir>/aar/<name>.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out_dir=${1:-$here/target}
files=$out_dir/aar-files classes=$out_dir/classes out=$out_dir/aar
mkdir -p "$classes" "$out"
for f in "$files"/*; do
  name=$(basename "$f"); name=${name%.*}
  d=$out/$name
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  # the apklib brings sources (compiled with the app) and an old support jar, which must not replace support 28
  if [ "${f##*.}" = aar ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -d "$classes" -x 'META-INF/*'
    done
  fi
  touch "$d/.done"
done
