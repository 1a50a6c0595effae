#!/usr/bin/env python3
"""Jetifier's job for arouter-compiler 1.5.2: its RouteProcessor accepts @Route fragments only
when they extend android.app.Fragment or android.support.v4.app.Fragment; the app's fragments
extend androidx.fragment.app.Fragment (Android's Gradle build rewrites the processor the same way
with enableJetifier). Rewrites that UTF8 constant in the .class files under the given folder.
"""
import os
import struct
import sys

OLD = b"android.support.v4.app.Fragment"
NEW = b"androidx.fragment.app.Fragment"


def patch(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    i = 10
    n = 1
    changed = False
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            if text == OLD:
                text = NEW
                changed = True
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                n += 1
        n += 1
    out += data[i:]
    return bytes(out), changed


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class'):
            path = os.path.join(root, name)
            with open(path, 'rb') as f:
                data = f.read()
            new, changed = patch(data)
            if changed:
                with open(path, 'wb') as f:
                    f.write(new)
