#!/usr/bin/env bash
# Explode AARs, compile resources with aapt (v1), generate R.java, write Robolectric's test_config.properties.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies has put
#   compile/runtime AARs in $OUT/aar/main and all (incl. test-scope) AARs in $OUT/aar/test.
# Also copies src/main/java, less the files that the build leaves out, to $OUT/app-src.
# usage: android-res.sh <basedir> <project.build.directory> <app package> <framework-res.apk> "<excluded paths>"
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FW=$4; EXCLUDES=$5
rm -rf "$OUT/app-src"; cp -rp "$BASE/src/main/java" "$OUT/app-src"
for p in $EXCLUDES; do rm -rf "${OUT:?}/app-src/$p"; done
EXP=$OUT/aars; GEN=$OUT/generated-sources/r; CFG=$OUT/generated-test-resources/robolectric
mkdir -p "$EXP" "$GEN" "$CFG/com/android/tools" "$OUT/classes" "$OUT/test-classes"

explode() {  # $1 = .aar  $2 = classes destination
  local aar=$1 dest=$2 d; d=$EXP/$(basename "$aar" .aar)
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # Maven puts no AAR on a class path: put the AAR's classes where javac/kotlinc/surefire see them
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    # aapt2-only syntax in AAR values that aapt v1 rejects:
    #  <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1, ...)
    #  <attr format="float" name="android:alpha"/> inside a styleable -> drop format (constraintlayout 2.x)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    #  forward references "@id/x" to ids created later by "@+id/x" (aapt2 allows, aapt v1 does not) -> "@+id/x"
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.stamp"
  fi
}

RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=()
for aar in "$OUT"/aar/main/*.aar; do
  explode "$aar" "$OUT/classes"
  d=$EXP/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  # an R class for every library that has resources of its own or references others' (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && EXTRA+=("$p")
  fi
done
for aar in "$OUT"/aar/test/*.aar; do   # test-only AARs (e.g. androidx.test:monitor): classes only
  [ -f "$OUT/aar/main/$(basename "$aar")" ] || explode "$aar" "$OUT/test-classes"
done

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA+=(com.telriro.premiumhelper)   # the premium library's own R, over the same resources
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  --custom-package "$PKG" --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null

cat > "$CFG/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
PROPS
