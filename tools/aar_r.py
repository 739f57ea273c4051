#!/usr/bin/env python3
"""Writes an R class for each AAR from its R.txt, since Debian's aapt can't compile their resources.

A name that the app's resources also hold takes the app's id; any other name gets an id of its own,
above the app's entries of that type, so that no two names share one. Usage: aar_r.py AAR_DIR... OUT
"""
import os
import re
import sys
import zipfile

out = sys.argv[-1]
app = open(os.path.join(out, 'com/garsadex/app/R.java')).read()
ids = {}
types = {}
for block in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', app, re.S):
    for name, value in re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', block.group(2)):
        ids[(block.group(1), name)] = int(value, 16)
        types[block.group(1)] = int(value, 16) >> 16 & 0xff
extra = {}


def resource_id(kind, name):
    if (kind, name) not in ids:
        if kind not in types:
            types[kind] = 0x40 + len([t for t in types if types[t] >= 0x40])
        extra[kind] = extra.get(kind, 0) + 1
        ids[(kind, name)] = 0x7f000000 | types[kind] << 16 | 0x8000 + extra[kind]
    return ids[(kind, name)]


for path in sys.argv[1:-1]:
    with zipfile.ZipFile(path) as aar:
        if 'R.txt' not in aar.namelist():
            continue
        symbols = aar.read('R.txt').decode().splitlines()
        package = re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode()).group(1)
    classes = {}
    styleables = {}
    for line in symbols:
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        java_type, kind, name = parts[:3]
        if kind == 'styleable':
            if java_type == 'int[]':
                styleables.setdefault(name, {})
            continue
        classes.setdefault(kind, []).append(f'public static final int {name} = {resource_id(kind, name):#x};')
    for line in symbols:
        parts = line.split(None, 3)
        if len(parts) == 4 and parts[0] == 'int' and parts[1] == 'styleable':
            owner = max((s for s in styleables if parts[2].startswith(s + '_')), key=len)
            attr = parts[2][len(owner) + 1:]
            ref = 'android.R.attr.' + attr[8:] if attr.startswith('android_') else f'{resource_id("attr", attr):#x}'
            styleables[owner][int(parts[3])] = (parts[2], ref)
            classes.setdefault('styleable', []).append(f'public static final int {parts[2]} = {parts[3]};')
    for name, entries in styleables.items():
        refs = ', '.join(entries[i][1] for i in sorted(entries))
        classes.setdefault('styleable', []).append(f'public static final int[] {name} = {{ {refs} }};')
    body = ''.join(f'    public static final class {kind} {{\n' + ''.join(f'        {f}\n' for f in fields) + '    }\n'
                   for kind, fields in classes.items())
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
