#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aars on the class path (target/classes)
# and compiles the app's resources with the AARs' resources through Debian's aapt: R for the app
# and for each library package in target/generated-sources/r, the resource table in
# target/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/aar-res" "$target/aar-ids/res/values" "$target/generated-sources/r"

packages=()
res_args=()
ids_file="$target/aar-ids/ids.txt"
: > "$ids_file"
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' > /dev/null 2>&1
    for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        awk '$2 == "id" { print $3 }' "$dir/R.txt" >> "$ids_file"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        rm -rf "$target/aar-res/$name"
        cp -r "$dir/res" "$target/aar-res/$name"
        # What this aapt can't read: <id name=".."/> and formats on android: attrs of a styleable.
        find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
        res_args+=(-S "$target/aar-res/$name")
    fi
    rm -f "$aar"
done

# Library layouts use some ids before their @+id: declare every library id up front.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    sort -u "$ids_file" | sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$target/aar-ids/res/values/ids.xml"

extra=()
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)")
fi
aapt package -f -m --auto-add-overlay -I "$framework_res" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -S "$target/aar-ids/res" \
    "${extra[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_"
