#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml), after maven-dependency-plugin
# copied the AARs to $AAR_DIR/main and $AAR_DIR/test:
#  1. unpacks every AAR; its classes.jar (and libs/*.jar) go into target/classes (main AARs) or
#     target/test-classes (test-only AARs), the class path entries Maven lets a build add to;
#  2. runs Debian's aapt over the module's res folders ($APP_RES, first wins) and every AAR's res/,
#     writing R.java for the module's package and for each library package (--extra-packages, the
#     ids of the merged table) and the binary resources apk that Robolectric loads.
set -euo pipefail

: "${BASEDIR:?}" "${MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
EXPLODED="$AAR_DIR/exploded"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unz() {
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

rm -rf "$EXPLODED" "$GEN_DIR"
mkdir -p "$EXPLODED" "$GEN_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$(dirname "$RES_APK")"

res_args=()
for r in $APP_RES; do res_args+=(-S "$r"); done
pkgs=()
for kind in main test; do
  [ -d "$AAR_DIR/$kind" ] || continue
  if [ "$kind" = main ]; then dest="$CLASSES_DIR"; else dest="$TEST_CLASSES_DIR"; fi
  for aar in "$AAR_DIR/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x="$EXPLODED/$kind/$name"
    mkdir -p "$x"
    unz "$aar" "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unz "$jar" "$dest"
    done
    if [ "$kind" = main ]; then
      if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        # AAR res/ is written for aapt2: make it readable for aapt (v1)
        python3 "$BASEDIR/tools/aar-res-fix.py" "$x/res"
        res_args+=(-S "$x/res")
      fi
      if [ -s "$x/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)
        # androidx.lifecycle.runtime's R$id stands in src/main/java with its own id
        [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [ "$p" != androidx.lifecycle.runtime ] && pkgs+=("$p")
      fi
    fi
  done
done

rm -rf "$CLASSES_DIR/module-info.class" "$CLASSES_DIR/META-INF/versions" \
       "$TEST_CLASSES_DIR/module-info.class" "$TEST_CLASSES_DIR/META-INF/versions"

# the module's own resource folders may name further R packages (EXTRA_PACKAGES)
pkgs+=(${EXTRA_PACKAGES:-})
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

STUB_DIR="$BASEDIR/tools/framework-stub"
includes=()
if [ -d "$STUB_DIR/res" ]; then
  aapt package -f -x -M "$STUB_DIR/AndroidManifest.xml" -S "$STUB_DIR/res" -F "$AAR_DIR/framework-stub.apk"
  includes+=(-I "$AAR_DIR/framework-stub.apk")
fi
includes+=(-I "$FRAMEWORK_RES")

assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

aapt package -f -m --auto-add-overlay ${AAPT_OPTIONS:-} \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${assets[@]}" \
  "${includes[@]}" \
  -J "$GEN_DIR" \
  "${extra[@]}" \
  -F "$RES_APK" \
  2>&1 | { grep -vE '^ResourceType W .*(entry index\([0-9]+\) is beyond type entryCount|entry count inconsistent)' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ] || { echo "aapt failed" >&2; exit 1; }

# Robolectric reads the build system's resource apk and manifest from here
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$app_pkg
PROPS
echo "android-res: $(ls "$AAR_DIR"/main/*.aar 2>/dev/null | wc -l) main AARs, R for $app_pkg + ${#pkgs[@]} packages -> $RES_APK"
