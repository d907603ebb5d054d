#!/usr/bin/env bash
# Run by pom.xml at generate-sources: build.sh FLAVOR NETWORK_ID BASE_URL.
# Puts the AARs' classes on the class path, makes R with aapt and writes BuildConfig.
set -euo pipefail
t=target gen=target/generated-sources/aapt
mkdir -p $gen/com/selsalix/motionvibe $t/classes/com/android/tools
res=() pkgs=com.motionvibe.jccns
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  res+=(-S $d/res) pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen --extra-packages $pkgs -F $t/resources.ap_
cat > $gen/com/selsalix/motionvibe/BuildConfig.java <<JAVA
package com.selsalix.motionvibe;

public final class BuildConfig {
    public static final String FLAVOR = "$1";
    public static final int NETWORK_ID = $2;
    public static final String BASE_URL = "$3";
}
JAVA
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.selsalix.motionvibe\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
