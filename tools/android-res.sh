#!/bin/bash
# app module: R.java + binary resources (resources.ap_) with Debian's aapt (v1) against Debian's
# framework-res.apk (API 29), and Robolectric's test_config.properties.
# usage (from the app module root): android-res.sh TARGET_DIR LIBS_TARGET_DIR SRC_MAIN_DIR
set -euo pipefail
T=${1:-target}; LIBS=${2:-../android-libs/target}; MAIN=${3:-../src/main}
FW_APK=${FW_APK:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
S=(); while read -r d; do S+=(-S "$d"); done < "$LIBS/aar-res/dirs.txt"
EXTRA=$(paste -sd: - < "$LIBS/aar-res/packages.txt")
rm -rf "$GEN"; mkdir -p "$GEN"
# the manifest with its placeholder filled, as a Gradle build merges it
PKG=$(grep -oP 'package="\K[^"]+' "$MAIN/AndroidManifest.xml")
sed "s/\${applicationId}/$PKG/g" "$MAIN/AndroidManifest.xml" > "$T/AndroidManifest.xml"
APP_RES=(); [ -d "$MAIN/res" ] && APP_RES=(-S "$MAIN/res")
# app res first (left-most wins), libraries as overlays
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" "${APP_RES[@]}" "${S[@]}" \
  -I "$FW_APK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T"
# Robolectric binary-resources mode
mkdir -p "$T/test-classes/com/android/tools"
ABS=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ABS/AndroidManifest.xml
android_resource_apk=$ABS/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: $(find "$GEN" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
