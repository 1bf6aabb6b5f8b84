#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml). Given the build folder, it
# - unpacks each AAR that maven-dependency-plugin copied to aars/: its classes go to
#   aar-classes/ and from there into classes/, where javac and the tests find them;
# - relocates Gson's sources from gson-src/ to de.talnolor.gson in generated-sources/gson;
# - runs Debian's aapt on the manifest, src/main/res, src/main/assets and every AAR's res/: R
#   for the app package and each library package goes to generated-sources/r, the resource
#   table and the assets to resources.ap_;
# - writes com/android/tools/test_config.properties, through which Robolectric finds them.
set -euo pipefail
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt and $FRAMEWORK are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# AARs
rm -rf "$T/aar-exploded"
mkdir -p "$T/aar-exploded" "$T/aar-classes" "$T/classes"
RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar-exploded/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx's resources repeat those of the support library that the app uses
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [[ "$pkg" != androidx.* ]] && RES_ARGS+=(-S "$d/res")
    PKGS+=("$pkg")
  fi
done
rm -rf "$T/aar-classes/META-INF"
# stubs/android/databinding/ViewDataBinding.java stands in for data binding 3.x's base class
rm -f "$T"/aar-classes/android/databinding/ViewDataBinding*.class
# stubs/com/google/android/gms/location/FusedLocationProviderClient.java stands in for Play services' fused location
rm -f "$T"/aar-classes/com/google/android/gms/location/FusedLocationProviderClient*.class
# stubs/com/google/android/gms/wearable/Wearable.java stands in for Play services' Wearable API
rm -f "$T"/aar-classes/com/google/android/gms/wearable/Wearable.class "$T"/aar-classes/com/google/android/gms/wearable/Wearable\$*.class
cp -r "$T/aar-classes/." "$T/classes/"

# Gson under de.talnolor.gson
rm -rf "$T/generated-sources/gson"
mkdir -p "$T/generated-sources/gson/de/talnolor"
cp -r "$T/gson-src/com/google/gson" "$T/generated-sources/gson/de/talnolor/gson"
find "$T/generated-sources/gson" -name '*.java' -exec sed -i 's/com\.google\.gson/de.talnolor.gson/g' {} +
# The app's HCI client asks its GsonBuilder for two settings that Gson lacks; they hand over to
# DefaultValueExclusion and ExtensionExclusion (src/main/java/de/talnolor/gson).
perl -0pi -e 's/(\n  \/\*\*\n   \* Creates a \{\@link Gson\} instance)/\n  public GsonBuilder excludeDefaultValues() {\n    return registerTypeAdapterFactory(new DefaultValueExclusion());\n  }\n\n  public GsonBuilder setExtension(String extension) {\n    return setExclusionStrategies(new ExtensionExclusion(extension));\n  }\n$1/' \
  "$T/generated-sources/gson/de/talnolor/gson/GsonBuilder.java"
grep -q excludeDefaultValues "$T/generated-sources/gson/de/talnolor/gson/GsonBuilder.java"

# R and the resource table. de.talnolor.android and de.talnolor.common keep the R
# classes of the sources; every further package whose R the code names is generated.
EXTRA=$(printf '%s\n' "${PKGS[@]}" de.talnolor.style | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
  -A "$ROOT/src/main/assets" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT/src/main/AndroidManifest.xml" | head -1)
PROPS
