# Makes R.java and the compiled resource package (target/app.ap_) with Debian's aapt. Maven puts no
# .aar on the classpath, so each AAR's classes.jar is unzipped into target/classes and its res/ is
# compiled with the app's; --extra-packages makes an R class for each AAR that has an R.txt.
set -e
mkdir -p target/classes target/generated-sources/r
S= P=
for a in target/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${P#:} -J target/generated-sources/r -F target/app.ap_
