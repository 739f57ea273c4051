#!/bin/sh
# Makes R.java for the app and for each AAR's package, and target/resources.ap_, with Debian's aapt.
# The AARs' resources go in beside the app's; aapt knows the framework attributes of API 29 only,
# so lines naming newer ones are dropped from the copies first.
set -e
aars=target/aars
out=target/generated-sources/r
args=""
pkgs=""
for aar in $aars/main/*.aar; do
  [ -e "$aar" ] || continue
  dir=$aars/res/$(basename "$aar" .aar)
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  [ -d "$dir/res" ] || continue
  grep -rlE 'android:lStar' "$dir/res" | xargs -r sed -i -E '/android:lStar/d'
  args="$args -S $dir/res"
done
mkdir -p $out
aapt package -f -m --auto-add-overlay ${pkgs:+--extra-packages ${pkgs#:}} -J $out \
  -M src/main/AndroidManifest.xml -S src/main/res $args -I "$1" -F target/resources.ap_
