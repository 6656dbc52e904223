#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes to the class path, res/ to aapt),
# generates R with aapt, packs resources.ap_ and writes Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
main=$top/src/main
# The app's sources less those listed in build/excluded-sources.txt, linked into one tree.
rm -rf "$t/app-sources"
(cd "$top/src/main/java" && find . -name '*.java' | sed 's|^\./||' | sort) \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$top/build/excluded-sources.txt") \
  | while read -r f; do mkdir -p "$t/app-sources/$(dirname "$f")"; ln -s "$top/src/main/java/$f" "$t/app-sources/$f"; done
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/unpacked"
res_args=()
packages=()
for kind in main test; do
  dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$t/unpacked/$name
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -qo "$aar" -d "$out"
      [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest" -x 'META-INF/*'
      for j in "$out"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
      touch "$out"
    fi
    [ $kind = main ] || continue
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_args+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
# aapt refuses asset names that are not ASCII (the app's font files have Chinese names): the JDK's jar
# adds them, marking the names UTF-8 (Info-ZIP's zip leaves the mark off, and Robolectric then reads
# those names as ISO-8859-1, so fonts/华康少女文字简W5.ttc was listed but not found).
if [ -d "$main/assets" ]; then jar --update --no-compress --no-manifest --file "$t/resources.ap_" -C "$main" assets; fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.renrolix.oldstreet
PROPS
# sun.misc.BASE64Encoder/Decoder stand-ins (stubs/sunmisc): Java 9+ keeps the package sun.misc in the
# module jdk.unsupported, whose classes never load from the class path, so the tests' JVM gets them
# through --patch-module jdk.unsupported=target/sun-misc (Surefire's argLine).
rm -rf "$t/sun-misc"
javac -nowarn --patch-module jdk.unsupported="$top/stubs/sunmisc" -d "$t/sun-misc" "$top"/stubs/sunmisc/sun/misc/*.java
