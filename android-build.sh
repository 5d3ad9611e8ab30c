#!/usr/bin/env bash
# Run by Maven (pom.xml) in generate-sources: unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes on the class paths, makes R and resources.ap_ with aapt and
# tells Robolectric where they are.
set -e
cd target
rm -rf aar-unpacked
mkdir -p aar-unpacked classes test-classes/com/android/tools generated-sources/r
res=()
packages=()
for scope in main test; do
    out=classes
    [ $scope = test ] && out=test-classes
    for aar in aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=aar-unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            # aapt 10 reads no <id> tag in values files.
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1))
        fi
    done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.Telsalor.snake
END
