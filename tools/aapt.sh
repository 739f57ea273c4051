#!/bin/sh
# Makes R.java and target/resources.ap_ with Debian's aapt from the app's resources and those of the
# AARs whose views the app shows (their lines naming attributes newer than aapt's API 29 dropped),
# then an R class for every other AAR from its R.txt (tools/aar_r.py): aapt can't compile theirs.
set -e
out=target/generated-sources/r
res=target/aars/res
mkdir -p $out
rm -rf $res
args=""
pkgs=""
for aar in target/aars/main/core-[0-9]*.aar target/aars/main/drawerlayout-*.aar; do
  dir=$res/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$dir"
  grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d'
  args="$args -S $dir/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J $out -M src/main/AndroidManifest.xml \
  -S src/main/res $args -I "$1" -F target/resources.ap_
python3 tools/aar_r.py $(ls target/aars/main/*.aar | grep -v -e '/core-[0-9]' -e '/drawerlayout-') $out
