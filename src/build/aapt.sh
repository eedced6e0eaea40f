#!/usr/bin/env bash
# Build step run by Maven (see pom.xml): Maven puts no AAR on a class path.
#   unpack            unpack each AAR copied to target/aar, and its classes.jar into target/classes
#   package FRAMEWORK run Debian's aapt over the app's res and every AAR's res: R and target/resources.ap_
set -euo pipefail
aars=target/aar
case "$1" in
unpack)
    mkdir -p target/classes
    for aar in "$aars"/*.aar; do
        dir="${aar%.aar}"
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
        fi
    done
    ;;
package)
    args=() packages=()
    for dir in "$aars"/*/; do
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
    mkdir -p target/generated-sources/r
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
        -I "$2" -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
    ;;
esac
