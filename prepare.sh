#!/bin/sh
# Run by Maven: AAR classes, cordova.js, and aapt for R.java and target/app.ap_.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/gen $T/assets $T/test-classes/com/android/tools
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename $aar .aar)
  mkdir -p $d && unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || RES="$RES -S $d/res" PKGS="$PKGS:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
[ -f $T/cordova.js ] || (cd $T && npm pack -q cordova-android@10.1.1 >/dev/null &&
  tar -xzOf cordova-android-10.1.1.tgz package/templates/project/assets/www/cordova.js > cordova.js)
cp -r src/main/assets/. $T/assets && cp $T/cordova.js $T/assets/www
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --extra-packages ${PKGS#:} -F $T/app.ap_
echo android_resource_apk=$T/app.ap_ > $T/test-classes/com/android/tools/test_config.properties
