import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (generate-sources): the part of the Android Gradle plugin that this Maven build needs.
 * 1. Unpacks each AAR that Maven copied to target/aar (target/test-aar for tests): its classes go into
 *    target/classes (target/test-classes), its res into target/aar/NAME/res, rewritten where aapt v1 rejects
 *    aapt2-only syntax.
 * 2. Runs Debian's aapt (v1) over src/main/res and every AAR's res against framework-res.apk: a resource apk
 *    for Robolectric, and R.txt. aapt v1 wants attr as type 0x01: when public.xml pins another type at 0x7f02....,
 *    types 0x01 and 0x02 are swapped afterwards in the apk and in R.txt, so that type ends at 0x7f01.....
 * 3. Writes the R classes: every app package (args[3], ':'-separated) gets every symbol; each AAR package gets its
 *    own names with the app's values.
 * 4. Writes the keys Robolectric reads (com/android/tools/test_config.properties).
 * Args: basedir, build directory, framework-res.apk, app packages.
 */
public class AndroidRes {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path frameworkRes = Paths.get(args[2]);
        List<String> appPackages = Arrays.asList(args[3].split(":"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> aars = unpackAll(target.resolve("aar"), classes);
        unpackAll(target.resolve("test-aar"), testClasses);

        Path android = target.resolve("android");
        Files.createDirectories(android);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        Path apk = android.resolve("resources.ap_"), rTxt = android.resolve("R.txt");
        long newest = Math.max(newest(manifest), Math.max(newest(res), newest(assets)));
        for (Path aar : aars) newest = Math.max(newest, newest(aar.resolve("res")));
        boolean changed = !Files.exists(apk) || !Files.exists(rTxt) || newest > Files.getLastModifiedTime(apk).toMillis();
        if (changed) {
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "-0", "", "-M", manifest.toString(), "-I", frameworkRes.toString()));
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
            for (Path aar : aars) {
                Path r = aar.resolve("res");
                if (Files.isDirectory(r) && Files.list(r).findAny().isPresent()) cmd.addAll(List.of("-S", r.toString()));
            }
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
            Path aaptR = android.resolve("aapt-r");
            Files.createDirectories(aaptR);
            cmd.addAll(List.of("-J", aaptR.toString(), "--output-text-symbols", android.toString(), "-F", apk.toString()));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            if (pinsTypeTwo(res.resolve("values/public.xml"))) {
                try {
                    swapTypes(apk, rTxt, 0x01, 0x02);
                } catch (Exception e) {
                    Files.deleteIfExists(apk); // half swapped: have the next build run aapt again
                    throw e;
                }
            }
            writeR(rTxt, appPackages, aars);
            // javac inlines R's constants and does not see that only R changed: have it compile everything again.
            deleteTree(target.resolve("maven-status/maven-compiler-plugin"));
        }
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + appPackages.get(0) + "\n");
    }

    /** Unpacks each AAR of dir once (a stamp file marks it) and returns the unpacked folders. */
    static List<Path> unpackAll(Path dir, Path classesOut) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path into = dir.resolve(name);
            Path stamp = into.resolve(".unpacked");
            if (!Files.exists(stamp)) {
                deleteTree(into);
                unzip(aar, into);
                Path jar = into.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar, classesOut);
                Path libs = into.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(l, classesOut);
                    }
                }
                fixResources(into.resolve("res"));
                Files.writeString(stamp, "");
            }
            out.add(into);
        }
        return out;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT_FIRST = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_]+)");

    /** Rewrites the aapt2-only syntax that aapt v1 rejects, and declares every id the library names. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> ids = new TreeSet<>();
        for (Path f : files) {
            String s = Files.readString(f), t = s;
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = MACRO.matcher(t).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("$1");
            t = ANDROID_ATTR_FORMAT_FIRST.matcher(t).replaceAll("<attr $1");
            Matcher m = ID_REF.matcher(t);
            while (m.find()) ids.add(m.group(1));
            if (!t.equals(s)) Files.writeString(f, t);
        }
        if (!ids.isEmpty()) {
            Path values = res.resolve("values");
            Files.createDirectories(values);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(values.resolve("zz_aapt1_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    static final Pattern PUBLIC = Pattern.compile("<public\\b[^>]*>");
    static final Pattern TYPE_TWO = Pattern.compile("id=\"0x7f02[0-9a-fA-F]{4}\"");

    /** True if public.xml pins a type other than attr at type 0x02: the one the code wants at 0x01. */
    static boolean pinsTypeTwo(Path publicXml) throws IOException {
        if (!Files.exists(publicXml)) return false;
        Matcher m = PUBLIC.matcher(Files.readString(publicXml));
        while (m.find()) {
            if (!m.group().contains("type=\"attr\"") && TYPE_TWO.matcher(m.group()).find()) return true;
        }
        return false;
    }

    static final Pattern APP_ID = Pattern.compile("\\b0x7f[0-9a-fA-F]{6}\\b");

    /** Swaps the type ids a and b of package 0x7f in R.txt and in the apk (resources.arsc and every binary XML). */
    static void swapTypes(Path apk, Path rTxt, int a, int b) throws IOException {
        Matcher m = APP_ID.matcher(Files.readString(rTxt));
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", swapId(Integer.parseUnsignedInt(m.group().substring(2), 16), a, b)));
        Files.writeString(rTxt, m.appendTail(sb).toString());

        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data;
                try (InputStream s = in.getInputStream(e)) {
                    data = s.readAllBytes();
                }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapArsc(buf, a, b);
                else if (e.getName().endsWith(".xml") && data.length >= 8 && buf.getShort(0) == 0x0003) swapXml(buf, a, b);
                // Same compression as aapt chose; a STORED entry needs its size and CRC up front.
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                o.setTime(e.getTime());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static int swapId(int id, int a, int b) {
        int type = id >> 16 & 0xff;
        if (id >>> 24 != 0x7f || (type != a && type != b)) return id;
        return id & 0xff00ffff | (type == a ? b : a) << 16;
    }

    static void swapInt(ByteBuffer buf, int pos, int a, int b) {
        buf.putInt(pos, swapId(buf.getInt(pos), a, b));
    }

    /** A Res_value at pos: only references and attributes (plain or dynamic) hold resource ids. */
    static void swapValue(ByteBuffer buf, int pos, int a, int b) {
        int dataType = buf.get(pos + 3);
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapInt(buf, pos + 4, a, b);
    }

    /**
     * resources.arsc, package 0x7f: the type names (index id-1 of the type string pool), the id of each typeSpec and
     * type chunk, and each entry's references: a simple entry's value, a bag's parent and each map's name and value.
     * Types stay in their chunk order: the runtime (and Robolectric's port) keys typeSpecs by id, a type chunk need only
     * follow its own typeSpec.
     */
    static void swapArsc(ByteBuffer buf, int a, int b) {
        for (int pkg = buf.getShort(2); pkg < buf.getInt(4); pkg += buf.getInt(pkg + 4)) {
            if (buf.getShort(pkg) != 0x0200 || buf.getInt(pkg + 8) != 0x7f) continue;
            int typeStrings = pkg + buf.getInt(pkg + 268); // after the chunk header, id and the 128 char16 name
            int offsets = typeStrings + buf.getShort(typeStrings + 2), ia = offsets + 4 * (a - 1), ib = offsets + 4 * (b - 1);
            int name = buf.getInt(ia);
            buf.putInt(ia, buf.getInt(ib)).putInt(ib, name);
            buf.putInt(typeStrings + 16, buf.getInt(typeStrings + 16) & ~1); // no longer SORTED
            for (int c = pkg + buf.getShort(pkg + 2); c < pkg + buf.getInt(pkg + 4); c += buf.getInt(c + 4)) {
                int chunk = buf.getShort(c), id = buf.get(c + 8) & 0xff;
                if ((chunk == 0x0202 || chunk == 0x0201) && (id == a || id == b)) buf.put(c + 8, (byte) (id == a ? b : a));
                if (chunk != 0x0201) continue;
                if ((buf.get(c + 9) & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunk: not handled");
                int count = buf.getInt(c + 12), entries = c + buf.getInt(c + 16), index = c + buf.getShort(c + 2);
                for (int i = 0; i < count; i++) {
                    int offset = buf.getInt(index + 4 * i);
                    if (offset == -1) continue; // no entry
                    int e = entries + offset, size = buf.getShort(e);
                    if ((buf.getShort(e + 2) & 0x0001) == 0) {
                        swapValue(buf, e + size, a, b);
                        continue;
                    }
                    swapInt(buf, e + 8, a, b); // FLAG_COMPLEX: ResTable_map_entry.parent, then count ResTable_maps
                    for (int j = 0, n = buf.getInt(e + 12); j < n; j++) {
                        swapInt(buf, e + size + 12 * j, a, b);
                        swapValue(buf, e + size + 12 * j + 4, a, b);
                    }
                }
            }
        }
    }

    /** A binary XML file: the resource map (attribute ids), each attribute's typed value and each CDATA's. */
    static void swapXml(ByteBuffer buf, int a, int b) {
        for (int c = buf.getShort(2); c < buf.getInt(4); c += buf.getInt(c + 4)) {
            int chunk = buf.getShort(c), end = c + buf.getInt(c + 4), ext = c + buf.getShort(c + 2);
            if (chunk == 0x0180) {
                for (int p = ext; p < end; p += 4) swapInt(buf, p, a, b);
            } else if (chunk == 0x0102) { // ResXMLTree_attrExt: attributeStart, attributeSize, attributeCount
                int start = ext + buf.getShort(ext + 8), step = buf.getShort(ext + 10), n = buf.getShort(ext + 12);
                for (int i = 0; i < n; i++) swapValue(buf, start + step * i + 12, a, b); // after ns, name, rawValue
            } else if (chunk == 0x0104) {
                swapValue(buf, ext + 4, a, b); // after the data string index
            }
        }
    }

    /** Writes R.java for the app packages (every symbol) and each AAR package (its own names). */
    static void writeR(Path rTxt, List<String> appPackages, List<Path> aars) throws IOException {
        Map<String, Map<String, String>> all = readSymbols(rTxt);
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        for (String pkg : appPackages) writeR(out, pkg, all, null);
        Map<String, Set<String>> perPackage = new TreeMap<>();
        for (Path aar : aars) {
            Path txt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(txt) || Files.size(txt) == 0 || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || appPackages.contains(m.group(1))) continue;
            Set<String> names = perPackage.computeIfAbsent(m.group(1), k -> new HashSet<>());
            for (String line : Files.readAllLines(txt)) {
                String[] f = line.split(" ", 4);
                if (f.length >= 3) names.add(f[1] + " " + f[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) writeR(out, e.getKey(), all, e.getValue());
    }

    /** type -> (name -> declaration) in R.txt's order. */
    static Map<String, Map<String, String>> readSymbols(Path rTxt) throws IOException {
        Map<String, Map<String, String>> all = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String decl = f[0].equals("int[]")
                    ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                    : "public static final int " + f[2] + " = " + f[3] + ";";
            all.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], decl);
        }
        return all;
    }

    static void writeR(Path out, String pkg, Map<String, Map<String, String>> all, Set<String> only) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : all.entrySet()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> sym : type.getValue().entrySet()) {
                if (only == null || only.contains(type.getKey() + " " + sym.getKey())) body.append("    ").append(sym.getValue()).append('\n');
            }
            if (body.length() > 0) sb.append("  public static final class ").append(type.getKey()).append(" {\n").append(body).append("  }\n");
        }
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n").toString(), StandardCharsets.UTF_8);
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
