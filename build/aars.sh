#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (classes.jar and libs/*.jar into the classes folder) and has
# Debian's aapt make R for the app and for every library from their resources.
# Arguments: <folder of AARs> <classes folder> <R source folder> <build folder>
set -euo pipefail
aars=$1; classes=$2; gen=$3; build=$4
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$gen" "$build/aar-x"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$build/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # Debian's aapt predates two forms newer AARs use: <id> tags and formats on android: attrs
    find "$dir" -path '*/res/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && { unzip -q -o "$jar" -x "META-INF/MANIFEST.MF" -d "$classes" || [ $? -eq 1 ]; }
  done
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
done
python3 "$base/build/jetify.py" "$classes"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$build/resources.ap_"
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.raltavel.kehuduo
PROPS
