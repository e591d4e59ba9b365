#!/usr/bin/env bash
# Resource step of the build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs (classes into target/classes), compiles and links all resources with
# Debian's aapt2, writes the app's R, one R per library package and Robolectric's test config.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
M2="${1:-$HOME/.m2/repository}"
T="${2:-$BASE/target}"
FW=/usr/share/android-framework-res/framework-res.apk
ANDROID_ALL="$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
mkdir -p "$T/aar" "$T/aapt/compiled" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# 1. unpack each AAR once; its classes go on every class path through target/classes
for aar in "$T"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$T/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$dir/res" ]; then
    # this aapt2 predates <macro>: inline each @macro/x (all are one-line references)
    python3 "$BASE/build/inline_macros.py" "$dir/res"
    aapt2 compile --dir "$dir/res" -o "$T/aapt/compiled/$name.zip"
  fi
  touch "$dir/.done"
done

# 2. the attributes and colours that API 29's framework-res lacks, at their API-35 ids
if [ ! -f "$T/aapt/framework-extra.apk" ]; then
  python3 "$BASE/build/framework_extra.py" "$ANDROID_ALL" "$FW" "$T/aapt/framework-extra"
  aapt2 compile --dir "$T/aapt/framework-extra/res" -o "$T/aapt/framework-extra.zip"
  aapt2 link -o "$T/aapt/framework-extra.apk" --manifest "$T/aapt/framework-extra/AndroidManifest.xml" \
 "$T/aapt/framework-extra.zip"
fi

# 3. the app's resources, linked last so that they win
rm -f "$T/aapt/app.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$T/aapt/app.zip"
LIBS=()
for z in "$T"/aapt/compiled/*.zip; do LIBS+=(-R "$z"); done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$T/aapt/framework-extra.apk" \
  --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay "${LIBS[@]}" -R "$T/aapt/app.zip" \
  "${ASSETS[@]}" --java "$T/generated-sources/r" --output-text-symbols "$T/aapt/R.txt"

# 4. one R per library package, with the linked ids
python3 "$BASE/build/library_r.py" "$T/aar" "$T/aapt/R.txt" "$T/generated-sources/r"

# 5. where Robolectric finds the manifest and the resources
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ralrerio.dumbbellapp.homeworkout
PROPS
