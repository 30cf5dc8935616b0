#!/usr/bin/env python3
"""Flat, Gradle-like dependency closure for the Maven build of the Android app.

Reads roots.txt (g:a:v a line; g:a = must appear, version from the closure), fetches POMs and
Gradle .module files with `mvn dependency:get` into ~/.m2, walks the Android/JVM api+runtime
variants (following `available-at` of Kotlin Multiplatform roots, e.g. room-runtime ->
room-runtime-android, and POM relocations; test/provided/optional deps skipped), keeps the
highest requested version of each module (constraints and BOMs of modules in the graph count,
as in Gradle) and prints <dependency> elements (type aar for AARs, each excluding */*),
every module before its dependencies.
Usage: closure.py [roots.txt] [--verify]   (--verify also downloads every listed artifact)
"""
import functools, json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from collections import Counter, defaultdict
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser('~/.m2/repository')
RANK = {'androidJvm': 0, 'jvm': 1, None: 2}  # preferred kotlin platform of a variant
warn = lambda *msg: print('WARNING:', *msg, file=sys.stderr)

def fetch(g, a, v, ext):
    p = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if not os.path.exists(p) and not os.path.exists(p + '.lastUpdated'):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                        f'-Dartifact={g}:{a}:{v}:{ext}'], capture_output=True)
    return p if os.path.exists(p) else None

def vkey(v):  # Gradle-like ordering: 1.1.0-beta02 < 1.1.0 < 1.1.0.1
    return [(3, int(t)) if t.isdigit() else (1, t.lower()) for t in re.findall(r'\d+|[A-Za-z]+', v)] + [(2,)]

top = lambda versions: max(filter(None, versions), key=vkey)

def plain(v):  # '[2.4.1,2.4.1]' or '[1.0,)' -> first bound
    return next((x.strip() for x in v.strip('[]()').split(',') if x.strip()), None) if v else None

def pom(g, a, v):
    """-> (deps, dependencyManagement, properties, packaging, relocation, text); parents included."""
    p = fetch(g, a, v, 'pom') or sys.exit(f'cannot fetch POM {g}:{a}:{v}')
    root = ET.parse(p).getroot()
    for e in root.iter():
        e.tag = e.tag.split('}')[-1]
    t = lambda e, k, d=None: (e.findtext(k) or '').strip() or d
    par, props, dm = root.find('parent'), {}, {}
    if par is not None:
        _, dm, props, *_ = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        props = dict(props, **{'project.parent.version': t(par, 'version')})
    props.update({'project.version': v, 'pom.version': v, 'version': v, 'project.groupId': g})
    props.update({e.tag: (e.text or '').strip() for e in root.findall('properties/*')})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = lambda sec: [dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version')),
                             scope=t(d, 'scope', 'compile'), opt=t(d, 'optional'))
                        for d in root.findall(sec + '/dependency')]
    dm = {**dm, **{(d['g'], d['a']): d['v'] for d in deps('dependencyManagement/dependencies')}}
    rel = root.find('distributionManagement/relocation')
    rel = rel is not None and ((t(rel, 'groupId', g), t(rel, 'artifactId', a)), t(rel, 'version', v))
    return deps('dependencies'), dm, props, t(root, 'packaging', 'jar'), rel, open(p).read()

@functools.lru_cache(None)
def meta(ga, v):
    """-> dict(deps=[(ga, v|None)], cons=[(ga, v)], ext='aar'|'jar'|None)"""
    (g, a), (deps, dm, _, packaging, rel, text) = ga, pom(*ga, v)
    m = dict(deps=[rel] if rel else [], cons=[], ext=None)
    mod = not rel and 'published-with-gradle-metadata' in text and fetch(g, a, v, 'module')
    if mod:
        kind = lambda x: x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        vs = [x for x in json.load(open(mod))['variants'] if kind(x) in RANK and x['attributes'].get(
              'org.gradle.category', 'library') == 'library' and x['attributes'].get('org.gradle.usage')
              in ('java-runtime', 'java-api', None)]
        vs = [x for x in vs if RANK[kind(x)] == min(RANK[kind(y)] for y in vs)]
        vs or warn(f'no JVM variant: {g}:{a}:{v}')
        for x in vs:
            if 'available-at' in x:
                r = x['available-at']
                m['deps'].append(((r['group'], r['module']), r['version']))
            for d in x.get('dependencies', []) + [dict(c, constraint=1) for c in x.get('dependencyConstraints', [])]:
                ver, dga = d.get('version', {}), (d['group'], d['module'])
                ver = plain(ver.get('strictly') or ver.get('requires') or ver.get('prefers'))
                if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                    m['cons'] += [(k, plain(bv)) for k, bv in pom(*dga, ver)[1].items()]  # BOM
                else:
                    m['cons' if 'constraint' in d else 'deps'].append((dga, ver))
            m['ext'] = m['ext'] or next(('aar' if f['name'].endswith('.aar') else 'jar' for f in x.get('files', [])), None)
    elif not rel:
        m['ext'] = {'aar': 'aar', 'pom': None}.get(packaging, 'jar')
        for d in deps:
            if d['scope'] in ('compile', 'runtime') and d['opt'] != 'true':
                ver = plain(d['v'] or dm.get((d['g'], d['a'])))
                if ver and '${' in ver:
                    warn(f'{g}:{a}:{v}: unresolved version {ver} of {d["g"]}:{d["a"]}')
                m['deps'].append(((d['g'], d['a']), ver))
    m['deps'], m['cons'] = list(dict.fromkeys(m['deps'])), [c for c in m['cons'] if c[1]]
    return m

def resolve(roots):
    """Breadth-first walks, repeated until the selected version of every module stops changing."""
    sel = {}
    while True:
        req, cons, order, edges = defaultdict(list, {ga: [v] for ga, v in roots}), defaultdict(list), [], {}
        level = [ga for ga, _ in roots]
        with ThreadPoolExecutor(6) as pool:  # parallel mvn calls
            while level:
                level = [ga for ga in dict.fromkeys(level) if ga not in edges]
                vers = {ga: top(req[ga] + [sel.get(ga)]) for ga in level}
                for ga, m in zip(level, pool.map(lambda ga: meta(ga, vers[ga]), level)):
                    order.append(ga)
                    edges[ga] = [d for d, _ in m['deps']]
                    for d, dv in m['deps']:
                        req[d].append(dv)
                    for c, cv in m['cons']:
                        cons[c].append(cv)
                level = [d for ga in level for d in edges[ga]]
        new = {ga: top(req[ga] + cons[ga] + [sel.get(ga)]) for ga in order}  # versions only rise
        if new == sel:
            return sel, order, edges
        sel = new

def topo(order, edges):
    """Kahn's algorithm, ties broken by discovery order: dependents before dependencies."""
    indeg = Counter(d for ga in order for d in set(edges[ga]))
    out, ready = [], [ga for ga in order if indeg[ga] == 0]
    while ready:
        ga = min(ready, key=order.index)
        ready.remove(ga)
        out.append(ga)
        for d in set(edges[ga]):
            indeg[d] -= 1
            ready += [d] if indeg[d] == 0 else []
    if len(out) < len(order):
        warn('dependency cycle:', [':'.join(x) for x in order if x not in out])
    return out + [ga for ga in order if ga not in out]

def main():
    args = [x for x in sys.argv[1:] if not x.startswith('--')]
    src = args[0] if args else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'roots.txt')
    specs = [line.split('#')[0].strip().split(':') for line in open(src) if line.split('#')[0].strip()]
    sel, order, edges = resolve([((s[0], s[1]), s[2]) for s in specs if len(s) == 3])
    [warn(f'root {s[0]}:{s[1]} is not in the closure') for s in specs if (s[0], s[1]) not in sel]
    ind, count = ' ' * 8, defaultdict(int)
    for ga in topo(order, edges):
        ext = meta(ga, sel[ga])['ext']
        if ext is None:
            continue  # KMP root, BOM or relocation: no artifact of its own
        count[ext] += 1
        typ = f'\n{ind}    <type>aar</type>' if ext == 'aar' else ''
        print(f'{ind}<dependency>\n{ind}    <groupId>{ga[0]}</groupId>\n{ind}    <artifactId>{ga[1]}</artifactId>\n'
              f'{ind}    <version>{sel[ga]}</version>{typ}\n{ind}    <exclusions><exclusion><groupId>*</groupId>'
              f'<artifactId>*</artifactId></exclusion></exclusions>\n{ind}</dependency>')
        if '--verify' in sys.argv and not fetch(*ga, sel[ga], ext):
            warn(f'cannot download {":".join(ga)}:{sel[ga]}:{ext}')
    print(f'{dict(count)} modules', file=sys.stderr)

if __name__ == '__main__':
    main()
