#!/usr/bin/env bash
# Android build step run by Maven in generate-sources (tools/android-prep.sh, from the project root).
#  1) unpacks every AAR that maven-dependency-plugin:copy-dependencies put in target/aar-files/ (compile+runtime)
#     into target/aar/<name>/ and puts its classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc
#     and surefire all see them; test-only AARs (target/aar-files-test/) go to target/test-classes;
#  2) makes the AAR resources acceptable to Debian's aapt 1 (framework-res of API 29);
#  3) runs aapt: R.java for the app package and for every AAR package with resources (same ids),
#     and the resource apk target/app-resources.ap_ (compiled manifest + resources.arsc + res/ + assets/);
#  4) writes com/android/tools/test_config.properties so Robolectric finds the manifest and the resource apk
#     (assets travel inside that apk: aapt -A).
set -euo pipefail
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=target/generated-sources/aapt
# android: attributes newer than API 29 used in AAR styleables (core >= 1.6: android:lStar). They are dropped from
# the styleables and each S_android_X index is aliased to the AAR's own S_X twin after aapt.
NEWER_ATTRS=${NEWER_ATTRS:-lStar}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ]; then   # a fresh machine: install Debian's aapt once
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >&2
  fi
  command -v "$AAPT" >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
fi

unz() { # unz ZIP DIR : unzip, or the JDK's jar where unzip is absent
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else local z; z=$(realpath "$1"); (cd "$2" && jar xf "$z"); fi
}

rm -rf target/aar "$GEN"; mkdir -p target/aar target/classes target/test-classes "$GEN"
unpack() { # unpack AAR CLASSES_DIR
  local n; n=$(basename "$1" .aar); unz "$1" "target/aar/$n"
  [ -f "target/aar/$n/classes.jar" ] && unz "target/aar/$n/classes.jar" "$2"
  for j in "target/aar/$n"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$2"; done
  if [ -d "target/aar/$n/res" ]; then   # values written for aapt2 -> aapt 1
    # resource dirs for API > 29 name framework resources aapt's framework-res lacks: drop them
    find "target/aar/$n/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    # aapt 1 needs an id to exist before "@id/x" is used: declare it where it is used
    find "target/aar/$n/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    find "target/aar/$n/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e "/<attr name=\"android:($NEWER_ATTRS)\"\\s*\/>/d" {} +
    # <macro> (aapt2 only, material >= 1.6): inline every @macro/NAME, then drop the definitions
    local mac="target/aar/$n.macros.sed"
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "target/aar/$n/res" \
      | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([^A-Za-z0-9_])|\2\\1|g#' > "$mac" || true
    if [ -s "$mac" ]; then
      echo '/<macro name=/d' >> "$mac"
      grep -rlE '@macro/|<macro ' "target/aar/$n/res" | xargs sed -i -E -f "$mac"
      { grep -rlE "@macro/" "target/aar/$n/res" || true; } | xargs -r sed -i -E -f "$mac"   # macros naming macros
    fi
  fi
  return 0
}
for f in target/aar-files/*.aar; do [ -f "$f" ] && unpack "$f" target/classes; done
for f in target/aar-files-test/*.aar; do   # test-only AARs (e.g. androidx.test:monitor from Robolectric)
  [ -f "$f" ] && [ ! -f "target/aar-files/$(basename "$f")" ] && unpack "$f" target/test-classes && rm -rf "target/aar/$(basename "$f" .aar)"
done

res_args=(-S src/main/res)           # the first -S wins on clashes: the app's own res first
pkgs=()
for d in target/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

# aapt 1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. When the app's public.xml pins
# attr elsewhere (aapt2-style numbering: attr=0x04), every type must be pinned so that 0x01 stays empty: pin each
# type that only AARs define (first name in their R.txt) at entry 0 of a type id the app's pins leave free.
pins=target/aapt-pins/res/values; rm -rf target/aapt-pins
pubs=$(cat src/main/res/values*/public.xml 2>/dev/null | tr '\n' ' ' | grep -oE '<public [^>]*>' || true)
tid_of() { echo "$pubs" | grep -E "type=\"$1\"" | grep -oE 'id="0x7f[0-9a-fA-F]{2}' | head -n1 | cut -c9-10 || true; }
attr_tid=$(tid_of attr)
if [ -n "$attr_tid" ] && [ "$attr_tid" != 01 ]; then
  used=" $(echo "$pubs" | grep -oE 'id="0x7f[0-9a-fA-F]{2}' | cut -c9-10 | tr 'A-F' 'a-f' | sort -u | tr '\n' ' ')"
  ptypes=" $(echo "$pubs" | grep -oE 'type="[a-z-]+"' | cut -d'"' -f2 | sort -u | tr '\n' ' ')"
  mkdir -p "$pins"; next=2
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    while read -r t name; do
      case "$ptypes" in *" $t "*) continue;; esac
      while case "$used" in *" $(printf %02x $next) "*) true;; *) false;; esac; do next=$((next+1)); done
      echo "  <public type=\"$t\" name=\"$name\" id=\"0x7f$(printf %02x $next)0000\"/>"; next=$((next+1))
    done < <(cat target/aar/*/R.txt 2>/dev/null | awk '$2!="styleable" && !seen[$2]++ {print $2, $3}')
    echo '</resources>'; } > "$pins/public.xml"
  res_args+=(-S target/aapt-pins/res)
fi
asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F target/app-resources.ap_

for x in ${NEWER_ATTRS//|/ }; do     # S_android_X = S_X in every generated R
  find "$GEN" -name R.java -exec sed -i -E \
    "s/^(\\s*public static (final )?int )([A-Za-z0-9_]+)_$x\\s*=\\s*([0-9]+);/&\\n\\1\\3_android_$x = \\4;/" {} +
done

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app-resources.ap_
android_custom_package=$pkg
PROPS
