#!/usr/bin/env bash
# Stand-in for the release packaging of the vendor's native libraries.
# Usage: stubs/pack.sh DIR [HEX...] writes an empty shared library into DIR as libgitunknown1.so and
# libgitunknown3.so, encrypted as hbcUtility.decryptFile reads them, and prints each HEX (an
# ecuCode or a priKey) encrypted as hbcUtility.decryptCode reads it, one hex line each.
set -e
key=6b926921315034acb70ec6faab100808 iv=00000000000000000000000000000000
dir=$1; shift
mkdir -p "$dir"
lib=$(mktemp)
gcc -shared -fPIC -x c /dev/null -o "$lib"
for n in 1 3; do openssl enc -aes-128-cbc -K $key -iv $iv -in "$lib" -out "$dir/libgitunknown$n.so"; done
rm "$lib"
for hex in "$@"; do
    xxd -r -p <<< "$hex" | openssl enc -aes-128-cbc -nopad -K $key -iv $iv | xxd -p | tr -d '\n'; echo
done
