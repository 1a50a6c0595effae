#!/bin/bash
# What an Android AspectJ Gradle plugin does for an app: weave the module_base aspects
# (@Aspect classes: page visit, click, behaviour statistics, activity manager) into the app's
# own classes after javac, with ajc (target/ajc/aspectjtools.jar, copied by the pom).
# The app's classes are those of src/main/java's packages; library classes unpacked into
# target/classes, the stand-ins (stubs/) and ARouter's classes stay as they are.
# BaseFragment and BaseWebActivity are left out: their join points are written into their
# source already (Factory.makeJP + aspectOf() calls), so weaving them again would run the
# advice twice.
# Args: $1 file holding the compile class path (dependency:build-classpath, no AARs).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
C=$T/classes
A=$T/ajc
STAMP=$A/woven.stamp
mkdir -p $A

# class files of the app's packages, less the stand-ins' and the hand-woven ones
list=$A/classes.txt
find src/main/java -name '*.java' -printf '%h\n' | sed 's#^src/main/java/##' | sort -u | while read -r p; do
  [ -d "$C/$p" ] || continue
  for f in "$C/$p"/*.class; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .class); n=${n%%\$*}
    [ -f "stubs/$p/$n.java" ] && continue
    case "$p/$n" in
      com/component/module_base/page/BaseFragment|com/component/module_base/web/BaseWebActivity) continue ;;
    esac
    echo "${f#$C/}"
  done
done > $list

# nothing compiled since the last weave: done
if [ -f $STAMP ]; then
  fresh=0
  while read -r f; do [ "$C/$f" -nt $STAMP ] && { fresh=1; break; }; done < $list
  [ $fresh = 0 ] && { echo "weave: app classes unchanged since the last weave"; exit 0; }
fi

start=$(date +%s)
rm -rf $A/in $A/out && mkdir -p $A/in $A/out
(cd $C && xargs -a ../../$list -d '\n' cp --parents -t ../../$A/in)
java -Xmx1g -cp $A/aspectjtools.jar org.aspectj.tools.ajc.Main \
  -inpath $A/in -classpath "$C:$(cat "$1")" -d $A/out -11 -nowarn -showWeaveInfo > $A/weave.log 2>&1 || {
  cat $A/weave.log; exit 1; }
cp -r $A/out/. $C/
touch $STAMP
echo "weave: $(wc -l < $list) app classes, $(grep -c 'Join point' $A/weave.log) join points advised, $(( $(date +%s) - start )) s"
