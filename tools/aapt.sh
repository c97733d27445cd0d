#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar (Maven puts no AAR on a class path): the
# classes of each go to the class path (<build dir>/classes), its res/ to Debian's aapt, which
# links them with the app's res/ against the API 29 framework. Writes R.java for the app and each
# AAR package, the resource package Robolectric loads, and the test_config.properties that points
# Robolectric at it.
# Usage: aapt.sh <basedir> <build dir>
set -euo pipefail
base=$1; out=$2
aars=$out/aar; gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$out/classes"
  fi
  # lifecycle-runtime, lifecycle-viewmodel and savedstate declare ids as <id/>, which aapt 1 can't
  # read; src/main/res/values/ids.xml holds those three ids instead.
  if [ -d "$d/res" ] && ! grep -qs '<id name' "$d/res/values/values.xml"; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS
