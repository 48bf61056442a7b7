#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ (written for aapt2) so that Debian's aapt (v1) takes it:
<id name=".."/> becomes <item type="id" .../>, an attr named twice in one
<declare-styleable> keeps its first entry, a framework attr there loses its format, and a layout's
@id/ (aapt2 takes ids declared further on) becomes @+id/. Called by tools/android-res.sh with the res folder."""
import pathlib, re, sys

for f in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    text = f.read_text(encoding="utf-8")
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen = set()
        def one(a):
            name = re.search(r'name="([^"]*)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)

    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, new, flags=re.S)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', new)
    if new != text:
        f.write_text(new, encoding="utf-8")

for f in pathlib.Path(sys.argv[1]).glob("layout*/*.xml"):
    text = f.read_text(encoding="utf-8")
    new = re.sub(r'"@id/', '"@+id/', text)
    if new != text:
        f.write_text(new, encoding="utf-8")
