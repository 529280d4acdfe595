#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). It
#  1. unpacks each AAR the build copied to target/aar (and target/aar-test) and puts its
#     classes.jar and libs/*.jar on the class path (target/classes, target/test-classes);
#  2. merges the app's res/ with the AARs' res/ through Debian's aapt v1 into
#     target/android/resources.ap_ and writes R.java for the app and for each library
#     package whose classes read their own R;
#  3. links every file under src/main/java that is not on the pom's notYetCompiled list
#     into target/src-compiled, the source root both compilers read.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar-x" "$T/src-compiled" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/android" "$T/generated-sources/r" "$T/src-compiled"

res_dirs=()
packages=()
unpack() { # $1 aar, $2 class output dir
  local aar=$1 out=$2 name d pkg
  name=$(basename "$aar" .aar)
  d="$T/aar-x/$name"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ] || [ $? -eq 1 ]; }
  done
  [ "$out" = "$T/classes" ] || return 0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 fixes (android-build-notes.md)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
      -e '/<attr name="android:lStar"/d' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$d/res")
  fi
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -oE 'package="[^"]+"' | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ]; then
    local n
    n=$(unzip -p "$d/classes.jar" | grep -a -c "${pkg//.//}/R\\$" || true)
    [ "$n" != "0" ] && packages+=("$pkg")
  fi
  return 0
}
for aar in "$T"/aar/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
# core 1.7.0 reads ColorStateListItem_android_lStar, whose attr aapt v1 cannot know
for r in $(grep -rl 'ColorStateListItem_lStar = ' "$T/generated-sources/r"); do
  sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$r"
done

# the compiled sources: all of src/main/java but the pom's notYetCompiled list
printf '%s\n' "${NOT_YET_COMPILED:-}" | sed -E 's/^[[:space:]]+//; s/[[:space:]]+$//' | grep -v '^$' | sort -u > "$T/not-yet-compiled.txt" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-sources.txt"
comm -23 "$T/all-sources.txt" "$T/not-yet-compiled.txt" | while read -r f; do
  mkdir -p "$T/src-compiled/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src-compiled/$f"
done
echo "prepare-android: $(wc -l < "$T/all-sources.txt") sources, $(wc -l < "$T/not-yet-compiled.txt") not yet compiled, R for: ${extra:-none}"
