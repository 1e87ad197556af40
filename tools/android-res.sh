#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): puts the AARs' classes on the class path and makes
# the resource apk and the libraries' R classes with Debian's aapt.
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/gen-r"
mkdir -p "$T/aar-x" "$T/gen-r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name="x"/> nor android:lStar, which framework-res predates
      grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' || true
      grep -rl 'android:lStar' "$d/res/values" | xargs -r sed -i '/<attr name="android:lStar"/d' || true
      res+=(-S "$d/res")
      pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/gen-r" -F "$T/resources.ap_"
# the app's R is the hand-written src/main/java/.../R.java
rm "$T/gen-r/it/valdera/qposlight/waiter/R.java"
core=$T/gen-r/androidx/core/R.java
idx=$(sed -nE 's/.*int ColorStateListItem_lStar = ([0-9]+);.*/\1/p' "$core")
sed -i "s/public static final class styleable {/&\n        public static int ColorStateListItem_android_lStar = $idx;/" "$core"
javac -nowarn -d "$T/classes" $(find "$T/gen-r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=it.valdera.qposlight.waiter
PROPS
