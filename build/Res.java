/*
 * Prepares the Android resources of a Maven build. main extracts every AAR, then compares
 * modification times to decide whether aapt must run, and always rewrites the Robolectric config.
 * runAapt first loads the framework's attr names and every library's macros into static state. It
 * then sanitizes a copy of each library's res, which records the android attrs it removes and the
 * first format seen for each attr, runs aapt once over the app and those copies, and patches the
 * generated R.java files using the removed attrs. sanitize therefore gives correct output only
 * after loadFrameworkAttrs and the macro pass, and the sorted AAR order decides which attr format
 * wins.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * AAR + aapt step of the Maven build (see shared build recipe). Run: java build/Res.java <projectBasedir>
 * 1. unzips classes.jar and libs/*.jar of every target/aar-files/*.aar into target/classes (stamp per AAR),
 *    and res/, AndroidManifest.xml, assets/ into target/aar/<name>/;
 * 2. writes a copy of each lib's res/ that aapt v1 accepts to target/aar-res/<name>/ (see sanitize());
 * 3. runs aapt -> target/generated-sources/r/**\/R.java + target/app.ap_, then adds X_android_lStar aliases to R;
 * 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class Res {
    /**
     * aapt links against this apk through -I, and its attr names decide which android: attrs count
     * as known; runAapt exits early when the file is absent.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
    /**
     * Captures the API level of a resource directory qualifier that is followed by another
     * qualifier or ends the name, e.g. "values-v31" gives 31 and "drawable-night-v30" gives 30,
     * while "values-vi" does not match because digits are required.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * Group 1 is the macro name and group 2 its body; the trailing whitespace is consumed so that
     * removing a definition leaves no blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    /**
     * Keeps the opening tag, the body and the closing tag in separate groups so that only the body
     * is rewritten.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * The match includes the leading whitespace, so dropping a duplicate attr also drops its
     * indentation; it covers both self-closing attrs and attrs with a body up to the first
     * </attr>.
     */
    static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
    static final Pattern ID_REF = Pattern.compile("\"@(\\+?)id/([\\w.]+)\"");

    /**
     * In every pattern group 1 is the android attr name, which known() relies on; the lookbehind
     * in the third keeps it off android: text inside a quoted value such as name="android:lStar",
     * which the first two patterns handle.
     */
    static final List<Pattern> ANDROID_ATTR_USES = Stream.of(
            "<attr\\b[^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)",      // in <declare-styleable>
            "<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)",           // in <style>
            "(?<=\\s)android:(\\w+)\\s*=\\s*\"[^\"]*\"")                          // XML attribute
            .map(r -> Pattern.compile(r, Pattern.DOTALL)).toList();
    /**
     * base is the absolute, normalized project directory, and target is base/target.
     */
    static Path base, target;
    /**
     * The script's own modification time is treated as an input, so editing it forces every AAR to
     * be re-extracted and aapt to run again.
     */
    static long selfTime;
    /**
     * Maps a macro name to its trimmed body; when two libraries define the same name, the one from
     * the later AAR wins because put overwrites.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * removedAttrs is a TreeSet, so the log line and the alias pattern list the names in sorted
     * order; it holds each android attr name that known() dropped.
     */
    static final Set<String> frameworkAttrs = new HashSet<>(), removedAttrs = new TreeSet<>();

    public static void main(String[] args) throws Exception {
        // With no argument, the current directory is the project.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path self = base.resolve("build/Res.java");
        // A missing script counts as time 0, so it never forces a rebuild.
        selfTime = Files.exists(self) ? mtime(self) : 0;
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("app.ap_");
        String appPackage = packageOf(manifest);
        // fail exits the JVM, so appPackage is non-null from here on.
        if (appPackage == null) fail("no package=\"...\" in " + manifest);

        Path aarDir = target.resolve("aar-files");
        // Sorting by file name keeps extraction, the -S order and the attr-format winner stable
        // between runs; a missing directory gives an empty list.
        List<Path> aars = Files.isDirectory(aarDir) ? list(aarDir).filter(p -> p.toString().endsWith(".aar")).sorted().toList() : List.of();
        // Extraction runs before the staleness check and on every build; each AAR is skipped
        // through its own stamp.
        for (Path aar : aars) extract(aar);

        // The aar-files directory itself is an input because its modification time changes when an
        // AAR is added or removed.
        List<Path> inputs = new ArrayList<>(List.of(manifest, aarDir));
        inputs.addAll(aars);
        for (String d : List.of("src/main/res", "src/main/assets"))
            if (Files.isDirectory(base.resolve(d))) try (Stream<Path> s = Files.walk(base.resolve(d))) { s.forEach(inputs::add); }
        // mtime returns Long.MAX_VALUE for a path it cannot read, e.g. a file removed after the
        // walk, which makes newest huge and forces aapt to run.
        long newest = Math.max(selfTime, inputs.stream().mapToLong(Res::mtime).max().orElse(0));
        Path rDir = target.resolve("generated-sources/r");
        // The comparison is strict, so an apk whose timestamp equals the newest input is rebuilt.
        if (Files.exists(apk) && Files.isDirectory(rDir) && mtime(apk) > newest) {
            System.out.println("[Res] " + aars.size() + " AARs; app.ap_ is up to date, aapt skipped");
        } else {
            runAapt(aars, manifest, appPackage, apk, rDir);
        }
        // This runs on both paths, so the config always points at the current manifest, apk and
        // package.
        writeTestConfig(manifest, apk, appPackage);
    }

    // ---------------------------------------------------------------- 1. AAR extraction
    static void extract(Path aar) throws IOException {
        // The library name is the AAR file name without .aar, the same name libDir derives.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aar").resolve(name), stamp = out.resolve(".stamp");
        Path classes = target.resolve("classes");
        // The AAR is skipped only when its stamp is at least as new as both the AAR and the script
        // and target/classes exists, so deleting classes re-extracts every AAR.
        if (Files.exists(stamp) && Files.isDirectory(classes) && mtime(stamp) >= Math.max(mtime(aar), selfTime)) return;
        // Only aar/<name> is cleared; files already unpacked into classes stay and are overwritten
        // entry by entry.
        deleteTree(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        // copy reads the current nested entry from the ZipInputStream until that
                        // entry ends.
                        for (ZipEntry j; (j = jar.getNextEntry()) != null; )
                            if (!j.isDirectory() && !j.getName().equals("META-INF/MANIFEST.MF")) copy(jar, classes, j.getName());
                    }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")) {
                    // res, assets and the manifest keep their zip paths under aar/<name>.
                    try (InputStream in = zip.getInputStream(e)) { copy(in, out, n); }
                }
            }
        }
        // The directory is created so the stamp can be written even for an AAR with none of these
        // entries.
        Files.createDirectories(out);
        // Only the stamp's modification time is compared; its content is the AAR path.
        Files.writeString(stamp, aar.toString());
    }

    static void copy(InputStream in, Path dir, String entry) throws IOException {
        Path p = dir.resolve(entry).normalize();
        // Rejects an entry whose normalized path lies outside dir, e.g. "../x".
        if (!p.startsWith(dir)) throw new IOException("bad zip entry " + entry);
        Files.createDirectories(p.getParent());
        // REPLACE_EXISTING lets repeated extraction and overlapping jars overwrite earlier files.
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
    }

    // ---------------------------------------------------------------- 2./3. sanitize + aapt
    static void runAapt(List<Path> aars, Path manifest, String appPackage, Path apk, Path rDir) throws Exception {
        if (!Files.exists(Paths.get(FRAMEWORK))) fail(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
        // Must run before any sanitizeTree call, because known() consults frameworkAttrs.
        loadFrameworkAttrs();
        Path sanitizedRoot = target.resolve("aar-res");
        // Both outputs are cleared so that resources or R packages of libraries that are gone do
        // not linger.
        deleteTree(sanitizedRoot);
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // macros are collected from all libraries first: a lib may use another lib's macro
        for (Path aar : aars) for (Path f : valuesFiles(libDir(aar).resolve("res"))) {
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rDir.toString(), "-F", apk.toString()));
        // The app's res comes before every library's -S; aapt v1 gives precedence to the leftmost
        // -S directory where the same resource appears more than once.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // LinkedHashSet keeps AAR order and drops duplicate packages.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : aars) {
            Path lib = libDir(aar), res = lib.resolve("res"), clean = sanitizedRoot.resolve(lib.getFileName());
            // A library's assets are added even when its res is missing or left nothing usable.
            if (Files.isDirectory(lib.resolve("assets"))) cmd.addAll(List.of("-A", lib.resolve("assets").toString()));
            // A library without res, or whose sanitized copy is empty, gets no -S and is not added
            // to packages, so no R class is generated for it.
            if (!Files.isDirectory(res) || !sanitizeTree(res, clean)) continue;
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            // A manifest package is required only for libraries that contribute resources.
            if (pkg == null) fail("no package in manifest of " + aar);
            cmd.addAll(List.of("-S", clean.toString()));
            // The app package is left out because aapt already writes the R class for the
            // manifest's package.
            if (!pkg.equals(appPackage)) packages.add(pkg);
        }
        // aapt writes an R.java copy for each colon-separated extra package.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // Deleting the apk first means a failed run leaves no app.ap_ that main's up-to-date check
        // would accept next time.
        Files.deleteIfExists(apk);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The whole output is read before waitFor so a full pipe cannot block aapt; stderr is
        // merged into the same stream.
        List<String> output = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().toList();
        int rc = p.waitFor();
        if (rc != 0) {
            // Warnings are filtered out and at most 300 lines are printed.
            output.stream().filter(l -> !l.contains("warning:")).limit(300).forEach(System.err::println);
            fail("aapt failed (exit " + rc + ")");
        }
        Set<String> aliased = new TreeSet<>(removedAttrs);
        // lStar is always aliased, even when no library used it in this run.
        aliased.add("lStar");
        // Group 1 is the declaration prefix, group 2 the styleable X and group 3 the attr; e.g.
        // "public static final int ColorStateListItem_lStar =" gives X=ColorStateListItem and
        // A=lStar.
        Pattern field = Pattern.compile("(public static (?:final )?int )(\\w+)_(" + String.join("|", aliased) + ")\\s*=");
        long patched;
        try (Stream<Path> s = Files.walk(rDir)) {
            // Files are patched in parallel, since each patchR call works only on its own file;
            // the count includes only files that changed.
            patched = s.filter(f -> f.getFileName().toString().equals("R.java")).toList().parallelStream().filter(r -> patchR(r, field)).count();
        }
        System.out.println("[Res] aapt: " + aars.size() + " AARs, " + packages.size() + " library packages, "
                + patched + " R.java files patched -> " + apk);
        if (!removedAttrs.isEmpty()) System.out.println("[Res] android: attrs unknown to API 29, removed: " + removedAttrs);
    }

    static Path libDir(Path aar) { return target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")); }

    /** public framework attrs of the API-29 framework-res that aapt links against */
    static void loadFrameworkAttrs() throws Exception {
        Process p;
        // IOException here means aapt could not be started; the return after fail only satisfies
        // the compiler.
        try { p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start(); }
        catch (IOException e) { fail("aapt not found: apt-get install -y aapt android-framework-res"); return; }
        // A single Matcher is reset for each output line, and group 1 is the attr name.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x40000000").matcher("");
        new BufferedReader(new InputStreamReader(p.getInputStream())).lines().forEach(l -> { if (m.reset(l).find()) frameworkAttrs.add(m.group(1)); });
        p.waitFor();
        // The exit code is not checked; fewer than 1000 names is taken to mean the dump failed.
        if (frameworkAttrs.size() < 1000) fail("could not read attrs of " + FRAMEWORK);
    }

    /** copies res to out, sanitizing XML; returns false when nothing usable is left */
    static boolean sanitizeTree(Path res, Path out) throws IOException {
        boolean any = false;
        for (Path dir : list(res).filter(Files::isDirectory).toList()) {
            String d = dir.getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(d);
            // Whole directories qualified v30 or higher are skipped, e.g. values-v31, while v29
            // and unqualified directories are kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            for (Path f : list(dir).filter(Files::isRegularFile).toList()) {
                Path o = out.resolve(d).resolve(f.getFileName().toString());
                Files.createDirectories(o.getParent());
                // XML files are rewritten, with the values rules applied to directories whose name
                // starts with "values"; other files are copied byte for byte. any becomes true
                // after the first file copied.
                if (f.toString().endsWith(".xml")) write(o, sanitize(read(f), d.startsWith("values")));
                else Files.copy(f, o);
                any = true;
            }
        }
        return any;
    }

    /** rewrites what aapt v1 (linked against API-29 framework-res) rejects in AAR resources */
    static String sanitize(String x, boolean values) {
        // Comments go first so that commented-out markup never matches the later patterns.
        x = COMMENT.matcher(x).replaceAll("");                         // also keeps the generated R.java small
        // Each pass replaces every reference to a known macro, so a macro whose body is "@macro/b"
        // is resolved on the next pass; an unknown reference stays as written and keeps the loop
        // running for all 5 passes.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++)              // @macro/x -> its value (macros may nest)
            x = replace(MACRO_REF.matcher(x), m -> macros.getOrDefault(m.group(1), m.group()));
        // This step applies to every XML file, not only values files.
        x = removeUnknownAndroidAttrs(x);
        if (values) {
            // Definitions are removed only after their uses have been inlined.
            x = MACRO.matcher(x).replaceAll("");
            // The whitespace after the tag name is required, so a tag like <identifier> is left
            // alone; e.g. <id name="a"/> becomes <item type="id" name="a"/>.
            x = x.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
            // Only bare numbers are rewritten: <dimen name="a">50%</dimen> becomes a fraction
            // item, <dimen name="b">0.5</dimen> a float item, and values with units such as 16dp
            // stay untouched.
            x = x.replaceAll("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>", "<item$1 type=\"dimen\" format=\"fraction\">$2</item>")
                 .replaceAll("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*(-?[\\d.]+)\\s*</dimen>", "<item$1 type=\"dimen\" format=\"float\">$2</item>");
            // Within each styleable the first attr of a name is kept and any later one is dropped.
            x = replace(STYLEABLE.matcher(x), m -> m.group(1) + dedupAttrs(m.group(2)) + m.group(3));
            // Removes format from android: attrs, whether format comes before or after name in the
            // tag.
            x = x.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)", "$1$2")
                 .replaceAll("(<attr\\b[^>]*?name=\"android:[^>]*?)\\s+format=\"[^\"]*\"", "$1");
            // This runs after the android: formats are stripped, so android attrs never enter
            // attrFormats.
            x = keepFirstAttrFormat(x);
        } else {                                                          // @id/x used before @+id/x -> @+id/x
            Set<String> seen = new HashSet<>();
            // The first quoted reference to each id name in text order becomes @+id and later ones
            // are left unchanged; e.g. "@id/a" followed by "@+id/a" becomes "@+id/a" twice.
            x = replace(ID_REF.matcher(x), m -> seen.add(m.group(2)) ? "\"@+id/" + m.group(2) + "\"" : m.group());
        }
        return x;
    }

    /** drops uses of android: attrs that API 29 does not have (android:lStar etc.): styleable attrs, style items, XML attributes */
    static String removeUnknownAndroidAttrs(String x) {
        // Files with no android: text skip all three scans.
        if (!x.contains("android:")) return x;
        for (Pattern p : ANDROID_ATTR_USES) x = replace(p.matcher(x), Res::known);
        return x;
    }

    /**
     * Returns the whole match for a framework attr, and otherwise records the name and returns ""
     * to delete the match.
     */
    static String known(Matcher m) {
        if (frameworkAttrs.contains(m.group(1))) return m.group();
        removedAttrs.add(m.group(1));
        return "";
    }

    /**
     * Maps an attr name to the first format seen; it is shared across all libraries, so AAR order
     * and file order within each library decide the winner.
     */
    static final Map<String, String> attrFormats = new HashMap<>();
    static final Pattern ATTR_FORMAT = Pattern.compile("<attr\\b([^>]*?)\\s+format=\"([^\"]*)\"([^>]*?)>");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    /** an attr that an earlier library declared with another format keeps that format here (aapt v1 rejects the clash) */
    static String keepFirstAttrFormat(String x) {
        return replace(ATTR_FORMAT.matcher(x), m -> {
            Matcher n = NAME.matcher(m.group());
            if (!n.find()) return m.group();
            // putIfAbsent returns the earlier format; with none, or with the same one, the tag is
            // kept. If lib A declares format="color" and lib B "reference|color", B's tag loses
            // its format attribute.
            String first = attrFormats.putIfAbsent(n.group(1), m.group(2));
            return first == null || first.equals(m.group(2)) ? m.group() : "<attr" + m.group(1) + m.group(3) + ">";
        });
    }

    static String dedupAttrs(String body) {
        Set<String> seen = new HashSet<>();
        // seen is new for each styleable body, so the same attr may still appear once in every
        // styleable.
        return replace(ATTR.matcher(body), m -> seen.add(m.group(1)) ? m.group() : "");
    }

    // ---------------------------------------------------------------- R patch
    /**
     * Library code compiled with aapt2 reads e.g. R.styleable.ColorStateListItem_android_lStar. aapt v1 has no android:lStar,
     * so for every removed android attr A and styleable X that has its own attr A: add X_android_A = X_A.
     */
    static boolean patchR(Path r, Pattern field) {
        // For each matched field the alias is inserted after its declaration, e.g. "public static
        // int Foo_lStar = 3;" gains "public static int Foo_android_lStar = Foo_lStar;".
        String src = read(r), out = src;
        Matcher m = field.matcher(src);
        while (m.find()) {
            String x = m.group(2), own = x + "_" + m.group(3), alias = x + "_android_" + m.group(3);
            // A match whose X ends with _android is itself an X_android_A field, and an alias
            // already in the source is not added twice.
            if (x.endsWith("_android") || Pattern.compile("\\b" + alias + "\\s*=").matcher(src).find()) continue;
            String line = src.substring(m.start(), src.indexOf(';', m.end()) + 1);    // "public static final int X_A = N;"
            // group 1 is reused, so the alias carries the same final-or-not modifiers as its
            // source field.
            out = out.replace(line, line + "\n        " + m.group(1) + alias + " = " + own + ";");
        }
        // An unchanged file is not rewritten and is not counted.
        if (out.equals(src)) return false;
        write(r, out);
        return true;
    }

    // ---------------------------------------------------------------- 4. Robolectric config
    static void writeTestConfig(Path manifest, Path apk, String pkg) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // The paths are absolute because base was made absolute in main.
        Files.writeString(f, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + pkg + "\n");
    }

    // ---------------------------------------------------------------- helpers
    static String replace(Matcher m, java.util.function.Function<Matcher, String> f) {
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res, 2)) {
            return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList();
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // A missing manifest gives null, and the callers fail on it.
        if (!Files.exists(manifest)) return null;
        Matcher m = PKG.matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    static String read(Path p) {
        // Failures are rethrown unchecked so that read can be used inside lambdas and streams.
        try { return Files.readString(p, StandardCharsets.UTF_8); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static void write(Path p, String s) {
        try { Files.writeString(p, s, StandardCharsets.UTF_8); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * The listing is materialized so the directory stream is closed before the caller uses it.
     */
    static Stream<Path> list(Path dir) throws IOException { try (Stream<Path> s = Files.list(dir)) { return s.toList().stream(); } }

    static long mtime(Path p) {
        // An unreadable path counts as newest, which forces a rebuild wherever its time is
        // compared.
        try { return Files.getLastModifiedTime(p).toMillis(); } catch (IOException e) { return Long.MAX_VALUE; }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    static void fail(String msg) {
        System.err.println("[Res] ERROR: " + msg);
        // Exiting with status 1 fails the build; code after a fail call runs only where the
        // compiler demands it.
        System.exit(1);
    }
}
