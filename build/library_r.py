"""Writes one R class per library package, with the symbols of the AAR's own R.txt and the ids
that the final link gave (fields not final, as a library's R is)."""
import os, re, sys
aars, linked, out = sys.argv[1:4]
ids = {}
for line in open(linked):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
done = set()
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not pkg or pkg.group(1) in done or pkg.group(1) == 'ralrerio.dumbbellapp.homeworkout':
        continue
    pkg = pkg.group(1)
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        typ, sym = parts[1], parts[2]
        if (typ, sym) in ids:
            types.setdefault(typ, []).append(sym)
    if not types:
        continue
    done.add(pkg)
    body = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        body.append('  public static final class %s {' % typ)
        for sym in types[typ]:
            kind, value = ids[(typ, sym)]
            body.append('    public static %s %s = %s;' % (kind, sym, value))
        body.append('  }')
    body.append('}')
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(body) + '\n')
