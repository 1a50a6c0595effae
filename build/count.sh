#!/bin/bash
# Prints how many of the first commit's Java sources the build compiled.
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
[ -z "$first" ] && exit 0
total=0; done=0
while read -r f; do
  total=$((total + 1))
  c=${f#src/main/java/}; c=target/classes/${c%.java}.class
  [ -f "$c" ] && done=$((done + 1))
done < <(git ls-tree -r --name-only "$first" -- src/main/java | grep '\.java$')
echo "compiled $done of $total first-commit sources"
