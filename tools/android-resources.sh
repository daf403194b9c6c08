#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project folder, after
# maven-dependency-plugin copied every AAR to target/aar. It
#  1. unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes,
#     so that they are on the compile and test class paths;
#  2. links the app's and the AARs' resources with aapt v1 against the API 29 framework-res.apk:
#     R.java for the app and for each library package with resource symbols (R.txt not empty)
#     -> target/generated-sources/r, and the binary resources -> target/resources.ap_,
#     which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "needs: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt v1 knows no <id name="x"/> (aapt2's short form, used by lifecycle and savedstate)
    { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0r sed -i 's#<id name=#<item type="id" name=#g'
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# the first -S wins; with --auto-add-overlay the libraries' resources are added to the app's
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"
