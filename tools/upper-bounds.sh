#!/usr/bin/env bash
# Maven picks the NEAREST version of a transitive dependency, Gradle (for which AAR POMs were written) the HIGHEST.
# This lists every artifact where Maven picked a lower version than some path asks for, as dependencyManagement
# lines with the highest version (type aar where the artifact is an AAR). Paste them into the pom, rerun until empty.
set -uo pipefail
mvn -q -B org.apache.maven.plugins:maven-enforcer-plugin:3.5.0:enforce -Drules=requireUpperBoundDeps 2>&1 \
 | sed 's/\x1b\[[0-9;]*m//g' \
 | awk '/Require upper bound dependencies error for/ { s=$0; sub(/.*error for /,"",s); sub(/ .*/,"",s); split(s,c,":"); cur=c[1]":"c[2]; next }
        /\+-/ { s=$0; sub(/.*\+-/,"",s); sub(/ .*/,"",s); n=split(s,p,":"); if (p[1]":"p[2]==cur) print cur, p[n] }' \
 | sort -u | sort -k1,1 -k2,2V | awk '{m[$1]=$2} END {for (k in m) print k, m[k]}' | sort \
 | while read -r ga v; do
     g=${ga%%:*}; a=${ga#*:}
     t=jar; [ -f "$HOME/.m2/repository/${g//.//}/$a/$v/$a-$v.aar" ] && t=aar
     [ "$t" = jar ] && [ ! -f "$HOME/.m2/repository/${g//.//}/$a/$v/$a-$v.jar" ] && \
       mvn -q dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false >/dev/null 2>&1 && t=aar
     echo "      <dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type></dependency>"
   done
