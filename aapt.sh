#!/bin/bash
# Unpacks the support library AARs into target/classes and makes R and the resource table with Debian's aapt.
set -e
cd target; mkdir -p classes r; res=(); pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}; unzip -qo "$aar" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res") && pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p test-classes/com/android/tools
echo "android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_custom_package=com.lannofen.clinicaltreatment" > test-classes/com/android/tools/test_config.properties
