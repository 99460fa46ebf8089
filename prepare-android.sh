#!/bin/sh
# Run by Maven before compiling (pom.xml). The AARs that copy-dependencies left in target/aar
# are unpacked: main ones into target/classes, test-only ones into target/test-classes. Debian's
# aapt then makes the R classes of the app and of each library, and the resource APK that
# Robolectric reads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=""
packages=""
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    case $aar in
        */test/*) [ -e "$t/aar/main/$name.aar" ] && continue; classes=$t/test-classes ;;
        *) classes=$t/classes ;;
    esac
    dir=$t/aar/unpacked/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$classes"
    if [ "$classes" = "$t/classes" ] && [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=galdevik.CarControl
PROPERTIES
