/*
 * Runs two aapt2 steps in order: compile packs the res tree into one res.flata archive, then link
 * reads that archive with every library .flata named in libraries.txt, the platform resources
 * given with -I and any asset folders, and writes the APK and the R sources. A library line whose
 * second field is "-" only adds its package to --extra-packages, so that package still gets an R
 * class drawn from the linked table.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build step of the app module (run as `java Aapt.java <target> <res dir> <manifest> <framework-res.apk> <libraries.txt>`).
 * Compiles the app's resources with aapt2 and links them over the libraries' compiled resources (listed by the libs
 * module in libraries.txt), with the libraries' assets and src/main/assets, into target/howapp.ap_, the
 * resource APK that Robolectric loads, and writes the R classes of the app and of every library package into
 * target/generated-sources/r.
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), res = Paths.get(args[1]), manifest = Paths.get(args[2]);
        String framework = args[3];
        List<String> lines = Files.readAllLines(Paths.get(args[4]));
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path appFlata = target.resolve("res.flata");
        run("aapt2", "compile", "--dir", res.toString(), "-o", appFlata.toString());

        // --non-final-ids keeps the R fields non-final, so code compiled against them reads the
        // values at run time instead of inlining constants.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--non-final-ids",
                "--manifest", manifest.toString(), "-I", framework, "--java", gen.toString(),
                "-o", target.resolve("howapp.ap_").toString()));
        // The libraries' assets, which the libs module unpacks beside libraries.txt, and the app's own assets
        // (src/main/assets beside the res dir) go into the APK.
        for (Path assets : List.of(Paths.get(args[4]).toAbsolutePath().getParent().resolve("assets"),
                res.toAbsolutePath().getParent().resolve("assets"))) {
            if (Files.isDirectory(assets)) {
                link.add("-A");
                link.add(assets.toString());
            }
        }
        StringJoiner packages = new StringJoiner(":");
        for (String line : lines) {
            if (line.isBlank()) continue;
            String[] parts = line.trim().split(" ");
            packages.add(parts[0]);
            if (!parts[1].equals("-")) {
                link.add("-R");
                link.add(parts[1]);
            }
        }
        link.add("--extra-packages");
        link.add(packages.toString());
        // The app's archive goes last because aapt2 lets a later -R file override a conflicting
        // resource from an earlier one, so app resources win over library ones.
        link.add("-R");
        link.add(appFlata.toString());
        run(link.toArray(new String[0]));
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("aapt2 failed: " + String.join(" ", cmd));
    }
}
