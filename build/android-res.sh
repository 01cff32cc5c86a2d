#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes, and
# builds R and the resources apk with Debian's aapt2 for Robolectric (run from the pom).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/res-flat $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=com.quexin.pickmedialib
libs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $T/classes
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/res-flat/lib-$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/res-flat/lib-$name.zip
    libs+=(-R $T/res-flat/lib-$name.zip)
  fi
done
aapt2 compile --dir stubs/res -o $T/res-flat/stubs.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --java $T/generated-sources/r --auto-add-overlay --extra-packages "$pkgs" \
  "${libs[@]}" -R $T/res-flat/stubs.zip -R $T/res-flat/app.zip
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.allalor.rthree
PROPS
