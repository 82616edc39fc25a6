#!/usr/bin/env bash
# Makes R.java (into $1/src) and $1/resources.ap_ with Debian's aapt, from src/main/res and each AAR's res/.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
res=()
pkgs=com.elvivik.giftregistry:com.belmenia:com.elvivik.android.barcodescanner:com.elvivik.android.gsp.sdk
for d in "$root"/android-libs/target/aar-jars/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
for d in "$root"/android-libs/target/aar-jars/*/assets; do if [ -d "$d" ]; then assets+=(-A "$d"); fi; done
mkdir -p "$out/src"
aapt package -f -m --auto-add-overlay -J "$out/src" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
