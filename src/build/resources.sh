#!/bin/sh
# Puts the classes of the support AARs on the class path and runs aapt:
# R.java for javac, and the packaged resources that Robolectric loads.
set -e
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  unzip -p "$aar" classes.jar > target/aar/classes.jar || continue
  unzip -qo target/aar/classes.jar -d target/classes
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
mkdir -p target/classes/com/android/tools
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.wellerix.travelphone
PROPS
