#!/bin/bash
# Android build steps Maven has no plugin for: unpack the AARs onto the class paths,
# make the R classes and the resource APK with aapt, write Robolectric's test config,
# and build the stand-in native libraries (see stubs/native).
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
EXTRA_R=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar/x $T/generated-sources/r $T/native $T/tmp
# arouter-compiler with its dependencies in one jar, its fragment type jetified (build/jetify_arouter.py)
rm -rf $T/apt/x && mkdir -p $T/apt/x
for j in $T/apt/jars/*.jar; do unzip -q -o "$j" -d $T/apt/x -x 'META-INF/MANIFEST.MF'; done
python3 build/jetify_arouter.py $T/apt/x/com/alibaba/android/arouter/compiler
rm -f $T/apt/arouter-processor.jar && jar cf $T/apt/arouter-processor.jar -C $T/apt/x .

unpack() { # $1 aar, $2 class output
  local name=$(basename "$1" .aar) dir=$T/aar/x/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    # aapt 10 quirks of newer AAR resources
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
  fi
  echo "$dir"
}

RES_ARGS=()
PKGS=$EXTRA_R
for aar in $T/aar/main/*.aar; do
  dir=$(unpack "$aar" $T/classes)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  fi
done
# refresh-layout-kernel 2.1.0 is built on the support library: point it at androidx (Jetifier's job)
python3 build/jetify.py $T/classes/com/scwang
# fresh copy each build: build/ARouterRegister.java adds this build's routes to it
unzip -q -o $T/aar/x/arouter-api-*/classes.jar 'com/alibaba/android/arouter/core/LogisticsCenter.class' -d $T/classes
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes > /dev/null
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p src/main/assets
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -J $T/generated-sources/r --custom-package "$APP_PKG" \
  --extra-packages "$(echo "$PKGS" | tr ':' '\n' | grep -v "^$APP_PKG\$" | sort -u | paste -sd:)" \
  -F $T/resources.ap_
# The first commit ships its own R for these packages: keep those, drop aapt's.
for p in com/lanmerel/tv/http com/lanmerel/tv/imageload com/lanmerel/tv/log com/lanmerel/tv/media lanmerel/tv/json xcrash/lib; do
  rm -f $T/generated-sources/r/$p/R.java
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# Stand-in native libraries (the player SDK's libmv3_*: a renderer, nothing to run here).
for lib in $(cat stubs/native/libraries.txt); do
  [ -f $T/native/lib$lib.so ] || gcc -shared -fPIC -o $T/native/lib$lib.so stubs/native/empty.c
done
bash build/backend.sh
