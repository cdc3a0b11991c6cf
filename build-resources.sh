#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, keeping the numbers of the committed R.java.
# Usage: build-resources.sh <target dir>; run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
ptr_res=$target/pulltorefresh/res
aapt_args=(package -f -M src/main/AndroidManifest.xml -I "$framework" --auto-add-overlay
  --extra-packages com.handmark.pulltorefresh.library)

# PullToRefresh comes as an apklib (src/ and res/), Robolectric's androidx.test monitor as an aar.
rm -rf "$target/pulltorefresh"
unzip -q "$target/archives/pulltorefresh.apklib" 'src/*' 'res/*' -d "$target/pulltorefresh"
unzip -o -q "$target/archives/monitor.aar" classes.jar -d "$target/archives"

# 1. Learn which resources exist.
rm -rf "$target/aapt-scratch" "$target/generated-res" "$target/aapt-r"
mkdir -p "$target/aapt-scratch" "$target/generated-res/values" "$target/aapt-r"
aapt "${aapt_args[@]}" -S src/main/res -S "$ptr_res" -m -J "$target/aapt-scratch"

# 2. Pin every resource that exists and that the committed R.java lists to its number there.
list_ids() {
  sed -nE 's/.*static final class ([a-z]+).*/C \1/p; s/.*static final int ([A-Za-z_0-9]+) ?= ?(0x[0-9a-fA-F]+);.*/I \1 \2/p' "$1" |
    awk '$1 == "C" {type = $2} $1 == "I" {print type, $2, $3}'
}
list_ids src/main/java/com/android/awish/thumbcommweal/R.java | sort > "$target/aapt-scratch/committed.txt"
list_ids "$target/aapt-scratch/com/android/awish/thumbcommweal/R.java" | awk '{print $1, $2}' | sort > "$target/aapt-scratch/existing.txt"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  join -j1 <(awk '{print $1":"$2, $3}' "$target/aapt-scratch/committed.txt") \
           <(awk '{print $1":"$2}' "$target/aapt-scratch/existing.txt") |
    awk '{split($1, k, ":"); if (k[1] == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", k[2];
          printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", k[1], k[2], $2}'
  echo '</resources>'
} > "$target/generated-res/values/public.xml"

# 3. The resource package Robolectric reads, and PullToRefresh's own R with the same numbers.
aapt "${aapt_args[@]}" -S "$target/generated-res" -S src/main/res -S "$ptr_res" \
  -F "$target/resources.ap_" -m -J "$target/aapt-r"
mkdir -p "$target/generated-sources/ptr-r/com/handmark/pulltorefresh/library"
cp "$target/aapt-r/com/handmark/pulltorefresh/library/R.java" \
   "$target/generated-sources/ptr-r/com/handmark/pulltorefresh/library/R.java"
