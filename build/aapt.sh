#!/usr/bin/env bash
# Unpacks the aar dependencies that maven-dependency-plugin copied, makes R and the resource table
# with Debian's aapt, puts the aars' classes beside the app's and writes Robolectric's config.
set -euo pipefail
base=$1
target=$base/target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$aars/unpacked" "$target/generated-sources/r"
mkdir -p "$aars/unpacked" "$target/generated-sources/r" "$target/classes" \
    "$target/test-classes/com/android/tools"

res_args=()
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # The test scope repeats the main aars; only those the tests alone bring go on.
        [ "$scope" = test ] && [ -e "$aars/main/$(basename "$aar")" ] && continue
        dir=$aars/unpacked/$scope-$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes" 2>/dev/null
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt 1 does not know two aapt2 forms: <id name=".."/> and format= on android: attrs.
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --custom-package com.fenritro.app.videoplayerapp --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fenritro.app.videoplayerapp
PROPS
