#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the Android libraries (AARs, apklibs) that Maven copied
# to target/android-libs: their classes go to target/classes, their resources to aapt, which makes
# R for the app and every library, and the resources APK that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
libs=$target/android-libs
unpacked=$target/android-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/generated-sources/apklib" \
         "$target/test-classes/com/android/tools"
res_args=()
packages=()
for lib in "$libs"/*.aar "$libs"/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib"); dir=$unpacked/${name%.*}
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$lib" -d "$dir"; }
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qn "$jar" -d "$target/classes"
  done
  # Of an apklib's sources, only the classes that the app uses are built.
  if [ -d "$dir/src/com/viewpagerindicator" ]; then
    mkdir -p "$target/generated-sources/apklib/com/viewpagerindicator"
    cp "$dir"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java \
       "$target/generated-sources/apklib/com/viewpagerindicator/"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prirovia
PROPS
