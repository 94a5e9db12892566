#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, makes R and the resource package with aapt, and tells Robolectric
# where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "target/aar/$name"
  unzip -q -o "$aar" -d "target/aar/$name"
  if [ -f "target/aar/$name/classes.jar" ]; then
    unzip -q -o "target/aar/$name/classes.jar" -d target/classes
  fi
  # pictureselector's resources need AppCompat's; its classes are enough here.
  if [ "$name" != pictureselector ] && [ -d "target/aar/$name/res" ]; then
    res+=(-S "target/aar/$name/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages androidx.recyclerview:androidx.core:androidx.swiperefreshlayout:androidx.customview \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.valrobex.mexcel
PROPS
