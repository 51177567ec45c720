# R.java and the resource package, by aapt; and the classes in AARs, which Maven puts on no class path.
set -e
mkdir -p target/r target/classes target/test-classes
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
aar() { cd target && jar xf "$1.aar" classes.jar && cd $2 && jar xf ../classes.jar && cd ../..; }
g=$1/com/google/android/gms
aar $g/play-services-maps/19.0.0/play-services-maps-19.0.0 classes
aar $g/play-services-basement/18.4.0/play-services-basement-18.4.0 classes
aar $1/androidx/test/monitor/1.8.0/monitor-1.8.0 test-classes
