# R.java and the resource package, by aapt; and the classes in AARs, which Maven puts on no class path.
set -e
mkdir -p target/r target/classes target/test-classes
s=$1/com/android/support
for a in appcompat-v7 support-compat; do mkdir -p target/$a && (cd target/$a && jar xf $s/$a/28.0.0/$a-28.0.0.aar res); done
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res -S target/appcompat-v7/res -S target/support-compat/res --auto-add-overlay --extra-packages android.support.v7.appcompat:android.support.compat -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
aar() { cd target && jar xf "$1" classes.jar && cd $2 && jar xf ../classes.jar && cd ../..; }
g=$1/com/google/android/gms
aar $g/play-services-maps/19.0.0/play-services-maps-19.0.0.aar classes
aar $g/play-services-basement/18.4.0/play-services-basement-18.4.0.aar classes
for a in $s/*/28.0.0/*.aar $1/android/arch/*/*/1.1.1/*.aar; do aar $a classes; done
aar $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar test-classes
