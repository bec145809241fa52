#!/usr/bin/env bash
# Start the app: builds it, starts the backend stand-in (stubs/server) and the launcher under Robolectric, then reads
# commands from standard input (tap ID|TEXT [N], type ID TEXT, enter ID, scroll ID, back, wait MS, show, shot, quit) and prints
# the screen after each.
#   ./run-app.sh            interactive
#   ./run-app.sh --png      also lets `shot` write target/screen-N.png (native graphics: x86-64 only)
#   ./run-app.sh < script   commands from a file
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}"
mvn -q -B test-compile >&2 </dev/null
[ target/run.cp -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run.cp >&2 </dev/null
PROPS=(-Drobolectric.usePreinstrumentedJars=false)
[ "${1:-}" = --png ] && PROPS+=(-Drobolectric.graphicsMode=NATIVE)
exec java -Xmx3g "${PROPS[@]}" --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/run.cp)" org.junit.runner.JUnitCore com.belrofen.video.LaunchApp
