// Build helper run by exec-maven-plugin with the JDK source launcher (java build/AndroidBuild.java key=value...).
// It does what the Android Gradle plugin would: copies the AARs' classes into the class output folders,
// rewrites the AARs' res for Debian's aapt v1, builds a small package of the framework resources newer
// than framework-res.apk (API 29), runs aapt for the app's R and resource APK, and writes each library's R.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Shared static state for one run: main fills arg and work before calling any other method, and
 * every helper reads them from there, so the methods must not be called before main has set them.
 */
public class AndroidBuild {
    static final String AAPT = "/usr/bin/aapt";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Each key maps to the text after the first '=' of its argument, so a=b=c gives key a the
     * value b=c, and a repeated key keeps its last value; fingerprint hashes this whole map, so
     * changing any argument forces a rebuild.
     */
    static Map<String, String> arg = new HashMap<>();
    static Path work;

    public static void main(String[] args) throws Exception {
        // Every argument must contain '='; one without it makes substring(0, -1) throw before
        // anything else runs.
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        if (!Files.exists(Path.of(AAPT)) || !Files.exists(Path.of(FRAMEWORK)))
            fail("aapt or " + FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
        work = Path.of(arg.get("work"));
        List<Path> mainAars = readList(arg.get("mainAars")), testAars = readList(arg.get("testAars"));
        // An AAR on both lists is unpacked only once, into the main class folder with its res, so
        // testAars keeps just the AARs used by tests alone.
        testAars.removeAll(mainAars);
        Path manifest = Path.of(arg.get("manifest")), res = Path.of(arg.get("res")), assets = Path.of(arg.get("assets"));
        Path gen = Path.of(arg.get("gen")), stamp = work.resolve("fingerprint");
        // The hash covers this script, the manifest, res and assets trees, framework-res.apk, the
        // android-all jar and every AAR, so a change to any of them reruns the whole build.
        String fingerprint = fingerprint(Stream.of(List.of(Path.of("build/AndroidBuild.java"), manifest, res, assets,
                Path.of(FRAMEWORK), Path.of(arg.get("androidAll"))), mainAars, testAars).flatMap(List::stream).toList());
        // The androidx check catches a class output folder that was cleaned while work, and so the
        // stamp, survived.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
                && Files.exists(Path.of(arg.get("classes"), "androidx"))) {
            System.out.println("[android-build] up to date");
            return;
        }
        // Both trees are removed whole so res, R.txt copies and R.java files of AARs that were
        // dropped from the lists do not linger.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(gen);
        // The app's own res comes first; unpack appends one rewritten res folder per main AAR that
        // has one, and each becomes its own -S.
        List<String> resDirs = new ArrayList<>(List.of(res.toString()));
        List<String[]> libraries = new ArrayList<>();   // {package, R.txt path}
        for (Path aar : mainAars) unpack(aar, Path.of(arg.get("classes")), resDirs, libraries);
        // Null lists make unpack copy only the classes of test AARs, with no res and no library R.
        for (Path aar : testAars) unpack(aar, Path.of(arg.get("testClasses")), null, null);
        // The delta APK has to exist before aapt runs because it is passed as the second -I,
        // beside framework-res.apk.
        Path delta = frameworkDelta();
        // -m writes R.java under package folders in gen, and --output-text-symbols writes R.txt
        // into work, which writeLibraryR reads next.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", delta.toString(), "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
        for (String dir : resDirs) cmd.addAll(List.of("-S", dir));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // The exact command is saved so the aapt step can be rerun by hand against the same work
        // folder.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd));
        run(cmd, work.resolve("aapt.log"));
        writeLibraryR(libraries, gen);
        // The stamp is written last, and work (with any old stamp) was deleted earlier, so a run
        // that stops in fail leaves no stamp and the next run starts over.
        Files.writeString(stamp, fingerprint);
        System.out.println("[android-build] " + mainAars.size() + " main and " + testAars.size() + " test AARs, "
                + libraries.size() + " library R classes");
    }

    /**
     * Reads a file of paths joined by the platform separator and keeps only entries ending in
     * .aar; an empty file splits into one empty string, which is dropped, giving an empty list.
     */
    static List<Path> readList(String file) throws IOException {
        String text = Files.readString(Path.of(file)).trim();
        List<Path> list = new ArrayList<>();
        for (String p : text.split(File.pathSeparator)) if (p.endsWith(".aar")) list.add(Path.of(p));
        return list;
    }

    /** Copies the AAR's classes (classes.jar, libs/*.jar) into classes; its res into work/res/NAME, rewritten. */
    static void unpack(Path aar, Path classes, List<String> resDirs, List<String[]> libraries) throws IOException {
        // The folder name is the file name without .aar, e.g. core-1.9.0.aar gives
        // work/res/core-1.9.0.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path resOut = work.resolve("res").resolve(name);
        String pkg = null;
        byte[] rtxt = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            // Jar manifests and module-info.class files are left out, so the class
                            // folder gets only the library classes and resources.
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")
                                    || c.getName().endsWith("module-info.class")) continue;
                            Path out = classes.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (resDirs != null && n.startsWith("res/")) {
                    // The leading "res/" is cut off, so res/values/values.xml lands at
                    // work/res/NAME/values/values.xml.
                    Path out = resOut.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("AndroidManifest.xml")) {
                    // The manifest is scanned as text and the first package="..." attribute wins;
                    // without one, pkg stays null and the AAR gets no library R.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    rtxt = zip.getInputStream(e).readAllBytes();
                }
            }
        }
        // Test AARs end here, after their classes were copied.
        if (resDirs == null) return;
        // An AAR without res entries creates no folder and adds no -S.
        if (Files.isDirectory(resOut)) {
            rewriteRes(resOut);
            resDirs.add(resOut.toString());
        }
        // A library is recorded only with both a package and a non-empty R.txt; the bytes are
        // copied out because the zip is closed by now.
        if (pkg != null && rtxt != null && rtxt.length > 0) {
            Path r = work.resolve("rtxt").resolve(name + ".txt");
            Files.createDirectories(r.getParent());
            Files.write(r, rtxt);
            libraries.add(new String[] {pkg, r.toString()});
        }
    }

    /** Rewrites aapt2-only syntax into what aapt v1 reads. */
    static void rewriteRes(Path dir) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) { files = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            // Any folder whose name starts with values counts, e.g. values-v21 or values-night.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                t = macro.matcher(t).replaceAll("");
                // For example <id name="x"/> becomes <item type="id" name="x"/>.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Declarations of android: attributes lose their format, in either attribute
                // order, e.g. <attr format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>.
                t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                // A percentage dimen becomes a typed item, e.g. <dimen name="a">50%</dimen>
                // becomes <item name="a" type="dimen">50%</item>.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            } else {
                // Outside values folders @id/ turns into @+id/, so aapt creates the id if nothing
                // declares it.
                t = t.replace("=\"@id/", "=\"@+id/");
            }
            if (!macros.isEmpty() && t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                t = m.appendTail(sb).toString();
            }
            // Only files that changed are written back.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    /** A package 0x01 holding the public framework resources of android-all that framework-res.apk (API 29) lacks. */
    static Path frameworkDelta() throws Exception {
        Set<String> known = new HashSet<>();
        // Every spec line yields type/name, e.g. "spec resource 0x... android:attr/foo:" adds
        // "attr/foo" to known.
        Process dump = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        // The output is read to its end before waitFor, so the dump cannot stall on a full pipe.
        dump.waitFor();
        // Each template takes the resource name, and the string one uses it twice through %s and
        // %1$s, so name foo gives <string name="foo">foo</string>.
        Map<String, String> defs = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#ff000000</color>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\">%1$s</string>",
                "id", "<item type=\"id\" name=\"%s\"/>", "integer", "<integer name=\"%s\">0</integer>",
                "bool", "<bool name=\"%s\">false</bool>", "drawable", "<drawable name=\"%s\">#00000000</drawable>");
        StringBuilder xml = new StringBuilder("<resources>\n");
        int count = 0;
        // The null parent makes android.R classes load only from the android-all jar, never from
        // the JVM's own class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(arg.get("androidAll")).toUri().toURL()}, null)) {
            for (String type : defs.keySet()) {
                // Sorted by name, so public.xml comes out in the same order on every run.
                Map<String, Integer> ids = new TreeMap<>();
                // Only static int fields are taken, so int[] fields are skipped.
                for (Field f : loader.loadClass("android.R$" + type).getFields())
                    if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) ids.put(f.getName(), f.getInt(null));
                // the usual type byte of this type; staged ids carry another one and aapt v1 rejects them
                int usual = ids.values().stream().collect(Collectors.groupingBy(i -> (i >> 16) & 0xff, Collectors.counting()))
                        .entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
                for (Map.Entry<String, Integer> e : ids.entrySet()) {
                    String n = e.getKey();
                    // Names that framework-res.apk already has are skipped, so the delta holds
                    // only the missing ones.
                    if (known.contains(type + "/" + n) || ((e.getValue() >> 16) & 0xff) != usual) continue;
                    xml.append(String.format(defs.get(type), n)).append('\n');
                    // Each <public> pins the name to android-all's id, so code compiled against
                    // android-all and the app's resources refer to the same number.
                    xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, n, e.getValue()));
                    count++;
                }
            }
        }
        Path dir = work.resolve("framework-stub");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), xml.append("</resources>\n"));
        // The package must be named android for the app's android: references to resolve against
        // this APK; -x in the command below builds it as a non-application package.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-delta.apk");
        run(List.of(AAPT, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        System.out.println("[android-build] framework delta: " + count + " resources");
        return apk;
    }

    /** Each library's R, holding the symbols of its R.txt with the app's final ids. */
    static void writeLibraryR(List<String[]> libraries, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();
        // An R.txt line like "int attr foo 0x7f010000" maps key "attr foo" to "int 0x7f010000";
        // with the limit of 4, an int[] line keeps its whole { ... } list as the fourth part.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // TreeMaps keep packages and types sorted; libraries sharing a package merge into one R,
        // and identical declarations are kept once.
        Map<String, Map<String, List<String>>> byPackage = new TreeMap<>();
        List<String> dropped = new ArrayList<>();
        for (String[] lib : libraries) {
            Map<String, List<String>> types = byPackage.computeIfAbsent(lib[0], k -> new TreeMap<>());
            for (String line : Files.readAllLines(Path.of(lib[1]))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String value = ids.get(p[1] + " " + p[2]);
                // A symbol missing from the app's R.txt is not declared and is listed in
                // dropped-symbols.txt.
                if (value == null) { dropped.add(lib[0] + " " + line); continue; }
                String[] v = value.split(" ", 2);
                // The value comes from the app's R.txt, so a library's R.attr.foo equals the app's
                // R.attr.foo.
                String decl = "public static " + (v[0].equals("int[]") ? "final int[] " + p[2] + " = " + v[1] + ";" : "final int " + p[2] + " = " + v[1] + ";");
                List<String> list = types.computeIfAbsent(p[1], k -> new ArrayList<>());
                if (!list.contains(decl)) list.add(decl);
            }
        }
        Files.write(work.resolve("dropped-symbols.txt"), dropped);
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            // The app's own package is skipped because aapt's -J already wrote its R.
            if (e.getKey().equals(arg.get("package"))) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            // Package com.a.b gives gen/com/a/b/R.java.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    /**
     * stdout and stderr go to the log; on a non-zero exit up to 30 lines without "ResourceType W"
     * are shown under a title such as "/usr/bin/aapt package", and fail ends the run.
     */
    static void run(List<String> cmd, Path log) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType W")).limit(30).toList();
            fail(String.join(" ", cmd.subList(0, 2)) + " failed (full log " + log + "):\n" + String.join("\n", lines));
        }
    }

    /**
     * The sorted argument map is hashed first, then each existing input's regular files in sorted
     * path order, path then content; files over 10 000 000 bytes contribute only their size as
     * decimal text, and a missing input adds nothing.
     */
    static String fingerprint(List<Path> inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(String.join(" ", new TreeMap<>(arg).toString()).getBytes(StandardCharsets.UTF_8));
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().toList()) {
                    md.update(f.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Files.size(f) > 10_000_000 ? String.valueOf(Files.size(f)).getBytes() : Files.readAllBytes(f));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Reverse path order deletes children before their folders; a missing folder is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /**
     * Exits with status 1, so it never returns to its caller.
     */
    static void fail(String message) {
        System.err.println("[android-build] " + message);
        System.exit(1);
    }
}
