#!/usr/bin/env python3
"""Build step: compiles src/main/res with the AARs' res by Debian's aapt v1 (against framework-res.apk), pins the
attr ids that androidx/navigation/common/R.java hard-codes, and writes R.java for the app and for each library.

Usage: resources.py <basedir> <target dir>"""
import os, re, shutil, subprocess, sys

BASE, T = sys.argv[1], sys.argv[2]
FW = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.valsavik.flypx"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
NAV_R = os.path.join(BASE, "src/main/java/androidx/navigation/common/R.java")
WORK, OUT = os.path.join(T, "res"), os.path.join(T, "generated-sources/r")


def sub_files(root, pattern, fix):
    for d, _, files in os.walk(root):
        if re.search(pattern, d):
            for f in files:
                p = os.path.join(d, f)
                with open(p, encoding="utf-8") as fh:
                    s = fh.read()
                t = fix(s)
                if t != s:
                    with open(p, "w", encoding="utf-8") as fh:
                        fh.write(t)


# the AARs' res, with what aapt v1 can't read rewritten
libs = []
shutil.rmtree(WORK, ignore_errors=True)
os.makedirs(os.path.join(WORK, "gen/values"))
xdir = os.path.join(T, "aars/x")
for name in sorted(os.listdir(xdir)):
    res = os.path.join(xdir, name, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dst = os.path.join(WORK, "lib", name)
    shutil.copytree(res, dst)
    sub_files(dst, r"/values[^/]*$", lambda s: re.sub(r'(<attr (?:name="android:[^"]+" )?)format="[^"]*"\s*((?:name="android:[^"]+")?)',
                                                      lambda m: m.group(0) if "android:" not in m.group(0) else
                                                      (m.group(1) + m.group(2)).rstrip(),
                                                      re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)))
    sub_files(dst, r"/layout[^/]*$", lambda s: s.replace('"@id/', '"@+id/'))
    manifest = open(os.path.join(xdir, name, "AndroidManifest.xml"), encoding="utf-8").read()
    libs.append((re.search(r'package="([^"]+)"', manifest).group(1), os.path.join(xdir, name, "R.txt"), dst))


def aapt(extra, res_dirs):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST, "-I", FW]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd + extra, check=True)


lib_dirs = [d for _, _, d in libs]
# pass 1 lists the types; pass 2 pins the attr ids and keeps type slots 1-3 (anim, animator, ...) off attr's 0x04
aapt(["-F", os.path.join(WORK, "pass1.ap_")], [APP_RES] + lib_dirs)
dump = subprocess.run(["aapt", "dump", "resources", os.path.join(WORK, "pass1.ap_")], check=True,
                      capture_output=True, text=True).stdout
first = {}
for m in re.finditer(r"spec resource 0x7f(..)(....) [^:]+:([a-z-]+)/(\S+):", dump):
    first.setdefault(m.group(3), m.group(4))
pinned = dict(re.findall(r"int (\w+) = (0x7f04[0-9a-f]{4});", open(NAV_R).read().split("class styleable")[0]))
public = ['<public type="attr" name="%s" id="%s"/>' % kv for kv in pinned.items()]
slot = 5
for typ, name in first.items():
    if typ != "attr":
        public.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (typ, name, slot))
        slot += 1
with open(os.path.join(WORK, "gen/values/public.xml"), "w") as fh:
    fh.write("<resources>\n%s\n</resources>\n" % "\n".join(public))
os.makedirs(OUT, exist_ok=True)
aapt(["-m", "-J", OUT, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", WORK],
     [os.path.join(WORK, "gen"), APP_RES] + lib_dirs)

symbols = {}
for line in open(os.path.join(WORK, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    symbols[(typ, name)] = (kind, value)
moved = [n for n, v in pinned.items() if symbols.get(("attr", n), (0, None))[1] != v]
if moved:
    sys.exit("pinned navigation attr ids moved: %s" % moved)

# R.navigation mirrors the navigation graphs kept in res/xml
app_r = os.path.join(OUT, APP.replace(".", "/"), "R.java")
graphs = [f[:-4] for f in sorted(os.listdir(os.path.join(APP_RES, "xml")))
          if "<navigation" in open(os.path.join(APP_RES, "xml", f), encoding="utf-8").read()] \
    if os.path.isdir(os.path.join(APP_RES, "xml")) else []
nav = "  public static final class navigation {\n%s  }\n" % "".join(
    "    public static final int %s = %s;\n" % (g, symbols[("xml", g)][1]) for g in graphs)
src = open(app_r).read()
open(app_r, "w").write(src[:src.rindex("}")] + nav + "}\n")

# each library's R: its own symbols, with the values of this build
classes = {}
for pkg, rtxt, _ in libs:
    if pkg in (APP, "androidx.navigation.common") or not os.path.exists(rtxt):
        continue
    for line in open(rtxt):
        kind, typ, name, _ = line.rstrip("\n").split(" ", 3)
        if (typ, name) in symbols:
            k, v = symbols[(typ, name)]
            classes.setdefault(pkg, {}).setdefault(typ, {})[name] = "    public static final %s %s = %s;\n" % (
                k, name, v.replace("{", "new int[] {") if k == "int[]" else v)
for pkg, types in classes.items():
    path = os.path.join(OUT, pkg.replace(".", "/"))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as fh:
        fh.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, "".join(
            "  public static final class %s {\n%s  }\n" % (t, "".join(v.values())) for t, v in types.items())))
