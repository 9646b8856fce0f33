#!/usr/bin/env bash
# Build step run by Maven (generate-sources) after the AARs are copied into target/aars and
# target/test-aars: unpacks each, puts its classes beside the app's (the test AARs' in
# test-aars/classes), has aapt make R and the resource package from the app's and the AARs'
# res/, and tells Robolectric where they are.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
for file in "$target"/test-aars/*.aar; do
    unzip -qo "$file" classes.jar -d "${file%.aar}"
    unzip -qo "${file%.aar}/classes.jar" -d "$target/test-aars/classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    "${args[@]}" --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$target/tneseva.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/tneseva.ap_
EOF
