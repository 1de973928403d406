#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of every unpacked AAR on the class path, links
# src/main/res with the AARs' res/ through Debian's aapt against Debian's framework-res.apk, writes
# R.java for the app and for each package whose classes read R, the resource package that
# Robolectric loads, and the test_config.properties by which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=target
mkdir -p "$t/classes" "$t/aars" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/assets"
res=(-S src/main/res)
packages=com.lordevo.youxianzeling.selectpictures
for file in "$t"/aar-files/*.aar; do
  aar=$t/aars/$(basename "$file" .aar)/
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
  fi
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  if [ -s "$aar"R.txt ]; then
    packages+=:$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A "$t/assets" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$packages"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$t/assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.lordevo.youxianzeling
PROPS
