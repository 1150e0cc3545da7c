#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar-files, puts their classes on the class path, fixes their resources for aapt v1, links
# all resources with aapt into R classes and target/resources.ap_, writes R2 and Robolectric's
# test_config.properties.
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
cd "$(dirname "$0")"
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

packages=()
res_args=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
        's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="$1"/>#g; s#<attr name="android:lStar"\s*/>##g; s#\s+android:lStar="[^"]*"##g'
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e 's#\s+android:lStar="[^"]*"##g'
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd $T/classes && jar xf "../../$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$dir/.unpacked"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
packages+=(com.seldenix.ssp.ad)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# aapt v1 links against API 29, which lacks android:lStar (API 31); androidx.core reads
# R.styleable.ColorStateListItem_android_lStar, so put the attribute (0x01010647) back into that
# styleable of every generated R.
python3 - <<'PY'
import glob, re
for f in glob.glob('target/generated-sources/r/**/R.java', recursive=True):
    s = open(f, encoding='utf-8').read()
    m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [x.strip() for x in m.group(1).split(',') if x.strip()]
    pos = sum(1 for x in ids if x.lower().startswith('0x0101'))
    ids.insert(pos, '0x01010647')
    s = s[:m.start(1)] + ' ' + ', '.join(ids) + ' ' + s[m.end(1):]
    s = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda g: g.group(1) + str(int(g.group(2)) + (int(g.group(2)) >= pos)) + ';', s)
    s = s.replace('public static final int[] ColorStateListItem = {',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % pos)
    open(f, 'w', encoding='utf-8').write(s)
PY

# R2 carries the same constant ids as R (for ButterKnife-style annotations).
sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/com/garleria/base/R.java \
  > $T/generated-sources/r/com/garleria/base/R2.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.garleria.base
EOF
