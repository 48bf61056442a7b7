#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml): lays out, as symbolic links under
# $OUT/main and $OUT/test, the .java and .kt files below each folder of $ROOTS and $TEST_ROOTS
# (paths relative to $ROOT), less the files and folders named in $EXCLUDES. Kotlin and javac
# compile from there, so one list in the pom says what is left out of the build.
set -euo pipefail
: "${ROOT:?}" "${OUT:?}"
rm -rf "$OUT"
mkdir -p "$OUT/main" "$OUT/test"
excluded() {
  local e
  for e in $EXCLUDES; do
    case "$1" in "$e"|"$e"/*) return 0 ;; esac
  done
  return 1
}
lay() { # lay KIND ROOTS...
  local kind=$1 r f n=0; shift
  for r in "$@"; do
    [ -d "$ROOT/$r" ] || continue
    while IFS= read -r f; do
      f=${f#"$ROOT"/}
      excluded "$f" && continue
      mkdir -p "$OUT/$kind/$(dirname "$f")"
      ln -s "$ROOT/$f" "$OUT/$kind/$f"
      n=$((n + 1))
    done < <(find "$ROOT/$r" -type f \( -name '*.java' -o -name '*.kt' \))
  done
  echo "sources: $n $kind files"
}
lay main ${ROOTS:-}
lay test ${TEST_ROOTS:-}
