#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the AARs' classes on the class path and
# links the app's and the AARs' resources with Debian's aapt into R classes and a resource table
# that Robolectric loads.
set -euo pipefail
base=$1
t=${2:-$base/target}    # a second argument puts the output elsewhere (the AARs stay in $base/target)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/res"
mkdir -p "$t/aar" "$t/res" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# SmartRefreshLayout was compiled against the old support library: rewrite it to androidx.
cat > "$t/jetify.rules" <<'EOF'
rule android.support.v4.view.ViewPager androidx.viewpager.widget.ViewPager
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v4.widget.NestedScrollView androidx.core.widget.NestedScrollView
rule android.support.v7.widget.RecyclerView androidx.recyclerview.widget.RecyclerView
rule android.support.design.widget.AppBarLayout com.google.android.material.appbar.AppBarLayout
rule android.support.design.widget.CoordinatorLayout androidx.coordinatorlayout.widget.CoordinatorLayout
rule android.support.annotation.** androidx.annotation.@1
EOF

res_args=()
packages=()
for aar in "$base"/target/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -q -o "$aar" -d "$dir"
  jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  [ -d "$dir/libs" ] && for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  for jar in "${jars[@]}"; do
    case $name in
      refresh-*)
        java -cp "$base/target/tools/*" org.pantsbuild.jarjar.Main process "$t/jetify.rules" "$jar" "$jar.jetified"
        jar=$jar.jetified ;;
    esac
    unzip -q -o "$jar" -d "$t/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Folders for Android versions newer than Debian's framework-res (API 29) name attributes it lacks.
    find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9]).*' -exec rm -rf {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# The app's resources: this aapt has no navigation type, so the graphs are linked as xml.
cp -r "$base/src/main/res" "$t/res/app"
if [ -d "$t/res/app/navigation" ]; then
  mkdir -p "$t/res/app/xml"
  mv "$t/res/app/navigation"/* "$t/res/app/xml/"
  rmdir "$t/res/app/navigation"
  grep -rl '@navigation/' "$t/res/app" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# Forms of newer resource compilers that this aapt rejects, mended in the copies only.
all_res=("$t/res/app")
for ((i = 1; i < ${#res_args[@]}; i += 2)); do all_res+=("${res_args[i]}"); done
find "${all_res[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
  s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g;
  s#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr $1#g;'
find "${all_res[@]}" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
IFS=:
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$t/res/app" "${res_args[@]}" "${asset_args[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "${packages[*]}"
unset IFS
# The R classes are compiled here, not by Maven: the pom leaves the committed R.java out of
# compilation, and that exclusion would match the generated one too. javac then takes this newer
# R.class over the committed source.
find "$t/generated-sources/r" -name '*.java' > "$t/r-sources.txt"
javac -nowarn --release 11 -d "$t/classes" @"$t/r-sources.txt"
# The app's classes hold R's ids as constants: when they change, Maven must compile everything again.
r=$t/generated-sources/r/com/welbera/arcu2b/R.java
if ! cmp -s "$r" "$t/R.java.last"; then rm -rf "$t/maven-status"; cp "$r" "$t/R.java.last"; fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.welbera.arcu2b
EOF
