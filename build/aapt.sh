#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources:  aapt.sh <basedir> <build dir>
# Input: the AAR files that maven-dependency-plugin:copy-dependencies put in
#        <build>/aar/main (compile+runtime scope) and <build>/aar/test (test scope).
#  1. unzips each AAR next to itself and rewrites what aapt v1 can't read in its res/;
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it
#     into <build>/classes (main AARs) or <build>/test-classes (test AARs);
#  3. runs Debian's aapt over src/main/res + every main AAR's res/, writing
#     R.java for the app and for each library package (--extra-packages) to
#     <build>/generated-sources/aapt, and the resources APK <build>/resources.ap_
#     that Robolectric loads (named in test_config.properties).
set -euo pipefail
base=$1 out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
shopt -s nullglob

unzip_to() { # unzip_to <dest> <zip>
  mkdir -p "$1"
  if command -v unzip >/dev/null; then unzip -qo "$2" -d "$1"; else (cd "$1" && jar xf "$2"); fi
}

# 1. unpack afresh every run, so the rewrites below always start from the original. The .aar
#    is deleted once unpacked: copy-dependencies copies it again next build, and an AAR left
#    from an older version set can't linger (two versions of one library break aapt).
if compgen -G "$out/aar/*/*.aar" >/dev/null; then rm -rf "$out"/aar/*/*/; fi
for aar in "$out"/aar/*/*.aar; do unzip_to "${aar%.aar}" "$aar"; rm -f "$aar"; done
main=("$out"/aar/main/*/) test=("$out"/aar/test/*/)
values=()
for d in "${main[@]}"; do values+=("$d"res/values*/*.xml); done

if [ ${#values[@]} -gt 0 ]; then
  # AARs are built with aapt2. aapt v1 rejects <id name="x"/> (wants <item type="id">)
  # and a format= on a framework attr inside <declare-styleable> ("already defined").
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "${values[@]}"
  # Framework attrs newer than the Android 10 framework-res (e.g. android:lStar, API 31,
  # in androidx.core >= 1.7): rename <attr name="android:X"/> to a local attr android_X.
  # aapt then still emits the R field Styleable_android_X the library code reads; the
  # attr is simply never set.
  fwattrs=$out/aapt-framework-attrs.txt
  [ -s "$fwattrs" ] || aapt dump resources "$fw" \
    | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$fwattrs"
  compat=$out/aapt-compat-res/values
  rm -rf "$compat"; mkdir -p "$compat"
  { echo '<resources>'
    for a in $(grep -ohE '<attr name="android:[A-Za-z0-9_]+"' "${values[@]}" | sed 's/.*android://; s/"//' \
               | sort -u | comm -23 - "$fwattrs"); do
      sed -i "s#<attr name=\"android:$a\"#<attr name=\"android_$a\"#g" "${values[@]}"
      echo "  <attr name=\"android_$a\" format=\"string\"/>"
    done
    echo '</resources>'; } > "$compat/compat_attrs.xml"
fi

# 2. classes onto the class paths
extract_classes() { # extract_classes <dest> <unpacked AAR dirs...>
  local dest=$1 d j; shift
  for d in "$@"; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip_to "$dest" "$j"; done
  done
  return 0
}
extract_classes "$out/classes" "${main[@]}"
extract_classes "$out/test-classes" "${test[@]}"

# 3. aapt
res=() pkgs=()
for d in "${main[@]}"; do
  # Chuck's layouts need the old support design library; its inspector pages are never opened here
  case "$d" in */library-1.1.0/) continue;; esac
  [ -n "$(ls -A "$d"res 2>/dev/null)" ] && res+=(-S "$d"res)
  # a library whose R.txt is non-empty has code that reads its own R class
  [ -s "$d"R.txt ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n1)")
done
[ -d "$out/aapt-compat-res" ] && res+=(-S "$out/aapt-compat-res")
pkgs+=(com.jalritra.library)  # the library in src/main reads its own R
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
# -S order = priority: the app's res first, then the libraries (as overlays).
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$out/resources.ap_"
