#!/bin/bash
# Run by exec-maven-plugin in generate-sources, from the project directory, after
# maven-dependency-plugin copied every AAR dependency into target/aar.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, which is on the
#     compile and test class paths of kotlinc, javac and surefire;
#  2. compiles src/main/res plus every AAR's res/ with aapt (v1) against API-29 framework-res
#     into target/app.ap_ (with src/main/assets) and writes the app's R.java into
#     target/generated-sources/r; each library package gets a stub R whose nested classes extend
#     the app's (R.id extends <app>.R.id, ...): the JVM resolves a library's getstatic R$id.x
#     through the superclass, so one copy of the ids serves every package;
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes;
#  4. copies src/main/java into $T/staged-java, the pom's source directory, less the paths that
#     build-excludes.txt lists (one path a line, under src/main/java; # starts a comment): the
#     files that are not in the build yet, or that stand twice (README says which and why).
# Its arguments: the build directory (target unless -Dbuild.dir is given) and the exclude list
# (build-excludes.txt unless -Dexcludes is given).
set -euo pipefail
T=${1:-target}
X=$T/aar-unpacked
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$X" "$GEN" "$T/staged-java"
mkdir -p "$T/staged-java"
cp -r src/main/java/. "$T/staged-java/"
EXCLUDES=${2:-build-excludes.txt}
if [ -f "$EXCLUDES" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDES" | while read -r p; do
    if [ -n "$p" ]; then rm -rf "$T/staged-java/"$p; fi
  done
fi
mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res)   # first -S wins: app resources override the libraries'
pkgs=()
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 lacks three aapt2 leniencies; rewrite them with the same meaning:
    # <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in a
    # declare-styleable; "@id/x" -> "@+id/x" in layouts (forward references).
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
done

APP=$(pkg_of src/main/AndroidManifest.xml)
pkgs+=(com.wj.baselib)   # the shared code imports com.wj.baselib.R
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/app.ap_"

R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/app.ap_
android_custom_package=$APP
EOF
