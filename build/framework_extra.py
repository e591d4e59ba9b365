"""Writes a tiny package `android` declaring the attrs and colours of API 35 that the API-29
framework-res.apk lacks, pinned at their API-35 ids (read from android-all's android.R)."""
import os, re, subprocess, sys
android_all, framework_res, out = sys.argv[1:4]
have = set(re.findall(r'android:(\w+/\w+)', subprocess.run(
    ['aapt2', 'dump', 'resources', framework_res], capture_output=True, text=True).stdout))
values = []
for kind in ('attr', 'color'):
    text = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                          capture_output=True, text=True, check=True).stdout
    for name, value in re.findall(r'int (\w+) = (-?\d+);', text):
        if kind + '/' + name in have:
            continue
        ident = '0x%08x' % (int(value) & 0xffffffff)
        values.append('<public type="%s" name="%s" id="%s"/>' % (kind, name, ident))
        values.append('<attr name="%s"/>' % name if kind == 'attr' else '<color name="%s">#000000</color>' % name)
os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
open(os.path.join(out, 'res', 'values', 'values.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(values) + '\n</resources>\n')
open(os.path.join(out, 'AndroidManifest.xml'), 'w').write(
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
