#!/usr/bin/env bash
# Android resources without an SDK: unpack the AARs that Maven copied, put their classes on the class path
# and run Debian's aapt for R.java and the resources apk target/app.ap_.
# usage: android-res.sh <basedir> <builddir>
set -euo pipefail
base=$1; out=$2
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/classes" "$out/aars"

unpack() { # <aar-files dir> <unpack dir> <classes dir>
  local f n
  shopt -s nullglob
  for f in "$1"/*.aar; do
    n=$(basename "$f" .aar)
    if [ ! -d "$2/$n" ] || [ "$f" -nt "$2/$n" ]; then
      rm -rf "$2/$n"; unzip -qo "$f" -d "$2/$n"
      # rewrite what aapt v1 can't read in aapt2-built resources: short <id/> items, format on android: attrs,
      # forward @id references
      if [ -d "$2/$n/res" ]; then
        find "$2/$n/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$2/$n/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      for j in "$2/$n/classes.jar" "$2/$n"/libs/*.jar; do
        [ -f "$j" ] || continue
        # exit 11 = nothing to extract matched
        unzip -qo "$j" -d "$3" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? = 11 ]
      done
    fi
  done
  shopt -u nullglob
}
unpack "$out/aar-files" "$out/aars" "$out/classes"

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=1; fi
  if [ -s "$d/R.txt" ] || [ $has_res = 1 ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.rensavex.pptmaker' | paste -sd: - || true)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" ${extra:+--extra-packages "$extra"} -F "$out/app.ap_"
