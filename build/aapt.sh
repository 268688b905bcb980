#!/usr/bin/env bash
# Run by the build (antrun, generate-sources): unpacks the AARs that Maven copied into
# target/aar, puts their classes on the class path (target/classes), makes R with Debian's aapt,
# and tells Robolectric where the resource apk and the manifest are.
set -euo pipefail
target="$1"
framework="$2"
aars="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$aars/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        fi
    fi
done
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.recyclerview:android.support.compat \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    -M src/main/AndroidManifest.xml -S src/main/res \
    -S "$aars/recyclerview-v7/res" -S "$aars/support-compat/res" \
    -I "$framework"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ps.jacketsuit.photoeditor
PROPS
