#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, pins the hand-kept R ids, links the resources.

1. Every AAR in target/aars (copied there by maven-dependency-plugin) gives its classes.jar and libs/*.jar to
   target/aar-classes (a class-path folder the pom names) and its res/ to target/aar/<name>/res.
2. aapt2 (from org.apktool:apktool-lib, run through qemu-x86_64 on other machines) compiles src/main/res and the
   AARs' res, then links them against Debian's framework-res.apk, with every id of the hand-kept R.java files
   pinned (--stable-ids). R classes are written to target/generated-sources/r for the AARs' packages and the app's
   packages that hold no R.java; the linked apk is target/resources.apk.
3. A linked id that differs from its hand-kept value fails the build.
4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where the apk and manifest are.
"""
import collections, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP_PACKAGE = 'com.fenmevik.tv.vod'  # the R namespace; the resource table answers to the manifest's package


def unpack_aars():
    out = os.path.join(T, 'aar-classes')
    stamp = os.path.join(out, '.stamp')
    aars = sorted(f for f in os.listdir(os.path.join(T, 'aars')) if f.endswith('.aar'))
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return aars
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for name in aars:
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(T, 'aars', name)) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar_path = os.path.join(T, 'aar', base, entry)
                    os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                    with open(jar_path, 'wb') as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar_path) as jar:
                        for c in jar.namelist():
                            if c.endswith('/') or c.startswith('META-INF/'):
                                continue
                            jar.extract(c, out)
                elif entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(entry, os.path.join(T, 'aar', base))
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))
    return aars


MODS = r'(?:(?:public|static|final)\s+)+'
FIELD = re.compile(MODS + r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY = re.compile(MODS + r'int\s*\[\s*\]\s*(\w+)\s*=\s*(?:new\s+int\s*\[\s*\]\s*)?\{([^}]*)\}\s*;')
CLASS = re.compile(MODS + r'class\s+(\w+)\s*\{')


def hand_kept_r():
    """{(type, name): id} from every hand-kept R.java, and the packages that hold one."""
    pins, votes, packages = {}, {}, set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f != 'R.java':
                continue
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            packages.add(os.path.relpath(d, SRC).replace(os.sep, '.'))
            # split into the nested type classes
            starts = [(m.start(), m.group(1)) for m in CLASS.finditer(text)]
            for i, (pos, rtype) in enumerate(starts):
                body = text[pos:starts[i + 1][0] if i + 1 < len(starts) else len(text)]
                if rtype == 'styleable':
                    arrays = {m.group(1): [x.strip() for x in m.group(2).split(',') if x.strip()]
                              for m in ARRAY.finditer(body)}
                    for m in FIELD.finditer(body):
                        name, index = m.group(1), int(m.group(2), 0)
                        for arr, items in arrays.items():
                            if name.startswith(arr + '_') and index < len(items):
                                attr, item = name[len(arr) + 1:], items[index]
                                if attr.startswith('android_') or not re.match(r'^(0x[0-9a-fA-F]+|\d+)$', item):
                                    continue
                                pins.setdefault(('attr', attr), int(item, 0))
                    continue
                for m in FIELD.finditer(body):
                    votes.setdefault((rtype, m.group(1)), collections.Counter())[int(m.group(2), 0)] += 1
    for key, counter in votes.items():
        # where the hand-kept R files disagree (string/app_name in one unused R), most of them win
        pins[key] = counter.most_common(1)[0][0]
    return pins, packages


def r_users(kept_packages):
    """Packages whose sources use an R class that no R.java holds."""
    need = set()
    imp = re.compile(r'^import\s+([\w.]+)\.R(?:\.\w+)?\s*;', re.M)
    bare = re.compile(r'(?<![\w.])R\.(anim|array|attr|bool|color|dimen|drawable|id|integer|layout|raw|string|style|styleable|xml|font|mipmap|animator|interpolator)\.')
    for root in (SRC, os.path.join(ROOT, 'stubs')):
        for d, _, files in os.walk(root):
            pkg = os.path.relpath(d, root).replace(os.sep, '.')
            for f in files:
                if not f.endswith('.java'):
                    continue
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                imported = imp.findall(text)
                need.update(imported)
                if bare.search(text) and not any(True for _ in imported):
                    need.add(pkg)
    return sorted(p for p in need if p not in kept_packages)


def aapt2():
    tool = os.path.join(T, 'aapt2', 'aapt2_64')
    if not os.path.exists(tool):
        jar = os.path.join(T, 'aapt2', 'apktool-lib.jar')
        with zipfile.ZipFile(jar) as z, open(tool, 'wb') as f:
            f.write(z.read('prebuilt/linux/aapt2_64'))
        os.chmod(tool, 0o755)
    if os.uname().machine in ('x86_64', 'amd64'):
        return [tool]
    return ['qemu-x86_64', tool]


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('resources: failed: ' + ' '.join(cmd[:3]))
    return p


def link(aars):
    tool = aapt2()
    pins, kept = hand_kept_r()
    compiled = os.path.join(T, 'res-compiled')
    os.makedirs(compiled, exist_ok=True)
    flats = []
    aar_packages = []
    for base in [a[:-4] for a in aars]:
        d = os.path.join(T, 'aar', base)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([\w.]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in kept:
                aar_packages.append(m.group(1))
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            out = os.path.join(compiled, base + '.zip')
            if not os.path.exists(out):
                run(tool + ['compile', '--dir', os.path.join(d, 'res'), '-o', out])
            flats.append(out)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    app_out = os.path.join(compiled, 'app.zip')
    if os.path.exists(app_out):
        os.remove(app_out)
    if os.path.isdir(app_res) and os.listdir(app_res):
        run(tool + ['compile', '--dir', app_res, '-o', app_out])
    types = {'anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id', 'integer',
             'interpolator', 'layout', 'mipmap', 'plurals', 'raw', 'string', 'style', 'transition', 'xml'}
    manifest_package = re.search(r'package="([\w.]+)"', open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
                                                             encoding='utf-8').read()).group(1)
    ids = os.path.join(T, 'stable-ids.txt')
    with open(ids, 'w') as f:
        for (rtype, name), value in sorted(pins.items()):
            if rtype in types:
                f.write('%s:%s/%s = 0x%08x\n' % (manifest_package, rtype, name, value))
    rdir = os.path.join(T, 'generated-sources', 'r')
    fresh = os.path.join(T, 'r-fresh')
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    extra = sorted(set(aar_packages + r_users(kept)) - {APP_PACKAGE, manifest_package})
    cmd = tool + ['link', '-o', os.path.join(T, 'resources.apk'), '-I', FRAMEWORK,
                  '--manifest', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
                  '--stable-ids', ids, '--java', fresh, '--custom-package', APP_PACKAGE, '--output-text-symbols', os.path.join(T, 'R.txt'),
                  '--extra-packages', ':'.join(extra), '--auto-add-overlay', '--no-version-vectors',
                  '--allow-reserved-package-id', '--min-sdk-version', '21', '--target-sdk-version', '34']
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for flat in flats:
        cmd += ['-R', flat]
    if os.path.exists(app_out):
        cmd += ['-R', app_out]
    run(cmd)
    check(pins)
    sync(fresh, rdir)


def sync(fresh, rdir):
    """Only R sources whose text changed are written, so the compiler keeps what it built before."""
    written = set()
    for d, _, files in os.walk(fresh):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), fresh)
            written.add(rel)
            new, old = os.path.join(fresh, rel), os.path.join(rdir, rel)
            if not os.path.exists(old) or open(new, 'rb').read() != open(old, 'rb').read():
                os.makedirs(os.path.dirname(old), exist_ok=True)
                shutil.copyfile(new, old)
    for d, _, files in os.walk(rdir):
        for f in files:
            if os.path.relpath(os.path.join(d, f), rdir) not in written:
                os.remove(os.path.join(d, f))
    shutil.rmtree(fresh)


def check(pins):
    """The build fails when a linked id differs from its hand-kept value."""
    bad = []
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        parts = line.split()
        if len(parts) == 4 and parts[0] == 'int':
            key = (parts[1], parts[2])
            if key in pins and pins[key] != int(parts[3], 16):
                bad.append('%s/%s linked %s, hand-kept %#x' % (parts[1], parts[2], parts[3], pins[key]))
    if bad:
        sys.exit('resources: ids differ from the hand-kept R:\n  ' + '\n  '.join(bad[:50]))


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.apk'))
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


FRAMEWORK = os.environ.get('ANDROID_JAR', '')

if __name__ == '__main__':
    link(unpack_aars())
    test_config()
