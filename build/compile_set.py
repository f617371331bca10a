#!/usr/bin/env python3
"""Writes the compiler includes/excludes of pom.xml from build/compile-set.txt.

compile-set.txt, one entry a line:
  module NAME      every package of a module of ../shared/parts.tsv (longest prefix wins; 'p!' is package p alone)
  + PATTERN        a further include (a file or package moved into an earlier part), relative to a source root
  - PATTERN        a file left out by name (the README says why)
Every file of stubs/ is included.
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
PARTS = os.path.join(ROOT, '..', 'shared', 'parts.tsv')


def modules():
    prefixes = []
    for line in open(PARTS):
        if line.startswith('#') or not line.strip():
            continue
        row = line.rstrip('\n').split('\t')
        for p in row[-1].split():
            prefixes.append((p.rstrip('!'), p.endswith('!'), row[0]))
    return prefixes


def module_of(pkg, prefixes):
    best = None
    for p, exact, m in prefixes:
        if (pkg == p) if exact else (pkg == p or pkg.startswith(p + '.')):
            if best is None or len(p) > len(best[0]) or (exact and len(p) == len(best[0])):
                best = (p, m)
    return best[1] if best else None


def main():
    wanted, extra_in, extra_out = set(), [], []
    for line in open(os.path.join(ROOT, 'build', 'compile-set.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('module '):
            wanted.add(line.split()[1])
        elif line.startswith('+ '):
            extra_in.append(line[2:].strip())
        elif line.startswith('- '):
            extra_out.append(line[2:].strip())
    prefixes = modules()
    packages = {}
    for d, _, files in os.walk(SRC):
        if any(f.endswith('.java') for f in files):
            rel = os.path.relpath(d, SRC)
            packages[rel] = module_of(rel.replace(os.sep, '.'), prefixes) in wanted

    def whole(rel):  # every package at or below rel is in the set
        return all(ok for p, ok in packages.items() if p == rel or p.startswith(rel + os.sep))

    nodes = set(packages)
    for rel in packages:
        nodes.update(ancestors(rel))
    includes = []
    for rel in sorted(nodes):
        if whole(rel) and not any(whole(a) for a in ancestors(rel)):
            includes.append(rel.replace(os.sep, '/') + '/**/*.java')
        elif packages.get(rel) and not whole(rel):
            includes.append(rel.replace(os.sep, '/') + '/*.java')
    for d, _, files in os.walk(os.path.join(ROOT, 'stubs')):  # by file: a stub's package may also hold sources
        for f in files:
            if f.endswith('.java'):
                includes.append(os.path.relpath(os.path.join(d, f), os.path.join(ROOT, 'stubs')).replace(os.sep, '/'))
    test_includes = [i for i in includes + extra_in if i.endswith('*.java')]
    includes += extra_in
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    block = ''.join('                <testInclude>%s</testInclude>\n' % i for i in sorted(set(test_includes)))
    pom = re.sub(r'(<!-- test-set:begin -->\n).*?(\s*<!-- test-set:end -->)',
                 lambda m: m.group(1) + block + '                ' + m.group(2).strip(), pom, flags=re.S)
    ind = '            '
    block = ''.join('%s<include>%s</include>\n' % (ind, i) for i in sorted(set(includes)))
    pom = re.sub(r'(<!-- compile-set:begin -->\n).*?(\s*<!-- compile-set:end -->)',
                 lambda m: m.group(1) + block + ind + m.group(2).strip(), pom, flags=re.S)
    block = ''.join('%s<exclude>%s</exclude>\n' % (ind, i) for i in extra_out)
    pom = re.sub(r'(<!-- left out by name \(README says why\) -->\n).*?(\s*<exclude>\*\*/\*\.\[0-9\]\.java)',
                 lambda m: m.group(1) + block + m.group(2).lstrip('\n'), pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print('compile set: %d modules, %d include patterns, %d left out' % (len(wanted), len(includes), len(extra_out)))


def ancestors(rel):
    parts = rel.split(os.sep)
    return [os.sep.join(parts[:i]) for i in range(1, len(parts))]


if __name__ == '__main__':
    main()
