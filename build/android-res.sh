#!/usr/bin/env bash
# Prepares Android bits for a plain Maven build (no Android SDK, no Gradle):
#  1. unpacks every AAR listed (in Maven classpath order) in target/aar/{main,test}.txt
#  2. puts their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app and for every
#     AAR package (--extra-packages) + target/resources.ap_ (binary resources for Robolectric)
#  4. writes target/test-config/com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh <project.basedir> <project.build.directory> <app package> <framework-res.apk> [own extra packages a:b]
set -euo pipefail
base=$1 target=$2 pkg=$3 fw=$4 own_extra=${5:-}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

# up to date? (stamp lives in target/classes so that wiping classes redoes everything)
stamp="$target/classes/.android-res.stamp"
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -z "$(find "$base/src/main/res" \
     "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$target/aar/main.txt" "$target/aar/test.txt" "$0" \
     -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi

unpack() { # $1 = list file (path-separator ':'), $2 = out dir for unpacked aars, $3 = classes dir
  local i=0 f d j
  rm -rf "$2"; mkdir -p "$2" "$3"
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | while read -r f; do  # (file has no final newline)
    [ -n "$f" ] || continue
    i=$((i+1)); d="$2/$(printf %03d $i)-$(basename "$f" .aar)"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # aapt (v1) cannot read two aapt2-isms found in AAR values: the <id name=".."/> shorthand,
    # and a format= on a redeclared android: attribute (constraintlayout) -> rewrite them
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt (v1) also rejects forward references @id/x to an id declared later with @+id/x
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$3"
    done
    echo "$d"
  done > "$2.dirs"
}
unpack "$target/aar/main.txt" "$target/aar/main" "$target/classes"
unpack "$target/aar/test.txt" "$target/aar/test" "$target/test-classes"

# -S: app res first (highest priority), then AAR res dirs in Maven order (dependents before dependencies)
res_args=(-S "$base/src/main/res")
extra=()
while read -r d; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an R class is needed for every AAR that had one (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done < "$target/aar/main.dirs"
# R classes for the app's own library packages (pay, update, face check) that read the same resources
[ -n "$own_extra" ] && extra+=(${own_extra//:/ })
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

gen="$target/generated-sources/r"; apk="$target/resources.ap_"
rm -rf "$gen"; mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  ${extra_csv:+--extra-packages "$extra_csv"} \
  -J "$gen" -F "$apk"
set +x

cfg="$target/test-config/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
touch "$stamp"
