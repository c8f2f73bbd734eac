#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project folder. Unpacks the aars that
# copy-dependencies put in target/aar/{main,test}: their classes.jar and libs/*.jar go into
# target/classes (test-only aars into target/test-classes). Then aapt makes R.java for the app
# and for every main aar with resources (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/x/$name
  out=$T/test-classes; [ -f $T/aar/main/$name.aar ] && out=$T/classes
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ $out = $T/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # the project holds android.support.transition.R with fixed ids itself
    [ "$pkg" = android.support.transition ] || pkgs+=("$pkg")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
