/*
 * Decides from file times whether the AARs need unpacking, then runs unpack for each AAR on a
 * thread pool and joins the returned lines in sorted file order, so libraries.txt comes out the
 * same on every run. The workers share the classes tree, whose writes are serialized on the Unpack
 * class lock, and the aar/assets tree. rewriteClass and rename serve both renames, support to
 * androidx in library classes and the IntelliJ package move in the plugin jar, each with its own
 * prefix map. External tools go through run, which fails the step on a nonzero exit.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step of the libs module (run as `java Unpack.java <target dir> <kotlin version>`).
 *
 * - Unpacks the classes of every AAR in target/aars (classes.jar and libs/*.jar) into target/classes.
 * - Converts the AARs that are built on the old support library (dagger-android-support, uCrop) to androidx by
 *   renaming the support classes that they use in their class files and resource XML.
 * - Copies each AAR's res/ (without folders for API levels above the framework-res.apk of aapt2, API 29), compiles
 *   it with aapt2 into target/aar/NAME.flata, and lists the libraries' R packages in target/aar/libraries.txt
 *   (one line each: package, then the .flata file or "-").
 * - Copies each AAR's assets/ into target/aar/assets (e.g. ThreeTenABP's org/threeten/bp/TZDB.dat), which the app
 *   module links into its APK, as Android's build merges them.
 * - Writes target/tools/kotlin-android-extensions.jar: the Kotlin compiler plugin for kotlinx.android.synthetic is
 *   published for the embeddable compiler (IntelliJ classes under org/jetbrains/kotlin/com/intellij/), while
 *   kotlin-maven-plugin runs the plain compiler (com/intellij/), so the plugin's class names are moved there.
 */
public class Unpack {
    /**
     * Resource folders with a higher -vNN qualifier are dropped in unpack, e.g. values-v31 is
     * skipped while values-v29 and values are kept.
     */
    static final int MAX_API = 29;
    /**
     * Keys are class-name prefixes in slash form; rename also tries their dotted form, and
     * insertion order sets the order in which prefixes are applied.
     */
    static final Map<String, String> SUPPORT_TO_ANDROIDX = new LinkedHashMap<>();
    static {
        SUPPORT_TO_ANDROIDX.put("android/support/v4/app/", "androidx/fragment/app/");
        SUPPORT_TO_ANDROIDX.put("android/support/v7/app/", "androidx/appcompat/app/");
        SUPPORT_TO_ANDROIDX.put("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        SUPPORT_TO_ANDROIDX.put("android/support/annotation/", "androidx/annotation/");
    }
    static final Set<String> SUPPORT_LIBRARY_BUILDS = Set.of("dagger-android-support", "ucrop");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String kotlinVersion = args[1];
        Path aars = target.resolve("aars"), classes = target.resolve("classes"), out = target.resolve("aar");
        Path list = out.resolve("libraries.txt");
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path p : ds) files.add(p);
        }
        Collections.sort(files);
        long newest = 0;
        for (Path p : files) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
        // Skips the unpack only when libraries.txt is newer than every AAR and classes/androidx
        // exists, so a changed AAR or a wiped classes folder brings a full rerun; with no AARs
        // newest stays 0.
        if (Files.exists(list) && Files.getLastModifiedTime(list).toMillis() > newest
                && Files.exists(classes.resolve("androidx"))) {
            System.out.println("AARs already unpacked");
        } else {
            Files.createDirectories(classes);
            Files.createDirectories(out);
            ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
            List<Future<String>> lines = new ArrayList<>();
            for (Path aar : files) lines.add(pool.submit(() -> unpack(aar, classes, out)));
            StringBuilder sb = new StringBuilder();
            try {
                for (Future<String> f : lines) {
                    // get rethrows a worker's failure as ExecutionException, which ends main
                    // before libraries.txt is written, so a failed run is not taken as up to date
                    // next time.
                    String line = f.get();
                    if (line != null) sb.append(line).append('\n');
                }
            } finally {
                pool.shutdown();
            }
            Files.writeString(list, sb.toString());
            System.out.println("Unpacked " + files.size() + " AARs");
        }
        Path plugin = target.resolve("tools/kotlin-android-extensions-" + kotlinVersion + ".jar");
        Path relocated = target.resolve("tools/kotlin-android-extensions.jar");
        // The relocated jar is rebuilt only when it is missing or not newer than the versioned
        // plugin jar.
        if (Files.exists(relocated)
                && Files.getLastModifiedTime(relocated).compareTo(Files.getLastModifiedTime(plugin)) > 0) return;
        // Written beside and then moved into place, so that a build reading the jar never sees it half written.
        Path partial = target.resolve("tools/kotlin-android-extensions.jar.part");
        Map<String, String> intellij = Map.of("org/jetbrains/kotlin/com/intellij/", "com/intellij/");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(plugin));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(partial))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewriteClass(data, intellij);
                // A fresh entry carries no size or CRC from the source entry, which would not
                // match a rewritten class's new length.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
            }
        }
        Files.move(partial, relocated, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static String unpack(Path aar, Path classes, Path out) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // The version suffix is cut before the lookup, e.g. ucrop-2.2.6 becomes ucrop and
        // dagger-android-support-2.16 becomes dagger-android-support.
        boolean jetify = SUPPORT_LIBRARY_BUILDS.contains(name.replaceAll("-[0-9][^-]*$", ""));
        Path res = out.resolve(name).resolve("res");
        String pkg = null;
        boolean hasR = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream is = zip.getInputStream(e)) {
                        extractJar(is, classes, jetify);
                    }
                } else if (n.startsWith("res/")) {
                    String folder = n.split("/")[1];
                    Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
                    if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Resource XML names classes in dotted form, so rewriteText applies the dotted
                    // prefixes.
                    if (jetify && n.endsWith(".xml")) data = rewriteText(data);
                    Path dest = res.resolve(n.substring(4));
                    Files.createDirectories(dest.getParent());
                    Files.write(dest, data);
                } else if (n.startsWith("assets/")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream is = zip.getInputStream(e)) {
                        Files.copy(is, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    // The manifest inside an AAR is plain XML text, so the first package attribute
                    // is found with a regex.
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    hasR = zip.getInputStream(e).readAllBytes().length > 0;
                }
            }
        }
        String flata = "-";
        if (Files.isDirectory(res)) {
            Path f = out.resolve(name + ".flata");
            run("aapt2", "compile", "--dir", res.toString(), "-o", f.toString());
            flata = f.toString();
        }
        // Null when no package was found, or when there is neither a non-empty R.txt nor compiled
        // resources; e.g. R.txt entries with every res folder filtered out give "pkg -".
        return pkg == null || (!hasR && flata.equals("-")) ? null : pkg + " " + flata;
    }

    static void extractJar(InputStream is, Path classes, boolean jetify) throws IOException {
        ZipInputStream in = new ZipInputStream(is);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            String n = e.getName();
            byte[] data = in.readAllBytes();
            if (n.endsWith(".kotlin_module") && !readableKotlinModule(data)) continue;
            if (jetify && n.endsWith(".class")) data = rewriteClass(data, SUPPORT_TO_ANDROIDX);
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // Workers for different AARs write into the same tree and several jars can hold the
            // same path; the lock keeps two threads from writing one file at once.
            synchronized (Unpack.class) {
                Files.write(dest, data);
            }
        }
    }

    /** A .kotlin_module written by Kotlin 1.9 or later crashes the Kotlin 1.7 compiler. */
    static boolean readableKotlinModule(byte[] data) throws IOException {
        // The first int gives how many version ints follow; below 2 there is no major and minor to
        // check, so the file is kept.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        int size = in.readInt();
        if (size < 2) return true;
        int major = in.readInt(), minor = in.readInt();
        // Keeps major 0 and anything up to 1.8, e.g. 1.8 gives true while 1.9 and 2.0 give false.
        return major < 1 || (major == 1 && minor <= 8);
    }

    static byte[] rewriteText(byte[] data) throws IOException {
        String s = new String(data, "UTF-8");
        for (Map.Entry<String, String> m : SUPPORT_TO_ANDROIDX.entrySet())
            s = s.replace(m.getKey().replace('/', '.'), m.getValue().replace('/', '.'));
        return s.getBytes("UTF-8");
    }

    /** Renames class and package names in the UTF-8 entries of a class file's constant pool. */
    static byte[] rewriteClass(byte[] data, Map<String, String> names) throws IOException {
        // The magic number and the minor and major versions pass through unchanged; pool indices
        // start at 1, so the loop visits entries 1 to count-1.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Only Utf8 entries (tag 1) hold names, so they alone are rewritten; readUTF and
                // writeUTF use the same modified UTF-8 with a two-byte length as the class file
                // format.
                case 1: out.writeUTF(rename(in.readUTF(), names)); break;
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double take two pool slots, so the index skips one more.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // These tags hold one two-byte index each; tag 15 below has a one-byte kind before
                // its index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                default: throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to entries by index, not byte offset, so it is copied
        // unchanged even though renamed strings changed the pool's length.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    static String rename(String s, Map<String, String> names) {
        for (Map.Entry<String, String> m : names.entrySet()) {
            for (String[] form : new String[][]{{m.getKey(), m.getValue()},
                    {m.getKey().replace('/', '.'), m.getValue().replace('/', '.')}}) {
                int at = s.indexOf(form[0]);
                while (at >= 0) {
                    // A match counts only where a name starts: at index 0 or after a character
                    // such as the L of a descriptor, e.g. Landroid/support/v4/app/Fragment;
                    // becomes Landroidx/fragment/app/Fragment;, while a hit after a lowercase
                    // letter, digit, /, ., _ or $ lies inside a longer name and is left alone.
                    char before = at == 0 ? ' ' : s.charAt(at - 1);
                    if (Character.isLowerCase(before) || Character.isDigit(before) || before == '/' || before == '.'
                            || before == '_' || before == '$') {
                        at = s.indexOf(form[0], at + 1);
                        continue;
                    }
                    s = s.substring(0, at) + form[1] + s.substring(at + form[0].length());
                    // Searching resumes after the inserted text, so a replacement is never matched
                    // again.
                    at = s.indexOf(form[0], at + form[1].length());
                }
            }
        }
        return s;
    }

    static void run(String... cmd) throws IOException {
        try {
            // stderr joins stdout and is read to the end before waitFor, so the child can't block
            // on a full pipe and its output can go into the exception.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String output = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed:\n" + output);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
